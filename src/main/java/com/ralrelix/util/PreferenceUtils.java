/*
 * String values kept in a named preferences file: the second shelf marks there which tab tutorials
 * were shown. Written from its caller (com.ralrelix.zalnetor.ZalneTorActivity): the class was missing
 * from the tree.
 */
package com.ralrelix.util;

import android.content.Context;

public final class PreferenceUtils {

    private PreferenceUtils() {
    }

    /** The value stored under key in the file name, "" when none is stored. */
    public static String getValue(Context context, String name, String key) {
        return context.getSharedPreferences(name, Context.MODE_PRIVATE).getString(key, "");
    }

    public static void setValue(Context context, String name, String key, String value) {
        context.getSharedPreferences(name, Context.MODE_PRIVATE).edit().putString(key, value).apply();
    }
}
