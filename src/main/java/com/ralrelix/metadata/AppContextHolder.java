/*
 * Lazily created process-wide holder that exposes a context and a callback as public fields and
 * offers a hook that acts only on the main thread.
 */
package com.ralrelix.metadata;

import android.os.Looper;

import com.google.firebase.iid.FirebaseInstanceId$1;

public final class AppContextHolder {

    private static AppContextHolder instance;

    private AppContextHolder() {
    }

    /**
     * The first call creates the instance, and later calls return that same object.
     */
    public static AppContextHolder getInstance() {
        if (instance == null) {
            instance = new AppContextHolder();
        }
        return instance;
    }

    public android.content.Context context;
    public Callback listener;

    /**
     * Acts only when the calling thread's looper is the main looper. On other threads, including
     * threads with no looper at all, it returns without doing anything.
     */
    public final void checkMainThread() {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            int seed = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(49,
                    seed * 3 % seed == 0 ? "" : com.radaee.util.c_2.a("", 3));
            seed = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(165,
                    seed * 5 % seed != 0 ? com.radaee.util.c_2.a("", 10) : "");
        }
    }

}
