/*
 * Handles the larger-font button: it raises the dialog's font size by one step, shows it and saves
 * it.
 */
package com.ralrelix.zalnetor.settings;

import android.view.View;

import com.radaee.util.c_2;

// 글자 설정
final class FontSizeIncreaseListener implements View.OnClickListener {

    final EpubSettingDialog owner;

    FontSizeIncreaseListener(final EpubSettingDialog owner) {
        this.owner = owner;
    }

    // 글자 사이즈 올리기
    @Override
    public void onClick(View v) {
        // The ceiling is checked by equality: from 390 one tap reaches 400, and later taps return
        // early.
        if (owner.fontSize == owner.maxFontSize) {
            return;
        }
        owner.fontSize += owner.fontSizeStep;
        owner.fontSizeText.setText(owner.fontSize + "");
        int check = c_2.a();
        owner.prefs.edit().putInt(c_2.a(check * 5 % check != 0 ? c_2.a("", 4) : "", 5),
                owner.fontSize).apply();
    }
}
