/*
 * The older video screen's download queue: infoPage is the book's info package that its loader
 * queues; startDownload hands it to the live queue (util.DownloadQueue) and starts the live
 * download manager.
 */
package com.ralrelix.downloader;

import app.util.DownloadManager;

import com.ralrelix.domain.AssetPage;

import util.DownloadQueue;

public final class DownloadManager3 {
    private static DownloadManager3 instance;

    public AssetPage infoPage;

    public static synchronized DownloadManager3 getInstance() {
        if (instance == null) {
            instance = new DownloadManager3();
        }
        return instance;
    }

    public void startDownload() {
        if (infoPage != null) {
            DownloadQueue.getInstance().infoRequest = infoPage;
        }
        DownloadManager.getInstance().start();
    }
}
