/*
 * Selects the right page-turner area: the tapped button is activated, the other three are
 * deactivated, and 2 is stored.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

final class TurnerAreaRightListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    TurnerAreaRightListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // All three siblings are cleared, so one of the four turner buttons stays activated.
        v.setActivated(true);
        owner.turnerAreaLeft.setActivated(false);
        owner.turnerAreaNormal.setActivated(false);
        owner.turnerAreaVertical.setActivated(false);

        int check = c_2.a();
        owner.prefs.edit().putInt(c_2.a(check * 3 % check != 0
                ? FirebaseInstanceId$1.subSequence(16, "") : "", 60), 2).apply();
    }
}
