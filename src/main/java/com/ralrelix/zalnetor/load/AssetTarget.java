/*
 * The book a tag is to be added for (ShowTagCallback opens the add-tag menu with its id). Written from
 * its caller (zalnetor.callback.ShowTagCallback): the class was missing from the tree.
 */
package com.ralrelix.zalnetor.load;

public final class AssetTarget {
    public final String assetId;

    public AssetTarget(String assetId) {
        this.assetId = assetId;
    }
}
