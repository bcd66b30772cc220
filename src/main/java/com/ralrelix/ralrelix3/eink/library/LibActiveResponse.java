/*
 * Holds a library activation reply as a mutable bean: plain strings for the default password,
 * lock, message, result and store display, plus a list of default units and a list of LibFastLogin
 * entries.
 */
package com.ralrelix.ralrelix3.eink.library;

import java.util.List;

public class LibActiveResponse {
    private String defaultPWD;
    private List<String> defaultUnit;
    /**
     * Each entry pairs a service with a unit; the list is returned as stored, so null means none
     * was set.
     */
    private List<LibFastLogin> fastLogin;
    private String lock;
    private String msg;
    /**
     * result and lock are strings, not booleans or codes, so callers compare text; any field never
     * set stays null.
     */
    private String result;
    private String storeDisplay;

    public String getDefaultPWD() {
        return defaultPWD;
    }

    public List<String> getDefaultUnit() {
        return defaultUnit;
    }

    public List<LibFastLogin> getFastLogin() {
        return fastLogin;
    }

    public String getLock() {
        return lock;
    }

    public String getMsg() {
        return msg;
    }

    public String getResult() {
        return result;
    }

    public String getStoreDisplay() {
        return storeDisplay;
    }

    public void setDefaultPWD(String defaultPWD) {
        this.defaultPWD = defaultPWD;
    }

    public void setDefaultUnit(List<String> defaultUnit) {
        this.defaultUnit = defaultUnit;
    }

    public void setFastLogin(List<LibFastLogin> fastLogin) {
        this.fastLogin = fastLogin;
    }

    public void setLock(String lock) {
        this.lock = lock;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public void setResult(String result) {
        this.result = result;
    }

    public void setStoreDisplay(String storeDisplay) {
        this.storeDisplay = storeDisplay;
    }
}
