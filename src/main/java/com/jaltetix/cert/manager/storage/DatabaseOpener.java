/*
 * Lazily opens one process-wide SQLite database under the app's files directory and runs setup
 * statements on first use. setFilesDir must be called before the first getDatabase, because the
 * path comes from that static field; if it is unset, string concatenation builds a path starting
 * with the text null. getDatabase is synchronized, so concurrent first calls run the setup only
 * once and every caller gets the same instance.
 */
package com.jaltetix.cert.manager.storage;

import android.content.Context;

import com.google.firebase.iid.FirebaseInstanceId$1;

import org.sqlite.database.sqlite.SQLiteDatabase;

public final class DatabaseOpener {

    private static String filesDir;

    private static SQLiteDatabase database;

    private static boolean initialized;

    public static void setFilesDir(Context context) {
        filesDir = context.getFilesDir().getAbsolutePath();
    }

    public static synchronized SQLiteDatabase getDatabase() {
        // initialized becomes true only after every setup statement succeeds, so an exception from
        // opening or execSQL leaves it false and the next call repeats the whole setup.
        if (!initialized) {

            int check = FirebaseInstanceId$1.subSequence();
            try {
                System.loadLibrary(FirebaseInstanceId$1.subSequence(21, check * 4 % check != 0 ? com.radaee.util.c_2.a("", 67) : ""));
            } catch (UnsatisfiedLinkError e) {
                // no native SQLite bindings here: the org.sqlite classes run on the platform SQLite
            }

            String path = filesDir;
            check = FirebaseInstanceId$1.subSequence();
            database = SQLiteDatabase.openOrCreateDatabase(path + FirebaseInstanceId$1.subSequence(34, check * 5 % check != 0 ? com.radaee.util.c_2.a("", 110) : ""), null);
            check = FirebaseInstanceId$1.subSequence();
            database.execSQL(FirebaseInstanceId$1.subSequence(84, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(103, "")));

            byte[] key = {};
            check = FirebaseInstanceId$1.subSequence();
            String statement = FirebaseInstanceId$1.subSequence(91, check * 3 % check == 0 ? "" : com.radaee.util.c_2.a("", 41)) + new String(key);
            check = FirebaseInstanceId$1.subSequence();
            database.execSQL(statement + FirebaseInstanceId$1.subSequence(-4, check * 5 % check == 0 ? "" : com.radaee.util.c_2.a("", 60)));
            initialized = true;
        }
        return database;
    }

}
