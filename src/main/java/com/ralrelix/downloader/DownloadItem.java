/*
 * A screen that wants to hear when a file of a book has been downloaded (the older reader, the
 * second shelf). Registered with DownloadManager2.
 */
package com.ralrelix.downloader;

public interface DownloadItem {
    void downloadSuccessful(DownloadTask task);
}
