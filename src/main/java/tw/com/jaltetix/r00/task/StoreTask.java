package tw.com.jaltetix.r00.task;

import android.os.AsyncTask;

import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;

import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.BookState;

import app.config2.ApiConfig;
import app.http.request.BaseHttpRequest;
import app.http.request.HttpMode;
import app.util2.ReaderUtils;
import tw.com.jaltetix.storeassetract.Callback;

/**
 * Base of the store shell's background requests: runs on AsyncTask, keeps what it fetched in its own
 * public fields and then runs the one callback its caller set (the callbacks read those fields).
 */
abstract class StoreTask extends AsyncTask<Void, Void, Void> {
    private Callback callback;
    /** HTTP status of the last request, 0 when none answered. */
    public int statusCode;

    public final void setCallback(Callback callback) {
        this.callback = callback;
    }

    @Override
    protected final Void doInBackground(Void... unused) {
        try {
            run();
        } catch (Exception e) {
            e.printStackTrace();
        }
        return null;
    }

    /** The request itself; exceptions leave the result fields as they are (null). */
    protected abstract void run() throws Exception;

    @Override
    protected void onPostExecute(Void unused) {
        if (callback != null) {
            callback.execute();
        }
    }

    /** GET (body null) or POST/PUT of body through the app's HTTP layer; the answer parsed as type when 200. */
    protected final <T> T request(String url, String method, String body, Class<T> type) throws Exception {
        BaseHttpRequest connector = ReaderUtils.createConnector(HttpMode.HTTP);
        connector.method = method;
        InputStream in = body == null ? connector.execute(url) : connector.executeWithContent(url, body);
        statusCode = connector.statusCode;
        if (statusCode != 200) {
            in.close();
            return null;
        }
        InputStreamReader reader = new InputStreamReader(in, "UTF-8");
        try {
            return new Gson().fromJson(reader, type);
        } finally {
            reader.close();
        }
    }

    /** Where the store's requests go: the app's service (ApiConfig.baseUrl), for every library of the list. */
    static String baseUrl(BookState library) {
        return ApiConfig.baseUrl;
    }

    /** The live client's view of a store library (AssetClient works on a BookEntry). */
    static BookEntry entryOf(BookState library) {
        BookEntry entry = new BookEntry();
        entry.bookKey = library.cid;
        entry.bookSource = baseUrl(library);
        entry.bookSession = library.accountKey;
        entry.drmInfo = library.drmInfo;
        if (library.drmHelper != null) {
            entry.drmHelper.agent = library.drmHelper.agent;
            entry.drmHelper.drmInfo = library.drmHelper.drmInfo;
        }
        return entry;
    }

    /** The signed-in account's serial id in the library ("" when none). */
    static String serialId(BookState library) {
        if (library != null && library.accountKey != null && library.accountKey.serialId != null) {
            return library.accountKey.serialId;
        }
        return library != null && library.serialId != null ? library.serialId : "";
    }
}
