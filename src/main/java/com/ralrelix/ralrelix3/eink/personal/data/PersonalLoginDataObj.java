/*
 * Plain mutable holder for four strings, access token, login API, type and vendor, each stored and
 * returned as given.
 */
package com.ralrelix.ralrelix3.eink.personal.data;

/**
 * @Title: PersonalLoginDataObj.java
 * @Description: 页面多账户登录页传递参数对象
 */

public class PersonalLoginDataObj {

    private String accessToken;
    /**
     * Held as a plain String; nothing here checks or builds it, so its format is whatever the
     * setter received.
     */
    private String loginAPI;
    private String type;
    private String vendor;

    public String getAccessToken() {
        return accessToken;
    }

    public String getLoginAPI() {
        return loginAPI;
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

    public void setLoginAPI(String loginAPI) {
        this.loginAPI = loginAPI;
    }

    public void setType(String type) {
        this.type = type;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }
}
