/*
 * Plain holder for one asset in a category: its assetUUID, brn, cover URL and title. All are
 * strings with no validation, and each is null until its setter runs.
 */
package com.ralrelix.cloud;

public class BookCategoryAsset {
    private String assetUUID;
    private String brn;
    private String coverUrl;
    private String title;

    public String getAssetUUID() {
        return this.assetUUID;
    }

    public String getBrn() {
        return this.brn;
    }

    public String getCoverUrl() {
        return this.coverUrl;
    }

    public String getTitle() {
        return this.title;
    }

    public void setAssetUUID(String assetUUID) {
        this.assetUUID = assetUUID;
    }

    public void setBrn(String brn) {
        this.brn = brn;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
