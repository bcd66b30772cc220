/*
 * Handles a tap on the align-average option of EpubSettingDialog: it lights that option, dims the
 * align-normal option, and saves a string choice in the dialog's prefs.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

final class AlignAverageListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    AlignAverageListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // The sibling is turned off first, so only one of the two align views stays activated.
        owner.alignNormalText.setActivated(false);
        owner.alignAverageText.setActivated(true);

        int check = FirebaseInstanceId$1.subSequence();
        String key = FirebaseInstanceId$1.subSequence(3,
                check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(110, "") : "");
        check = FirebaseInstanceId$1.subSequence();
        owner.prefs.edit().putString(key, FirebaseInstanceId$1.subSequence(2107,
                check * 4 % check == 0 ? "" : c_2.a("", 15))).apply();
    }
}
