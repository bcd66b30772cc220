/*
 * Extends SData with a page record: assetUUID, brn, domainId, os, spineId and times as strings and
 * progress as a double, all plain fields behind getters and setters.
 */
package com.ralrelix.cloud;

public class HejPageRecordSData extends SData {
    private String assetUUID;
    private String brn;
    private String domainId;
    private String os;
    /**
     * A primitive double, so an unset progress reads 0.0 and cannot be told apart from a real
     * zero.
     */
    private double progress;
    private String spineId;
    /**
     * times is a string; no count or format is enforced.
     */
    private String times;

    public HejPageRecordSData() {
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

    public double getProgress() {
        return this.progress;
    }

    public String getSpineId() {
        return this.spineId;
    }

    public String getTimes() {
        return this.times;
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

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public void setSpineId(String spineId) {
        this.spineId = spineId;
    }

    public void setTimes(String times) {
        this.times = times;
    }
}
