/*
 * Reacts to a finished cloud sync according to exitMode. On STATUS_SUCCESS, or when a sync was
 * requested, it detaches CloudManager's error and success listeners, dismisses the progress popup
 * and closes the reader. On STATUS_IDLE, STATUS_RUNNING or STATUS_CANCELLED it shows the success
 * icon and records the sync as cancelled and completed. Any other mode leaves all state unchanged.
 */
package com.ralrelix.assetreader;

import com.ralrelix.assetreader.cloud.SyncPopupWindow;
import com.ralrelix.cloud.SyncState;
import com.ralrelix.cloud.sync.CloudManager;
import com.ralrelix.cloud.sync.SyncCallback;

final class SyncFinishListener implements SyncCallback {
    SyncFinishListener(AssetReaderActivity a) {
        this.activity = a;
    }

    @Override // com.ralrelix.cloud.sync.SyncCallback
    public final void onComplete() {
        if (this.activity.exitMode == SyncState.STATUS_SUCCESS || this.activity.syncRequested) {
            // Both listener fields are cleared before finish(), so CloudManager holds neither
            // callback once the activity closes.
            CloudManager.getInstance().errorListener = null;
            CloudManager.getInstance().successListener = null;
            if (this.activity.syncProgressPopup != null) {
                this.activity.syncProgressPopup.dismiss();
            }
            this.activity.setSyncRunning(false);
            this.activity.finish();
            this.activity.onExitReader();
        } else if (this.activity.exitMode == SyncState.STATUS_IDLE || this.activity.exitMode == SyncState.STATUS_RUNNING || this.activity.exitMode == SyncState.STATUS_CANCELLED) {
            this.activity.syncButton.setBackground(this.activity.getResources().getDrawable(com.ralrelix.assetreader.R.drawable.reader_toolbar_sync_success));
            this.activity.exitMode = SyncState.STATUS_CANCELLED;
            this.activity.syncState = SyncPopupWindow.STATE_COMPLETED;
            this.activity.setSyncRunning(false);
        }
    }

    final AssetReaderActivity activity;
}
