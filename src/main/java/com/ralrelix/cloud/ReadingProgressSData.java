/*
 * Extends SData with an asset's reading position: position as an int and progress as a double,
 * alongside spineId and the asset and client strings.
 */
package com.ralrelix.cloud;

public class ReadingProgressSData extends SData {
    private String assetUUID;
    private String brn;
    private String domainId;
    private String os;
    private String platform;
    /**
     * Both numbers are primitives, so before their setters run they read 0 and 0.0, the same as a
     * real start position. Nothing checks progress against any range.
     */
    private int position;
    private double progress;
    private String spineId;

    public ReadingProgressSData() {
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

    public String getPlatform() {
        return this.platform;
    }

    public int getPosition() {
        return this.position;
    }

    public double getProgress() {
        return this.progress;
    }

    public String getSpineId() {
        return this.spineId;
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

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setPosition(int position) {
        this.position = position;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setSpineId(String spineId) {
        this.spineId = spineId;
    }
}
