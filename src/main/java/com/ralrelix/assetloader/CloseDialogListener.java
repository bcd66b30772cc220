/*
 * Dialog button handler that, on any press, runs the activity's back-button path, which releases
 * playback resources and finishes the activity.
 */
package com.ralrelix.assetloader;

import android.content.DialogInterface;
import android.view.View;

final class CloseDialogListener implements DialogInterface.OnClickListener {

    final VideoReaderActivity activity;

    CloseDialogListener(VideoReaderActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        this.activity.onClickBackBtn((View) null);
    }
}
