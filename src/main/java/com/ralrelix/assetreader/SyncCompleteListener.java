/*
 * Handles the end of a cloud sync started from the reader. If the sync record carries reading
 * progress, exitMode is not STATUS_SUCCESS, and that progress points at a different page, it asks
 * whether to jump there; confirming goes to SyncProgressConfirmListener and cancelling goes to
 * SyncObjectIdListener. It then stops the sync animation and marks a conflict when pending items
 * remain. Finally it restarts CloudManager with the activity's exitMode.
 */
package com.ralrelix.assetreader;

import android.app.AlertDialog;

import com.ralrelix.assetreader.cloud.SyncPopupWindow;
import com.ralrelix.cloud.FreehandSData;
import com.ralrelix.cloud.SyncRecord;
import com.ralrelix.cloud.SyncState;
import com.ralrelix.cloud.sync.CloudManager;
import com.ralrelix.cloud.sync.SyncCallback;

import java.util.List;

final class SyncCompleteListener implements SyncCallback {
    SyncCompleteListener(AssetReaderActivity a) {
        this.activity = a;
    }

    @Override // com.ralrelix.cloud.sync.SyncCallback
    public final void onComplete() {
        SyncRecord record = CloudManager.getInstance().handler;
        if (!(record.progress == null || SyncState.STATUS_SUCCESS == this.activity.exitMode)) {
            // The page index is the position of the progress note in the spine list, or -1 if the
            // note is not a spine item.
            int pageIndex = this.activity.asset.getOpf().spineItems.indexOf(record.progress.note);
            if (pageIndex != this.activity.currentPageIndex()) {
                // The message is filled with the raw page index as text; for example, index 7
                // shows as 7.
                new AlertDialog.Builder(this.activity, 0).setMessage(this.activity.getString(com.ralrelix.assetreader.R.string.cloud_sync_read_progress, new Object[]{String.valueOf(pageIndex)})).setPositiveButton(com.ralrelix.assetreader.R.string.common_confirm, new SyncProgressConfirmListener(this, pageIndex, record, record.progress)).setNegativeButton(com.ralrelix.assetreader.R.string.common_cancel, new SyncObjectIdListener(this, record)).show();
            }
        }
        if (this.activity.syncAnimation != null) {
            this.activity.syncAnimation.stop();
        }
        List<FreehandSData> pendingItems = CloudManager.getInstance().pendingItems;
        // A null or empty pending list skips the conflict state and leaves syncState and exitMode
        // unchanged.
        if (pendingItems != null && pendingItems.size() > 0) {
            this.activity.syncState = SyncPopupWindow.STATE_PENDING;
            this.activity.exitMode = SyncState.STATUS_FAILED;
            this.activity.syncButton.setBackground(this.activity.getResources().getDrawable(com.ralrelix.assetreader.R.drawable.reader_toolbar_sync_conflict));
        }
        this.activity.refreshSyncStatus();
        this.activity.clearSyncRequest();
        // This runs whether or not a conflict exists, so each completion starts another
        // CloudManager run with the current exitMode.
        CloudManager.getInstance().mode = this.activity.exitMode;
        CloudManager.getInstance().start(this.activity.asset);
    }

    final AssetReaderActivity activity;
}
