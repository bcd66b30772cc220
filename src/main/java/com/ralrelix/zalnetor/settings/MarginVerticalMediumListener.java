/*
 * Selects the medium vertical margin: the tapped view is activated, small and large are
 * deactivated, and 1 is stored.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;

final class MarginVerticalMediumListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    MarginVerticalMediumListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        // Deactivating both siblings leaves only one of the three vertical margin buttons
        // activated after each tap.
        v.setActivated(true);
        owner.marginVerticalSmall.setActivated(false);
        owner.marginVerticalLarge.setActivated(false);

        int check = FirebaseInstanceId$1.subSequence();
        owner.prefs.edit().putInt(FirebaseInstanceId$1.subSequence(3,
                check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(110, "")), 1).apply();
    }
}
