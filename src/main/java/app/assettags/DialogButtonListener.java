/*
 * Handles the two buttons of the login error dialog, with the behaviour picked by the action code
 * given at construction. Code 0 posts follow-up work to the fragment's handler, and any other code
 * restarts the login page.
 */
package app.assettags;

import android.content.DialogInterface;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;

import app.media.util.DispatchRunnable;

public final class DialogButtonListener implements DialogInterface.OnClickListener {
    public final int action;
    public final LoginDialogFragment dialog;

    public DialogButtonListener(LoginDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    public final void onClick(DialogInterface dialog, int which) {
        switch (this.action) {
            case 0:
                this.dialog.handler.post(new DispatchRunnable(this, 23));
                return;
            default:
                LoginDialogFragment dialog1 = this.dialog;
                // Clearing cookies before reloading the account's start page means the retry
                // begins without the earlier session.
                CookieSyncManager.createInstance(dialog1.getActivity());
                CookieManager.getInstance().removeAllCookie();
                dialog1.webView.loadUrl(dialog1.account.bookSeries);
                return;
        }
    }
}
