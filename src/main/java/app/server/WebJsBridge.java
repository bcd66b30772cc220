/*
 * Receives a JSON result from page script in the dialog's WebView and acts on it in the app.
 * parseURLContent reads a message string and a refresh flag. It shows the message in an alert that
 * cannot be cancelled, and if the flag is true it posts ActionRunnable code 3 to reload the
 * activity's StoreWebController WebView.
 */
package app.server;

import android.app.AlertDialog;
import android.webkit.JavascriptInterface;

import dialog.DialogClickListener;
import app.strings.StringDecoder;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.ralrelix3.PelteToActivity;

import org.json.JSONObject;

public final class WebJsBridge {
    public final WebPageDialogFragment fragment;

    public WebJsBridge(WebPageDialogFragment fragment) {
        this.fragment = fragment;
    }

    /**
     * WebView calls this method on its own background thread, not the UI thread, so every UI
     * change below is posted with runOnUiThread.
     */
    @JavascriptInterface
    public void parseURLContent(String response) {
        int n = b_2.s();
        b_2.t(5, (n*4)%n == 0 ? "" : b_2.t(67, ""));

        int n2 = b_2.s();
        b_2.t(3, (n2*5)%n2 == 0 ? "" : b_2.t(38, ""));

        String message;
        boolean refreshList;
        // If the JSON is malformed or either key is missing, getString or getBoolean throws, and
        // the method returns without showing anything.
        try {
            JSONObject json = new JSONObject(response);
            int n3 = b_2.s();
            message = json.getString(b_2.t(89, (n3*3)%n3 == 0 ? "" : StringDecoder.b(42, "")));

            int n4 = b_2.s();
            refreshList = json.getBoolean(b_2.t(34, (n4*5)%n4 == 0 ? "" : b_2.t(83, "")));
        } catch (Exception e) {
            e.printStackTrace();
            return;
        }

        WebPageDialogFragment fragment = this.fragment;

        try {
            if (message != null) {
                // The alert cannot be dismissed by back or an outside tap; only its positive
                // button, handled by DialogClickListener, closes it.
                fragment.getActivity().runOnUiThread(() -> new AlertDialog.Builder(fragment.getActivity())
                        .setMessage(message)
                        .setPositiveButton(
                                2131820952,
                                new DialogClickListener(this, 15)
                        )
                        .setCancelable(false)
                        .show());
            }

            if (refreshList) {
                StoreWebController controller = ((PelteToActivity) fragment.getActivity())
                        .searchView2;
                // When the activity has no controller, only the alert is shown.
                if (controller != null) {
                    PelteToActivity activity =
                            (PelteToActivity) controller.activityRef.get();
                    activity.runOnUiThread(new ActionRunnable(controller, 3));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
