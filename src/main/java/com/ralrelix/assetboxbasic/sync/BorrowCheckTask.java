/*
 * Before the older shelf lends a book again: asks the library for the book's copies the way the live
 * shelf does (app.asset.task.BorrowAssetTask: GET .../assets/{uuid}?fields=copies) and keeps the first
 * copy with a free item. success tells the callbacks one was found. Written from its caller (the second
 * shelf's borrow action): the class was missing from the tree.
 */
package com.ralrelix.assetboxbasic.sync;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.Context;
import android.os.AsyncTask;

import com.ralrelix.assetboxbasic.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetMeta;

import network.NetworkMonitor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class BorrowCheckTask extends AsyncTask<Void, Integer, Void> {
    public final List<Task> callbacks = new ArrayList<Task>();
    private final WeakReference<Context> contextRef;
    public final Asset asset;
    public boolean success;
    public AssetMeta.Copies copies;

    public BorrowCheckTask(Context context, Asset asset) {
        this.contextRef = new WeakReference<Context>(context);
        this.asset = asset;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (!NetworkMonitor.getInstance().isConnected()) {
            publishProgress(0);
            return null;
        }
        app.asset.task.BorrowAssetTask lookup = new app.asset.task.BorrowAssetTask(contextRef.get(), asset);
        lookup.doInBackground(new Void[0]);
        success = lookup.hasAvailableCopy;
        copies = lookup.copy;
        return null;
    }

    @Override
    protected void onProgressUpdate(Integer... values) {
        Context context = contextRef.get();
        if (context != null && !((Activity) context).isFinishing()) {
            new AlertDialog.Builder(context, 0).setTitle(R.string.common_error)
                    .setMessage(R.string.asset_box_syncing_error_network)
                    .setPositiveButton(R.string.common_confirm, null).show();
        }
    }

    @Override
    protected void onPostExecute(Void result) {
        for (Task task : callbacks) {
            task.run();
        }
    }
}
