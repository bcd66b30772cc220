/*
 * Checks, when the older shelf comes back, whether the server holds a newer file of the last opened
 * book than the copy in its download folder: it asks the book's file on the content server for its
 * Last-Modified time and compares it with the folder's. completed tells the callbacks the check ran,
 * hasNewFile that the server's file is newer. Written from its caller (the second shelf's onResume): the
 * class was missing from the tree.
 */
package com.ralrelix.assetboxbasic.sync;

import android.os.AsyncTask;

import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.util2.ReaderUtils;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.Format;

import network.NetworkMonitor;

import java.io.File;
import java.util.ArrayList;
import java.util.Date;
import java.util.List;

public final class AssetFileTask extends AsyncTask<Void, Void, Void> {
    public final List<Task> callbacks = new ArrayList<Task>();
    public final Asset asset;
    public final String downloadDir;
    public boolean completed;
    public boolean hasNewFile;

    public AssetFileTask(Asset asset, String downloadDir) {
        this.asset = asset;
        this.downloadDir = downloadDir;
    }

    @Override
    protected Void doInBackground(Void... params) {
        File folder = new File(downloadDir);
        if (!folder.exists() || !NetworkMonitor.getInstance().isConnected()) {
            return null;
        }
        Format format = asset.getFormats().get(0);
        BaseHttpRequest request = ReaderUtils.createConnector(HttpMode.HTTP);
        try {
            request.execute(asset.getContentServer() + "/assets/" + asset.getUuid() + "?format=" + format.getMimetype());
            String modified = request.getResponseHeader("Last-Modified");
            if (request.statusCode == 200 && modified != null) {
                hasNewFile = new Date(modified).getTime() > folder.lastModified();
            }
            completed = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    @Override
    protected void onPostExecute(Void result) {
        for (Task task : callbacks) {
            task.run();
        }
    }
}
