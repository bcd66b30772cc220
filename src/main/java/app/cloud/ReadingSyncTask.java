/*
 * Runs reading-data sync for one asset on a background thread, with the work chosen by mode. Mode
 * 0 runs LpfReadingProgressSync; mode 1 runs freehand, bookmark, page record, reading progress and
 * recent reading syncs. Both modes load the PlaybackTimeline, skip free-edition entries and act on
 * entries whose book key equals the asset's vendor, passing each sync the entry's session key and
 * book key. The caller assigns asset, and optionally listener, before execute, and the listener is
 * told on the main thread when the work ends.
 */
package app.cloud;

import android.os.AsyncTask;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ReadingDataType;

import crypto.AppContext;

import app.download.ResumeCallback;

/**
 * @类描述 阅读引擎合辑 书，阅读进度 records，笔记，书签，阅读进度
 */
public final class ReadingSyncTask extends AsyncTask<Void, Void, Void> {

    /**
     * Must be assigned before execute, because both modes call getVendor on it for each timeline
     * entry that is not the free edition.
     */
    public Asset asset;
    /**
     * Optional; when it is set, onFinished is called after the background work in either mode.
     */
    public ResumeCallback listener;

    public AppContext callback;

    public final int mode;

    /**
     * Leaves callback null, so the mode 0 sync receives a null AppContext unless the field is set
     * before execute.
     */
    public ReadingSyncTask() {
        super();
        this.mode = 0;
    }

    public ReadingSyncTask(AppContext callback) {
        super();
        this.mode = 1;
        this.asset = null;
        this.callback = callback;
    }

    @Override
    public final void onPreExecute() {
        switch (this.mode){
            case 0:{
                super.onPreExecute();
                return;
            }
            case 1:{
                super.onPreExecute();
                return;
            }
        }
    }

    @Override
    public final Void doInBackground(Void... params) {
        switch (this.mode){
            case 0x0:{
                {
                    String domainId = ReadingDataType.LPFREADINGPROGRESS.value;
                    PlaybackTimeline timeline = PlaybackTimeline.getInstance();
                    timeline.loadBooks();

                    // Stops at the first entry whose book key matches the asset's vendor, so at
                    // most one progress sync runs.
                    for (int i = 0; i < timeline.entries.size(); i++) {
                        BookEntry bookEntry = (BookEntry) timeline.entries.get(i);
                        if (AppConfig.freeEdition.equals(bookEntry.bookKey)) {
                            continue;
                        }
                        if (bookEntry.bookKey.equals(this.asset.getVendor())) {
                            // Cancellation is checked only before a sync starts, never while it is
                            // running.
                            if (isCancelled()){
                                return null;
                            }

                            new LpfReadingProgressSync(this.asset, bookEntry.bookSession.key, bookEntry.bookKey, domainId, this.callback).sync();

                            break;
                        }
                    }
                }
                return null;
            }
            case 0x1:{
                {
                    String domainFreehandId = "";
                    String domainBookmarkId = "";
                    String domainPageRecordId = "";
                    String domainProgressId = "";
                    String domainRecentId = "";
                    String bookType = Asset.getBookType(this.asset, false);
                    // All five domain ids stay empty unless the book type passes this check, and
                    // the syncs below still run with those empty ids.
                    if (bookType.equals("") || bookType.equals("")) {
                        domainFreehandId = ReadingDataType.HEJFREEHAND.value;
                        domainBookmarkId = ReadingDataType.HEJBOOKMARK.value;
                        domainPageRecordId = ReadingDataType.HEJREADINGRECORD.value;
                        domainProgressId = ReadingDataType.HEJREADINGPROGRESS.value;
                        domainRecentId = ReadingDataType.USERRECENTREADING.value;
                    }
                    PlaybackTimeline timeline = PlaybackTimeline.getInstance();
                    timeline.loadBooks();

                    for (int i = 0; i < timeline.entries.size(); i++) {
                        BookEntry bookEntry = (BookEntry) timeline.entries.get(i);
                        if (AppConfig.freeEdition.equals(bookEntry.bookKey)) {
                            continue;
                        }
                        // Unlike mode 0 there is no break here, so every matching entry gets all
                        // five syncs, one after another in this order.
                        if (bookEntry.bookKey.equals(this.asset.getVendor())) {
                            if (isCancelled()){
                                return null;
                            }
                            new FreehandSync(this.asset, bookEntry.bookSession.key, bookEntry.bookKey, domainFreehandId, this.callback).sync();
                            new BookmarkSyncTask(this.asset, bookEntry.bookSession.key, bookEntry.bookKey, domainBookmarkId, this.callback).sync();
                            new PageRecordSyncTask(this.asset, bookEntry.bookSession.key, bookEntry.bookKey, domainPageRecordId, this.callback).sync();
                            new ReadingProgressSync(this.asset, bookEntry.bookSession.key, bookEntry.bookKey, domainProgressId, this.callback).sync();
                            // The recent-reading sync is given no asset.
                            new RecentReadingSync(null, bookEntry.bookSession.key, bookEntry.bookKey, domainRecentId, this.callback).sync();
                        }
                    }
                    return null;
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        switch (this.mode){
            case 0x0:{
                {
                    super.onPostExecute(result);

                    if (this.listener != null){
                        this.listener.onFinished();
                    }
                }
                return;
            }
            case 0x1:{
                {
                    super.onPostExecute(result);

                    if (this.listener != null){
                        this.listener.onFinished();
                    }
                }
                return;
            }
        }
    }
}
