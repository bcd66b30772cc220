/*
 * Extends SData with reading progress measured in time: currentTime and duration as doubles, plus
 * the readingOrderId and the asset, domain and client strings, all held as plain fields.
 */
package com.ralrelix.cloud;

public class LpfReadingProgressSData extends SData {
    private String assetUUID;
    private String brn;
    /**
     * Nothing ties currentTime to duration: a negative value or one past the duration is stored as
     * given, and both read 0.0 until set.
     */
    private double currentTime;
    private String domainId;
    private double duration;
    private String os;
    private String platform;
    /**
     * readingOrderId stands where the other progress records keep a spineId.
     */
    private String readingOrderId;

    public LpfReadingProgressSData() {
    }

    public String getAssetUUID() {
        return this.assetUUID;
    }

    public String getBrn() {
        return this.brn;
    }

    public double getCurrentTime() {
        return this.currentTime;
    }

    public String getDomainId() {
        return this.domainId;
    }

    public double getDuration() {
        return this.duration;
    }

    public String getOs() {
        return this.os;
    }

    public String getPlatform() {
        return this.platform;
    }

    public String getReadingOrderId() {
        return this.readingOrderId;
    }

    public void setAssetUUID(String assetUUID) {
        this.assetUUID = assetUUID;
    }

    public void setBrn(String brn) {
        this.brn = brn;
    }

    public void setCurrentTime(double currentTime) {
        this.currentTime = currentTime;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setReadingOrderId(String readingOrderId) {
        this.readingOrderId = readingOrderId;
    }
}
