/*
 * Runs one of two actions on the login fragment, chosen by the code given at construction. Code 0
 * loads the start page, and any other code dismisses the dialog.
 */
package app.assettags;

import android.net.Uri;

import app.config2.ApiConfig;
import app.strings.StringDecoder;
import com.google.android.play.core.appupdate.b_2;

public final class UrlLoaderRunnable implements Runnable {
    public final int action;
    public final LoginDialogFragment dialog;

    public UrlLoaderRunnable(LoginDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    public final void run() {
        switch (this.action) {
            case 0:
                LoginDialogFragment dialog1 = this.dialog;
                dialog1.getClass();
                // The account's start URL gets one extra query parameter carrying
                // ApiConfig.appCode before it is loaded, and any existing query is kept.
                Uri.Builder builder = Uri.parse(dialog1.account.bookSeries).buildUpon();
                int seed = b_2.s();
                builder.appendQueryParameter(
                        b_2.t(4, seed * 5 % seed == 0 ? "" : StringDecoder.decode(47, "")), ApiConfig.appCode);
                dialog1.webView.loadUrl(builder.toString());
                return;
            default:
                this.dialog.dismiss();
                return;
        }
    }
}
