/*
 * Runs one of three background jobs, picked by the constructor and stored in mode. Mode 0 gathers
 * the vendors of shelf books whose vendor is selected in source, posts them as JSON for AI
 * recommendations and keeps the parsed reply in result. Mode 1 rewrites stored flags for each code
 * in source and collects the matching entries into result. Mode 2 syncs reading progress for the
 * shelf book that matches the Asset in source. The fields change type by mode, so callers must
 * fill source, items and result with the types each mode casts to before execute.
 */
package app.task;

import android.content.Context;
import android.database.Cursor;
import android.os.AsyncTask;

import app.asset.task.AsyncCallback;
import app.cloud.LpfReadingProgressSync;
import app.config2.ApiConfig;
import app.download.ResumeCallback;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import network.NetworkMonitor;
import app.storage.AssetStore;
import app.text.StringDecoder;
import app.util.AppHelper;
import app.util2.ReaderUtils;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ReadingDataType;
import com.ralrelix.vo.AIRecommendResponse;

import crypto.AppContext;
import jaltetix.com.einkbox.ai.AiSearchLibrary;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;
import java.util.Objects;

import org.sqlite.database.sqlite.SQLiteDatabase;

public final class AiRecommendTask extends AsyncTask<Void, Void, Void> {

    /**
     * Mode 0 sets it only when the network is available, and then it is null unless a 200 reply
     * parsed. Mode 1 appends to it, and mode 2 reads it after the run.
     */
    public Object result; // AIRecommendResponse, ArrayList<BookEntry> or ResumeCallback
    public Object items; // ArrayList<AsyncCallback> or AppContext
    /**
     * Sent as is_adult in mode 0 and picks the flag branch in mode 1. Mode 2 sets it to false
     * before the run and true after, so there it marks completion.
     */
    public boolean adult;
    /**
     * No constructor sets this for mode 0 or mode 2, yet isVendorSelected and the mode 2 branch
     * cast it without a null check, so the caller must assign it before execute.
     */
    public Object source; // List<AiSearchLibrary>, ArrayList<String> or Asset
    /**
     * Fixed at construction: 2 for the no-argument form, 0 for the Context form and 1 for the list
     * form.
     */
    public final int mode;

    /**
     * Mode 2 form: the caller sets source to an Asset and items to an AppContext, and may set
     * result to a ResumeCallback.
     */
    public AiRecommendTask() {
        super();
        mode = 2;
    }

    /**
     * The 18+ setting is read once here, so a later change to it does not affect this task.
     */
    public AiRecommendTask(Context context) {
        super();
        items = new ArrayList<AsyncCallback>();
        adult = AppHelper.isEnable18Enabled(context);
        mode = 0;
    }

    /**
     * result starts as an empty list so that mode 1 can append one entry per code in bookList.
     */
    public AiRecommendTask(ArrayList<String> bookList, boolean is18) {
        super();
        adult = is18;
        mode = 1;
        source = bookList;
        items = new ArrayList<AsyncCallback>();
        result = new ArrayList<BookEntry>();
    }

    /**
     * Returns the selected state of the first library whose vendor matches, so later duplicates
     * are ignored, and returns false when none matches. A null vendor argument throws.
     */
    public boolean isVendorSelected(String vendor) {
        for (AiSearchLibrary library : (List<AiSearchLibrary>) source) {
            if (vendor.equals(library.getVendor())) {
                return library.isSelected();
            }
        }
        return false;
    }

    @Override
    public void onPreExecute() {
        // Only mode 2 does extra work here: it clears adult before the run.
        switch (mode) {
            case 2:
                super.onPreExecute();
                adult = false;
                break;
            default:
                super.onPreExecute();
                break;
        }
    }

