/*
 * The older screens' handle on the download queue. The queue itself is the app's live
 * app.util.DownloadManager: the pause/resume/stop calls hand on to it, and every file it reports
 * finished is passed to the registered DownloadItems as a DownloadTask (asset, kind, part name).
 * serialId names the book a reader has open; currentSerialId the book whose download a loader has
 * just finished or paused, which releaseCurrent hands back to the queue.
 */
package com.ralrelix.downloader;

import app.util.DownloadEvent;
import app.util.DownloadListener;
import app.util.DownloadManager;

import com.ralrelix.domain.DownloadRequest;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DownloadManager2 implements DownloadListener {
    private static DownloadManager2 instance;

    private final List<DownloadItem> items = new CopyOnWriteArrayList<>();
    public volatile String serialId;
    public volatile String currentSerialId;

    public static synchronized DownloadManager2 getInstance() {
        if (instance == null) {
            instance = new DownloadManager2();
        }
        return instance;
    }

    private static DownloadManager queue() {
        return DownloadManager.getInstance();
    }

    public void addListener(DownloadItem item) {
        if (!items.contains(item)) {
            items.add(item);
        }
        queue().addListener(this);
    }

    public void removeListener(DownloadItem item) {
        items.remove(item);
        if (items.isEmpty()) {
            queue().removeListener(this);
        }
    }

    public void pauseAll() {
        queue().pauseAll();
    }

    public void resumeAll() {
        queue().resumeAll();
    }

    /** Stops the file being downloaded now; the queue stays as it is. */
    public void stopCurrent() {
        queue().stop();
    }

    /** Holds the queue so that the running download ends after its current file. */
    public void pauseCurrent() {
        queue().paused = true;
    }

    /** Lets the queue run again (after pauseCurrent or stopCurrent). */
    public void startQueue() {
        queue().paused = false;
        queue().start();
    }

    public boolean isIdle() {
        return queue().isIdle();
    }

    /** Hands the book named by currentSerialId back to the queue and lets it go on. */
    public void releaseCurrent() {
        if (currentSerialId != null && currentSerialId.equals(queue().currentSerialId)) {
            queue().clearQueue();
        }
        currentSerialId = null;
        queue().refresh();
    }

    @Override
    public void downloadSuccessful(DownloadEvent event) {
        DownloadTask task = new DownloadTask(event.asset, event.resourceType, event.partName);
        for (DownloadItem item : items) {
            item.downloadSuccessful(task);
        }
    }

    @Override
    public void noSpace(DownloadRequest request) {
    }
}
