package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.os.Handler;

import app.zalnetor.AppInfoHost;
import app.galsavo.ZalneTorBaseActivity;
import app.media.util.DispatchRunnable;

import jaltetix.com.einkbox.R;

/**
 * Reacts to broadcasts according to kind, passing each one on to its target. Kind 0 reports the
 * battery charging state to a sleep-timer TabPagerController through a posted DeferredAction. Kind
 * 1 shows toasts on storage mount and unmount. Kind 2 tells an AppInfoHost that installed packages
 * changed. Any other kind throws UnsupportedOperationException.
 */
public final class SystemEventReceiver extends BroadcastReceiver {

    public final Object target;
    public final int kind;

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                    // A missing plugged extra yields -1 and 0 means no power source, so both count
                    // as unplugged. A value such as 2 counts as plugged.
                    boolean unplugged = intent.getIntExtra("plugged", -1) <= 0;
                    ((Handler) ((TabPagerController) this.target).handler).post(new DeferredAction(1, this, unplugged));
                    return;
                }
                return;
            case 1:
                if ("android.intent.action.MEDIA_MOUNTED".equals(intent.getAction()) && intent.getData() != null) {
                    intent.getData().getPath();
                    ((ZalneTorBaseActivity) this.target).showToastResource(R.string.box_sdcard_mount);
                    // The Handler binds to the looper of the thread running onReceive. The
                    // follow-up DispatchRunnable kind 7 runs there one second later.
                    new Handler().postDelayed(new DispatchRunnable(this, 7), 1000L);
                    return;
                } else {
                    if ("android.intent.action.MEDIA_UNMOUNTED".equals(intent.getAction())) {
                        ((ZalneTorBaseActivity) this.target).showToastResource(R.string.box_sdcard_unmount);
                        return;
                    }
                    return;
                }
            case 2:
                ((AppInfoHost) this.target).onContentChanged();
                return;
            default:
                // kinds 3-7 were copies of media3/androidx receivers' internals; no caller in the app builds them
                throw new UnsupportedOperationException("SystemEventReceiver kind " + this.kind);
        }
    }

    /**
     * This constructor registers nothing, so the receiver only gets intents if it is registered
     * elsewhere.
     */
    public SystemEventReceiver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public SystemEventReceiver(AppInfoHost appInfoHost) {
        this.kind = 2;
        this.target = appInfoHost;
        // Package broadcasts carry a package: URI, so this filter needs the package scheme to
        // match them.
        IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addAction("android.intent.action.PACKAGE_CHANGED");
        intentFilter.addDataScheme("package");
        appInfoHost.getContext().registerReceiver(this, intentFilter);
        // The external-applications broadcasts carry no data URI and would not match a filter with
        // a scheme, so they get a second filter.
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE");
        intentFilter2.addAction("android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE");
        appInfoHost.getContext().registerReceiver(this, intentFilter2);
    }
}
