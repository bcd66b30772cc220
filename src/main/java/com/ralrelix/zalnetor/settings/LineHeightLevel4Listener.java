/*
 * Selects the top line height level: all five step buttons are lit, and 4 is stored.
 * LineHeightIncreaseListener stops here because it raises only levels up to 3, and
 * selectLineHeightLevel clicks this button when the level equals 4.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.ralrelix.zalnetor.R;
import com.radaee.util.c_2;

final class LineHeightLevel4Listener implements View.OnClickListener {

    final EpubSettingDialog owner;

    LineHeightLevel4Listener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The off pass is followed by lighting all five, so the final display is five lit steps
        // whatever level was shown before.
        owner.lineHeightStep1.setBackgroundResource(R.drawable.level_off);
        owner.lineHeightStep2.setBackgroundResource(R.drawable.level_off);
        owner.lineHeightStep3.setBackgroundResource(R.drawable.level_off);
        owner.lineHeightStep4.setBackgroundResource(R.drawable.level_off);
        owner.lineHeightStep5.setBackgroundResource(R.drawable.level_off);

        owner.lineHeightStep1.setBackgroundResource(R.drawable.level_on);
        owner.lineHeightStep2.setBackgroundResource(R.drawable.level_on);
        owner.lineHeightStep3.setBackgroundResource(R.drawable.level_on);
        owner.lineHeightStep4.setBackgroundResource(R.drawable.level_on);
        owner.lineHeightStep5.setBackgroundResource(R.drawable.level_on);

        int check = c_2.a();
        owner.prefs.edit().putInt(c_2.a(check * 2 % check == 0 ? "" : c_2.a("", 108), 1537), 4).apply();
    }
}
