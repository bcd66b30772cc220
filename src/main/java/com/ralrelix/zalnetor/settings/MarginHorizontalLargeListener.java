/*
 * Selects the large horizontal margin: the tapped view is activated, the small and medium views
 * are deactivated, and 2 is stored.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;

final class MarginHorizontalLargeListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    MarginHorizontalLargeListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // v is the tapped large button, so activating v here equals activating
        // owner.marginHorizontalLarge.
        v.setActivated(true);
        owner.marginHorizontalMedium.setActivated(false);
        owner.marginHorizontalSmall.setActivated(false);

        int check = FirebaseInstanceId$1.subSequence();
        owner.prefs.edit().putInt(FirebaseInstanceId$1.subSequence(255,
                check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(30, "") : ""), 2).apply();
    }
}
