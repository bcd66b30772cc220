package logging;

import android.util.Log;

import java.util.Locale;

/**
 * Logger of the update-service client: formats a message with its arguments and writes it to the
 * Android log under tag; id is the number its maker gives it.
 */
public final class Logger2 {
    public final String tag;
    public final int id;

    public Logger2(String tag, int id) {
        this.tag = tag;
        this.id = id;
    }

    public void log(String format, Object... args) {
        if (Log.isLoggable(tag, Log.INFO)) {
            Log.i(tag, format(format, args));
        }
    }

    public void logError(Throwable error, String format, Object... args) {
        if (Log.isLoggable(tag, Log.ERROR)) {
            Log.e(tag, format(format, args), error);
        }
    }

    private static String format(String format, Object[] args) {
        return args == null || args.length == 0 ? format : String.format(Locale.US, format, args);
    }
}
