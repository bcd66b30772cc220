/*
 * Base for annotation popup dialogs: wraps a given layout in an AlertDialog builder and exposes
 * that layout and an annotation slot to click listeners.
 */
package annot.ui;

import android.app.AlertDialog;
import android.widget.RelativeLayout;

import com.radaee.pdf.Page;

public abstract class PopupDialogBase extends AlertDialog.Builder {
    public Page.Annotation annotation;
    public final RelativeLayout layout;

    public PopupDialogBase(RelativeLayout rl) {
        super(rl.getContext());
        setView(rl);
        layout = rl;
    }
}
