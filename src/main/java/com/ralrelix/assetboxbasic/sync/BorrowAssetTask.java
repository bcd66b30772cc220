/*
 * Lends a book from the older shelf: the copy the library offered (its vendor and type) is lent
 * through the app's library client (AssetClient.lendAsset, as the store's web page lends). success tells
 * the callbacks the library answered 200. Written from its caller (the second shelf's lend step): the
 * class was missing from the tree.
 */
package com.ralrelix.assetboxbasic.sync;

import android.content.Context;
import android.os.AsyncTask;

import app.remote.api.AssetClient;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.vo.AssetMessageVO;

import network.NetworkMonitor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class BorrowAssetTask extends AsyncTask<Void, Void, Void> {
    private final List<Task> callbacks = new ArrayList<Task>();
    private final WeakReference<Context> contextRef;
    public final Asset asset;
    public final String vendor;
    public final String ralrelixType;
    public AssetMessageVO result;
    public boolean success;

    public BorrowAssetTask(Context context, Asset asset, String vendor, String ralrelixType) {
        this.contextRef = new WeakReference<Context>(context);
        this.asset = asset;
        this.vendor = vendor;
        this.ralrelixType = ralrelixType;
    }

    public final void addCallback(Task task) {
        callbacks.add(task);
    }

    @Override
    protected Void doInBackground(Void... params) {
        BookEntry entry = PlaybackTimeline.getInstance().findBook(asset.getVendor());
        if (entry == null || !NetworkMonitor.getInstance().isConnected()) {
            return null;
        }
        try {
            result = new AssetClient(entry).lendAsset(entry.bookSession.serialId, asset.getUuid(), vendor,
                    asset.getOwner(), ralrelixType);
            success = result != null && result.getResponseCode() == 200;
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
