package com.ralrelix.assetreader;

import android.content.DialogInterface;

import com.ralrelix.cloud.SyncRecord;
import com.ralrelix.cloud.SyncTimestampStore;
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
        if (this.callback.activity.isNewProgress) {
            this.callback.activity.setPageScrollEnabled(false);
            this.callback.activity.progress = dao.findActive(this.callback.activity.asset.getSerialId(), this.callback.activity.bookType);
        }
        if (success) {
            SyncTimestampStore store = new SyncTimestampStore();
            if (this.record.assetId == 0L) {
                store.clear(this.record.bookType, this.record.userId);
            } else {
                store.save(this.record.bookType, this.record.userId);
            }
        }
    }

    final SyncCompleteListener callback;
    final SyncBookmark bookmark;
    final int pageIndex;
    final SyncRecord record;
}
