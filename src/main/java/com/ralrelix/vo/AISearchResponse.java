/*
 * Carries search results as two AiAsset lists plus an int count. The count is set on its own, so
 * nothing here ties it to the size of either list; it defaults to 0 and both lists default to
 * null.
 */
package com.ralrelix.vo;

import java.util.List;

public class AISearchResponse {

    private List<AiAsset> assets;
    private int count;
    private List<AiAsset> serieBooks;

    public List<AiAsset> getAssets() {
        return assets;
    }

    public int getCount() {
        return count;
    }

    public List<AiAsset> getSerieBooks() {
        return serieBooks;
    }

    public void setAssets(List<AiAsset> assets) {
        this.assets = assets;
    }

    public void setCount(int count) {
        this.count = count;
    }

    public void setSerieBooks(List<AiAsset> serieBooks) {
        this.serieBooks = serieBooks;
    }
}
