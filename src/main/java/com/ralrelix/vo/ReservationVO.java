/*
 * Has the same shape as CollectVO: a boolean result that is false until set, and a userMessage
 * that stays null unless set. The two classes are separate types and cannot be assigned to each
 * other.
 */
package com.ralrelix.vo;

public class ReservationVO {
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
