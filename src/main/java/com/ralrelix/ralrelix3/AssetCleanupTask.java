/*
 * Deletes every stored Asset record and then the file or directory found from the record's vendor,
 * user id, id and first format's MIME type, all on a background thread. Each asset has its own
 * try, so one failure is printed and the loop goes on to the next asset.
 */
package com.ralrelix.ralrelix3;

import android.os.AsyncTask;

import com.ralrelix.dao.AssetDao;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.Format;
import com.ralrelix.assetreader.util.FileUtils;
import com.ralrelix.downloader.UrlHelper;

import java.io.File;

/**
 * 刪除所有 Asset 紀錄及其檔案路徑上的檔案。
 */
public final class AssetCleanupTask extends AsyncTask<Void, Void, Void> {

    @Override
    protected Void doInBackground(Void... params) {
        return deleteAssetFiles();
    }

    private static Void deleteAssetFiles() {
        final AssetDao assetDao = new AssetDao();
        for (Asset asset : assetDao.findAllAssets()) {
            try {
                // The record is removed before the path is built, so an asset with an empty
                // formats list loses its record at get(0) but its file stays on disk.
                assetDao.deleteBySerialId(asset.getSerialId());

                String format = ((Format) asset.getFormats().get(0)).getMimetype();
                File assetFile = new File(AppConfig.sdcardDataPath + asset.getVendor() + "/" + asset.getUserId() + "/" + UrlHelper.appendPath(asset.getId(), format));
                FileUtils.deleteRecursively(assetFile);
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        return null;
    }
}
