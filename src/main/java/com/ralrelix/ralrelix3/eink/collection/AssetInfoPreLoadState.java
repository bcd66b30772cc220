/*
 * Holds the state handed over before an asset view loads, as a mutable bean whose getters return
 * whatever the setters stored. It overlaps AssetInfoDataObj but differs in types: the login user
 * is a LoginResultObj and entrance is a loose map instead of a typed bean. It adds brn, a
 * cacheCover flag and offline metadata.
 */
package com.ralrelix.ralrelix3.eink.collection;

import com.ralrelix.ralrelix3.eink.LoginResultObj;

import java.util.Map;

public class AssetInfoPreLoadState {
    private String assetTypeId;
    private String backLabel;
    private String brn;
    /**
     * A primitive, so it reads false until setCacheCover(true) is called, unlike the object
     * fields, which start null.
     */
    private boolean cacheCover;
    private String device;
    /**
     * Values are typed Object, so a reader must cast each entry itself; the map is kept by
     * reference, not copied.
     */
    private Map<String, Object> entrance;
    private String localization;
    private LoginResultObj loginUser;
    /**
     * String-to-string only; the map passed in is stored as is, so later edits by the caller show
     * through getOfflineMetadata.
     */
    private Map<String, String> offlineMetadata;
    private String platform;
    private String themeName;
    private String uuid;

    public String getAssetTypeId() {
        return assetTypeId;
    }

    public String getBackLabel() {
        return backLabel;
    }

    public String getBrn() {
        return brn;
    }

    public String getDevice() {
        return device;
    }

    public Map<String, Object> getEntrance() {
        return entrance;
    }

    public String getLocalization() {
        return localization;
    }

    public LoginResultObj getLoginUser() {
        return loginUser;
    }

    public Map<String, String> getOfflineMetadata() {
        return offlineMetadata;
    }

    public String getPlatform() {
        return platform;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getUuid() {
        return uuid;
    }

    public boolean isCacheCover() {
        return cacheCover;
    }

    public void setAssetTypeId(String assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public void setBackLabel(String backLabel) {
        this.backLabel = backLabel;
    }

    public void setBrn(String brn) {
        this.brn = brn;
    }

    public void setCacheCover(boolean cacheCover) {
        this.cacheCover = cacheCover;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEntrance(Map<String, Object> entrance) {
        this.entrance = entrance;
    }

    public void setLocalization(String localization) {
        this.localization = localization;
    }

    public void setLoginUser(LoginResultObj loginUser) {
        this.loginUser = loginUser;
    }

    public void setOfflineMetadata(Map<String, String> offlineMetadata) {
        this.offlineMetadata = offlineMetadata;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
