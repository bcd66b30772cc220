package com.ralrelix.newepub;

import android.content.SharedPreferences;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.R;

/**
 * Refreshes a font row in the settings panel when its preference value changes.
 */
final class FontPreferenceListener implements SharedPreferences.OnSharedPreferenceChangeListener {
    final NewSettingDrawerLayout layout;

    FontPreferenceListener(NewSettingDrawerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onSharedPreferenceChanged(SharedPreferences sharedPreferences, String key) {
        int seed = FirebaseInstanceId$1.subSequence();
        if (!key.startsWith(FirebaseInstanceId$1.subSequence(6,
                seed * 3 % seed == 0 ? "@NDLU"
                : FirebaseInstanceId$1.subSequence(58, "|\u007f},$-t%ty&|q!r\u007f.}{w/~e5hkfcdma:9=f?l9v")))) {
            // Only the value 2 triggers a refresh; other states are ignored.
            if (sharedPreferences.getInt(key, 0) == 2) {
                int position = 0;
                // If the key matches no font file, position ends up equal to the array length.
                for (String fileName : layout.getResources().getStringArray(R.array.font_array_id)) {
                    if (fileName.equals(key)) {
                        break;
                    } else {
                        position++;
                    }
                }
                layout.fontAdapter.notifyItemChanged(position);
            }
        }
    }
}
