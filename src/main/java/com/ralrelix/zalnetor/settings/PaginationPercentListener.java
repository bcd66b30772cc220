/*
 * Shows pagination as a percentage: the percent view is activated, the page view deactivated, and
 * false is stored.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

final class PaginationPercentListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    PaginationPercentListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.paginationPercentText.setActivated(true);
        owner.paginationPageText.setActivated(false);

        int check = FirebaseInstanceId$1.subSequence();
        // false matches the default of the read in onCreateView, so with nothing stored the
        // percent view is lit.
        owner.prefs.edit().putBoolean(FirebaseInstanceId$1.subSequence(24,
                check * 5 % check == 0 ? "" : c_2.a("", 26)), false).apply();
    }
}
