/*
 * Reports the outcome of a request as a boolean result, which is false until set, plus a
 * userMessage text that stays null unless it is given.
 */
package com.ralrelix.vo;

public class CollectVO {
    private boolean result;
    private String userMessage;

    public String getUserMessage() {
        return this.userMessage;
    }

    public boolean isResult() {
        return this.result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }

    public void setUserMessage(String userMessage) {
        this.userMessage = userMessage;
    }
}
