/*
 * Callbacks for a download: its start, the list of queued items, and completion of a request,
 * which may throw.
 */
package com.ralrelix.downloader;

import com.ralrelix.domain.DownloadRequest;

import java.util.List;

public interface DownloadListener {
    void onStart();

    void onComplete(DownloadRequest assetPage) throws Exception;

    void onQueued(List<DownloadItem> downloadItems);
}
