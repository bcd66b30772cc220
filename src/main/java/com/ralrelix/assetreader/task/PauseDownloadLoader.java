/*
 * Pauses and then discards an asset's download on a loader thread. It sets the epub or non-epub
 * status to PAUSE_DOWNLOAD, depending on whether the first format's mimetype contains a fixed
 * string, and saves that status. It then asks DownloadManager2 to pause the current download and
 * start its queue, and polls every 500 ms until the manager is idle. Only after that does it
 * delete the asset's row by serial id, release the current download and delete everything under
 * path.
 */
package com.ralrelix.assetreader.task;

import android.content.AsyncTaskLoader;
import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.dao.AssetDao;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.assetreader.util.FileUtils;
import com.ralrelix.downloader.DownloadManager2;

import java.io.File;

public final class PauseDownloadLoader extends AsyncTaskLoader<Void> {
    private String path;
    private final Asset asset;

    public PauseDownloadLoader(Context context, String path, Asset asset) {
        super(context);
        this.path = path;
        this.asset = asset;
    }

    @Override
    public Void loadInBackground() {
        // Requires at least one format; an empty list throws IndexOutOfBoundsException here.
        String mimetype = ((Format) asset.getFormats().get(0)).getMimetype();
        int seed = FirebaseInstanceId$1.subSequence();
        if (mimetype.contains(FirebaseInstanceId$1.subSequence(159,
                seed * 5 % seed == 0 ? ""
                : FirebaseInstanceId$1.subSequence(66, "")))) {
            asset.setEpubDownloadStatus(DownloadStatus.PAUSE_DOWNLOAD);
        } else {
            asset.setNonepubDownloadStatus(DownloadStatus.PAUSE_DOWNLOAD);
        }

        AssetDao assetDao = new AssetDao();
        assetDao.updateDownloadStatus(asset);
        DownloadManager2.getInstance().pauseCurrent();
        DownloadManager2.getInstance().startQueue();

        // Deletion waits until isIdle returns true, and the wait has no time limit.
        while (!DownloadManager2.getInstance().isIdle()) {
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                // An interrupt is logged and polling continues.
                e.printStackTrace();
            }
        }

        assetDao.deleteBySerialId(asset.getSerialId());
        DownloadManager2.getInstance().releaseCurrent();

        // The whole tree under path is removed, so path must point only at this asset's own files.
        FileUtils.deleteRecursively(new File(path));
        return null;
    }
}
