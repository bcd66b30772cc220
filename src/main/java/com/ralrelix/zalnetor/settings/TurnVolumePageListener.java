/*
 * Saves the volume-key page turn switch state to the dialog's prefs each time the switch is
 * tapped.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

final class TurnVolumePageListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    TurnVolumePageListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        int check = FirebaseInstanceId$1.subSequence();
        // A CompoundButton toggles its checked state before its click listener runs, so isChecked
        // here gives the new state.
        owner.prefs.edit().putBoolean(FirebaseInstanceId$1.subSequence(3,
                check * 5 % check != 0 ? c_2.a("", 35) : ""), owner.turnVolumeSwitch.isChecked()).apply();
    }
}
