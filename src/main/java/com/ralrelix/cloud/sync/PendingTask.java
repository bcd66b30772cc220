/*
 * A sync run held back by CloudManager while it is paused: when executed it waits until the
 * manager is no longer paused (or the task is cancelled) and then starts the manager's sync for
 * the asset on the main thread.
 */
package com.ralrelix.cloud.sync;

import android.os.AsyncTask;

import com.ralrelix.domain.Asset;

public final class PendingTask extends AsyncTask<Void, Void, Boolean> {
    private final Asset asset;

    public PendingTask(Asset asset) {
        this.asset = asset;
    }

    @Override
    protected Boolean doInBackground(Void... params) {
        while (CloudManager.getInstance().paused) {
            if (isCancelled()) {
                return false;
            }
            try {
                Thread.sleep(500);
            } catch (InterruptedException e) {
                return false;
            }
        }
        return !isCancelled();
    }

    @Override
    protected void onPostExecute(Boolean ready) {
        if (ready) {
            CloudManager.getInstance().start(asset);
        }
    }
}
