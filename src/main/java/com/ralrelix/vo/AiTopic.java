/*
 * Groups a list of AiAsset items under one theme string, and both topic lists in
 * AIRecommendResponse use it as their element type.
 */
package com.ralrelix.vo;

import java.util.List;

public class AiTopic {

    private List<AiAsset> assets;
    private String theme;

    public List<AiAsset> getAssets() {
        return assets;
    }

    public String getTheme() {
        return theme;
    }

    public void setAssets(List<AiAsset> assets) {
        this.assets = assets;
    }

    public void setTheme(String theme) {
        this.theme = theme;
    }
}
