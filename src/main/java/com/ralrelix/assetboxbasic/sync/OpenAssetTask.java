/*
 * Before the older shelf opens a book whose download is paused, or shows a local book again: reads the
 * book's stored record back (AssetDao.findAssetByPair) so its download state and formats are current,
 * then the callbacks run (open it, refresh its item). asset stays the given one when no record is found.
 * Written from its callers (the second shelf, RefreshTask, LoadTask): the class was missing from the tree.
 */
package com.ralrelix.assetboxbasic.sync;

import android.os.AsyncTask;

import com.ralrelix.dao.AssetDao;
import com.ralrelix.domain.Asset;

import java.util.ArrayList;
import java.util.List;

public final class OpenAssetTask extends AsyncTask<Void, Void, Void> {
    private final List<Task> callbacks = new ArrayList<Task>();
    public Asset asset;

    public OpenAssetTask(Asset asset) {
        this.asset = asset;
    }

    public final void addCallback(Task task) {
        callbacks.add(task);
    }

    @Override
    protected Void doInBackground(Void... params) {
        try {
            String format = asset.getEpubFormatString() != null ? asset.getEpubFormatString() : asset.getNonepubFormatString();
            Asset stored = new AssetDao().findAssetByPair(asset.getSerialId(), format);
            if (stored != null) {
                asset = stored;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        for (Task task : callbacks) {
            task.run();
        }
    }
}
