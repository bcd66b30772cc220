/*
 * Selects the normal page-turner area: the tapped button is activated, the other three are
 * deactivated, and 0 is stored.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.radaee.util.c_2;

final class TurnerAreaNormalListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    TurnerAreaNormalListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // 0 is also the default when the turner area is read, so with nothing stored the first
        // button is lit.
        v.setActivated(true);
        owner.turnerAreaLeft.setActivated(false);
        owner.turnerAreaRight.setActivated(false);
        owner.turnerAreaVertical.setActivated(false);

        int check = c_2.a();
        owner.prefs.edit().putInt(c_2.a(check * 4 % check != 0 ? c_2.a("", 89) : "", 6), 0).apply();
    }
}
