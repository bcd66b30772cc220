/*
 * Error part of a sync result: the server's error code and message.
 */
package com.ralrelix.cloud;

public class SyncResponseError {
    private int code;
    private String error;

    public int getCode() {
        return code;
    }

    public void setCode(int code) {
        this.code = code;
    }

    public String getError() {
        return error;
    }

    public void setError(String error) {
        this.error = error;
    }
}
