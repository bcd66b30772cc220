/*
 * Holds a list of Asset entries, a list of ReserveAsset entries alongside it, and an int count.
 * The count is set on its own, and nothing here checks it against the size of either list.
 */
package com.ralrelix.vo;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.ReserveAsset;

import java.util.List;

public class AssetPageVO {
    private List<Asset> assets;
    private int count;
    private List<ReserveAsset> reserves;

    public List<Asset> getAssets() {
        return this.assets;
    }

    public int getCount() {
        return this.count;
    }

    public List<ReserveAsset> getReserves() {
        return this.reserves;
    }

    public void setAssets(List<Asset> assets) {
        this.assets = assets;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setReserves(List<ReserveAsset> reserves) {
        this.reserves = reserves;
    }
}
