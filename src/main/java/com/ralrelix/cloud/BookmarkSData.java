/*
 * Extends SData to carry a bookmark's assetUUID, brn, domainId, os, spineId and text as plain
 * strings. There is no constructor logic or validation, so each field stays null until its setter
 * runs.
 */
package com.ralrelix.cloud;

public class BookmarkSData extends SData {
    private String assetUUID;
    private String brn;
    private String domainId;
    private String os;
    private String spineId;
    private String text;

    public BookmarkSData() {
    }

    public String getAssetUUID() {
        return this.assetUUID;
    }

    public String getBrn() {
        return this.brn;
    }

    public String getDomainId() {
        return this.domainId;
    }

    public String getOs() {
        return this.os;
    }

    public String getSpineId() {
        return this.spineId;
    }

    public String getText() {
        return this.text;
    }

    public void setAssetUUID(String assetUUID) {
        this.assetUUID = assetUUID;
    }

    public void setBrn(String brn) {
        this.brn = brn;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setSpineId(String spineId) {
        this.spineId = spineId;
    }

    /**
     * text is stored exactly as given, with no length limit or trimming.
     */
    public void setText(String text) {
        this.text = text;
    }
}
