package com.ralrelix.assetreader;

import android.widget.Toast;

import app.cloud.FreehandSync;
import app.storage.AssetStore;

import com.ralrelix.assetreader.task.DrmCheckTask;
import com.ralrelix.assetreader.task.LoadCallback;
import com.ralrelix.cloud.FreehandSData;
import com.ralrelix.cloud.sync.CloudManager;

import java.util.List;

/**
 * The older reader's answer to the sync conflict popup (SyncConflictPopup): once the check task
 * has run, each conflicting page (CloudManager.pendingItems) keeps the version chosen for it:
 * 1 takes the cloud's strokes in place of the page's own, 2 keeps the page's own (sent up by the
 * sync that follows). Without a valid check nothing changes and the reader says so.
 */
public final class ConflictMergeCallback implements LoadCallback {
    private final AssetReaderActivity reader;
    private final DrmCheckTask task;
    private final int[] choices;

    public ConflictMergeCallback(AssetReaderActivity reader, DrmCheckTask task, int[] choices) {
        this.reader = reader;
        this.task = task;
        this.choices = choices;
    }

    @Override
    public void onFinished() {
        if (!task.drmValid) {
            Toast.makeText(reader, R.string.reader_loader_network_error, Toast.LENGTH_SHORT).show();
            return;
        }
        CloudManager manager = CloudManager.getInstance();
        List<FreehandSData> pending = manager.pendingItems;
        if (choices.length != pending.size()) {
            return;
        }
        AssetStore strokeStore = new AssetStore(9);
        AssetStore syncStore = new AssetStore(14);
        for (int i = 0; i < choices.length; i++) {
            FreehandSData item = pending.get(i);
            if (choices[i] == 1) {
                strokeStore.deleteRows(reader.asset.getVendor(), reader.asset.getUserId(), reader.asset.getId(), item.getSpineId());
                syncStore.deleteByPair(reader.asset.getSerialId(), item.getSpineId());
                FreehandSync.saveCurves(item, reader.asset);
                manager.strokesChanged = true;
            }
        }
        pending.clear();
        reader.onStrokesChanged();
        reader.performSync();
    }
}
