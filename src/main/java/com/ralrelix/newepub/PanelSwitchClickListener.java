/*
 * On a click, hides the settings scroll view with GONE, which frees its space, and shows the font
 * panel in its place.
 */
package com.ralrelix.newepub;

import android.view.View;

final class PanelSwitchClickListener implements View.OnClickListener {
    final NewSettingDrawerLayout layout;

    PanelSwitchClickListener(NewSettingDrawerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        layout.settingScroll.setVisibility(View.GONE);
        layout.fontPanel.setVisibility(View.VISIBLE);
    }
}
