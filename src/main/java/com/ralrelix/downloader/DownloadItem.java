/*
 * Listener of the shelf's item download queue (DownloadManager): told when the download of one listed
 * item (a book's file or cover, a favourite) made progress or ended. Written from its callers (the
 * second shelf implements it and registers with DownloadManager2 and DownloadManager): the class was
 * missing from the tree.
 */
package com.ralrelix.downloader;

import com.ralrelix.domain.CollectSnapshot;

public interface DownloadItem {

    void onDownloadEvent(CollectSnapshot snapshot);
}
