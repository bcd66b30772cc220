/*
 * Carries a status reply made of three int codes, a traceSn string, a long expireDate and two
 * message texts. All members are plain get/set pairs with no checks or links between fields.
 */
package com.ralrelix.vo;

public class AssetMessageVO {
    /**
     * code, errorCode and responseCode are set independently and each defaults to 0, so an unset
     * code cannot be told apart from a received 0.
     */
    private int code;
    private int errorCode;
    /**
     * expireDate is a long here, while HotReloadVersion keeps its own expireDate as an int.
     */
    private long expireDate;
    /**
     * internalMessage and userMessage are separate strings, and nothing fills one from the other
     * when one of them is null.
     */
    private String internalMessage;
    private int responseCode;
    private String traceSn;
    private String userMessage;

    public int getCode() {
        return this.code;
    }

    public int getErrorCode() {
        return this.errorCode;
    }

    public long getExpireDate() {
        return this.expireDate;
    }

    public String getInternalMessage() {
        return this.internalMessage;
    }

    public int getResponseCode() {
        return this.responseCode;
    }

    public String getTraceSn() {
        return this.traceSn;
    }

    public String getUserMessage() {
        return this.userMessage;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public void setInternalMessage(String internalMessage) {
        this.internalMessage = internalMessage;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }

    public void setTraceSn(String traceSn) {
        this.traceSn = traceSn;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }
}
