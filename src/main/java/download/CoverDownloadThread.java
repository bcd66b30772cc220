package download;

import android.text.TextUtils;

import app.dispatch.DownloadCache;
import app.zalnetor.ZalneTorBase;

import com.bumptech.glide.Glide;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookInfo;

import java.util.ArrayList;

/**
 * Worker of the shared DownloadCache: takes the queued shelf items (BookInfo) one by one, fetches
 * each cover into Glide's disk cache and then tells every registered shelf to redraw the item.
 * It ends when the queue is empty, clearing the cache's running flag and worker.
 */
public final class CoverDownloadThread extends Thread {
    public final DownloadCache cache;
    public final int kind;

    public CoverDownloadThread(DownloadCache cache, int kind) {
        this.cache = cache;
        this.kind = kind;
    }

    @Override
    public final void run() {
        while (cache.enabled) {
            BookInfo info;
            synchronized (cache.pending) {
                if (cache.pending.isEmpty()) {
                    cache.running = false;
                    if (cache.worker == this) {
                        cache.worker = null;
                    }
                    return;
                }
                info = (BookInfo) cache.pending.remove(0);
            }
            if (!TextUtils.isEmpty(info.bookCover) && cache.connected && AppConfig.appContext != null) {
                try {
                    Glide.with(AppConfig.appContext).downloadOnly().load(info.bookCover).submit().get();
                } catch (Exception e) {
                    e.printStackTrace();
                    continue;
                }
            }
            ArrayList listeners = cache.listeners;
            synchronized (listeners) {
                for (Object listener : listeners) {
                    if (listener instanceof ZalneTorBase) {
                        ((ZalneTorBase) listener).scrollToItem(info);
                    }
                }
            }
        }
        cache.running = false;
    }
}
