/*
 * Handles a click on a dialog shown by PelteToActivity, acting on the mode fixed at construction
 * rather than on which button was clicked.
 */
package app.assetupdate;

import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.Uri;
import android.widget.Toast;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.ralrelix3.PelteToActivity;
import stringcodec.StringDecoder;

public final class RateAppDialogListener implements DialogInterface.OnClickListener {
    /**
     * Fixed for each listener instance; onClick ignores the button index it receives and switches
     * on this value instead.
     */
    public final int buttonId;
    public final PelteToActivity activity;

    public RateAppDialogListener(PelteToActivity pelteToActivity, int i) {
        this.buttonId = i;
        this.activity = pelteToActivity;
    }

    // Mode 0 shows a message and opens a link built from this package's name; any other mode closes the activity.
    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        switch (buttonId) {
            case 0:
                PelteToActivity pelteToActivity = activity;
                Context applicationContext = pelteToActivity.getApplicationContext();
                int first = StringDecoder.key();
                // A duration of 0 is Toast.LENGTH_SHORT.
                Toast.makeText(applicationContext, StringDecoder.decode(-36, first * 5 % first == 0 ? "" : StringDecoder.decode(25, "")), 0).show();
                Context sendFeedback = pelteToActivity;
                int first2 = StringDecoder.key();
                int first3;
                // Both the intent action and the link prefix are decoded strings; the running
                // app's package name is appended to the prefix to form the link.
                Intent intent = new Intent(StringDecoder.decode(55, first2 * 5 % first2 != 0 ? StringDecoder.decode(23, "") : ""), Uri.parse(StringDecoder.decode(61, (first3 = StringDecoder.key()) * 5 % first3 != 0 ? b_2.t(114, "") : "") + sendFeedback.getPackageName()));
                // Started from the activity itself rather than the application context, so no
                // new-task flag is needed.
                sendFeedback.startActivity(intent);
                return;
            default:
                activity.finish();
                return;
        }
    }
}
