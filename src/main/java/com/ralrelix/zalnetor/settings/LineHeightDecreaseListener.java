/*
 * Lowers the stored line height level by one, starting from the dialog default of 1 when none is
 * stored, then saves it and repaints the steps through selectLineHeightLevel.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.radaee.util.c_2;

final class LineHeightDecreaseListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    LineHeightDecreaseListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int check = c_2.a();
        int level = owner.prefs.getInt(c_2.a(check * 3 % check == 0 ? ""
                : c_2.a("", 65), 2205), owner.defaultLineHeightLevel);
        // Level 0 is the floor, so a tap at 0 does nothing.
        if (level > 0) {
            level--;
            check = c_2.a();
            owner.prefs.edit().putInt(c_2.a(check * 2 % check == 0 ? ""
                    : c_2.a("", 122), 1), level).apply();
            owner.selectLineHeightLevel(level);
        }
    }
}
