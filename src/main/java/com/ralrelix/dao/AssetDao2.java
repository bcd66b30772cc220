package com.ralrelix.dao;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetPage;

import java.util.List;

public interface AssetDao2 {
    AssetPage findAsset(String category, String appName, List<String> items);
    AssetPage findAssetOrNull(String category, String appName, List<String> items);
    void saveAsset(Asset asset);
    void saveItems(List<AssetPage> items);
    void deleteItem(AssetPage item);
    void deleteAsset(Asset asset);
}
