/*
 * Holds the state handed to the entrance page before it loads: device, platform, localization and
 * theme strings, a typed AllEntrancesData and a list of favorite vendor strings, all set and read
 * through plain accessors.
 */
package com.ralrelix.ralrelix3.eink.personal;

import com.ralrelix.ralrelix3.eink.AllEntrancesData;

import java.util.List;

public class EntrancePreLoadState {
    private String device;
    private AllEntrancesData entrances;
    /**
     * Kept by reference; the list a caller passes to setFavoriteVendors is the one
     * getFavoriteVendors returns, and it is null until set.
     */
    private List<String> favoriteVendors;
    private String localization;
    private String platform;
    private String themeName;

    public String getDevice() {
        return device;
    }

    public AllEntrancesData getEntrances() {
        return entrances;
    }

    public List<String> getFavoriteVendors() {
        return favoriteVendors;
    }

    public String getLocalization() {
        return localization;
    }

    public String getPlatform() {
        return platform;
    }

    public String getThemeName() {
        return themeName;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEntrances(AllEntrancesData entrances) {
        this.entrances = entrances;
    }

    public void setFavoriteVendors(List<String> favoriteVendors) {
        this.favoriteVendors = favoriteVendors;
    }

    public void setLocalization(String localization) {
        this.localization = localization;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }

    public void setThemeName(String themeName) {
        this.themeName = themeName;
    }
}
