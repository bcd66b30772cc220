package compat;

import android.content.Context;

import androidx.core.content.ContextCompat;

/** Colour lookup that works on every API level (ContextCompat). */
public final class ColorCompat {
    private ColorCompat() {
    }

    public static int getColor(Context context, int resId) {
        return ContextCompat.getColor(context, resId);
    }
}
