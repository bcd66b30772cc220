/*
 * Selects the small vertical margin: the tapped view is activated, the others are deactivated, and
 * 0 is stored.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.radaee.util.c_2;

final class MarginVerticalSmallListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    MarginVerticalSmallListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 0 matches the default that onCreateView uses when no vertical margin level is stored.
        v.setActivated(true);
        owner.marginVerticalMedium.setActivated(false);
        owner.marginVerticalLarge.setActivated(false);

        int check = c_2.a();
        owner.prefs.edit().putInt(c_2.a(check * 4 % check == 0 ? "" : c_2.a("", 60), -63), 0).apply();
    }
}
