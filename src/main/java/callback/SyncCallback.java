package callback;

import app.callback.ResultListener;
import app.download.BookDownloader;
import app.task.CallbackTask;

import com.ralrelix.assetreader.ReaderActivity;

/**
 * Listener of the reader's network check (CallbackTask type 2): when online, the reader's notes and
 * bookmarks are synced for its current sync action; when offline, the sync button shows "no internet".
 */
public final class SyncCallback implements ResultListener {
    public final ReaderActivity reader;
    public final CallbackTask task;
    public final int kind;

    public SyncCallback(ReaderActivity reader, CallbackTask task, int kind) {
        this.reader = reader;
        this.task = task;
        this.kind = kind;
    }

    @Override
    public final void onResult() {
        if (reader.isFinishing() && !reader.exitRequested) {
            return;
        }
        if (task.connected) {
            reader.updateSyncIcon(2);
            BookDownloader downloader = BookDownloader.getInstance();
            downloader.options = reader.syncStatus;
            downloader.startDownload(reader.asset);
        } else {
            reader.updateSyncIcon(4);
            if (reader.exitRequested) {
                reader.finish();
            }
        }
    }
}
