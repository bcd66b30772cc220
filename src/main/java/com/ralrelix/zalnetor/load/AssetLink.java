/*
 * Finds the web page of a book for the older shelf's guided-reading row: asks the library for the
 * book's details (GET .../assets/{uuid}, as the live shelf looks up copies) and keeps its page link
 * (paperUrl) in url; the callbacks then open it. url stays null offline or without a page. Written from
 * its callers (zalnetor.ZalneTorActivity, OpenUriCallback): the class was missing from the tree.
 */
package com.ralrelix.zalnetor.load;

import android.os.AsyncTask;

import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.util2.ReaderUtils;

import com.google.gson.Gson;
import com.jaltetix.drm.agent.model.Callback;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;

import network.NetworkMonitor;

import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.List;

public final class AssetLink extends AsyncTask<Void, Void, Void> {
    public final List<Callback> callbacks = new ArrayList<Callback>();
    private final Asset asset;
    public String url;

    public AssetLink(Asset asset) {
        this.asset = asset;
    }

    @Override
    protected Void doInBackground(Void... params) {
        BookEntry entry = PlaybackTimeline.getInstance().findBook(asset.getVendor());
        if (entry == null || !NetworkMonitor.getInstance().isConnected()) {
            return null;
        }
        BaseHttpRequest request = ReaderUtils.createConnector(HttpMode.HTTP);
        try {
            AssetMeta meta = new Gson().fromJson(new InputStreamReader(
                    request.execute(entry.bookSource + "/assets/" + asset.getUuid() + "?type=" + asset.getType()), "UTF-8"),
                    AssetMeta.class);
            if (request.statusCode == 200 && meta != null) {
                url = meta.getPaperUrl();
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void unused) {
        for (Callback callback : callbacks) {
            callback.onComplete();
        }
    }
}
