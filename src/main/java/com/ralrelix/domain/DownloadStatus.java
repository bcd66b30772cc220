/*
 * Download states, each tied to an integer code that statusOfValue maps back to a constant.
 */
package com.ralrelix.domain;

public enum DownloadStatus {

    NOUSE(-1),
    UN_DOWNLOAD(0),
    DOWNLOADING(1),
    PAUSE_DOWNLOAD(2),
    PROCESSING(3),
    COMPLETED(4),
    WAIT_DOWNLOAD(5);

    public int value;

    DownloadStatus(int value) { this.value = value; }

    /**
     * Linear scan over the constants; a code with no match, such as 7, yields NOUSE rather than
     * null.
     */
    public static DownloadStatus statusOfValue(int value) {
        for (DownloadStatus status : values()) {
            if (status.value == value) {
                return status;
            }
        }
        return NOUSE;
    }
}
