/*
 * Handles the smaller-font button: it lowers the dialog's font size by one step, updates the label
 * and saves the new size in prefs.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;

// 글자 설정
final class FontSizeDecreaseListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    FontSizeDecreaseListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    // 글자 사이즈 줄이기
    @Override
    public void onClick(View v) {
        // The floor is checked by equality: from 100 one tap gives 90, and the next tap returns
        // with no change.
        if (owner.fontSize == owner.minFontSize) {
            return;
        }
        owner.fontSize -= owner.fontSizeStep;
        owner.fontSizeText.setText(owner.fontSize + "");
        int check = FirebaseInstanceId$1.subSequence();
        owner.prefs.edit().putInt(FirebaseInstanceId$1.subSequence(585,
                check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(100, "") : ""),
                owner.fontSize).apply();
    }
}
