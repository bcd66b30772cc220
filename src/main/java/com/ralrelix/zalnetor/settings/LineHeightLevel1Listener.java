/*
 * Selects line height level 1, the dialog default: steps 1 and 2 are lit and 1 is stored. With
 * nothing stored, onCreateView reaches this through selectLineHeightLevel when the dialog opens.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.zalnetor.R;
import com.radaee.util.c_2;

final class LineHeightLevel1Listener implements View.OnClickListener {

    final EpubSettingDialog owner;

    LineHeightLevel1Listener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The reset of all five steps keeps the lit steps matching the level; coming down from
        // level 2, the third step goes dark.
        owner.lineHeightStep1.setBackgroundResource(R.drawable.level_off);
        owner.lineHeightStep2.setBackgroundResource(R.drawable.level_off);
        owner.lineHeightStep3.setBackgroundResource(R.drawable.level_off);
        owner.lineHeightStep4.setBackgroundResource(R.drawable.level_off);
        owner.lineHeightStep5.setBackgroundResource(R.drawable.level_off);

        owner.lineHeightStep1.setBackgroundResource(R.drawable.level_on);
        owner.lineHeightStep2.setBackgroundResource(R.drawable.level_on);

        int check = FirebaseInstanceId$1.subSequence();
        owner.prefs.edit().putInt(FirebaseInstanceId$1.subSequence(76,
                check * 3 % check == 0 ? "" : c_2.a("", 106)), 1).apply();
    }
}
