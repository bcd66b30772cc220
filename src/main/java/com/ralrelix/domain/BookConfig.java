package com.ralrelix.domain;

import android.content.Context;

/**
 * Book-reader settings that need an application context. init is called by the audiobook reader
 * before anything else and keeps the application context (never an activity) for later lookups.
 */
public final class BookConfig {
    public static Context appContext;

    private BookConfig() {
    }

    public static void init(Context context) {
        appContext = context.getApplicationContext();
    }
}
