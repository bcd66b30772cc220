package tw.com.jaltetix.r00.util;

import android.content.Context;
import android.content.SharedPreferences;
import android.preference.PreferenceManager;

/**
 * The store's own settings (search text, sort and filter choices, the trial-only option): text values in
 * the app's default preferences, "" when not set.
 */
public final class PrefsHelper {
    /** The trial-only option as last read ("" until set; the category request reads it as a number). */
    public static String savedOption = "";

    private PrefsHelper() {
    }

    private static SharedPreferences prefs(Context context) {
        return PreferenceManager.getDefaultSharedPreferences(context.getApplicationContext());
    }

    public static String get(Context context, String key) {
        return prefs(context).getString(key, "");
    }

    public static void put(Context context, String key, String value) {
        prefs(context).edit().putString(key, value).apply();
    }
}
