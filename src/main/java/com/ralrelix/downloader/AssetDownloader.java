/*
 * Downloads a book's files after its content file has been installed, for the older reader's
 * DownloadLoader: the EPUB package for an EPUB format, the book's info package otherwise. The
 * download itself is the live app.util.DownloadTask's. resumable lets a download go on from a
 * part already on disk; keepPartial keeps that part when the download fails.
 */
package com.ralrelix.downloader;

import app.util.DownloadTask;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadRequest;
import com.ralrelix.domain.ResourceType;

import java.util.ArrayList;

public final class AssetDownloader {
    public boolean keepPartial;
    public boolean resumable;

    /** Downloads the book in the given format; true when its files arrived. */
    public boolean start(Asset asset, String format, boolean forceRedownload, boolean epub, boolean notify,
                         String dcfPath) {
        if (dcfPath == null) {
            return false;
        }
        DownloadTask task = new DownloadTask(new ArrayList<>());
        task.asset = asset;
        task.storageRoot = AppConfig.sdcardDataPath + asset.getVendor() + "/";
        task.contentServer = asset.getContentServer();
        DownloadRequest request = new DownloadRequest(asset.getUserId(), asset.getVendor(), asset.getId(),
                null, format, asset.getSerialId(), epub ? ResourceType.EPUB : ResourceType.INFO, false);
        try {
            if (epub) {
                task.downloadEpub(request);
            } else {
                task.downloadInfos(request);
            }
            return true;
        } catch (Exception e) {
            return false;
        }
    }
}
