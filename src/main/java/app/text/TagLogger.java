package app.text;

import android.util.Log;

/** Warnings of the SRT subtitle parser (subtitle.parse.SrtParser): lines it skips and why. */
public final class TagLogger {
    private static final String TAG = "SrtParser";

    private TagLogger() {
    }

    public static void warn(String message) {
        Log.w(TAG, message);
    }
}
