/*
 * Holds the state handed to the login page before it loads: device, localization and platform
 * strings plus an entrance map whose values are untyped Objects, all through plain accessors.
 */
package com.ralrelix.ralrelix3.eink.personal;

import java.util.Map;

public class LoginPreLoadState {
    private String device;
    /**
     * Stored as given; readers must cast each value themselves.
     */
    private Map<String, Object> entrance;
    private String localization;
    private String platform;

    public String getDevice() {
        return device;
    }

    public Map<String, Object> getEntrance() {
        return entrance;
    }

    public String getLocalization() {
        return localization;
    }

    public String getPlatform() {
        return platform;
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

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
