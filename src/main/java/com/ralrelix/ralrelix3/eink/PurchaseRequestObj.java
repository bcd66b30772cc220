/*
 * Plain holder for a purchase request with vendor, uuid, access token and brn strings; a new
 * instance has all four null, and each setter replaces its field.
 */
package com.ralrelix.ralrelix3.eink;

public class PurchaseRequestObj {

    private String vendor;
    private String uuid;
    private String accessToken;
    private String brn;

    public String getAccessToken() {
        return accessToken;
    }

    public String getBrn() {
        return brn;
    }

    public String getUuid() {
        return uuid;
    }

    public String getVendor() {
        return vendor;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setBrn(String brn) {
        this.brn = brn;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
