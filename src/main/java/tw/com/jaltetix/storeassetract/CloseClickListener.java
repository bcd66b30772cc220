/*
 * Close-button handler for DeleteDeviceDialog; it reports a false result through
 * sendResultBroadcast.
 */
package tw.com.jaltetix.storeassetract;

import android.view.View;

final class CloseClickListener implements View.OnClickListener {
    final DeleteDeviceDialog dialog;

    CloseClickListener(DeleteDeviceDialog dialog) {
        this.dialog = dialog;
    }

    public final void onClick(View v) {
        dialog.sendResultBroadcast(false);
    }

}
