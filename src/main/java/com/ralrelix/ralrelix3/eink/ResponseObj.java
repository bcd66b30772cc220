/*
 * Holds a success flag and a user message; a new instance reports false and a null message until
 * the setters are called.
 */
package com.ralrelix.ralrelix3.eink;

public class ResponseObj {
    private boolean success;
    private String userMessage;

    public String getUserMessage() {
        return userMessage;
    }

    public boolean isSuccess() {
        return success;
    }

    public void setSuccess(boolean success) {
        this.success = success;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }

}
