/*
 * Opens the font panel on a click by handing off to the drawer's showFontPanel.
 */
package com.ralrelix.newepub;

import android.view.View;

final class FontPanelClickListener implements View.OnClickListener {
    final NewSettingDrawerLayout layout;

    FontPanelClickListener(NewSettingDrawerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        layout.showFontPanel();
    }
}
