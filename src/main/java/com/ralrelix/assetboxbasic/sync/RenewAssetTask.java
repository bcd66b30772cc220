/*
 * From the older shelf, renews the loan of a book through the live shelf's signed renew request (app.asset.task.AssetActionTask, renew mode). result is the library's answer (null when offline or
 * when the request could not be signed). Written from its callers (the second shelf's renew action, ResponseCheckCallback): the
 * class was missing from the tree.
 */
package com.ralrelix.assetboxbasic.sync;

import android.content.Context;
import android.os.AsyncTask;

import app.asset.task.AssetActionTask;

import com.ralrelix.domain.Asset;
import com.ralrelix.vo.AssetMessageVO;

import network.NetworkMonitor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class RenewAssetTask extends AsyncTask<Void, Void, Void> {
    public final List<Task> callbacks = new ArrayList<Task>();
    private final WeakReference<Context> contextRef;
    public final Asset asset;
    public AssetMessageVO result;

    public RenewAssetTask(Asset asset, Context context) {
        this.asset = asset;
        this.contextRef = new WeakReference<Context>(context);
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (!NetworkMonitor.getInstance().isConnected()) {
            return null;
        }
        try {
            AssetActionTask action = new AssetActionTask(asset, contextRef.get(), 0);
            action.doInBackground(new Void[0]);
            result = action.response;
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
