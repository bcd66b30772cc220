package com.ralrelix.cipher;

import android.content.res.Resources;

/**
 * Helpers for converting sizes on screen.
 */
public final class ScreenUtils {
    /** Converts density-independent pixels to pixels, rounded to the nearest pixel. */
    public static int dpToPx(int dp) {
        return Math.round(dp * Resources.getSystem().getDisplayMetrics().density);
    }
    
    /** Scales valueB by the ratio valueA / baseA and rounds the result. */
    public static int proportionalValue(double valueA, double baseA, double valueB) {
        return (int)Math.round(valueB * (valueA / baseA));
    }
}
