/*
 * Writes a message to the Android log under this class's name.
 */
package util;

import android.util.Log;

public final class DebugLogger {
    private static final String TAG = DebugLogger.class.getSimpleName();

    public static void info(String message) {
        Log.i(TAG, message);
    }

    public static void debug(String message) {
        Log.d(TAG, message);
    }
}
