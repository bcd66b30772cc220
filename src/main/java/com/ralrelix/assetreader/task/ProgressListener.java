/*
 * Receives progress values; DownloadLoader sends both percentages and ErrorCode status codes
 * through onProgress.
 */
package com.ralrelix.assetreader.task;

public interface ProgressListener {
    void onProgress(int percent);
}
