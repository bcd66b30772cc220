/*
 * Pulls changes from a remote sync endpoint on a background thread and writes them into local
 * SQLite stores. doInBackground checks connectivity and builds a request query from the last sync
 * time kept in SharedPreferences. It then reads the HTTP body and parses it with Gson into a
 * SyncResponse2. On a 200 status with all three lists present, it calls syncDatabase to upsert
 * chapters, pages and shelf items, each into a shared table and a per-app table keyed by appId,
 * then saves the current epoch seconds and sets synced. onPostExecute then notifies every
 * registered listener on the main thread.
 */
package app.sync;

import common.StringUtils;

import app.asset.task.AsyncCallback;

import android.content.ContentValues;
import android.content.Context;
import android.content.SharedPreferences;
import android.database.Cursor;
import android.os.AsyncTask;

import androidx.fragment.app.m;

import app.storage.AssetDao;
import app.storage.AssetStore;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.ContentRecord2;
import com.ralrelix.domain.MetaHolder;

import app.config2.ApiConfig;

import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;

import app.util2.ReaderUtils;

import java.io.BufferedReader;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

import network.NetworkMonitor;

import response.SyncResponse2;

import strings.StringDecoder;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteException;

import style.ColorNames;

/**
 * Meant to run once as an AsyncTask. doInBackground fills response, pages, chapters and
 * shelfItems, and syncDatabase then reads those fields, so syncDatabase needs all three lists set
 * before it is called.
 */
public final class BookSyncTask extends AsyncTask<Void, Void, Void> {
    /**
     * The parsed result of the last request, or a SyncResponse2 built with 4 when the request
     * failed or parsing gave null. Its statusCode is always overwritten with the HTTP status of
     * the request.
     */
    public SyncResponse2 response;
    /**
     * The raw lists taken from the response. syncDatabase casts their elements to BookEntry,
     * ContentRecord2 and MetaHolder, so items of any other type fail with ClassCastException.
     */
    public List pages;
    public List chapters;
    public List shelfItems;
    /**
     * Becomes true only when a 200 response carried all three lists and syncDatabase returned
     * without throwing.
     */
    public boolean synced;
    /**
     * Held weakly so the task does not keep the context alive. Every use calls get() again and
     * skips the preference work when it returns null.
     */
    public final WeakReference<Context> contextRef;
    public final AssetStore pageDao;
    public final AssetStore chapterDao;
    public final AssetStore shelfDao;
    public final AssetStore bookmarkDao;
    public final AssetDao detailDao;
    public final AssetDao chapterDetailDao;
    /**
     * Copied from AppConfig.appName at construction. It scopes the rows written to the per-app
     * tables.
     */
    public final String appId;
    /**
     * Callbacks run by onPostExecute. Add them before the task finishes, because the list is only
     * read on completion.
     */
    public final ArrayList<AsyncCallback> listeners;

    /**
     * Only captures the context and opens the stores; no network or database work happens here.
     */
    public BookSyncTask(Context context) {
        int n = StringDecoder.seed();
        StringDecoder.decode(1995, n * 3 % n != 0 ? StringDecoder.decode(35, "") : "");
        this.synced = false;
        this.contextRef = new WeakReference<>(context);
        this.pageDao = new AssetStore(4);
        this.chapterDao = new AssetStore(5);
        this.shelfDao = new AssetStore(0);
        this.bookmarkDao = new AssetStore(6);
        this.detailDao = new AssetDao(5);
        this.chapterDetailDao = new AssetDao(6);
        this.appId = AppConfig.appName;
        this.listeners = new ArrayList<>();
    }

