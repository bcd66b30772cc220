/*
 * The server's answer to an archive request: whether it was done.
 */
package com.ralrelix.vo;

public class ArchiveVO {
    private boolean result;

    public boolean isResult() {
        return result;
    }

    public void setResult(boolean result) {
        this.result = result;
    }
}
