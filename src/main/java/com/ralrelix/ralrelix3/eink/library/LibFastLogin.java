/*
 * Pairs a service string with a unit string, one entry of LibActiveResponse's fast-login list,
 * with plain getters and setters.
 */
package com.ralrelix.ralrelix3.eink.library;

public class LibFastLogin {
    private String service;
    private String unit;

    public String getService() {
        return service;
    }

    public String getUnit() {
        return unit;
    }

    public void setService(String service) {
        this.service = service;
    }

    public void setUnit(String unit) {
        this.unit = unit;
    }
}
