/*
 * Starts the download of a book's file from the older shelf (its read and re-download actions): asks
 * the content server for the file's ticket (app.util.ServerRequest), checks that the device holds the
 * book's rights (DRM isRegistered, as the live shelf's download does) and hands the file to the app's
 * download queue. finished tells the callbacks the book was queued. Written from its callers (the
 * second shelf): the class was missing from the tree.
 */
package com.ralrelix.assetboxbasic.sync;

import android.content.Context;
import android.os.AsyncTask;

import app.dispatch.DownloadCache;
import app.util.DownloadManager;
import app.util.ServerRequest;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.PlaybackTimeline;

import network.NetworkMonitor;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class AssetDownloadTask extends AsyncTask<Void, Void, Void> {
    public final List<Task> callbacks = new ArrayList<Task>();
    public final Asset asset;
    public final WeakReference<Context> contextRef;
    public final boolean epubFormat;
    public final boolean hasEpub;
    public final BookState member;
    public final boolean keepOriginal;
    public final String bookType;
    public boolean finished;
    public boolean hasRight = true;

    public AssetDownloadTask(Asset asset, Context context, boolean epubFormat, boolean hasEpub, BookState member,
                             boolean keepOriginal, String bookType) {
        this.asset = asset;
        this.contextRef = new WeakReference<Context>(context);
        this.epubFormat = epubFormat;
        this.hasEpub = hasEpub;
        this.member = member;
        this.keepOriginal = keepOriginal;
        this.bookType = bookType;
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
        String format = epubFormat ? asset.getEpubFormatString() : asset.getNonepubFormatString();
        ServerRequest server = new ServerRequest(asset.getContentServer(), entry.bookKey, format, asset.getId(),
                asset.getDelegateUserId(), asset.getUuid(), asset.getUserId());
        try {
            String ticket = server.requestContent();
            if (ticket != null) {
                if (!entry.drmHelper.isRegistered((String) server.filePath)) {
                    hasRight = false;
                } else {
                    new DownloadCache(4).startDownload(asset, format, keepOriginal, epubFormat, ticket);
                    DownloadManager.getInstance().processQueue();
                    finished = true;
                }
            }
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