    /**
     * Runs three upsert passes in order: chapters, then pages, then shelf items. Each item is
     * first looked up by id, and a missing row is inserted while an existing one is updated.
     * Chapters and pages also write a second row keyed by both id and appId. A null list throws
     * NullPointerException, which is why doInBackground checks all three first.
     */
    public final void syncDatabase() {
        int n;
        int chapterCount = this.chapters.size();
        for (int i = 0; i < chapterCount; i++) {
            ContentRecord2 record = (ContentRecord2) this.chapters.get(i);
            String recordId = record.recordId;
            Cursor cursor = null;
            boolean found;
            try {
                SQLiteDatabase chapterDb = this.chapterDao.database;
                n = StringDecoder.seed();
                String table = StringDecoder.decode(2745, n * 4 % n != 0 ? StringDecoder.decode(57, "") : "");
                n = StringDecoder.seed();
                String[] columns = {StringDecoder.decode(1701, n * 3 % n == 0 ? "" : StringDecoder.decode(75, ""))};
                n = StringDecoder.seed();
                // Only existence matters here: moveToFirst is true when at least one row matches
                // recordId.
                cursor = chapterDb.query(table, columns,
                        StringDecoder.decode(4, n * 4 % n != 0 ? StringDecoder.decode(98, "") : ""),
                        new String[]{recordId}, null, null, null);
                found = cursor.moveToFirst();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                SQLiteDatabase.releaseMemory();
            }
            SQLiteDatabase chapterDb = this.chapterDao.database;
            // The insert path writes id, name, path, url and size. The update path writes all of
            // these except the id and matches rows on recordId.
            if (!found) {
                try {
                    ContentValues values = new ContentValues();
                    n = b_2.s();
                    values.put(b_2.t(84, n * 4 % n != 0 ? StringDecoder.decode(12, "") : ""), record.recordId);
                    n = b_2.s();
                    values.put(b_2.t(24, n * 4 % n != 0 ? StringDecoder.decode(47, "") : ""), record.recordName);
                    n = b_2.s();
                    values.put(b_2.t(-12, n * 2 % n == 0 ? "" : b_2.t(87, "")), record.recordPath);
                    n = b_2.s();
                    values.put(b_2.t(114, n * 5 % n == 0 ? "" : StringDecoder.decode(21, "")), record.recordUrl);
                    n = b_2.s();
                    values.put(b_2.t(51, n * 5 % n != 0 ? StringDecoder.decode(43, "") : ""), Integer.valueOf(record.recordSize));
                    n = b_2.s();
                    chapterDb.insert(b_2.t(4, n * 5 % n == 0 ? "" : StringDecoder.decode(64, "")), null, values);
                } catch (Exception e) {
                    // Insert failures are only logged, and the loop goes on to the detail write
                    // and then the next record.
                    e.printStackTrace();
                }
            } else {
                try {
                    ContentValues values = new ContentValues();
                    n = StringDecoder.seed();
                    values.put(StringDecoder.decode(3, n * 2 % n == 0 ? "" : b_2.t(51, "")), record.recordName);
                    n = StringDecoder.seed();
                    values.put(StringDecoder.decode(6, n * 4 % n == 0 ? "" : StringDecoder.decode(86, "")), record.recordPath);
                    n = StringDecoder.seed();
                    values.put(StringDecoder.decode(62, n * 3 % n != 0 ? b_2.t(21, "") : ""), record.recordUrl);
                    n = StringDecoder.seed();
                    values.put(StringDecoder.decode(5, n * 4 % n != 0 ? StringDecoder.decode(18, "") : ""),
                            Integer.valueOf(record.recordSize));
                    n = StringDecoder.seed();
                    String table = StringDecoder.decode(6, n * 3 % n == 0 ? "" : StringDecoder.decode(97, ""));
                    n = StringDecoder.seed();
                    chapterDb.update(table, values,
                            StringDecoder.decode(54, n * 5 % n != 0 ? StringDecoder.decode(33, "") : ""),
                            new String[]{record.recordId});
                } catch (Exception e) {
                    // Update failures are swallowed, and the detail write below still runs for
                    // this record.
                    n = StringDecoder.seed();
                    StringDecoder.decode(703, n * 3 % n == 0 ? "" : StringDecoder.decode(34, ""));
                    n = StringDecoder.seed();
                    StringDecoder.decode(1425, n * 3 % n != 0 ? b_2.t(74, "") : "");
                    e.toString();
                }
            }
            String detailId = record.recordId;
            Cursor detailCursor = null;
            boolean detailFound;
            try {
                SQLiteDatabase detailDb = this.chapterDetailDao.database;
                n = StringDecoder.seed();
                String table = StringDecoder.decode(12, n * 2 % n == 0 ? "" : b_2.t(121, ""));
                n = StringDecoder.seed();
                String[] columns = {StringDecoder.decode(5, n * 5 % n == 0 ? "" : b_2.t(102, ""))};
                n = StringDecoder.seed();
                // The detail lookup binds two arguments, the record id and appId, so each app
                // keeps its own detail row per chapter.
                detailCursor = detailDb.query(table, columns,
                        StringDecoder.decode(-73, n * 5 % n == 0 ? "" : StringDecoder.decode(73, "")),
                        new String[]{detailId, appId}, null, null, null);
                detailFound = detailCursor.moveToFirst();
            } finally {
                if (detailCursor != null) {
                    detailCursor.close();
                }
                SQLiteDatabase.releaseMemory();
            }
            SQLiteDatabase detailDb = this.chapterDetailDao.database;
            String id = record.recordId;
            String detail = record.recordUrl;
            // The detail row stores recordUrl. Unlike the chapter write, SQLite errors here are
            // rethrown as a new SQLiteException carrying the message. That ends syncDatabase and
            // leaves synced false.
            if (!detailFound) {
                try {
                    ContentValues values = new ContentValues();
                    n = b_2.s();
                    values.put(b_2.t(57, n * 5 % n != 0 ? b_2.t(102, "") : ""), id);
                    n = b_2.s();
                    values.put(b_2.t(4, n * 5 % n == 0 ? "" : b_2.t(80, "")), appId);
                    n = b_2.s();
                    values.put(b_2.t(95, n * 2 % n != 0 ? StringDecoder.decode(88, "") : ""), detail);
                    n = b_2.s();
                    detailDb.insert(b_2.t(-37, n * 4 % n == 0 ? "" : b_2.t(49, "")), null, values);
                } catch (SQLiteException e) {
                    throw new SQLiteException(e.toString());
                }
            } else {
                try {
                    ContentValues values = new ContentValues();
                    n = StringDecoder.seed();
                    values.put(StringDecoder.decode(44, n * 5 % n == 0 ? "" : b_2.t(17, "")), detail);
                    n = StringDecoder.seed();
                    String table = StringDecoder.decode(25, n * 3 % n != 0 ? StringDecoder.decode(15, "") : "");
                    n = StringDecoder.seed();
                    detailDb.update(table, values,
                            StringDecoder.decode(4, n * 4 % n != 0 ? b_2.t(52, "") : ""),
                            new String[]{id, appId});
                } catch (SQLiteException e) {
                    throw new SQLiteException(e.toString());
                }
            }
        }

        int pageCount = this.pages.size();
        for (int i = 0; i < pageCount; i++) {
            BookEntry entry = (BookEntry) this.pages.get(i);
            // Reset to the empty string first so values from an earlier sync are never appended
            // to.
            entry.joinedParts = "";
            List parts = entry.parts;
            // Entries with null or empty parts keep joinedParts empty and skip the trim below.
            if (parts != null && parts.size() > 0) {
                for (int j = 0; j < entry.parts.size(); j++) {
                    // Each part is concatenated in list order, and appendString runs after every
                    // part.
                    entry.joinedParts = entry.joinedParts + entry.parts.get(j);
                    entry.joinedParts = StringUtils.appendString(new StringBuilder(), entry.joinedParts, "");
                }
                // drop the trailing separator
                String joined = entry.joinedParts;
                // Cuts exactly one character from the end; for example, a 5-character result keeps
                // its first 4.
                entry.joinedParts = joined.substring(0, joined.length() - 1);
            }
            String entryId = entry.id;
            Cursor cursor = null;
            boolean found;
            try {
                SQLiteDatabase pageDb = this.pageDao.database;
                n = b_2.s();
                String table = b_2.t(625, n * 4 % n != 0 ? b_2.t(58, "") : "");
                n = b_2.s();
                String[] columns = {b_2.t(6, n * 4 % n == 0 ? "" : StringDecoder.decode(40, ""))};
                n = b_2.s();
                cursor = pageDb.query(table, columns,
                        b_2.t(141, n * 3 % n == 0 ? "" : b_2.t(39, "")), new String[]{entryId},
                        null, null, null);
                found = cursor.moveToFirst();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                SQLiteDatabase.releaseMemory();
            }
            // Page rows go through AssetStore's own insertEntry and updateEntry rather than raw
            // ContentValues; update is called with false.
            if (!found) {
                this.pageDao.insertEntry(entry);
            } else {
                this.pageDao.updateEntry(entry, false);
            }
            String bookmarkId = entry.id;
            Cursor bookmarkCursor = null;
            boolean bookmarkFound;
            try {
                SQLiteDatabase bookmarkDb = this.bookmarkDao.database;
                n = b_2.s();
                String table = b_2.t(-3, n * 5 % n == 0 ? "" : b_2.t(68, ""));
                n = b_2.s();
                String column = n * 5 % n == 0 ? "" : StringDecoder.decode(2, "");
                String[] columns = {b_2.t(-32, column)};
                n = b_2.s();
                // The bookmark row is keyed by entry id plus appId and holds the entry's data and
                // extra fields.
                bookmarkCursor = bookmarkDb.query(table, columns,
                        b_2.t(-82, n * 2 % n == 0 ? "" : b_2.t(89, "")),
                        new String[]{bookmarkId, appId}, null, null, null);
                bookmarkFound = bookmarkCursor.moveToFirst();
            } finally {
                if (bookmarkCursor != null) {
                    bookmarkCursor.close();
                }
                SQLiteDatabase.releaseMemory();
            }
            if (!bookmarkFound) {
                String id = entry.id;
                String data = entry.data;
                String extra = entry.extra;
                try {
                    ContentValues values = new ContentValues();
                    n = b_2.s();
                    values.put(b_2.t(3, n * 4 % n != 0 ? StringDecoder.decode(48, "") : ""), id);
                    n = b_2.s();
                    values.put(b_2.t(51, n * 3 % n == 0 ? "" : b_2.t(52, "")), appId);
                    n = b_2.s();
                    values.put(b_2.t(4, n * 4 % n != 0 ? b_2.t(5, "") : ""), data);
                    n = b_2.s();
                    values.put(b_2.t(4, n * 5 % n != 0 ? StringDecoder.decode(38, "") : ""), extra);
                    SQLiteDatabase bookmarkDb = this.bookmarkDao.database;
                    n = b_2.s();
                    bookmarkDb.insert(b_2.t(6, n * 4 % n == 0 ? "" : StringDecoder.decode(51, "")), null, values);
                } catch (SQLiteException e) {
                    // As with chapter details, a failed bookmark insert is rethrown and stops the
                    // remaining sync.
                    throw new SQLiteException(e.toString());
                }
            } else {
                // An existing bookmark row is overwritten with the current data and extra for this
                // id and appId.
                this.bookmarkDao.updateUserEntry(entry.id, appId, entry.data, entry.extra);
            }
        }

        // Shelf items are matched by name in both stores. The shared store gets the whole
        // MetaHolder, while the per-app store gets only name, appId and value.
        int shelfCount = this.shelfItems.size();
        for (int i = 0; i < shelfCount; i++) {
            MetaHolder item = (MetaHolder) this.shelfItems.get(i);
            if (!this.shelfDao.hasMeta(item.name)) {
                this.shelfDao.insertMeta(item);
            } else {
                this.shelfDao.updateMeta(item);
            }
            if (!this.detailDao.hasUserMeta(item.name)) {
                this.detailDao.insertUserMeta(item.name, appId, item.value);
            } else {
                this.detailDao.updateUserMeta(item.name, appId, item.value);
            }
        }
    }

