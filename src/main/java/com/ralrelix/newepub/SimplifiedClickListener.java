/*
 * Sets the drawer's traditional flag to false, refreshes the font-type buttons, then passes that
 * false flag to the activity's display-language setter.
 */
package com.ralrelix.newepub;

import android.view.View;

final class SimplifiedClickListener implements View.OnClickListener {
    final NewSettingDrawerLayout layout;

    SimplifiedClickListener(NewSettingDrawerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        layout.isTraditional = false;
        layout.updateFontTypeButtons();
        layout.activity.setDisplayLanguageTraditional(layout.isTraditional);
    }
}
