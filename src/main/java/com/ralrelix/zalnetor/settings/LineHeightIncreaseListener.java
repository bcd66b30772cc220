/*
 * Raises the stored line height level by one, starting from the default of 1 when none is stored,
 * then saves it and repaints the steps.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

final class LineHeightIncreaseListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    LineHeightIncreaseListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int check = FirebaseInstanceId$1.subSequence();
        int level = owner.prefs.getInt(FirebaseInstanceId$1.subSequence(91,
                check * 4 % check == 0 ? "" : c_2.a("", 23)), owner.defaultLineHeightLevel);
        // Levels 0 to 3 may rise, so 3 becomes 4, the top step; at 4 nothing changes.
        // selectLineHeightLevel then clicks the matching step, which stores the level again.
        if (level <= 3) {

            level++;
            check = FirebaseInstanceId$1.subSequence();
            owner.prefs.edit().putInt(FirebaseInstanceId$1.subSequence(-30,
                    check * 3 % check != 0 ? c_2.a("", 47) : ""), level).apply();
            owner.selectLineHeightLevel(level);
        }

    }
}
