/*
 * Sets the drawer's traditional flag to true, refreshes the font-type buttons, then passes that
 * true flag to the activity's display-language setter.
 */
package com.ralrelix.newepub;

import android.view.View;

final class TraditionalClickListener implements View.OnClickListener {
    final NewSettingDrawerLayout layout;

    TraditionalClickListener(NewSettingDrawerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        layout.isTraditional = true;
        layout.updateFontTypeButtons();
        layout.activity.setDisplayLanguageTraditional(layout.isTraditional);
    }
}
