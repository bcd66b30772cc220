/*
 * Popup dismiss listener that does nothing when the popup closes.
 */
package com.ralrelix.newepub;

import android.widget.PopupWindow;

public final class EmptyDismissListener implements PopupWindow.OnDismissListener {
    // constructor
    public EmptyDismissListener() {}

    @Override
    public final void onDismiss() {
        // pass
    }
}
