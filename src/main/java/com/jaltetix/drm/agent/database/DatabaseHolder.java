/*
 * Keeps one process-wide SQLite database, opened lazily in the app's files directory. init must be
 * called with a Context before the first getDatabase call, because the file path is built from the
 * directory that init stores.
 */
package com.jaltetix.drm.agent.database;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId$1;

import org.sqlite.database.sqlite.SQLiteDatabase;

public final class DatabaseHolder {
    private static SQLiteDatabase database;
    private static boolean initialized = false;
    private static String filesDirPath;

    public static void init(Context context) {
        filesDirPath = context.getFilesDir().getAbsolutePath();
    }

    /**
     * The first call loads a native library, opens or creates the database file and runs two setup
     * statements; only then does it set initialized, and later calls return the cached handle. If
     * any step throws, the flag stays false and the next call repeats the whole setup.
     */
    public static SQLiteDatabase getDatabase() {
        if (!initialized) {
            int i;
            System.loadLibrary(
                FirebaseInstanceId$1.subSequence(5, (i = FirebaseInstanceId$1.subSequence()) * 3 % i != 0 ? FirebaseInstanceId$1.subSequence(64, "") : "")
            );
            database = SQLiteDatabase.openOrCreateDatabase(
                filesDirPath + FirebaseInstanceId$1.subSequence(-103, (i = FirebaseInstanceId$1.subSequence()) * 2 % i != 0 ? FirebaseInstanceId$1.subSequence(105, "") : ""),
                null
            );
            database.execSQL(FirebaseInstanceId$1.subSequence(-60, (i = FirebaseInstanceId$1.subSequence()) * 3 % i != 0 ? com.radaee.util.c_2.a("", 72) : ""));
            byte[] pragmaKey = new byte[0];
            database.execSQL(
                new StringBuilder().append(FirebaseInstanceId$1.subSequence(5, (i = FirebaseInstanceId$1.subSequence()) * 4 % i != 0 ? FirebaseInstanceId$1.subSequence(97, "") : "")).append(new String(pragmaKey)).append(
                    FirebaseInstanceId$1.subSequence(-13, (i = FirebaseInstanceId$1.subSequence()) * 4 % i != 0 ? FirebaseInstanceId$1.subSequence(100, "") : "")
                ).toString()
            );
            initialized = true;
        }
        return database;
    }
}
