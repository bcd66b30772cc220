/*
 * Selects the horizontal writing mode: only the horizontal view is activated, and a computed
 * string is stored under a computed key.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

final class WritingModeHorizontalListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    WritingModeHorizontalListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.writingModeDefault.setActivated(false);
        owner.writingModeVertical.setActivated(false);
        owner.writingModeHorizontal.setActivated(true);

        int check = c_2.a();
        // The key is computed into a local first, then the value is computed in a separate step
        // just before the write.
        String key = c_2.a(check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(5, ""), -18);
        check = c_2.a();
        owner.prefs.edit().putString(key,
                c_2.a(check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(26, "") : "", 4)).apply();
    }
}
