/*
 * Confirm handler for the progress dialog. It jumps to the cloud page and writes the cloud
 * bookmark through AssetDao3, inserting when the record did not exist and updating when it did.
 * When newProgress is set, it reloads the activity's active progress. Only a successful write
 * touches the AssetDao(15) store: it inserts when the record's assetId is 0 and updates otherwise.
 */
package com.ralrelix.assetreader;

import android.content.DialogInterface;

import com.ralrelix.cloud.SyncRecord;
import app.storage.AssetDao;
import com.ralrelix.dao.AssetDao3;
import com.ralrelix.domain.SyncBookmark;

final class SyncProgressConfirmListener implements DialogInterface.OnClickListener {
    SyncProgressConfirmListener(SyncCompleteListener listener, int pageIndex, SyncRecord record, SyncBookmark bookmark) {
        this.callback = listener;
        this.pageIndex = pageIndex;
        this.record = record;
        this.bookmark = bookmark;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.callback.activity.goToPage(this.pageIndex);
        boolean success = false;
        AssetDao3 dao = new AssetDao3();
        if (!this.record.existing) {
            success = dao.insert(this.bookmark);
        } else {
            success = dao.update(this.bookmark);
        }
        // Scrolling is disabled first, then progress is reloaded from the active row for this
        // serial id and book type.
        if (this.callback.activity.newProgress) {
            this.callback.activity.setPagerScrollable(false);
            this.callback.activity.progress = dao.findActive(this.callback.activity.asset.getSerialId(), this.callback.activity.bookType);
        }
        if (success) {
            AssetDao store = new AssetDao(15);
            if (this.record.assetId == 0L) {
                store.insertRecord(this.record.userId, this.record.bookType);
            } else {
                store.updateLongByKey(this.record.userId, this.record.bookType);
            }
        }
    }

    final SyncCompleteListener callback;
    final SyncBookmark bookmark;
    final int pageIndex;
    final SyncRecord record;
}
