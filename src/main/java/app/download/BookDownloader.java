/*
 * Holds one shared set of sync tasks, listeners and result lists for downloading and syncing book
 * assets, created on the first call to getInstance. startDownload starts an AssetSyncTask2 for an
 * asset on the AsyncTask thread pool and stores it in observer. cancelTasks stops that task and
 * the one in payload. context, tracker and callback are read when startDownload runs, so they must
 * be assigned before it to take effect.
 */
package app.download;

import app.asset.task.AssetTask;
import app.cloud.ReaderCallback;
import app.cloud.ReadingSyncTask;
import app.cloud.SyncOutcome;
import app.task.AiRecommendTask;
import app.task.ZalneTorSyncTask;
import app.task.AssetSyncTask;
import app.task.AssetSyncTask2;

import android.os.AsyncTask;

import com.ralrelix.cloud.BookCategorySData;
import com.ralrelix.domain.Asset;

import crypto.AppContext;

import java.util.ArrayList;

final public class BookDownloader
{
    public static BookDownloader instance;

    public AppContext context;

    public AssetSyncTask2 observer;

    public ReadingSyncTask payload;

    public SyncAction tracker;

    public SyncAction listener;

    public SyncOutcome outcome;

    public AssetTask assetTask;

    public ArrayList pending;

    public ArrayList completed;

    public boolean cache;

    public boolean stopped;

    public ReaderCallback callback;

    public AiRecommendTask recommendTask;

    public SyncAction shelfListener;

    public ArrayList error;

    public ZalneTorSyncTask boxSyncTask;

    public SyncAction categoryListener;

    public BookCategorySData categoryData;

    public boolean initialized;

    public AssetSyncTask assetSyncTask;

    public ReadingSyncTask readingTask;

    public SyncAction syncListener;

    public SyncAction resultListener;

    public static BookDownloader getInstance()
    {
        // Builds the single instance lazily, with empty pending, completed and error lists and
        // initialized false; every other field stays null until a caller assigns it.
        if (instance == null)
        {
            BookDownloader downloader = new BookDownloader();
            downloader.pending = new ArrayList();
            downloader.completed = new ArrayList();
            downloader.error = new ArrayList();
            downloader.initialized = false;
            instance = downloader;
        }
        return instance;
    }

    public final void cancelTasks()
    {
        // Each task is cancelled with interruption and its reference is then cleared; a task that
        // already reports cancelled keeps its reference.
        if (payload != null && !payload.isCancelled())
        {
            payload.cancel(true);
            payload = null;
        }
        if (observer != null && !observer.isCancelled())
        {
            observer.cancel(true);
            observer = null;
        }
    }

    public final void startDownload(Asset asset)
    {
        AssetSyncTask2 task = new AssetSyncTask2(context);
        observer = task;
        task.asset = asset;
        task.strategy = tracker;
        task.target = callback;
        // The task runs on the shared parallel pool, not the default serial executor. A previous
        // observer is replaced here without being cancelled.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
