/*
 * Selects letter space level 0: only the first of the five step buttons is lit, and 0 is stored.
 * It runs on a direct tap and when selectLetterSpaceLevel clicks the button.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.zalnetor.R;
import com.radaee.util.c_2;

final class LetterSpaceLevel0Listener implements View.OnClickListener {

    final EpubSettingDialog owner;

    LetterSpaceLevel0Listener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // All five steps are turned off before the chosen ones are turned on, so a step lit by an
        // earlier higher level does not stay lit.
        owner.letterSpaceStep1.setBackgroundResource(R.drawable.level_off);
        owner.letterSpaceStep2.setBackgroundResource(R.drawable.level_off);
        owner.letterSpaceStep3.setBackgroundResource(R.drawable.level_off);
        owner.letterSpaceStep4.setBackgroundResource(R.drawable.level_off);
        owner.letterSpaceStep5.setBackgroundResource(R.drawable.level_off);

        owner.letterSpaceStep1.setBackgroundResource(R.drawable.level_on);

        int check = FirebaseInstanceId$1.subSequence();
        owner.prefs.edit().putInt(FirebaseInstanceId$1.subSequence(-68,
                check * 4 % check != 0 ? c_2.a("", 67) : ""), 0).apply();
    }
}
