/*
 * Reading record of one page (spine item) of a book: whose book it is, the page, the reading
 * progress and the list of reading times, with the sync bookkeeping of SyncBase.
 */
package com.ralrelix.domain;

public class PageRecord extends SyncBase {
    private String assetSerialId;
    private String pageRecordSerialId;
    private String vendor;
    private String userId;
    private String uuid;
    private String assetUUID;
    private String brn;
    private String spineId;
    private String domainId;
    private String objectId;
    private java.util.List pageRecordTimeList;
    private String times;
    private double progress;
    private long lastReadTime;
    private long createTime;

    public String getAssetSerialId() {
        return assetSerialId;
    }

    public void setAssetSerialId(String assetSerialId) {
        this.assetSerialId = assetSerialId;
    }

    public String getPageRecordSerialId() {
        return pageRecordSerialId;
    }

    public void setPageRecordSerialId(String pageRecordSerialId) {
        this.pageRecordSerialId = pageRecordSerialId;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getAssetUUID() {
        return assetUUID;
    }

    public void setAssetUUID(String assetUUID) {
        this.assetUUID = assetUUID;
    }

    public String getBrn() {
        return brn;
    }

    public void setBrn(String brn) {
        this.brn = brn;
    }

    public String getSpineId() {
        return spineId;
    }

    public void setSpineId(String spineId) {
        this.spineId = spineId;
    }

    public String getDomainId() {
        return domainId;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public String getObjectId() {
        return objectId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public java.util.List getPageRecordTimeList() {
        return pageRecordTimeList;
    }

    public void setPageRecordTimeList(java.util.List pageRecordTimeList) {
        this.pageRecordTimeList = pageRecordTimeList;
    }

    public String getTimes() {
        return times;
    }

    public void setTimes(String times) {
        this.times = times;
    }

    public double getProgress() {
        return progress;
    }

    public void setProgress(double progress) {
        this.progress = progress;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    /** The reading times as an array of [start, end] pairs (for the sync body). */
    public long[][] listToArray() {
        if (pageRecordTimeList == null) {
            return new long[0][];
        }
        long[][] times = new long[pageRecordTimeList.size()][];
        for (int i = 0; i < times.length; i++) {
            times[i] = (long[]) pageRecordTimeList.get(i);
        }
        return times;
    }

    /** Takes the reading times from an array of [start, end] pairs; false when there are none. */
    public boolean arrayToList(long[][] times) {
        if (times == null) {
            return false;
        }
        java.util.List list = new java.util.ArrayList();
        for (long[] time : times) {
            list.add(time);
        }
        pageRecordTimeList = list;
        return true;
    }
}
