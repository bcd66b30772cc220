/*
 * Checks DRM license validity off the UI thread and stores the result in drmValid, then calls
 * onFinished on every LoadCallback on the UI thread. When the license is valid, the background
 * step first sleeps 500 ms, so a valid result is reported no sooner than that; an invalid result
 * returns at once.
 */
package com.ralrelix.assetreader.task;

import android.os.AsyncTask;

import com.jaltetix.drm.agent.license.DrmLicenseState;

import java.util.ArrayList;

public final class DrmCheckTask extends AsyncTask<Void, Integer, Void> {
    public boolean drmValid;
    private ArrayList<LoadCallback> listeners = new ArrayList<LoadCallback>();

    @Override
    protected Void doInBackground(Void... voids) {
        drmValid = DrmLicenseState.getInstance().isDrmValid();
        // Brief pause before listeners are notified
        if (drmValid) {
            try {
                Thread.sleep(500L);
            } catch (InterruptedException e) {
                // An interrupt only ends the pause early; it is logged and the result is kept.
                e.printStackTrace();
            }
        }
        return null;
    }

    public void addListener(LoadCallback listener) {
        listeners.add(listener);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        for (LoadCallback listener : listeners) {
            listener.onFinished();
        }
    }
}
