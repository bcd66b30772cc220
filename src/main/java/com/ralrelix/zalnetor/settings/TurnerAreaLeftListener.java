/*
 * Selects the left page-turner area: the tapped button is activated, the other three are
 * deactivated, and 1 is stored.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

final class TurnerAreaLeftListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    TurnerAreaLeftListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        v.setActivated(true);
        owner.turnerAreaNormal.setActivated(false);
        owner.turnerAreaRight.setActivated(false);
        owner.turnerAreaVertical.setActivated(false);

        int check = c_2.a();
        // The stored 0 to 3 becomes a child index of the turner group when the dialog reads the
        // turner area.
        owner.prefs.edit().putInt(c_2.a(check * 4 % check == 0 ? ""
                : FirebaseInstanceId$1.subSequence(126, ""), 621), 1).apply();
    }
}
