package app.ui;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.Uri;
import android.os.Handler;
import android.telephony.TelephonyManager;
import android.view.KeyEvent;

import androidx.media3.session.a1;
import androidx.media3.session.legacy.D_2;

import app.zalnetor.AppInfoHost;
import app.galsavo.ZalneTorBaseActivity;
import app.media.util.DispatchRunnable;

import codec.StringDecoder;

import com.google.android.play.core.appupdate.b_2;

import core.ActivityRunnable;
import core.PageObject;
import core.SyncResponse2;

import device.OutputWatcher;

import jaltetix.com.einkbox.R;

import notification.MediaNotifier;

import output.OutputCapabilities;
import output.RoutedDevice;

import playback.PlaybackAttributes;
import playback.PlayerControl;

import scroll.ScrollPresenter;

public final class SystemEventReceiver extends BroadcastReceiver {

    public final Object target;
    public final int kind;

    @Override
    public final void onReceive(Context context, Intent intent) {
        switch (this.kind) {
            case 0:
                if ("android.intent.action.BATTERY_CHANGED".equals(intent.getAction())) {
                    boolean unplugged = intent.getIntExtra("plugged", -1) <= 0;
                    ((Handler) ((TabPagerController) this.target).handler).post(new DeferredAction(1, this, unplugged));
                    return;
                }
                return;
            case 1:
                if ("android.intent.action.MEDIA_MOUNTED".equals(intent.getAction()) && intent.getData() != null) {
                    intent.getData().getPath();
                    ((ZalneTorBaseActivity) this.target).showToastResource(R.string.box_sdcard_mount);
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
            case 3:
                ((ScrollPresenter) this.target).refresh();
                return;
            case 4:
                if (java.util.Objects.equals(intent.getAction(), "android.intent.action.MEDIA_BUTTON")) {
                    Uri data = intent.getData();
                    if (java.util.Objects.equals(data, data)) {
                        KeyEvent keyEvent = (KeyEvent) intent.getParcelableExtra("android.intent.extra.KEY_EVENT");
                        if (keyEvent != null) {
                            ((D_2) ((a1) this.target).k.b.b).a.dispatchMediaButtonEvent(keyEvent);
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 5:
                // Map the active network to a network type code; 0 when it cannot be read.
                int networkType = 0;
                ConnectivityManager connectivityManager = (ConnectivityManager) context.getSystemService("connectivity");
                if (connectivityManager != null) {
                    NetworkInfo activeNetworkInfo = null;
                    boolean infoAvailable = true;
                    try {
                        activeNetworkInfo = connectivityManager.getActiveNetworkInfo();
                    } catch (SecurityException unused) {
                        infoAvailable = false;
                    }
                    if (infoAvailable) {
                        if (activeNetworkInfo == null || !activeNetworkInfo.isConnected()) {
                            networkType = 1;
                        } else {
                            switch (activeNetworkInfo.getType()) {
                                case 0:
                                case 4:
                                case 5:
                                    switch (activeNetworkInfo.getSubtype()) {
                                        case 1:
                                        case 2:
                                            networkType = 3;
                                            break;
                                        case 3:
                                        case 4:
                                        case 5:
                                        case 6:
                                        case 7:
                                        case 8:
                                        case 9:
                                        case 10:
                                        case 11:
                                        case 12:
                                        case 14:
                                        case 15:
                                        case 17:
                                            networkType = 4;
                                            break;
                                        case 13:
                                            networkType = 5;
                                            break;
                                        case 18:
                                            networkType = 2;
                                            break;
                                        case 20:
                                            if (android.os.Build.VERSION.SDK_INT >= 29) {
                                                networkType = 9;
                                            }
                                            break;
                                        default:
                                            networkType = 6;
                                            break;
                                    }
                                    break;
                                case 1:
                                    networkType = 2;
                                    break;
                                case 6:
                                    networkType = 5;
                                    break;
                                case 9:
                                    networkType = 7;
                                    break;
                                default:
                                    networkType = 8;
                                    break;
                            }
                        }
                    }
                }
                int sdkLevel = android.os.Build.VERSION.SDK_INT;
                SyncResponse2 syncResponse2 = (SyncResponse2) this.target;
                if (sdkLevel >= 31 && networkType == 5) {
                    try {
                        TelephonyManager telephonyManager = (TelephonyManager) context.getSystemService("phone");
                        telephonyManager.getClass();
                        ActivityRunnable activityRunnable = new ActivityRunnable(syncResponse2);
                        telephonyManager.registerTelephonyCallback(context.getMainExecutor(), activityRunnable);
                        telephonyManager.unregisterTelephonyCallback(activityRunnable);
                        return;
                    } catch (RuntimeException unused) {
                        SyncResponse2.setNetworkType(syncResponse2, 5);
                        return;
                    }
                }
                SyncResponse2.setNetworkType(syncResponse2, networkType);
                return;
            case 6:
                MediaNotifier notifier = (MediaNotifier) this.target;
                PlayerControl player = notifier.player;
                if (player != null && notifier.active) {
                    int key = StringDecoder.key();
                    String extraName = StringDecoder.decode(3, (key * 2) % key != 0 ? b_2.t(83, "") : "");
                    int instanceId = notifier.instanceId;
                    if (intent.getIntExtra(extraName, instanceId) != instanceId) {
                        return;
                    }
                    String action = intent.getAction();
                    int key2 = StringDecoder.key();
                    if (StringDecoder.decode(363, (key2 * 4) % key2 != 0 ? StringDecoder.decode(121, "") : "").equals(action)) {
                        PageObject.startPlayback(player);
                        return;
                    }
                    int key3 = StringDecoder.key();
                    if (StringDecoder.decode(5, (key3 * 2) % key3 != 0 ? StringDecoder.decode(10, "") : "").equals(action)) {
                        int currentSdkLevel = android.os.Build.VERSION.SDK_INT;
                        if (player.isCommandAvailable(1)) {
                            player.pause();
                            return;
                        }
                        return;
                    }
                    int key4 = StringDecoder.key();
                    if (StringDecoder.decode(146, (key4 * 3) % key4 != 0 ? b_2.t(82, "") : "").equals(action)) {
                        if (player.isCommandAvailable(7)) {
                            player.seekToPrevious();
                            return;
                        }
                        return;
                    }
                    int key5 = StringDecoder.key();
                    if (StringDecoder.decode(21, (key5 * 2) % key5 != 0 ? StringDecoder.decode(31, "") : "").equals(action)) {
                        if (player.isCommandAvailable(11)) {
                            player.seekBack();
                            return;
                        }
                        return;
                    }
                    int key6 = StringDecoder.key();
                    if (StringDecoder.decode(77, (key6 * 5) % key6 != 0 ? b_2.t(108, "") : "").equals(action)) {
                        if (player.isCommandAvailable(12)) {
                            player.seekForward();
                            return;
                        }
                        return;
                    }
                    int key7 = StringDecoder.key();
                    if (StringDecoder.decode(3, (key7 * 2) % key7 != 0 ? b_2.t(19, "") : "").equals(action)) {
                        if (player.isCommandAvailable(9)) {
                            player.seekToNext();
                            return;
                        }
                        return;
                    }
                    int key8 = StringDecoder.key();
                    if (StringDecoder.decode(-52, (key8 * 5) % key8 != 0 ? b_2.t(27, "") : "").equals(action)) {
                        if (player.isCommandAvailable(3)) {
                            player.stop();
                        }
                        if (player.isCommandAvailable(20)) {
                            player.clearMediaItems();
                            return;
                        }
                        return;
                    }
                    int key9 = StringDecoder.key();
                    if (!StringDecoder.decode(51, (key9 * 4) % key9 != 0 ? b_2.t(44, "") : "").equals(action)) {
                        return;
                    }
                    notifier.dismiss();
                    return;
                }
                return;
            default:
                if (!isInitialStickyBroadcast()) {
                    OutputWatcher outputWatcher = (OutputWatcher) this.target;
                    outputWatcher.onCapabilitiesChanged(OutputCapabilities.resolve(context, intent, (PlaybackAttributes) outputWatcher.attributes, (RoutedDevice) outputWatcher.routedDevice));
                    return;
                }
                return;
        }
    }

    public SystemEventReceiver(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public SystemEventReceiver(AppInfoHost appInfoHost) {
        this.kind = 2;
        this.target = appInfoHost;
        IntentFilter intentFilter = new IntentFilter("android.intent.action.PACKAGE_ADDED");
        intentFilter.addAction("android.intent.action.PACKAGE_REMOVED");
        intentFilter.addAction("android.intent.action.PACKAGE_CHANGED");
        intentFilter.addDataScheme("package");
        appInfoHost.getContext().registerReceiver(this, intentFilter);
        IntentFilter intentFilter2 = new IntentFilter();
        intentFilter2.addAction("android.intent.action.EXTERNAL_APPLICATIONS_AVAILABLE");
        intentFilter2.addAction("android.intent.action.EXTERNAL_APPLICATIONS_UNAVAILABLE");
        appInfoHost.getContext().registerReceiver(this, intentFilter2);
    }
}
