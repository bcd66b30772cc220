/*
 * Holds one freehand record for a spine: its curves as one string, an object id, commit status, os
 * and platform strings, and two long timestamps. Every field is a plain getter and setter pair
 * with no validation. Strings default to null and both times to 0 until set.
 */
package com.ralrelix.frontepub.freehand;

public class Freehands {

    private String commitStatus;
    /**
     * Curves are held as a single string, not as FreehandCurve objects, so any parsing happens
     * outside this class.
     */
    private String curves;
    private String objectId;
    private String os;
    private String platform;
    private String spineId;
    /**
     * syncTime and updateTime are separate longs, so a record can show a change made after its
     * last sync by comparing them.
     */
    private long syncTime;
    private long updateTime;

    public String getCommitStatus() {
        return commitStatus;
    }

    public String getCurves() {
        return curves;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getOs() {
        return os;
    }

    public String getPlatform() {
        return platform;
    }

    public String getSpineId() {
        return spineId;
    }

    public long getSyncTime() {
        return syncTime;
    }

    public long getUpdateTime() {
        return updateTime;
    }

    public void setCommitStatus(String commitStatus) {
        this.commitStatus = commitStatus;
    }

    public void setCurves(String curves) {
        this.curves = curves;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSpineId(String spineId) {
        this.spineId = spineId;
    }

    public void setSyncTime(long syncTime) {
        this.syncTime = syncTime;
    }

    public void setUpdateTime(long updateTime) {
        this.updateTime = updateTime;
    }
}
