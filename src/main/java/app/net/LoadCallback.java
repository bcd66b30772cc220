/*
 * Joins a ListTask to the personal page's PageRecordCallback: when the task's reading records
 * arrive, they are passed on to the callback (which shows the amounts per vendor).
 */
package app.net;

import app.fetch.ListTask;
import app.reading.PageRecordCallback;
import records.RecordCallback;

import com.ralrelix.domain.PageRecordResult;

public final class LoadCallback implements RecordCallback {
    public final PageRecordCallback callback;
    public final ListTask task;

    public LoadCallback(PageRecordCallback callback, ListTask task) {
        this.callback = callback;
        this.task = task;
    }

    @Override
    public final void onPageRecord(PageRecordResult pageRecordResult) {
        task.listeners.remove(this);
        callback.onResult(pageRecordResult);
    }
}
