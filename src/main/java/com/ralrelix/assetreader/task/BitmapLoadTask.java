/*
 * Decodes an image file into the public bitmap field on a background thread, then calls onComplete
 * on every registered Callback on the UI thread. Callbacks must read bitmap themselves; it stays
 * null if decoding fails or throws.
 */
package com.ralrelix.assetreader.task;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.AsyncTask;

import com.jaltetix.drm.agent.model.Callback;

import java.util.ArrayList;
import java.util.List;

public final class BitmapLoadTask extends AsyncTask<Void, Integer, Void> {
    public Bitmap bitmap;
    private List<Callback> listeners;
    private final String path;

    public BitmapLoadTask(String path) {
        this.path = path;
        listeners = new ArrayList<Callback>();
    }

    @Override
    protected Void doInBackground(Void... voids) {
        try {
            bitmap = BitmapFactory.decodeFile(path);
        } catch (Exception e) {
            e.printStackTrace();
        } catch (Error e) {
            e.printStackTrace();
        }
        return null;
    }

    /**
     * Listeners added after onPostExecute has run are never called.
     */
    public void addListener(Callback listener) {
        listeners.add(listener);
    }

    @Override
    protected void onPostExecute(Void aVoid) {
        super.onPostExecute(aVoid);
        for (Callback listener : listeners) {
            listener.onComplete();
        }
    }
}
