/*
 * Selects the default writing mode: the default view is activated, vertical and horizontal are
 * deactivated, and an empty string is stored.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

final class WritingModeDefaultListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    WritingModeDefaultListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.writingModeDefault.setActivated(true);
        owner.writingModeVertical.setActivated(false);
        owner.writingModeHorizontal.setActivated(false);

        int check = FirebaseInstanceId$1.subSequence();
        // An empty string is what onCreateView treats as the default mode, and it is also the
        // fallback there when nothing is stored.
        owner.prefs.edit().putString(FirebaseInstanceId$1.subSequence(43,
                check * 5 % check != 0 ? c_2.a("", 39) : ""), "").apply();

    }
}
