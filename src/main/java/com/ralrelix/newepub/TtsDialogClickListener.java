/*
 * Dialog button listener that starts text-to-speech through the activity's playTTS with a null
 * argument, whichever button was pressed.
 */
package com.ralrelix.newepub;

import android.content.DialogInterface;

public final class TtsDialogClickListener implements DialogInterface.OnClickListener {
    public final NewEpubActivity activity;

    public TtsDialogClickListener(final NewEpubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        activity.playTTS(null);
    }
}
