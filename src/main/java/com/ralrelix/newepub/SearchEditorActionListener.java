/*
 * Starts a search from the drawer's search box when the keyboard action or the Enter key is used.
 */
package com.ralrelix.newepub;

import android.view.KeyEvent;
import android.widget.TextView;

public final class SearchEditorActionListener implements TextView.OnEditorActionListener {
    public final NewSearchDrawerLayout drawerLayout;

    public SearchEditorActionListener(NewSearchDrawerLayout newSearchDrawerLayout) {
        this.drawerLayout = newSearchDrawerLayout;
    }

    @Override
    public final boolean onEditorAction(TextView textView, int i, KeyEvent keyEvent) {
        // accept the IME "done" action or an Enter key press
        if (i != 6) {
            if (i != 0 || keyEvent.getKeyCode() != 66) {
                return false;
            }
        }
        // Old results are cleared and the keyboard hidden before the new search starts; returning
        // true consumes the event so the editor takes no default action.
        this.drawerLayout.resetSearch();
        this.drawerLayout.hideKeyboard(this.drawerLayout.searchInput);
        this.drawerLayout.startSearch();
        return true;
    }
}
