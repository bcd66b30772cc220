/*
 * Routes shared-preference changes by kind: kind 0 only compares the changed key with the
 * activity's font key, while kind 1 reads the stored int and notifies the drawer's list adapter
 * about the matching font row.
 */
package com.ralrelix.newepub;

import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.R;

/**
 * Kind 1 refreshes a font row in the settings panel when its preference value changes; kind 0
 * lays the book out again when the book's own font (ASSET_FONT) changes.
 */
final class FontPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final NewSettingDrawerLayout layout;
    final NewEpubActivity activity;
    final int kind;

    /**
     * Only the field that matches kind gets the cast target, and the other stays null. A target of
     * the wrong type for its kind throws ClassCastException here.
     */
    FontPreferenceListener(Object target, int kind) {
        this.kind = kind;
        this.layout = kind == 1 ? (NewSettingDrawerLayout) target : null;
        this.activity = kind == 0 ? (NewEpubActivity) target : null;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        if (kind == 0) {
            // A null key is ignored for kind 0.
            if (key != null && key.equals(activity.getAssetFontKey())) {
                activity.onConfigurationChanged();
            }
            return;
        }
        // Keys that start with a prefix built by this helper call are skipped.
        int seed = FirebaseInstanceId$1.subSequence();
        if (!key.startsWith(FirebaseInstanceId$1.subSequence(6,
                seed * 3 % seed == 0 ? "@NDLU"
                : FirebaseInstanceId$1.subSequence(58, "|\u007f},$-t%ty&|q!r\u007f.}{w/~e5hkfcdma:9=f?l9v")))) {
            // Only a stored value of 2 causes a row refresh; a missing key reads as 0 and is
            // ignored.
            if (sharedPreferences.getInt(key, 0) == 2) {
                // Counts the entries before the match, so a key equal to the third font name gives
                // 2. If nothing matches, the count ends at the array's length.
                int position = 0;
                for (String fileName : layout.getResources().getStringArray(R.array.font_array_id)) {
                    if (fileName.equals(key)) {
                        break;
                    } else {
                        position++;
                    }
                }
                layout.drawerListener.notifyItemChanged(position);
            }
        }
    }
}
