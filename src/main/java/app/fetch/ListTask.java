/*
 * Asks the server for the reading records of the given query ids (book key + serial id of each
 * signed-in library) off the UI thread, then hands the result (null when the request failed) to
 * every RecordCallback in listeners on the UI thread.
 */
package app.fetch;

import android.content.Context;
import android.os.AsyncTask;

import app.remote.api.ApiClient;
import records.RecordCallback;

import com.ralrelix.domain.PageRecordResult;

import java.lang.ref.WeakReference;
import java.util.ArrayList;

public final class ListTask extends AsyncTask<Void, Void, PageRecordResult> {
    public final WeakReference<Context> contextRef;
    public final ArrayList<String> ids;
    public final ArrayList<RecordCallback> listeners = new ArrayList<>();
    public PageRecordResult result;

    public ListTask(Context context, ArrayList<String> ids) {
        this.contextRef = new WeakReference<>(context);
        this.ids = ids;
    }

    @Override
    public final PageRecordResult doInBackground(Void... params) {
        if (ids == null || ids.isEmpty()) {
            return null;
        }
        return new ApiClient().getUserReadingRecords(ids);
    }

    @Override
    public final void onPostExecute(PageRecordResult pageRecordResult) {
        this.result = pageRecordResult;
        for (RecordCallback listener : listeners) {
            listener.onPageRecord(pageRecordResult);
        }
    }
}
