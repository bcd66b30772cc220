/*
 * Shows pagination as pages: the page view is activated, the percent view deactivated, and true is
 * stored.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;

final class PaginationPageListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    PaginationPageListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {
        owner.paginationPercentText.setActivated(false);
        owner.paginationPageText.setActivated(true);

        int check = FirebaseInstanceId$1.subSequence();
        // onCreateView activates the page view when its stored flag is true and the percent view
        // otherwise.
        owner.prefs.edit().putBoolean(FirebaseInstanceId$1.subSequence(5,
                check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(122, "")), true).apply();
    }
}
