/*
 * Handles taps on the two buttons of the prompt built by PromptDialogFragment, which passes itself
 * and an action code. Action 0 opens the fragment's url through an intent and falls back to a
 * second intent when no activity handles the first. Any other action may store the fragment's page
 * number in shared preferences, then closes the dialog.
 */
package app.assetupdate;

import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.view.View;

import com.google.android.play.core.appupdate.b_2;

import decoder.StringDecoder;

public final class DialogClickListener implements View.OnClickListener {
    /**
     * Only 0 is special: it takes the open-url path, and every other value takes the
     * store-and-dismiss path.
     */
    public final int action;
    public final PromptDialogFragment dialog;

    public DialogClickListener(final PromptDialogFragment dialog, int action) {
        this.action = action;
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        int action = this.action;
        int seed;
        if (action != 0) {
            final PromptDialogFragment fragment = dialog;
            // checkBox is assigned in onCreateView before the buttons get listeners, so it is set
            // by the time a tap arrives; unticked, nothing is written.
            if (fragment.checkBox.isChecked()) {
                //noinspection ConstantConditions
                SharedPreferences prefs = fragment.getContext().getSharedPreferences(StringDecoder.decode(1925, (seed = StringDecoder.seed()) * 5 % seed == 0 ? "" : b_2.t(84, "")), 0);
                SharedPreferences.Editor editor = prefs.edit();
                editor.putInt(StringDecoder.decode(935, (seed = StringDecoder.seed()) * 4 % seed == 0 ? "" : StringDecoder.decode(89, "")), fragment.pageNumber);
                // apply saves in the background, so dismiss can run straight after without waiting
                // for the write.
                editor.apply();
            }
            fragment.dismiss();
        } else {
            final PromptDialogFragment fragment = dialog;
            try {
                // The URI is a decoded prefix followed by url, so an empty url leaves only the
                // prefix.
                Intent intent = new Intent(StringDecoder.decode(11, (seed = StringDecoder.seed()) * 4 % seed == 0 ? "" : b_2.t(70, "")), Uri.parse(StringDecoder.decode(44, (seed = StringDecoder.seed()) * 3 % seed == 0 ? "" : StringDecoder.decode(4, "")) + fragment.url));
                //noinspection ConstantConditions
                fragment.startActivity(intent);
            } catch (ActivityNotFoundException e) {
                // Runs only after the first intent finds no activity; this second attempt is not
                // inside a try, so its own ActivityNotFoundException reaches the caller.
                Intent intent = new Intent(StringDecoder.decode(441, (seed = StringDecoder.seed()) * 3 % seed == 0 ? "" : b_2.t(93, "")), Uri.parse(StringDecoder.decode(-6, (seed = StringDecoder.seed()) * 2 % seed == 0 ? "" : StringDecoder.decode(109, "")) + fragment.url));
                fragment.startActivity(intent);
            }
        }
    }
}
