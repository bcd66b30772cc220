/*
 * The app's download queue: one shared instance that runs DownloadWorker threads over the queued
 * book files and tells the registered listeners about finished files. enabled switches downloading
 * on and off; paused holds the queue until resumed; active tells whether a worker is running.
 */
package app.util;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicBoolean;

public final class DownloadManager {
    private static DownloadManager instance;

    public final AtomicBoolean enabled = new AtomicBoolean(true);
    public final AtomicBoolean active = new AtomicBoolean(false);
    public final ArrayList<DownloadWorker> workers = new ArrayList<>();
    public final List<DownloadListener> listeners = new CopyOnWriteArrayList<>();
    public volatile boolean paused;
    public volatile boolean downloading;
    public volatile boolean pending;
    public volatile boolean stopped;
    public volatile String currentBookKey;
    public volatile String currentSerialId;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** Starts a worker over the queue unless one runs, downloading is off or the queue is held. */
    public synchronized void processQueue() {
        if (!enabled.get() || paused || stopped) {
            return;
        }
        for (DownloadWorker worker : workers) {
            if (worker.isAlive()) {
                return;
            }
        }
        workers.clear();
        DownloadWorker worker = new DownloadWorker(this);
        workers.add(worker);
        active.set(true);
        worker.start();
    }

    synchronized void workerFinished(DownloadWorker worker) {
        workers.remove(worker);
        if (workers.isEmpty()) {
            active.set(false);
        }
    }

    public synchronized boolean isIdle() {
        for (DownloadWorker worker : workers) {
            if (worker.isAlive()) {
                return false;
            }
        }
        return true;
    }

    public boolean isPaused() {
        return paused;
    }

    public boolean isAllPaused() {
        return paused || !enabled.get();
    }

    public boolean isStopped() {
        return stopped;
    }

    public void pauseAll() {
        paused = true;
        interruptWorkers();
    }

    public void resumeAll() {
        paused = false;
        stopped = false;
        processQueue();
    }

    public void resume() {
        resumeAll();
    }

    public void start() {
        stopped = false;
        enabled.set(true);
        processQueue();
    }

    public void stop() {
        stopped = true;
        interruptWorkers();
    }

    public void stopAll() {
        stop();
    }

    public void cancelAll() {
        stopped = true;
        interruptWorkers();
    }

    /** Forgets the book in front of the queue. */
    public void clearQueue() {
        currentSerialId = null;
        currentBookKey = null;
    }

    /** Runs the queue again after its contents changed. */
    public void refresh() {
        pending = false;
        processQueue();
    }

    public void flush() {
        processQueue();
    }

    public void register(DownloadListener listener) {
        if (!listeners.contains(listener)) {
            listeners.add(listener);
        }
    }

    public void unregister(DownloadListener listener) {
        listeners.remove(listener);
    }

    public void addListener(DownloadListener listener) {
        register(listener);
    }

    public void removeListener(DownloadListener listener) {
        unregister(listener);
    }

    private synchronized void interruptWorkers() {
        for (DownloadWorker worker : workers) {
            worker.interrupt();
        }
    }
}
