/*
 * A completion callback with no arguments, which DrmCheckTask invokes on the UI thread.
 */
package com.ralrelix.assetreader.task;

public interface LoadCallback {
    void onFinished();
}