    /**
     * Does nothing and leaves synced false when NetworkMonitor reports no connection. The return
     * value is always null; results are passed back through the fields.
     */
    @Override
    public final Void doInBackground(Void... params) {
        if (NetworkMonitor.getInstance().isConnected()) {
            StringBuilder builder = new StringBuilder();
            int n = StringDecoder.seed();
            // The query starts with a decoded prefix and ends with the last sync value. That value
            // is empty on a first run, when the context is gone, or when the preferences are null.
            StringBuilder query = builder.append(StringDecoder.decode(1419,
                    n * 3 % n != 0 ? b_2.t(69, "") : ""));
            String lastSync;
            if (contextRef.get() != null) {
                // preference key holding the last sync time
                StringBuilder keyBuilder = m.r(AppConfig.appName.toUpperCase().replace("", ""));
                n = b_2.s();
                String key = ColorNames.appendDecoded(931, n * 2 % n == 0 ? "" : StringDecoder.decode(24, ""), keyBuilder);
                Context context = contextRef.get();
                n = b_2.s();
                SharedPreferences sharedPreferences = context.getSharedPreferences(
                        b_2.t(74, n * 3 % n == 0 ? "" : b_2.t(48, "")), 0);
                if (sharedPreferences != null) {
                    // An empty default means a first request carries no timestamp.
                    lastSync = sharedPreferences.getString(key, "");
                } else {
                    lastSync = "";
                }
            } else {
                lastSync = "";
            }
            String queryString = query.append(lastSync).toString();
            // The request uses plain HTTP and sends the app name as a header.
            BaseHttpRequest request = ReaderUtils.createConnector(HttpMode.HTTP);
            String baseUrl = ApiConfig.baseUrl;
            request.addHeader("", AppConfig.appName);
            SyncResponse2 result;
            try {
                String suffix = queryString != null && queryString.trim() != "" ? "".concat(queryString) : "";
                // The URL is ApiConfig.baseUrl followed directly by the query string.
                InputStream stream = request.execute(ApiConfig.baseUrl + "" + suffix);
                // Only a 200 body is read. Each line gets a newline back because readLine strips
                // it, and then Gson maps the JSON onto SyncResponse2.
                if (request.statusCode == 200) {
                    BufferedReader reader = new BufferedReader(new InputStreamReader(stream, ""));
                    StringBuilder body = new StringBuilder();
                    String line;
                    while ((line = reader.readLine()) != null) {
                        body.append(line + "\n");
                    }
                    result = new com.google.gson.Gson().fromJson(body.toString(), SyncResponse2.class);
                } else {
                    result = null;
                }
                // A null result, from a non-200 status or from Gson on empty input, is replaced by
                // SyncResponse2(4). As a result, response is never null after this block.
                if (result == null) {
                    result = new SyncResponse2(4);
                }
            } catch (Exception e) {
                // Any I/O or parse failure also falls back to SyncResponse2(4).
                e.printStackTrace();
                result = new SyncResponse2(4);
            }
            // The status is copied from the request even on fallback, so the check below depends
            // on the HTTP code and not on the parsed content.
            result.statusCode = request.statusCode;
            this.response = result;
            n = StringDecoder.seed();
            StringDecoder.decode(3, n * 5 % n == 0 ? "" : StringDecoder.decode(104, ""));
            n = StringDecoder.seed();
            StringDecoder.decode(-74, 3 * n % n != 0 ? b_2.t(35, "") : "");
            SyncResponse2 current = this.response;
            if (current.statusCode == 200) {
                // The lists are stored on the task first because syncDatabase reads them through
                // these fields, not through parameters.
                List shelfList = this.shelfItems = (List) current.shelfItems;
                List pageList = this.pages = (List) current.pages;
                List chapterList = this.chapters = (List) current.chapters;
                // All three must be non-null. Otherwise nothing is written and the stored
                // timestamp is not advanced, so the next run queries from the old time again.
                if (shelfList != null && chapterList != null && pageList != null) {
                    syncDatabase();
                    if (contextRef.get() != null) {
                        StringBuilder keyBuilder = m.r(AppConfig.appName.toUpperCase().replace("", ""));
                        n = StringDecoder.seed();
                        // This runs only after syncDatabase returns normally, so a rethrown
                        // SQLiteException leaves the previous timestamp in place.
                        String key = ColorNames.prefKeyFrom(n * 2 % n != 0 ? b_2.t(86, "") : "", 969, keyBuilder);
                        Context context = contextRef.get();
                        n = StringDecoder.seed();
                        SharedPreferences sharedPreferences = context.getSharedPreferences(
                                StringDecoder.decode(57, 4 * n % n != 0 ? StringDecoder.decode(117, "") : ""), 0);
                        if (sharedPreferences != null) {
                            // Converts milliseconds to whole epoch seconds; for example, 12,345 ms
                            // becomes 12. It is stored as a string because it is read back with
                            // getString.
                            long now = System.currentTimeMillis() / 1000L;
                            // apply writes the change to disk asynchronously, so it does not block
                            // the background thread.
                            sharedPreferences.edit().putString(key, String.valueOf(now)).apply();
                        }
                    }
                    this.synced = true;
                }
            }
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void result) {
        // Listeners are called after every run, whether or not the sync succeeded. They must check
        // synced or response to tell the two apart.
        super.onPostExecute(result);
        for (AsyncCallback listener : this.listeners) {
            listener.onComplete();
        }
    }
}
