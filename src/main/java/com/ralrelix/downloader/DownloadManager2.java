/*
 * The book download queue as the older shelf and reader call it: the app's download queue
 * (app.util.DownloadManager) plus the second shelf's listeners, told of each finished download step.
 * Written from its callers (the second shelf registers here): the class was missing from the tree.
 */
package com.ralrelix.downloader;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public final class DownloadManager2 {

    private static DownloadManager2 instance;
    public final List<DownloadManager.Listener> listeners = new CopyOnWriteArrayList<DownloadManager.Listener>();

    public static synchronized DownloadManager2 getInstance() {
        if (instance == null) {
            instance = new DownloadManager2();
        }
        return instance;
    }

    public void addListener(DownloadManager.Listener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void removeListener(DownloadManager.Listener listener) {
        listeners.remove(listener);
    }

    /** Tells the listeners a step of this book's download finished. */
    public void notifyDownloaded(DownloadTask task) {
        for (DownloadManager.Listener listener : listeners) {
            listener.downloadSuccessful(task);
        }
    }

    /** Queues the book's files on the app's download queue and starts it. */
    public void start() {
        app.util.DownloadManager.getInstance().start();
    }
}
