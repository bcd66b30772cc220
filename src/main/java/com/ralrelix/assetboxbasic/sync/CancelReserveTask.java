/*
 * Cancels a reservation from the older shelf through the live shelf's signed cancel request
 * (app.asset.task.AssetAsyncTask, reservation mode). reserve is the cancelled reservation when the
 * library agreed, null otherwise. Written from its callers (the second shelf, ToggleTask): the class was
 * missing from the tree.
 */
package com.ralrelix.assetboxbasic.sync;

import android.content.Context;
import android.os.AsyncTask;

import app.asset.task.AssetAsyncTask;

import com.ralrelix.domain.ReserveAsset;
import com.ralrelix.vo.ReservationVO;

import network.NetworkMonitor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class CancelReserveTask extends AsyncTask<Void, Void, Void> {
    public final List<Task> callbacks = new ArrayList<Task>();
    private final WeakReference<Context> contextRef;
    private final ReserveAsset asset;
    public ReservationVO result;
    public ReserveAsset reserve;

    public CancelReserveTask(Context context, ReserveAsset asset) {
        this.contextRef = new WeakReference<Context>(context);
        this.asset = asset;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (!NetworkMonitor.getInstance().isConnected()) {
            return null;
        }
        try {
            AssetAsyncTask cancel = new AssetAsyncTask(contextRef.get(), asset);
            cancel.doInBackground(new Void[0]);
            result = (ReservationVO) cancel.result;
            if (result != null && result.isResult()) {
                reserve = asset;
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
