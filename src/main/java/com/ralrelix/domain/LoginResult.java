/*
 * The server's answer to a sign-in (read from JSON): the user and serial ids, a message for the
 * user, and the HTTP status code the client sets after the call.
 */
package com.ralrelix.domain;

public class LoginResult {
    private String userId;
    private String serialId;
    private String userMessage;
    private int responseCode;

    public String getUserId() {
        return userId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public String getSerialId() {
        return serialId;
    }

    public void setSerialId(String serialId) {
        this.serialId = serialId;
    }

    public String getUserMessage() {
        return userMessage;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

    public int getResponseCode() {
        return responseCode;
    }

    public void setResponseCode(int responseCode) {
        this.responseCode = responseCode;
    }
}
