/*
 * Download bookkeeping shared by the shelf: the shared instance holds the cover downloads
 * (listeners, pending assets, the running worker) and the last connectivity state; an instance of
 * kind 4 queues a book's file for the download manager.
 */
package app.dispatch;

import app.storage.AssetDao;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadRequest;
import com.ralrelix.domain.ResourceType;

import java.util.ArrayList;

public final class DownloadCache {
    private static DownloadCache instance;

    public final int kind;
    public final ArrayList listeners = new ArrayList();
    public final ArrayList pending = new ArrayList();
    public volatile boolean running;
    public volatile boolean enabled = true;
    public volatile boolean connected = true;
    public Thread worker;
    public Object listener;

    public DownloadCache(int kind) {
        this.kind = kind;
    }

    public static synchronized DownloadCache getInstance() {
        if (instance == null) {
            instance = new DownloadCache(0);
        }
        return instance;
    }

    /**
     * Queues the book file of an asset in the given format: the EPUB file for the EPUB format,
     * else the whole package. partName carries the content reply the server gave for it.
     */
    public void startDownload(Asset asset, String mimetype, boolean keepOriginal, boolean epub, String content) {
        ArrayList<DownloadRequest> requests = new ArrayList<>();
        requests.add(new DownloadRequest(asset.getUserId(), asset.getVendor(), asset.getId(),
                content == null ? "" : content, mimetype, asset.getSerialId(),
                epub ? ResourceType.EPUB : ResourceType.TOTALZIP, false));
        new AssetDao(3).insertFormatList(requests);
    }
}
