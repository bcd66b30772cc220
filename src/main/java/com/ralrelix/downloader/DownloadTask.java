package com.ralrelix.downloader;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetPage;

public final class DownloadTask {

    public Asset asset;
    public AssetPage.DownloadOptions options;
    public String path;
    String name;

    public DownloadTask(Asset asset) {
        this.asset = asset;
    }

    public DownloadTask(Asset asset, AssetPage.DownloadOptions options, String path) {
        this.asset = asset;
        this.options = options;
        this.path = path;
    }
}
