/*
 * Base of the older shelf's loan actions (RenewAssetTask, ReturnAssetTask): runs the live shelf's signed request
 * for the book (app.asset.task.AssetActionTask in the given mode); result is the library's answer (null when
 * offline or when the request could not be signed); then the callbacks run.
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

abstract class LoanActionTask extends AsyncTask<Void, Void, Void> {
    public final List<Task> callbacks = new ArrayList<Task>();
    private final WeakReference<Context> contextRef;
    public final Asset asset;
    public AssetMessageVO result;
    private final int mode;

    LoanActionTask(Asset asset, Context context, int mode) {
        this.asset = asset;
        this.contextRef = new WeakReference<Context>(context);
        this.mode = mode;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (!NetworkMonitor.getInstance().isConnected()) {
            return null;
        }
        try {
            AssetActionTask action = new AssetActionTask(asset, contextRef.get(), mode);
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
