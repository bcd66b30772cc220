/*
 * The second shelf's item queue: the items its lists show (CollectSnapshot of a book or favourite),
 * whose covers it fetches into the item's folder, telling the registered listeners as each
 * one arrives (Listener). Written from its callers (ZalneTorBaseAdapter, AssetCollectionAdapter, the second
 * shelf, which also hears of finished book files as a DownloadItem of DownloadManager2): the class was
 * missing from the tree.
 */
package com.ralrelix.downloader;

import app.http.request.BaseHttpRequest;

import com.google.firebase.iid.FirebaseInstanceId$1;
import app.http.request.HttpMode;
import app.util2.ReaderUtils;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.CollectSnapshot;

import java.io.File;
import java.io.FileOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.util.ArrayList;
import java.util.List;

public final class DownloadManager {

    /** Told when the cover of a listed item arrived. */
    public interface Listener {
        void onDownloadEvent(CollectSnapshot snapshot);
    }

    private static DownloadManager instance;
    public final List<Listener> listeners = new ArrayList<Listener>();
    private final List<CollectSnapshot> items = new ArrayList<CollectSnapshot>();
    private Thread worker;
    private boolean pending;

    public static synchronized DownloadManager getInstance() {
        if (instance == null) {
            instance = new DownloadManager();
        }
        return instance;
    }

    /** Adds the items not queued yet (same vendor, user and id). */
    public synchronized void update(List<CollectSnapshot> snapshots) {
        for (CollectSnapshot snapshot : snapshots) {
            boolean queued = false;
            for (CollectSnapshot item : items) {
                if (same(item, snapshot)) {
                    queued = true;
                    break;
                }
            }
            if (!queued) {
                items.add(snapshot);
            }
        }
    }

    /** Replaces the queue with these items. */
    public synchronized void setItems(List<CollectSnapshot> snapshots) {
        items.clear();
        items.addAll(snapshots);
    }

    public synchronized List<CollectSnapshot> getItems() {
        return new ArrayList<CollectSnapshot>(items);
    }

    /** Fetches the missing covers of the queued items on a worker thread; a running one looks at the queue again. */
    public synchronized void start() {
        if (worker != null && worker.isAlive()) {
            pending = true;
            return;
        }
        worker = new Thread(new Runnable() {
            @Override
            public void run() {
                do {
                    for (CollectSnapshot item : getItems()) {
                        if (fetchCover(item)) {
                            notifyListeners(item);
                        }
                    }
                } while (takePending());
            }
        });
        worker.start();
    }

    private synchronized boolean takePending() {
        boolean again = pending;
        pending = false;
        if (!again) {
            worker = null;
        }
        return again;
    }

    /** Runs the queue again after its contents changed. */
    public void refresh() {
        start();
    }

    public void removeListener(Listener listener) {
        synchronized (listeners) {
            listeners.remove(listener);
        }
    }

    /** The cover file of an item: its folder under the download root, as the shelf's adapters read it. */
    public static File coverFile(CollectSnapshot item) {
        StringBuilder builder = new StringBuilder().append(AppConfig.rootPath).append(item.vendor)
                .append("").append(item.userId).append("")
                .append(UrlHelper.appendPath(item.id, item.mimetype));
        int seed = FirebaseInstanceId$1.subSequence();
        return new File(builder.append(FirebaseInstanceId$1.subSequence(-12,
                seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(34, ""))).toString());
    }

    /** Downloads the item's cover when it is not on disk; true when a new file was written. */
    static boolean fetchCover(CollectSnapshot item) {
        File file = coverFile(item);
        if (file.exists() || item.coverUrl == null || item.coverUrl.length() == 0) {
            return false;
        }
        BaseHttpRequest request = ReaderUtils.createConnector(HttpMode.HTTP);
        try {
            InputStream in = request.execute(item.coverUrl);
            if (in == null || request.statusCode != 200) {
                if (in != null) {
                    in.close();
                }
                return false;
            }
            file.getParentFile().mkdirs();
            OutputStream out;
            try {
                out = new FileOutputStream(file);
            } catch (Exception e) {
                in.close();
                throw e;
            }
            try {
                byte[] buffer = new byte[8192];
                int n;
                while ((n = in.read(buffer)) > 0) {
                    out.write(buffer, 0, n);
                }
            } finally {
                out.close();
                in.close();
            }
            return true;
        } catch (Exception e) {
            e.printStackTrace();
            file.delete();
            return false;
        }
    }

    private void notifyListeners(CollectSnapshot item) {
        List<Listener> copy;
        synchronized (listeners) {
            copy = new ArrayList<Listener>(listeners);
        }
        for (Listener listener : copy) {
            listener.onDownloadEvent(item);
        }
    }

    private static boolean same(CollectSnapshot a, CollectSnapshot b) {
        return eq(a.vendor, b.vendor) && eq(a.userId, b.userId) && eq(a.id, b.id) && eq(a.mimetype, b.mimetype);
    }

    private static boolean eq(String a, String b) {
        return a == null ? b == null : a.equals(b);
    }
}
