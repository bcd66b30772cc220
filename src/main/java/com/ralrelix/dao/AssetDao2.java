/*
 * Declares persistence operations for assets and download requests: looking one up by category,
 * app name and item list, either strictly or returning null, plus saving and deleting.
 */
package com.ralrelix.dao;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadRequest;

import java.util.List;

public interface AssetDao2 {
    DownloadRequest findAsset(String category, String appName, List<String> items);
    DownloadRequest findAssetOrNull(String category, String appName, List<String> items);
    void saveAsset(Asset asset);
    void saveItems(List<DownloadRequest> items);
    void deleteItem(DownloadRequest item);
    void deleteAsset(Asset asset);
}
