/*
 * Holds the state handed to the personal page before it loads: device, platform and localization
 * strings, lists of authorization and entrance maps, a list of vendors for FIDO and two feature
 * flags. Nothing ties enableFido to the vendor list; each is set on its own.
 */
package com.ralrelix.ralrelix3.eink.personal;

import java.util.List;
import java.util.Map;

public class PersonalPreLoadState {
    /**
     * Each authorization is a string-to-string map, while each entrance map holds untyped Object
     * values, so readers of entrances must cast.
     */
    private List<Map<String, String>> authorizations;
    private String device;
    private List<Map<String, Object>> entrances;
    private List<String> fidoEnabledVendors;
    private String localization;
    private String platform;
    /**
     * Both flags read false until their setters are called with true.
     */
    private boolean enableFido = false;
    private boolean enableBookDisplay = false;

    public List<Map<String, String>> getAuthorizations() {
        return this.authorizations;
    }

    public String getDevice() {
        return this.device;
    }

    public List<Map<String, Object>> getEntrances() {
        return this.entrances;
    }

    public List<String> getFidoEnabledVendors() {
        return this.fidoEnabledVendors;
    }

    public String getLocalization() {
        return this.localization;
    }

    public String getPlatform() {
        return this.platform;
    }

    public boolean isEnableFido() {
        return this.enableFido;
    }

    public void setAuthorizations(List<Map<String, String>> authorizations) {
        this.authorizations = authorizations;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setEnableBookDisplay(boolean enableBookDisplay) {
        this.enableBookDisplay = enableBookDisplay;
    }

    public void setEnableFido(boolean enableFido) {
        this.enableFido = enableFido;
    }

    public void setEntrances(List<Map<String, Object>> entrances) {
        this.entrances = entrances;
    }

    public void setFidoEnabledVendors(List<String> fidoEnabledVendors) {
        this.fidoEnabledVendors = fidoEnabledVendors;
    }

    public void setLocalization(String localization) {
        this.localization = localization;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
