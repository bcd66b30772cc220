/*
 * Clears the downloaded copy of one book of the older shelf (its cache action): the same work as the
 * batch delete of downloaded copies (BatchDownloadTask) for this one book, so it can be downloaded
 * again; then the callbacks run. Written from its callers (the second shelf, ClearTask): the class was
 * missing from the tree.
 */
package com.ralrelix.assetboxbasic.sync;

import android.os.AsyncTask;

import com.ralrelix.domain.Asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class ItemHolder extends AsyncTask<Void, Void, Exception> {
    public final List<Task> callbacks = new ArrayList<Task>();
    public final Asset asset;

    public ItemHolder(Asset asset) {
        this.asset = asset;
    }

    @Override
    protected Exception doInBackground(Void... params) {
        return new BatchDownloadTask(Collections.singletonList(asset), null).doInBackground();
    }

    @Override
    protected void onPostExecute(Exception error) {
        for (Task task : callbacks) {
            task.run();
        }
    }
}
