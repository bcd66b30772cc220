/*
 * Plain mutable holder for five strings: access token, domain id, pin code, type and vendor; each
 * is stored and returned as given, with no checks or derived values.
 */
package com.ralrelix.ralrelix3.eink.personal.data;

/**
 * <ul>
 * <li>@Title: FetchNoticeDataObj.java</li>
 * <li>@Description: fetchnotice个人中心公告</li>
 * </ul>
 */
public class FetchNoticeDataObj {

    /**
     * getAccessToken returns the stored reference unchanged, and an unset token reads as null, so
     * callers must handle the null case themselves.
     */
    private String accessToken;
    private String domainId;
    private String pinCode;
    private String type;
    private String vendor;

    public String getAccessToken() {
        return accessToken;
    }

    public String getDomainId() {
        return domainId;
    }

    public String getPinCode() {
        return pinCode;
    }

    public String getType() {
        return type;
    }

    public String getVendor() {
        return vendor;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setPinCode(String pinCode) {
        this.pinCode = pinCode;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
