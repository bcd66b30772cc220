package com.ralrelix.downloader;

import com.ralrelix.domain.AssetPage;

import java.util.List;

public interface DownloadListener {
    void onStart();

    void onComplete(AssetPage assetPage) throws Exception;

    void onQueued(List<DownloadItem> downloadItems);
}
