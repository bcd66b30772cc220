/*
 * Holds four independent strings, accessToken, prevToken, token and type, with plain getters and
 * setters and no checks.
 */
package com.ralrelix.ralrelix3.eink.library;

public class LibResetPwdObj {
    private String accessToken;
    /**
     * Kept beside token with no link enforced between the two; each is set on its own.
     */
    private String prevToken;
    private String token;
    private String type;

    public String getAccessToken() {
        return accessToken;
    }

    public String getPrevToken() {
        return prevToken;
    }

    public String getToken() {
        return token;
    }

    public String getType() {
        return type;
    }

    public void setAccessToken(String accessToken) {
        this.accessToken = accessToken;
    }

    public void setPrevToken(String prevToken) {
        this.prevToken = prevToken;
    }

    public void setToken(String token) {
        this.token = token;
    }

    public void setType(String type) {
        this.type = type;
    }
}
