/*
 * Responds to the menu's edit button by inflating the popup layout into a new dialog, with OK
 * wired to PopupSaveListener and Cancel to DialogClickListener in mode 1.
 */
package annot.ui;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.RelativeLayout;

import com.radaee.viewlib.R;

import dialog.DialogClickListener;

public final class EditPopupClickListener implements View.OnClickListener {
    public final AnnotMenu menu;

    public EditPopupClickListener(AnnotMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onClick(View v) {
        AnnotMenu menu = this.menu;
        // Inflating with a null parent applies no parent layout params to the root; the menu view
        // serves only as the context source.
        RelativeLayout rl = (RelativeLayout) LayoutInflater.from(menu.menuView.getContext())
                .inflate(R.layout.dlg_annot_popup, null);
        PopupEditDialog dialog = new PopupEditDialog(rl);
        // Not cancelable, so back or an outside tap cannot close the dialog; only its two buttons
        // end it.
        dialog.setCancelable(false);
        dialog.setPositiveButton(R.string.ok, new PopupSaveListener(dialog));
        dialog.setNegativeButton(R.string.cancel, new DialogClickListener(dialog, 1));
        dialog.annotation = null;
        // No annotation is attached here, so this path always fails.
        throw null;
    }
}
