/*
 * Background thread of the download manager: takes the next queued file (AssetDao's download
 * table) and fetches it with a DownloadTask, until the queue is empty, downloads are switched off
 * or the thread is interrupted. A file that fails is skipped for the rest of this run.
 */
package app.util;

import app.storage.AssetDao;

import com.ralrelix.domain.DownloadRequest;

import java.util.ArrayList;

public final class DownloadWorker extends Thread {
    private final DownloadManager manager;

    public DownloadWorker(DownloadManager manager) {
        this.manager = manager;
    }

    @Override
    public void run() {
        AssetDao queue = new AssetDao(3);
        ArrayList<String> skipped = new ArrayList<>();
        DownloadTask task = new DownloadTask(manager.listeners);
        try {
            while (!isInterrupted() && manager.enabled.get() && !manager.paused) {
                DownloadRequest request = queue.findNextUnlisted(manager.currentSerialId, skipped);
                if (request == null || skipped.contains(request.serialId + "" + request.partName)) {
                    break;
                }
                manager.downloading = true;
                try {
                    task.startDownload(request);
                } catch (Exception e) {
                    skipped.add(request.serialId + "" + request.partName);
                }
            }
        } finally {
            manager.downloading = false;
            manager.workerFinished(this);
        }
    }
}
