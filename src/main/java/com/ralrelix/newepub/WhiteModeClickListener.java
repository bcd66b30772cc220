/*
 * Switches the reader to the white color mode on a click, then redraws the drawer's color-mode
 * buttons so the new choice shows.
 */
package com.ralrelix.newepub;

import android.view.View;

final class WhiteModeClickListener implements View.OnClickListener {
    final NewSettingDrawerLayout layout;

    WhiteModeClickListener(NewSettingDrawerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        layout.activity.setColorMode(ColorMode.WHITE);
        layout.updateColorModeButtons();
    }
}
