/*
 * Holds one shared set of sync tasks, listeners and result lists for downloading and syncing book
 * assets, created on the first call to getInstance. startDownload starts an AssetSyncTask2 for an
 * asset on the AsyncTask thread pool and stores it in downloadTask. cancelTasks stops that task and
 * the one in reader. service, tracker and callback are read when startDownload runs, so they must
 * be assigned before it to take effect.
 */
package app.download;

import app.asset.task.AssetTask;
import app.cloud.CloudSyncTask;
import app.cloud.ReadingSyncTask;
import app.cloud.SyncAction;
import app.cloud.SyncOutcome;
import app.task.AiRecommendTask;
import app.task.ZalneTorSyncTask;
import app.task.AssetSyncTask;
import app.task.AssetSyncTask2;
import app.asset.task.DownloadTask;
import app.transfer.TransferTask;

import android.os.AsyncTask;

import com.ralrelix.cloud.BookCategorySData;
import com.ralrelix.assetreader.ReaderDelegate;
import com.ralrelix.domain.Asset;

import crypto.AppContext;

import java.util.ArrayList;

final public class BookDownloader
{
    public static BookDownloader instance;

    public AppContext service;

    public AssetSyncTask2 downloadTask;

    public ReadingSyncTask reader;

    /** Listener handed to each reading-sync task. */
    public ResumeCallback tracker;

    /** The reader's chosen sync action (open, resolve conflict ...), handed to the download task. */
    public SyncAction options;

    public SyncAction listener;

    public SyncOutcome outcome;

    /** Outcome of the sync in progress. */
    public SyncOutcome session;

    public AssetTask indexReader;

    public ArrayList pending;

    public ArrayList completed;

    public boolean cache;

    public boolean stopped;

    /** Callback told when a download or sync ends (a ResumeCallback or another listener). */
    public Object callback;

    public AiRecommendTask body;

    public SyncAction shelfListener;

    public ArrayList error;

    public ZalneTorSyncTask result;

    public SyncAction categoryListener;

    public BookCategorySData categoryData;

    /** Remote categories held back while local edits are pending, and their sync data. */
    public ArrayList pendingCategories;

    public BookCategorySData pendingCategoryData;

    public boolean initialized;

    public AssetSyncTask assetSyncTask;

    /** Category sync task (mode 7) in progress. */
    public AssetSyncTask payload;

    public ReadingSyncTask loader;

    public ReadingSyncTask audioLoader;

    public ResumeCallback audioTracker;

    public SyncAction syncListener;

    public SyncAction resultListener;

    public Object observer;

    public Object cancelListener;

    public Object cloudListener;

    public CloudSyncTask cloudTask;

    public Object errorListener;

    public Object downloadListener;

    public ReaderDelegate delegate;

    public TransferTask transferTask;

    public DownloadTask task;

    public boolean paused;

    public boolean running;

    public boolean syncFailed;

    public boolean syncing;

    public boolean progressLogged;

    public boolean actionPending;

    public ArrayList variant;

    public ArrayList slot;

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
            downloader.pendingCategories = new ArrayList();
            downloader.variant = new ArrayList();
            downloader.slot = new ArrayList();
            downloader.initialized = false;
            instance = downloader;
        }
        return instance;
    }

    public final void cancelTasks()
    {
        // Each task is cancelled with interruption and its reference is then cleared; a task that
        // already reports cancelled keeps its reference.
        if (reader != null && !reader.isCancelled())
        {
            reader.cancel(true);
            reader = null;
        }
        if (downloadTask != null && !downloadTask.isCancelled())
        {
            downloadTask.cancel(true);
            downloadTask = null;
        }
    }

    public final void startDownload(Asset asset)
    {
        if (downloadTask != null && !downloadTask.isCancelled())
        {
            downloadTask.cancel(true);
        }
        AssetSyncTask2 task = new AssetSyncTask2(service);
        downloadTask = task;
        task.asset = asset;
        task.conflictOption = options;
        task.target = callback;
        // The task runs on the shared parallel pool, not the default serial executor. A previous
        // downloadTask is cancelled before it is replaced here.
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
    }
}
