/*
 * Runs after the DRM check finishes and, if the check passed, settles freehand-drawing sync
 * conflicts using one flag per pending cloud item. Items the cloud already completed, and pending
 * items flagged 1, have their local record and sync rows for that spine item deleted before their
 * curves are saved from the cloud data. Every other pending item gets its sync status updated and
 * causes a new CloudManager run. It then stores the current time in seconds under a key built from
 * the asset's vendor, user and id plus the freehand data type, and shows the sync button as
 * completed. A failed check only shows a network-error toast.
 */
package com.ralrelix.assetreader;

import android.widget.Toast;

import com.ralrelix.assetreader.task.DrmCheckTask;
import com.ralrelix.assetreader.task.LoadCallback;
import com.ralrelix.assetreader.cloud.SyncPopupWindow;
import com.ralrelix.cloud.FreehandSData;
import app.cloud.FreehandSync;
import com.ralrelix.cloud.SyncState;
import app.storage.AssetDao;
import com.ralrelix.cloud.sync.CloudManager;
import com.ralrelix.dao.RecordDao2;
import com.ralrelix.dao.sync.SyncRecordDao;
import com.ralrelix.domain.ReadingDataType;

import java.util.Date;
import java.util.List;

public final class FreehandSyncCallback implements LoadCallback {
    /**
     * keepFlags is indexed in parallel with CloudManager's pendingItems; a value of 1 at index k
     * sends pending item k down the delete-and-save path in onFinished.
     */
    public FreehandSyncCallback(AssetReaderActivity activity, DrmCheckTask task, int[] keepFlags) {
        this.activity = activity;
        this.drmCheckTask = task;
        this.keepFlags = keepFlags;
    }

    @Override
    public final void onFinished() {
        if (this.drmCheckTask.drmValid) {
            // exitMode is set before the length guard, so an early return still leaves it at
            // STATUS_RUNNING.
            this.activity.exitMode = SyncState.STATUS_RUNNING;
            AssetDao store = new AssetDao(15);
            SyncRecordDao dao = new SyncRecordDao();
            RecordDao2 r = new RecordDao2();
            List<FreehandSData> pendingItems = CloudManager.getInstance().pendingItems;
            List<FreehandSData> completedItems = CloudManager.getInstance().completedItems;
            // The flags must line up one-to-one with pending items; for example, 3 flags for 2
            // items makes the method return without touching any record.
            if (this.keepFlags.length != pendingItems.size()) return;
            boolean pendingSync = false;
            String serialId = this.activity.asset.getSerialId();
            int i = 0;
            // Completed items are applied with no flag check, and both local rows keyed by the
            // spine item are deleted before saveCurves runs.
            for (FreehandSData freehandSData : completedItems) {
                r.delete(this.activity.asset.getVendor(), this.activity.asset.getUserId(), this.activity.asset.getId(), freehandSData.getSpineId());
                dao.deleteByKeys(serialId, freehandSData.getSpineId());
                FreehandSync.saveCurves(freehandSData, this.activity.asset);
            }
            new Date().getTime();
            // Visits each flag index k from 0 upward once, because i only ever advances to k + 1.
            while (true) {
                int k = i;
                if (k >= this.keepFlags.length) {
                    break;
                }
                FreehandSData freehandSData = pendingItems.get(k);
                // Flag 1 takes the same delete-then-save path as completed items and refreshes the
                // activity's sync status after each item.
                if (this.keepFlags[k] == 1) {
                    r.delete(this.activity.asset.getVendor(), this.activity.asset.getUserId(), this.activity.asset.getId(), freehandSData.getSpineId());
                    dao.deleteByKeys(serialId, freehandSData.getSpineId());
                    FreehandSync.saveCurves(freehandSData, this.activity.asset);
                    this.activity.refreshSyncStatus();
                    i = k + 1;
                } else {
                    // Any other flag value keeps the local data, records the item's object id
                    // against its spine item, and sets pendingSync so that a cloud run starts
                    // after the loop.
                    dao.updateStatus(serialId, freehandSData.getSpineId(), freehandSData.getObjectId());
                    pendingSync = true;
                    i = k + 1;
                }
            }
            // The timestamp is stored in whole seconds; for example, 5500 ms becomes 5.
            store.updateLongByKey(new Date().getTime() / 1000, this.activity.encodeJson(this.activity.asset.getVendor(), this.activity.asset.getUserId(), this.activity.asset.getId()) + "_" + ReadingDataType.HEJFREEHAND);
            // A new CloudManager run starts only if at least one item took the non-1 path, and
            // that run takes exitMode (STATUS_RUNNING here) as its mode.
            if (pendingSync) {
                CloudManager.getInstance().mode = this.activity.exitMode;
                CloudManager.getInstance().start(this.activity.asset);
            }
            this.activity.syncState = SyncPopupWindow.STATE_COMPLETED;
            this.activity.syncButton.setBackground(this.activity.getResources().getDrawable(com.ralrelix.assetreader.R.drawable.reader_toolbar_sync_success));
            return;
        }
        // A duration of 0 is Toast.LENGTH_SHORT.
        Toast.makeText(this.activity, com.ralrelix.assetreader.R.string.reader_loader_network_error, 0).show();
    }

    final AssetReaderActivity activity;
    final DrmCheckTask drmCheckTask;
    final int[] keepFlags;
}
