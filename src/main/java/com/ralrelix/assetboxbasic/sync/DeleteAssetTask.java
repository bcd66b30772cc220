/*
 * Removes books from the older shelf: each book's downloaded folder goes and its record is deleted
 * (AssetDao.deleteBySerialId). Written from its caller (the second shelf's remove action): the class
 * was missing from the tree.
 */
package com.ralrelix.assetboxbasic.sync;

import android.content.Context;
import android.os.AsyncTask;
import android.util.Log;

import app.util.AppHelper;

import com.ralrelix.dao.AssetDao;
import com.ralrelix.domain.Asset;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class DeleteAssetTask extends AsyncTask<Void, Void, Exception> {
    public final List<Task> callbacks = new ArrayList<Task>();
    private final List<Asset> assets;
    private final WeakReference<Context> contextRef;
    public int deleted;

    public DeleteAssetTask(List<Asset> assets, Context context) {
        this.assets = assets;
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    protected Exception doInBackground(Void... params) {
        try {
            AssetDao assetDao = new AssetDao();
            for (Asset asset : assets) {
                AppHelper.deleteRecursively(BatchDownloadTask.folderOf(asset));
                if (assetDao.deleteBySerialId(asset.getSerialId())) {
                    deleted++;
                }
            }
            return null;
        } catch (Exception e) {
            return e;
        }
    }

    @Override
    protected void onPostExecute(Exception error) {
        if (error != null) {
            Log.e("DeleteAssetTask", "Deleting assets failed after " + deleted + " of " + assets.size(), error);
        }
        for (Task task : callbacks) {
            task.run();
        }
    }
}
