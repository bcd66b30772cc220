/*
 * Adds a book to the favourites of its library account from the older shelf's book menu: one PUT of
 * the book (user, vendor, uuid) to the server's collections, as the live shelf uploads its favourites
 * (app.task.SearchSyncTask). response is the server's answer (null offline or on a failure); the
 * callbacks then run. Written from its callers (zalnetor.menu.AssetMenuDialog, CollectCallback): the
 * class was missing from the tree.
 */
package com.ralrelix.zalnetor.load;

import android.content.Context;
import android.os.AsyncTask;

import app.config2.ApiConfig;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.util2.ReaderUtils;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.jaltetix.drm.agent.model.Callback;
import com.ralrelix.domain.BookState;
import com.ralrelix.vo.CollectVO;

import network.NetworkMonitor;

import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class CollectTask extends AsyncTask<Void, Void, Void> {
    public final List<Callback> callbacks = new ArrayList<Callback>();
    private final WeakReference<Context> contextRef;
    private final BookState library;
    private final String uuid;
    public CollectVO response;

    public CollectTask(Context context, BookState library, String uuid) {
        this.contextRef = new WeakReference<Context>(context);
        this.library = library;
        this.uuid = uuid;
    }

    @Override
    protected Void doInBackground(Void... params) {
        if (!NetworkMonitor.getInstance().isConnected()) {
            return null;
        }
        Map<String, String> item = new LinkedHashMap<String, String>();
        item.put("userID", library.accountKey.userId);
        item.put("vendor", library.vendor);
        item.put("assetUUID", uuid);
        String json = new GsonBuilder().serializeNulls().create().toJson(Collections.singletonList(item));
        BaseHttpRequest connector = ReaderUtils.createConnector(HttpMode.HTTP);
        InputStream in = null;
        try {
            connector.method = "PUT";
            in = connector.executeWithContent(ApiConfig.baseUrl + "/ralrelix/v3/collections", json);
            response = new Gson().fromJson(new InputStreamReader(
                    in, "UTF-8"), CollectVO.class);
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (in != null) {
                try {
                    in.close();
                } catch (IOException ignored) {
                }
            }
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
