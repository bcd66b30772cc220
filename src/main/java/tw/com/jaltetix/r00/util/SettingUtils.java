package tw.com.jaltetix.r00.util;

import android.content.Context;

/** The category views' name for reading a store setting: hands on to PrefsHelper (the same preferences). */
public final class SettingUtils {
    private SettingUtils() {
    }

    public static String getValue(Context context, String key) {
        return PrefsHelper.get(context, key);
    }
}
