/*
 * Handles a tap on the align-normal option of EpubSettingDialog: it lights that option, dims
 * align-average, and saves a string choice to the dialog's prefs.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

final class AlignNormalListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    AlignNormalListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Both views are set on every tap, so a repeated tap on the same option leaves the pair
        // unchanged.
        owner.alignNormalText.setActivated(true);
        owner.alignAverageText.setActivated(false);

        int check = FirebaseInstanceId$1.subSequence();
        String key = FirebaseInstanceId$1.subSequence(3,
                check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(32, ""));
        check = FirebaseInstanceId$1.subSequence();
        // apply updates the in-memory prefs at once and writes to disk in the background, so a
        // later read in the same process sees the new choice.
        owner.prefs.edit().putString(key, FirebaseInstanceId$1.subSequence(315,
                check * 3 % check != 0 ? c_2.a("", 62) : "")).apply();
    }
}
