/*
 * Selects letter space level 1: steps 1 and 2 are lit, the rest are off, and 1 is stored in the
 * dialog's prefs. The decrease and increase buttons reach it through selectLetterSpaceLevel.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.zalnetor.R;

final class LetterSpaceLevel1Listener implements View.OnClickListener {

    final EpubSettingDialog owner;

    LetterSpaceLevel1Listener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Resetting all five steps first makes the lit steps match the stored level, whatever was
        // lit before; from level 3, steps 3 and 4 go dark.
        owner.letterSpaceStep1.setBackgroundResource(R.drawable.level_off);
        owner.letterSpaceStep2.setBackgroundResource(R.drawable.level_off);
        owner.letterSpaceStep3.setBackgroundResource(R.drawable.level_off);
        owner.letterSpaceStep4.setBackgroundResource(R.drawable.level_off);
        owner.letterSpaceStep5.setBackgroundResource(R.drawable.level_off);

        owner.letterSpaceStep1.setBackgroundResource(R.drawable.level_on);
        owner.letterSpaceStep2.setBackgroundResource(R.drawable.level_on);

        int check = FirebaseInstanceId$1.subSequence();
        owner.prefs.edit().putInt(FirebaseInstanceId$1.subSequence(5,
                check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(71, "") : ""), 1).apply();
    }
}
