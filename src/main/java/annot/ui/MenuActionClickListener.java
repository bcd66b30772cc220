/*
 * Click handler shared by the menu's remove and perform buttons, which AnnotMenu gives actions 0
 * and 1; both actions currently just hide the menu.
 */
package annot.ui;

import android.view.View;

public final class MenuActionClickListener implements View.OnClickListener {
    public final int action;
    public final AnnotMenu menu;

    public MenuActionClickListener(AnnotMenu menu, int action) {
        this.action = action;
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        AnnotMenu menu;
        switch (action) {
            case 0:
                menu = this.menu;
                menu.hideMenu();
                break;
            default:
                menu = this.menu;
                menu.hideMenu();
                break;
        }
    }
}
