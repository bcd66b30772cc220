/*
 * One cloud sync run of the older reader for the open asset, started by CloudManager.start: on a
 * background thread it runs the reading-progress sync and the memo sync against the cloud store
 * (primaryConfig; secondaryConfig when there is no primary), collecting into a fresh SyncRecord
 * (CloudManager.handler) what the progress sync found, then tells callback on the main thread.
 */
package com.ralrelix.cloud.sync;

import android.os.AsyncTask;

import com.ralrelix.cloud.MemoSync;
import com.ralrelix.cloud.ProgressSync;
import com.ralrelix.cloud.SyncRecord;
import com.ralrelix.domain.Asset;

public final class SyncTask extends AsyncTask<Void, Void, Void> {
    private final CloudConfig primaryConfig;
    private final CloudConfig secondaryConfig;
    public Asset asset;
    public SyncCallback callback;
    /** The reader's sync state when the run was asked for (SyncState). */
    public int mode;

    public SyncTask(CloudConfig primaryConfig, CloudConfig secondaryConfig) {
        this.primaryConfig = primaryConfig;
        this.secondaryConfig = secondaryConfig;
    }

    @Override
    protected Void doInBackground(Void... params) {
        CloudConfig config = primaryConfig != null ? primaryConfig : secondaryConfig;
        CloudManager.getInstance().handler = new SyncRecord();
        if (asset == null || config == null) {
            return null;
        }
        new ProgressSync(asset.getUserId(), asset.getVendor(), config, asset, Asset.getBookType(asset, false)).sync();
        if (isCancelled()) {
            return null;
        }
        new MemoSync(asset.getUserId(), asset.getVendor(), config, asset).sync();
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        if (callback != null) {
            callback.onComplete();
        }
    }
}
