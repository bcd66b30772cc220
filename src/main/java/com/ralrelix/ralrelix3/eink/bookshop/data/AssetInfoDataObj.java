/*
 * Carries the settings for one asset view as a plain mutable bean with eleven fields, each getter
 * returning exactly what its setter last stored, or null before any set. No method validates,
 * copies or derives anything, so the object holds the same references callers pass in.
 */
package com.ralrelix.ralrelix3.eink.bookshop.data;

import com.ralrelix.ralrelix3.eink.personal.data.LoginCallbackDataObj;
import com.ralrelix.ralrelix3.subscription.AssetInfoDetail;

/**
 * Every string field is free text here; nothing limits type, device or platform to a fixed set of
 * values.
 */
public class AssetInfoDataObj {
    private String uuid;
    private String assetTypeId;
    private String type;
    private String backLabel;
    private String device;
    private String themeName;
    private String localization;
    private String platform;
    /**
     * Stored by reference, so later changes to the LoginCallbackDataObj a caller passed to
     * setLoginUser show through getLoginUser.
     */
    private LoginCallbackDataObj loginUser;
    /**
     * Typed with the nested beans of AssetInfoDetail, so this object shares those instances rather
     * than holding its own copy of their fields.
     */
    private AssetInfoDetail.ContentSizeBean contentSize;
    private AssetInfoDetail.EntranceBean entrance;

    public String getAssetTypeId() {
        return assetTypeId;
    }

    public String getBackLabel() {
        return backLabel;
    }

    public AssetInfoDetail.ContentSizeBean getContentSize() {
        return contentSize;
    }

    public String getDevice() {
        return device;
    }

    public AssetInfoDetail.EntranceBean getEntrance() {
        return entrance;
    }

    public String getLocalization() {
        return localization;
    }

    public LoginCallbackDataObj getLoginUser() {
        return loginUser;
    }

    public String getPlatform() {
        return platform;
    }

    public String getThemeName() {
        return themeName;
    }

    public String getType() {
        return type;
    }

    public String getUuid() {
        return uuid;
    }

    public void setAssetTypeId(String assetTypeId) {
        this.assetTypeId = assetTypeId;
    }

    public void setBackLabel(String backLabel) {
        this.backLabel = backLabel;
    }

    public void setContentSize(AssetInfoDetail.ContentSizeBean contentSize) {
        this.contentSize = contentSize;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEntrance(AssetInfoDetail.EntranceBean entrance) {
        this.entrance = entrance;
    }

    public void setLocalization(String localization) {
        this.localization = localization;
    }

    public void setLoginUser(LoginCallbackDataObj loginUser) {
        this.loginUser = loginUser;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }
}
