/*
 * Dialog button handler whose behavior is picked by kind: 0 ends the process, 3 clears the cached
 * DialogCache entries, 6 dismisses the dialog, and every other kind leaves the dialog as it is.
 */
package app.zalnetor;

import android.content.DialogInterface;

import cache.DialogCache;

public final class DialogClickHandler implements DialogInterface.OnClickListener {
    public final int kind;

    public DialogClickHandler(int kind) {
        this.kind = kind;
    }

    private void handleConfirmClick(DialogInterface dialog, int i) {
    }

    private void handleDismissClick(DialogInterface dialog, int i) {
    }

    private void handleCancelClick(DialogInterface dialog, int i) {
    }

    private void handleIgnoreClick(DialogInterface dialog, int i) {
    }

    private void handleRetryClick(DialogInterface dialog, int i) {
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch (kind){
            case 0:
                android.os.Process.killProcess(android.os.Process.myPid());
                return;
            case 1:
            case 2:
                break;
            case 3:
                // All eight static entries are set to null together, so no dialog state held in
                // them survives this click.
                DialogCache.firstEntry = null;
                DialogCache.thirdEntry = null;
                DialogCache.fifthEntry = null;
                DialogCache.fourthEntry = null;
                DialogCache.secondEntry = null;
                DialogCache.sixthEntry = null;
                DialogCache.seventhEntry = null;
                DialogCache.eighthEntry = null;
                break;
            case 6:
                // After dismissing, case 6 falls into the empty cases, so it ends with a plain
                // return.
                dialog.dismiss();
                // falls through
            case 4:
            case 5:
                return;
            default:
                return;
        }
    }
}
