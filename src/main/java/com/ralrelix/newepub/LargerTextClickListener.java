/*
 * Raises the drawer's font size by 10 on each click (100 becomes 110), refreshes the size buttons,
 * then passes the new size to the activity.
 */
package com.ralrelix.newepub;

import android.view.View;

final class LargerTextClickListener implements View.OnClickListener {
    final NewSettingDrawerLayout layout;

    LargerTextClickListener(NewSettingDrawerLayout layout) {
        this.layout = layout;
    }

    @Override
    public final void onClick(View view) {
        layout.fontSize += 10;
        layout.updateFontSizeButtons();
        layout.activity.setTextSize(layout.fontSize);
    }
}
