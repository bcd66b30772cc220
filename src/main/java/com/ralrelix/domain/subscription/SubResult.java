/*
 * Result part of a subscription add/remove reply: whether the server accepted it.
 */
package com.ralrelix.domain.subscription;

public class SubResult {
    private String success;

    public String getSuccess() {
        return success;
    }

    public void setSuccess(String success) {
        this.success = success;
    }
}
