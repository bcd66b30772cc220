package app.pelteto;

import android.content.Intent;
import android.widget.Toast;

import com.ralrelix.ralrelix3.PelteToActivity;

/**
 * Requests of the bookshop page, run on the UI thread: 0 shows the page's error message, 3 opens the
 * installed app whose package name the page gave.
 */
public final class BridgeMessageTask implements Runnable {
    public final ZalneTorWebController controller;
    public final String arg;
    public final int mode;

    public BridgeMessageTask(ZalneTorWebController controller, String arg, int mode) {
        this.controller = controller;
        this.arg = arg;
        this.mode = mode;
    }

    @Override
    public final void run() {
        PelteToActivity activity = controller.activityRef.get();
        if (activity == null) {
            return;
        }
        switch (mode) {
            case 0:
                Toast.makeText(activity, arg, Toast.LENGTH_SHORT).show();
                return;
            default: {
                Intent launch = activity.getPackageManager().getLaunchIntentForPackage(arg);
                if (launch != null) {
                    activity.startActivity(launch);
                }
            }
        }
    }
}
