package com.google.android.play.core.appupdate;

import android.content.Context;

import java.io.File;

/** The app's copy of Play's storage helper (under this library package name): sizes files under the app's storage. */
public final class i_2 {
    public final Context a;

    public i_2(Context context) {
        this.a = context;
    }

    /** Bytes taken by file, or by everything under it when it is a directory (0 when it does not exist). */
    public static long a(File file) {
        if (!file.isDirectory()) {
            return file.length();
        }
        long size = 0;
        File[] children = file.listFiles();
        if (children != null) {
            for (File child : children) {
                size += a(child);
            }
        }
        return size;
    }
}