    @Override
    public final Void doInBackground(Void... params) {
        ArrayList<BookEntry> books;
        switch (mode) {
            case 0:
                AIRecommendResponse recommendResponse = null;
                // When offline, no request is made and result is left as it was.
                if (NetworkMonitor.getInstance().isNetworkAvailable()) {
                    List<Map<String, String>> userBooks = new ArrayList<Map<String, String>>();
                    Map<String, String> map;

                    // First pass: books from the asset store tagged with the app name, each sent
                    // with its vendor only.
                    AssetStore assetDao = new AssetStore(4);
                    books = assetDao.findByTag(AppConfig.appName);
                    for (BookEntry book : books) {
                        if (isVendorSelected(book.bookKey)) {
                            map = new HashMap();
                            map.put("vendor", book.bookKey);
                            userBooks.add(map);
                        }
                    }
                    // Second pass: shelf books, each also sent with its session user id. A vendor
                    // present in both sources produces two map entries.
                    PlaybackTimeline myBookshelfRecord = PlaybackTimeline.getInstance();
                    myBookshelfRecord.loadBooks();
                    books = myBookshelfRecord.entries;
                    for (BookEntry book : books) {
                        if (isVendorSelected(book.bookKey)) {
                            map = new HashMap();
                            map.put("vendor", book.bookKey);
                            map.put("userId", book.bookSession.userId);
                            userBooks.add(map);
                        }
                    }

                    // LinkedHashMap keeps the JSON keys in insertion order: user_datas, top,
                    // limit, is_adult.
                    Map<String, Object> payload = new LinkedHashMap<String, Object>();
                    payload.put("user_datas", userBooks);
                    payload.put("top", 20);
                    payload.put("limit", 200);
                    payload.put("is_adult", adult);

                    GsonBuilder gsonBuilder = new GsonBuilder();
                    // With serializeNulls, a null userId is written as an explicit null instead of
                    // being dropped.
                    gsonBuilder.serializeNulls();
                    gsonBuilder.setDateFormat("yyyy/MM/dd HH:mm:ss");
                    gsonBuilder.serializeSpecialFloatingPointValues();
                    String json = gsonBuilder.create().toJson(payload);

                    BaseHttpRequest request = ReaderUtils.createConnector(HttpMode.HTTP);

                    try {
                        request.addHeader("accept", "application/json");
                        request.addHeader("Content-Type", "application/json");
                        request.addHeader("ralrelix-search-key", "");
                        String baseUrl = ApiConfig.baseUrl;
                        request.addHeader("Accept-Language", AppConfig.appName);
                        String getUrl = "https://service.ebook.example/search/ai/recommends";
                        InputStream in = request.executeWithContent(getUrl, json);

                        InputStreamReader reader = new InputStreamReader(in, "UTF-8");
                        // The body is parsed only on status 200. Any other status leaves
                        // recommendResponse null.
                        if (request.statusCode == 200) {
                            recommendResponse = new Gson().fromJson(reader, AIRecommendResponse.class);
                        }

                    } catch (Exception e) {
                        // Exceptions are only printed, and result then becomes null, which is the
                        // same as a non-200 reply.
                        e.printStackTrace();
                    }
                    result = recommendResponse;
                }
                break;
            case 1:
                // 增加的查詢直接記錄到 db並改旗標
                AssetStore assetStore = new AssetStore(4);
                // Stays 0 when the query returns no row. Otherwise it holds the first row's value
                // of the single requested column.
                int max = 0;
                Cursor cursor = null;
                try {
                    SQLiteDatabase database = assetStore.database;
                    int seed = b_2.s();
                    String table = b_2.t(56, 4 * seed % seed == 0 ? "" : StringDecoder.decode(118, ""));
                    int seed2 = b_2.s();
                    String[] columns = { b_2.t(17, seed2 * 3 % seed2 == 0 ? "" : StringDecoder.decode(121, "")) };
                    int seed3 = b_2.s();
                    cursor = database.query(table, columns,
                            b_2.t(-2, seed3 * 3 % seed3 != 0 ? StringDecoder.decode(47, "") : ""),
                            new String[]{"1"}, null, null, null);
                    if (cursor != null && cursor.moveToFirst()) {
                        int seed4 = b_2.s();
                        max = cursor.getInt(cursor.getColumnIndex(b_2.t(118, seed4 * 5 % seed4 != 0 ? b_2.t(98, "") : "")));
                    }
                } finally {
                    if (cursor != null) {
                        cursor.close();
                    }
                    SQLiteDatabase.releaseMemory();
                }
                // The codes are processed in list order. In adult mode each code gets the next
                // number after max; for example, with max at 5, codes A and B get 6 and 7.
                // Otherwise the code's flag is cleared with 0 and false, and its book is removed
                // from the shelf.
                for (int i = 0; i < ((List) source).size(); i++) {
                    String code = (String) ((List) source).get(i);
                    if (adult) {
                        max++;
                        assetStore.updateFlag(max, code, true);
                    } else {
                        assetStore.updateFlag(0, code, false);
                        PlaybackTimeline myBookshelfRecord = PlaybackTimeline.getInstance();
                        BookEntry book = myBookshelfRecord.findBook(code);
                        if (book != null) {
                            myBookshelfRecord.removeBook(book);
                        }
                    }

                    // The entry is looked up after the flag update, so result keeps the same order
                    // as source.
                    BookEntry entry = assetStore.findByKeysRaw(code, AppConfig.appName);
                    ((ArrayList) result).add(entry);
                }
                break;
            default:
                // Only the first shelf book that is not the free edition and whose key equals the
                // asset's vendor is synced, and the loop then breaks. Cancellation is checked just
                // before that sync.
                String searchType = ReadingDataType.LPFREADINGPROGRESS.value;
                PlaybackTimeline bookshelf = PlaybackTimeline.getInstance();
                bookshelf.loadBooks();
                books = bookshelf.entries;
                for (int i = 0; i < books.size(); i++) {
                    BookEntry book = books.get(i);
                    if (!AppConfig.freeEdition.equals(book.bookKey)) {
                        if (book.bookKey.equals(((Asset) source).getVendor())) {
                            if (isCancelled()) {
                                return null;
                            }
                            // items must hold an AppContext in this mode.
                            LpfReadingProgressSync booksSyncTask = new LpfReadingProgressSync(((Asset) source), book.bookSession.userId, book.bookKey, searchType, (AppContext) items);
                            booksSyncTask.sync();
                            break;
                        }
                    }
                }
                break;
        }
        return null;
    }

    @Override
    public final void onPostExecute(Void v) {
        // Runs on the main thread. Modes 0 and 1 notify every callback in items, and mode 2 marks
        // adult true and then calls onFinished when a ResumeCallback was supplied in result.
        switch (mode) {
            case 0:
                super.onPostExecute(v);
                for (int i = 0; i < ((ArrayList) items).size(); i++) {
                    ((ArrayList<AsyncCallback>) items).get(i).onComplete();
                }
                break;
            case 1:
                for (int i = 0; i < ((ArrayList) items).size(); i++) {
                    ((ArrayList<AsyncCallback>) items).get(i).onComplete();
                }
                break;
            default:
                super.onPostExecute(v);
                adult = true;
                Objects.toString((ResumeCallback) result);
                if (result != null) {
                    ((ResumeCallback) result).onFinished();
                }
                break;
        }
    }

    @Override
    public void onCancelled(Void v) {
        // Both branches only pass the call on to the superclass.
        switch (mode) {
            case 0:
                super.onCancelled(v);
                break;
            default:
                super.onCancelled(v);
                break;
        }
    }
}
