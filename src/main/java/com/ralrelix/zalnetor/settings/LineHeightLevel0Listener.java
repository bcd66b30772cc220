/*
 * Selects line height level 0: only the first of the five step buttons is lit, and 0 is stored. It
 * runs on a direct tap and when selectLineHeightLevel clicks the first step.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.zalnetor.R;
import com.radaee.util.c_2;

final class LineHeightLevel0Listener implements View.OnClickListener {

    final EpubSettingDialog owner;

    LineHeightLevel0Listener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // All steps are cleared before the first is lit, so steps left on by a higher level are
        // turned off.
        owner.lineHeightStep1.setBackgroundResource(R.drawable.level_off);
        owner.lineHeightStep2.setBackgroundResource(R.drawable.level_off);
        owner.lineHeightStep3.setBackgroundResource(R.drawable.level_off);
        owner.lineHeightStep4.setBackgroundResource(R.drawable.level_off);
        owner.lineHeightStep5.setBackgroundResource(R.drawable.level_off);

        owner.lineHeightStep1.setBackgroundResource(R.drawable.level_on);

        int check = c_2.a();
        owner.prefs.edit().putInt(c_2.a(check * 5 % check == 0 ? ""
                : FirebaseInstanceId$1.subSequence(12, ""), 11), 0).apply();
    }
}
