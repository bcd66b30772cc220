/*
 * Concrete popup dialog type whose layout and annotation PopupSaveListener reads when saving.
 */
package annot.ui;

import android.widget.RelativeLayout;

public final class PopupEditDialog extends PopupDialogBase {
    public PopupEditDialog(RelativeLayout rl) {
        super(rl);
    }
}
