/*
 * Selects the large vertical margin: the tapped view is activated, the other two are deactivated,
 * and 2 is stored.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.radaee.util.c_2;

final class MarginVerticalLargeListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    MarginVerticalLargeListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Only the two siblings are cleared; v is the large button itself.
        v.setActivated(true);
        owner.marginVerticalMedium.setActivated(false);
        owner.marginVerticalSmall.setActivated(false);

        int check = c_2.a();
        owner.prefs.edit().putInt(c_2.a(check * 5 % check == 0 ? "" : c_2.a("", 91), -46), 2).apply();
    }
}
