/*
 * Background task with two behaviours for handwriting data. Mode 0 reads a JSON payload, either
 * one HandWritingsObj or, when multiple is set, a list of Freehands, and stores each entry's JSON
 * under the book id and its spine id through AssetStore.replaceContent. Any other mode reads
 * stored chunks for the book, joins neighbouring chunks that share a key, and publishes each
 * joined JSON that has a spine id; in mode 1 onProgressUpdate passes it to the activity. Both
 * notify every DoneListener in callbacks when done. The untyped storage and payload fields change
 * meaning with the mode, so callers must set each one to the type that mode casts it to.
 */
package com.ralrelix.frontepub;

import android.app.Activity;
import android.os.AsyncTask;
import android.text.TextUtils;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.frontepub.freehand.Freehands;
import com.ralrelix.frontepub.freehand.HandWritingsObj;

import decoding.StringDecoder;
import listener.DoneListener;
import records.ReadingRecord2;
import app.storage.AssetStore;
import app.ui.appbar.DeferredTask;

import java.util.ArrayList;
import java.util.List;

public final class HandWritingSaveTask extends AsyncTask {
    public final int mode;
    /**
     * In mode 0, picks list parsing over single-object parsing; onProgressUpdate sets it to true.
     */
    public boolean multiple = false;

    /**
     * An AssetStore in mode 0; in mode 1, a k_2 object whose field b is cast to FrontEpubActivity.
     */
    public Object storage;
    public String bookId;
    /**
     * DoneListener list that onPostExecute goes through, so it must not be null when the task
     * ends.
     */
    public ArrayList callbacks;
    /**
     * A JSON string in mode 0; a Gson instance in the other modes, because hasSpineId casts it.
     */
    public Object payload;

    public HandWritingSaveTask(int mode) {
        this.mode = mode;
    }

    /**
     * Returns true only when the JSON parses to a HandWritingsObj with a non-empty spine id. Parse
     * errors, and a null result such as Gson gives for an empty string, are caught and give false.
     */
    public boolean hasSpineId(String json) {
        try {
            HandWritingsObj hand = ((com.google.gson.Gson) this.payload).fromJson(json, HandWritingsObj.class);
            String spineId = hand.getSpineId();
            if (!TextUtils.isEmpty(spineId)) {
                return true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return false;
    }

    @Override
    public final Object doInBackground(Object[] voidArgs) {
        switch (this.mode) {
            case 0:
                String str = (String) this.payload;
                // Empty payloads, and a payload equal to one decoded constant, are ignored.
                if (!TextUtils.isEmpty(str)) {
                    int s = StringDecoder.seed();
                    if (!StringDecoder.decode(217, s * 4 % s == 0 ? "" : StringDecoder.decode(51, "")).equals(str)) {
                        int s2 = StringDecoder.seed();
                        StringDecoder.decode(3477, s2 * 2 % s2 == 0 ? "" : b_2.t(121, ""));
                        int s3 = StringDecoder.seed();
                        StringDecoder.decode(6, s3 * 2 % s3 == 0 ? "" : b_2.t(44, ""));
                        int length = str.getBytes().length;
                        com.google.gson.Gson gson = new com.google.gson.Gson();
                        boolean multi = this.multiple;
                        String bookId = this.bookId;
                        AssetStore store = (AssetStore) this.storage;
                        if (multi) {
                            // For example, a JSON array of three Freehands gives three
                            // replaceContent calls, each storing that entry re-serialized under
                            // its own spine id; a null or empty list stores nothing.
                            List<Freehands> list = gson.fromJson(str, new FreehandListTypeToken().getType());
                            if (!(list == null || list.size() == 0)) {
                                for (int i = 0; i < list.size(); i++) {
                                    Freehands freehands = list.get(i);
                                    String json = gson.toJson(freehands);
                                    store.replaceContent(bookId, freehands.getSpineId(), json);
                                }
                            }
                        } else {
                            // The single object's spine id keys the row, and the original string
                            // is stored rather than a re-serialized copy.
                            store.replaceContent(bookId, gson.fromJson(str, HandWritingsObj.class).getSpineId(), str);
                        }
                    }
                }
                return null;
            default:
                // Rows sharing a key are joined and published once the joined text has a spine id.
                try {
                    // The join relies on all rows for one key arriving next to each other and in
                    // chunk order.
                    ArrayList<ReadingRecord2> all = new AssetStore(12).findListByKey(this.bookId);
                    if (all.size() != 0) {
                        StringBuilder sb = new StringBuilder();
                        String currentKey = "";
                        for (int i2 = 0; i2 < all.size(); i2++) {
                            // A new key flushes the previous buffer, if that key is not empty and
                            // its joined text has a spine id, and then clears it. For example,
                            // rows A, A, B publish the two A chunks joined when B is reached, and
                            // B is published at the last row.
                            if (!currentKey.equals(all.get(i2).key)) {
                                if (!(TextUtils.isEmpty(currentKey) || !hasSpineId(sb.toString()))) {
                                    String joined = sb.toString();
                                    int s4 = StringDecoder.seed();
                                    publishProgress(new String[]{joined, StringDecoder.decode(663, s4 * 5 % s4 != 0 ? StringDecoder.decode(38, "") : "")});
                                }
                                currentKey = all.get(i2).key;
                                sb.setLength(0);
                            }
                            sb.append(all.get(i2).chunk);
                            // The last row flushes its own buffer, because no later change of key
                            // would do it.
                            if (i2 == all.size() - 1 && hasSpineId(sb.toString())) {
                                String lastJoined = sb.toString();
                                int s5 = StringDecoder.seed();
                                publishProgress(new String[]{lastJoined, StringDecoder.decode(407, s5 * 2 % s5 == 0 ? "" : StringDecoder.decode(90, ""))});
                                sb.setLength(0);
                            }
                        }
                    }
                } catch (OutOfMemoryError e) {
                    e.printStackTrace();
                }
                return null;
        }
    }

    @Override
    public final void onPostExecute(Object obj) {
        switch (this.mode) {
            case 0:
                super.onPostExecute((Void) obj);
                // Listeners run on the UI thread after doInBackground returns; both branches do
                // the same thing.
                for (DoneListener listener : (ArrayList<DoneListener>) this.callbacks) {
                    listener.onDone();
                }
                return;
            default:
                super.onPostExecute((Void) obj);
                for (DoneListener listener : (ArrayList<DoneListener>) this.callbacks) {
                    listener.onDone();
                }
                return;
        }
    }

    @Override
    public void onProgressUpdate(Object[] objArr) {
        switch (this.mode) {
            case 1:
                String[] strArr = (String[]) objArr;
                super.onProgressUpdate(strArr);
                // Each published pair is the joined JSON and a marker; runOnUiThread runs the
                // DeferredTask at once, since progress updates already arrive on the UI thread.
                this.multiple = true;
                androidx.appcompat.widget.k_2 holder = (androidx.appcompat.widget.k_2) this.storage;
                if (holder != null) {
                    String json = strArr[0];
                    String marker = strArr[1];
                    Activity activity = (FrontEpubActivity) holder.b;
                    activity.runOnUiThread(new DeferredTask(activity, marker, json, 6));
                    return;
                }
                return;
            default:
                // Modes other than 1 ignore published progress.
                super.onProgressUpdate(objArr);
                return;
        }
    }
}
