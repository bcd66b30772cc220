package app.logging;

import android.util.Log;

/** Error logging for the app's own helpers. */
public final class Logger {
    private Logger() {}

    /** Logs message and the error's stack trace at error level. */
    public static void error(String message, Throwable error) {
        Log.e(Logger.class.getSimpleName(), message, error);
    }
}
