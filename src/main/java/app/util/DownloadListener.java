/*
 * Receives download outcomes: success with its event, or insufficient storage.
 */
package app.util;

import com.ralrelix.domain.DownloadRequest;

public interface DownloadListener {
    void downloadSuccessful(DownloadEvent downloadEvent);
    void noSpace(DownloadRequest downloadRequest);
}
