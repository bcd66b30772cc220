/*
 * Selects the medium horizontal margin: the tapped view is activated, the other two are
 * deactivated, and 1 is stored.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.radaee.util.c_2;

final class MarginHorizontalMediumListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    MarginHorizontalMediumListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The stored 0, 1 or 2 follows the order small, medium, large used by the three horizontal
        // margin listeners.
        v.setActivated(true);
        owner.marginHorizontalSmall.setActivated(false);
        owner.marginHorizontalLarge.setActivated(false);

        int check = c_2.a();
        owner.prefs.edit().putInt(c_2.a(check * 2 % check != 0 ? c_2.a("", 35) : "", 111), 1).apply();
    }
}
