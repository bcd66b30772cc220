/*
 * Reacts to page events in the login WebView on behalf of LoginDialogFragment. Each page start
 * replaces any open progress dialog with a new one, and each finish or HTTP auth request hides it.
 * A finished URL containing one marker opens the login error dialog. A URL containing a second
 * marker runs a call and then loads another fixed URL. Any other URL is left alone.
 */
package app.assettags;

import android.app.ProgressDialog;
import android.graphics.Bitmap;
import android.webkit.HttpAuthHandler;
import android.webkit.WebView;

import app.strings.StringDecoder;
import app.webview.SecureWebViewClient;
import com.google.android.play.core.appupdate.b_2;

public final class LoginWebViewClient extends SecureWebViewClient {
    public final LoginDialogFragment dialog;

    public LoginWebViewClient(LoginDialogFragment dialog) {
        this.dialog = dialog;
    }

    public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host, String realm) {
        LoginDialogFragment.hideProgressDialog(this.dialog);
        // The authentication request is cancelled, so no credential prompt is shown.
        handler.cancel();
    }

    public final void onPageFinished(WebView view, String url) {
        LoginDialogFragment dialog = this.dialog;
        LoginDialogFragment.hideProgressDialog(dialog);
        int seed = b_2.s();
        // The markers are checked in order, so a URL holding both shows only the error dialog.
        if (url.contains(b_2.t(6, seed * 4 % seed != 0 ? b_2.t(14, "") : ""))) {
            LoginDialogFragment.showLoginErrorDialog(dialog);
        } else {
            int seed2 = b_2.s();
            if (url.contains(b_2.t(-53, seed2 * 2 % seed2 != 0 ? b_2.t(38, "") : ""))) {
                dialog.getClass();
                int seed3 = b_2.s();
                b_2.o(b_2.t(3, seed3 * 3 % seed3 == 0 ? "" : b_2.t(43, "")));
                WebView webView = dialog.webView;
                int seed4 = b_2.s();
                webView.loadUrl(b_2.t(117, seed4 * 3 % seed4 == 0 ? "" : StringDecoder.decode(110, "")));
            }
        }
    }

    public final void onPageStarted(WebView view, String url, Bitmap favicon) {
        super.onPageStarted(view, url, favicon);
        LoginDialogFragment dialog = this.dialog;
        // Hiding first keeps a single progress dialog even when redirects start several pages in a
        // row.
        LoginDialogFragment.hideProgressDialog(dialog);
        if (dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
            dialog.progressDialog = new ProgressDialog(dialog.getActivity());
            dialog.progressDialog.setMessage(dialog.getActivity().getString(2131821645));
            dialog.progressDialog.show();
        }
    }
}
