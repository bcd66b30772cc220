/*
 * Click handler that dismisses the AlertDialog it was built with. The mode 0 branch and every
 * other mode run the same dismiss, so mode does not change the result.
 */
package app.zalnetor;

import android.app.AlertDialog;
import android.view.View;

public final class DialogDismissListener implements View.OnClickListener {

    public final AlertDialog dialog;
    public final int mode;

    public DialogDismissListener(AlertDialog dialog, int mode) {
        this.mode = mode;
        this.dialog = dialog;
    }

    @Override
    public final void onClick(View view) {
        switch (mode) {
        case 0:
            dialog.dismiss();
            break;
        default:
            dialog.dismiss();
            break;
        }
    }
}
