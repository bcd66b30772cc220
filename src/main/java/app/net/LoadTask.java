/*
 * Loads the reading records of the personal page off the UI thread: for the given query ids, or,
 * when none are given, for every library book of PlaybackTimeline that has a signed-in session
 * (book key + serial id). On the UI thread each listener added by start() gets the result
 * (null when nothing could be loaded).
 */
package app.net;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import app.callback.DispatchCallback;
import app.remote.api.ApiClient;

import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PageRecordResult;
import com.ralrelix.domain.PlaybackTimeline;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class LoadTask extends AsyncTask<Void, Void, PageRecordResult> {
    public final WeakReference<Context> contextRef;
    public ArrayList<String> ids;
    public final ArrayList<DispatchCallback> listeners = new ArrayList<>();
    public PageRecordResult result;

    public LoadTask(Context context, ArrayList<String> ids) {
        this.contextRef = new WeakReference<>(context);
        this.ids = ids;
    }

    /** Adds the listener and runs the task on the thread pool. */
    public final void start(DispatchCallback listener) {
        if (listener != null) {
            listeners.add(listener);
        }
        executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    @Override
    public final PageRecordResult doInBackground(Void... params) {
        ArrayList<String> queryIds = ids;
        if (queryIds == null) {
            queryIds = new ArrayList<>();
            PlaybackTimeline tl = PlaybackTimeline.getInstance();
            tl.loadBooks();
            for (BookEntry book : (ArrayList<BookEntry>) tl.entries) {
                AccountInfo session = book.bookSession;
                if (session != null && !TextUtils.isEmpty(session.serialId)) {
                    queryIds.add(book.bookKey + "" + session.serialId);
                }
            }
        }
        if (queryIds.isEmpty()) {
            return null;
        }
        return new ApiClient().getUserReadingRecords(queryIds);
    }

    @Override
    public final void onPostExecute(PageRecordResult pageRecordResult) {
        this.result = pageRecordResult;
        for (DispatchCallback listener : listeners) {
            listener.onLoaded(pageRecordResult);
        }
    }
}
