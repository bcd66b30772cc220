/*
 * Carries a text and an action code for a LoginPopup. When run, it either shows the text in an
 * alert dialog or passes it to the popup's web view. LoginPopup.showMessage posts it to the UI
 * thread with action 1 and a script as the text.
 */
package app.reading;

import android.app.AlertDialog;
import android.content.Context;
import android.text.method.ScrollingMovementMethod;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

public final class ScriptRunnable implements Runnable {
    public final int action;
    public final LoginPopup popup;
    public final String text;

    public ScriptRunnable(final LoginPopup popup, final String text, final int action) {
        this.action = action;
        this.popup = popup;
        this.text = text;
    }

    @Override
    public final void run() {
        // 0 shows the text in a dialog, anything else loads it into the web view
        switch (this.action) {
            case 0: {
                final LoginPopup popup = this.popup;
                final View inflate = LayoutInflater.from((Context)popup.activityRef.get()).inflate(2131558623, null);
                // A positive button with a null listener only closes the dialog. The custom view
                // is attached after create and before show.
                final AlertDialog create = new AlertDialog.Builder((Context)popup.activityRef.get()).setTitle(2131821401).setPositiveButton(2131820925, null).create();
                create.setView(inflate);
                final TextView textView = (TextView)inflate.findViewById(2131363743);
                textView.setText(this.text);
                // Lets long text scroll inside the TextView instead of being cut off.
                textView.setMovementMethod(new ScrollingMovementMethod());
                create.show();
                return;
            }
            default: {
                // The text is used as a URL, so it must be something loadUrl accepts, such as the
                // script built by showMessage.
                this.popup.webView.loadUrl(this.text);
                return;
            }
        }
    }
}
