/*
 * Receives page content from the login WebView's JavaScript and copies the serial id, user id and
 * PIN it finds into the owning LoginDialogFragment. Each token found after a marker is stored, and
 * a later match overwrites an earlier one. Without both a serial id and a user id, it logs the
 * content, hands off a new Throwable and shows the login error dialog. Otherwise it posts the next
 * step to the fragment's handler. Work is posted because JavaScript interface calls do not arrive
 * on the UI thread.
 */
package app.assettags;

import android.webkit.JavascriptInterface;

import app.media.util.DispatchRunnable;
import app.strings.StringDecoder;
import com.google.android.play.core.appupdate.b_2;

public final class JsLoginBridge {
    public final LoginDialogFragment dialog;

    public JsLoginBridge(LoginDialogFragment dialog) {
        this.dialog = dialog;
    }

    /**
     * The annotation exposes this method to page scripts under the name registered in
     * onCreateView.
     */
    @JavascriptInterface
    public void parseURLContent(String content) {
        LoginDialogFragment dialog1 = this.dialog;
        dialog1.getClass();
        String[] words = content.split("");
        for (int i = 0; i < words.length; i++) {
            String word = words[i];
            // Only non-empty pieces are tested, and the markers are tried in order. A piece that
            // matches an earlier marker never sets a later field.
            if (word != null && word.length() > 0) {
                int seed = b_2.s();
                if (word.contains(
                        b_2.t(1683, seed * 2 % seed == 0 ? "" : b_2.t(112, "")))) {
                    dialog1.serialId = LoginDialogFragment.extractNextToken(dialog1, word);
                } else {
                    int seed2 = b_2.s();
                    if (word.contains(
                            b_2.t(6, seed2 * 5 % seed2 == 0 ? "" : StringDecoder.decode(47, "")))) {
                        dialog1.userId = LoginDialogFragment.extractNextToken(dialog1, word);
                    } else {
                        int seed3 = b_2.s();
                        if (word.contains(
                                b_2.t(8, seed3 * 5 % seed3 == 0 ? "" : b_2.t(122, "")))) {
                            dialog1.pinCode = LoginDialogFragment.extractNextToken(dialog1, word);
                        }
                    }
                }
            }
        }

        // The PIN is optional, and only the serial id and the user id decide between error and
        // success.
        if (dialog1.serialId == null || dialog1.serialId.length() == 0 || dialog1.userId == null ||
                dialog1.userId.length() == 0) {
            int logSeed = b_2.s();
            b_2.w(b_2.t(5, logSeed * 3 % logSeed != 0 ? StringDecoder.decode(45, "") : ""), content);
            int errorSeed = b_2.s();
            b_2.p(new Throwable(b_2.t(6, errorSeed * 2 % errorSeed == 0 ? "" : StringDecoder.decode(1, ""))));
            dialog1.handler.post(() -> LoginDialogFragment.showLoginErrorDialog(dialog1));
            return;
        }

        dialog1.handler.post(new DispatchRunnable(this, 24));
    }
}
