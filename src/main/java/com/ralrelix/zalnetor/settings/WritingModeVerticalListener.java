/*
 * Selects the vertical writing mode: the vertical view is activated, default and horizontal are
 * deactivated, and a computed string value is stored.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;

final class WritingModeVerticalListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    WritingModeVerticalListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    @Override
    public void onClick(View v) {

        // All three views are set on each tap, so only one writing mode view is activated
        // afterwards.
        owner.writingModeDefault.setActivated(false);
        owner.writingModeVertical.setActivated(true);
        owner.writingModeHorizontal.setActivated(false);

        int check = FirebaseInstanceId$1.subSequence();
        String key = FirebaseInstanceId$1.subSequence(4,
                check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(86, ""));
        check = FirebaseInstanceId$1.subSequence();
        // onCreateView compares the stored string with two computed values; a value matching
        // neither leaves no writing mode view lit on the next opening.
        owner.prefs.edit().putString(key, FirebaseInstanceId$1.subSequence(165,
                check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(22, ""))).apply();
    }
}
