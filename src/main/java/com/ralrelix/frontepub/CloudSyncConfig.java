package com.ralrelix.frontepub;

/**
 * Cloud-sync settings of an EPUB book, kept as JSON in the book's preferences and handed to the
 * front-end: whether sync is on, the cloud service, app id and key, the user, vendor, owner and
 * domain the records belong to, and when records were last synced.
 */

public class CloudSyncConfig {
    private String assetUUID;
    private String brn;
    private String cloudApiKey;
    private String cloudAppId;
    private String cloudService;
    private String domainId;
    private boolean enable;
    private String os;
    private String ownerCode;
    private String platform;
    private boolean syncAfterFiveMinutes;
    private double syncTime;
    private String userId;
    private String vendor;

    public String getAssetUUID() {
        return this.assetUUID;
    }

    public String getBrn() {
        return this.brn;
    }

    public String getCloudApiKey() {
        return this.cloudApiKey;
    }

    public String getCloudAppId() {
        return this.cloudAppId;
    }

    public String getCloudService() {
        return this.cloudService;
    }

    public String getDomainId() {
        return this.domainId;
    }

    public boolean isEnable() {
        return this.enable;
    }

    public String getOs() {
        return this.os;
    }

    public String getOwnerCode() {
        return this.ownerCode;
    }

    public String getPlatform() {
        return this.platform;
    }

    public boolean isSyncAfterFiveMinutes() {
        return this.syncAfterFiveMinutes;
    }

    public double getSyncTime() {
        return this.syncTime;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getVendor() {
        return this.vendor;
    }


    public void setAssetUUID(String assetUUID) {
        this.assetUUID = assetUUID;
    }

    public void setBrn(String brn) {
        this.brn = brn;
    }

    public void setCloudApiKey(String cloudApiKey) {
        this.cloudApiKey = cloudApiKey;
    }

    public void setCloudAppId(String cloudAppId) {
        this.cloudAppId = cloudAppId;
    }

    public void setCloudService(String cloudService) {
        this.cloudService = cloudService;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setEnable(boolean enable) {
        this.enable = enable;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setSyncAfterFiveMinutes(boolean syncAfterFiveMinutes) {
        this.syncAfterFiveMinutes = syncAfterFiveMinutes;
    }

    public void setSyncTime(double syncTime) {
        this.syncTime = syncTime;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

}
