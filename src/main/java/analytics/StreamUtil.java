package analytics;

import android.util.Log;

/**
 * The app's usage-event logger: one named event with one parameter. No analytics service is
 * linked in, so each event is written to the Android log.
 */
public final class StreamUtil {
    private static final String TAG = "Analytics";

    private StreamUtil() {
    }

    public static void logEvent(String event, String paramKey, String paramValue) {
        Log.i(TAG, event + " {" + paramKey + "=" + paramValue + "}");
    }
}
