/*
 * Builds the annotation action menu: inflates the button strip, adds it hidden to the given
 * layout, and attaches one listener per button. Each listener keeps this menu so it can reach
 * menuView for a context or call hideMenu.
 */
package annot.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.ImageButton;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.radaee.viewlib.R;

public final class AnnotMenu {
    public final LinearLayout menuView;

    public AnnotMenu(RelativeLayout rl) {
        menuView = (LinearLayout) LayoutInflater.from(rl.getContext()).inflate(R.layout.pop_annot, null);
        rl.addView(menuView);
        // Starts hidden; the menu is only shown when something sets it visible, and hideMenu
        // returns it to this state.
        menuView.setVisibility(View.GONE);
        // Width -2 is WRAP_CONTENT; height is fixed to the annot_menu_btn_size dimension so the
        // strip matches one button's height.
        RelativeLayout.LayoutParams params = new RelativeLayout.LayoutParams(-2,
                menuView.getContext().getResources().getDimensionPixelOffset(R.dimen.annot_menu_btn_size));
        menuView.setLayoutParams(params);
        ((ImageButton) menuView.findViewById(R.id.btn_annot_edit))
                .setOnClickListener(new EditPopupClickListener(this));
        ((ImageButton) menuView.findViewById(R.id.btn_annot_property))
                .setOnClickListener(new PropertyClickListener(this));
        ((ImageButton) menuView.findViewById(R.id.btn_annot_remove))
                .setOnClickListener(new MenuActionClickListener(this, 0));
        ((ImageButton) menuView.findViewById(R.id.btn_annot_perform))
                .setOnClickListener(new MenuActionClickListener(this, 1));
    }

    /**
     * Only hides the view; it stays attached to the layout and can be shown again.
     */
    public final void hideMenu() {
        menuView.setVisibility(View.GONE);
    }
}
