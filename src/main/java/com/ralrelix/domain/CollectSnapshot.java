/*
 * CollectSnapshot copies a fixed set of display fields from either an AssetBase or a Collect into
 * one flat object. The two constructors differ in how they fill serialId and mimetype.
 */
package com.ralrelix.domain;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.Collect;

/**
 * 收藏快照
 */
public final class CollectSnapshot {


    public String serialId;

    public String userId;

    public String vendor;

    public String coverUrl;

    public String id;

    public String mimetype;



    public CollectSnapshot(AssetBase asset) {
        serialId = asset.getSerialId();
        userId = asset.getUserId();
        vendor = asset.getVendor();
        coverUrl = asset.getCoverUrl();
        id = asset.getId();
        // Takes the MIME type of the asset's first format, so the asset must have at least one
        // format, and that first element must be a Format.
        mimetype = ((Format) asset.getFormats().get(0)).getMimetype();
    }


    public CollectSnapshot(Collect collect) {
        int seed = FirebaseInstanceId$1.subSequence();
        // serialId is not read from the collect; it is set to a string returned by a helper call.
        serialId = FirebaseInstanceId$1.subSequence(1739,
                seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(50, "") : "");
        userId = collect.getUserId();
        vendor = collect.getVendor();
        coverUrl = collect.getCoverUrl();
        id = collect.getId();
        // Prefers the EPUB format string and uses the non-EPUB one only when the EPUB one is null.
        mimetype = collect.getEpubFormatString() != null ? collect.getEpubFormatString() : collect.getNonepubFormatString();
    }

}
