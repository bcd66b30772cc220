/*
 * Carries the fields of a lend request: vendor, uuid, type and owner code come from the
 * constructor, while access token and email can only be filled in afterwards through setters. All
 * fields are plain strings and every setter simply replaces the value.
 */
package com.ralrelix.ralrelix3.eink;

public class LendRequestObj {
    /**
     * Takes four of the six fields; accessToken and email stay null until their setters are
     * called.
     */
    public LendRequestObj(String vendor, String uuid, String ralrelixType, String ownerCode)
    {
        this.vendor = vendor;
        this.uuid = uuid;
        this.ralrelixType = ralrelixType;
        this.ownerCode = ownerCode;
    }

    private String vendor;
    private String uuid;
    /**
     * Not set by the constructor, so it is null for a freshly built request unless setAccessToken
     * runs first.
     */
    private String accessToken;
    private String ralrelixType;
    private String ownerCode;
    /**
     * Also outside the constructor; null until setEmail.
     */
    private String email;

    public String getAccessToken() {
        return accessToken;
    }

    public String getEmail() {
        return email;
    }

    public String getRalrelixType() {
        return ralrelixType;
    }

    public String getOwnerCode() {
        return ownerCode;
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

    public void setEmail(String email) {
        this.email = email;
    }

    public void setRalrelixType(String ralrelixType) {
        this.ralrelixType = ralrelixType;
    }

    public void setOwnerCode(String ownerCode) {
        this.ownerCode = ownerCode;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
