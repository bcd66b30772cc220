/*
 * Holds the state passed before a subscription load: device, platform and an authorization map.
 */
package com.ralrelix.ralrelix3.subscription;

import java.util.Map;

public class SubscriptionPreLoadState {
    
    /**
     * The map is kept by reference, so later edits by the caller change what getAuthorization
     * returns.
     */
    private Map<String, String> authorization;
    private String device;
    private String platform;

    public Map<String, String> getAuthorization() {
        return authorization;
    }

    public String getDevice() {
        return device;
    }

    public String getPlatform() {
        return platform;
    }

    public void setAuthorization(Map<String, String> authorization) {
        this.authorization = authorization;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
