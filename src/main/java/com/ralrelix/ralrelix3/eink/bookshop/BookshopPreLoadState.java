/*
 * Holds preload settings for the bookshop page: authorizations as string-to-string maps, entrances
 * as string-to-object maps, a cover caching flag, and device, localization, platform and theme
 * name strings. Every field is stored and returned as given, with no copying or checks. A new
 * instance has cacheCover false and every other field null until its setter is called.
 */
package com.ralrelix.ralrelix3.eink.bookshop;

import java.util.List;
import java.util.Map;

public class BookshopPreLoadState {
    /**
     * Plain string maps, unlike PreLoadState, which holds typed LoginResultObj entries.
     */
    private List<Map<String,String>> authorizations;

    /**
     * Primitive boolean, so it reads as false rather than null when never set.
     */
    private boolean cacheCover;

    private String device;

    private String localization;

    private String platform;

    private String themeName;

    /**
     * Same map shape as the entrance lists in AllEntrancesData and PreLoadState.
     */
    private List<Map<String, Object>> entrances;

    public List<Map<String, String>> getAuthorizations() {
        return authorizations;
    }

    public String getDevice() {
        return device;
    }

    public List<Map<String, Object>> getEntrances() {
        return entrances;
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

    public boolean isCacheCover() {
        return cacheCover;
    }

    public void setAuthorizations(List<Map<String, String>> authorizations) {
        this.authorizations = authorizations;
    }

    public void setCacheCover(boolean cacheCover) {
        this.cacheCover = cacheCover;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEntrances(List<Map<String, Object>> entrances) {
        this.entrances = entrances;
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
