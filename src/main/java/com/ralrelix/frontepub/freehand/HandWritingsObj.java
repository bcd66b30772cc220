/*
 * Holds a full handwriting record for one asset and spine. It carries ids for the asset, user,
 * owner, domain and object, along with vendor, os and version strings. Its list of HandDataObj
 * entries holds the actual writing. Every member is a plain getter or setter with no checks, and
 * the list is stored and returned by reference, so callers share it.
 */
package com.ralrelix.frontepub.freehand;

import java.util.List;

public class HandWritingsObj {

    private String assetUUID;
    private String brn;
    private String commitStatus;
    /**
     * createdAt and updatedAt are strings, while syncTime and updateTime below are longs that
     * default to 0 until set. Callers must not assume the two kinds of time agree.
     */
    private String createdAt;
    /**
     * The list may be null until setData is called, and an empty list is kept as given.
     */
    private List<HandDataObj> data;
    private String domainId;
    private String objectId;
    private String os;
    private String ownerCode;
    private String spineId;
    private long syncTime;
    private long updateTime;
    private String updatedAt;
    private String userId;
    private String vendor;
    private String version;

    public String getAssetUUID() {
        return assetUUID;
    }

    public String getBrn() {
        return brn;
    }

    public String getCommitStatus() {
        return commitStatus;
    }

    public String getCreatedAt() {
        return createdAt;
    }

    public List<HandDataObj> getData() {
        return data;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getObjectId() {
        return objectId;
    }

    public String getOs() {
        return os;
    }

    public String getOwnerCode() {
        return ownerCode;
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

    public String getUpdatedAt() {
        return updatedAt;
    }

    public String getUserId() {
        return userId;
    }

    public String getVendor() {
        return vendor;
    }

    public String getVersion() {
        return version;
    }

    public void setAssetUUID(String assetUUID) {
        this.assetUUID = assetUUID;
    }

    public void setBrn(String brn) {
        this.brn = brn;
    }

    public void setCommitStatus(String commitStatus) {
        this.commitStatus = commitStatus;
    }

    public void setCreatedAt(String createdAt) {
        this.createdAt = createdAt;
    }

    public void setData(List<HandDataObj> data) {
        this.data = data;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setObjectId(String objectId) {
        this.objectId = objectId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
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

    public void setUpdatedAt(String updatedAt) {
        this.updatedAt = updatedAt;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public void setVersion(String version) {
        this.version = version;
    }
}
