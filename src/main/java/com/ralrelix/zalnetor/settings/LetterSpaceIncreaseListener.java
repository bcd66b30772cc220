/*
 * Raises the stored letter space level by one, starting from the dialog default of 1 when nothing
 * is stored, then saves it and repaints the steps.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

final class LetterSpaceIncreaseListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    LetterSpaceIncreaseListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int check = c_2.a();
        int level = owner.prefs.getInt(c_2.a(check * 3 % check != 0
                ? FirebaseInstanceId$1.subSequence(17, "") : "", 14), owner.defaultLetterSpaceLevel);
        // Levels 0 to 3 can rise, so 3 becomes 4, the highest step; a tap at level 4 changes
        // nothing.
        if (level <= 3) {
            level++;

            check = c_2.a();
            owner.prefs.edit().putInt(c_2.a(check * 3 % check == 0 ? "" : c_2.a("", 107), 4), level).apply();
            owner.selectLetterSpaceLevel(level);
        }
    }
}
