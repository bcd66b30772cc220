/*
 * Runs navigation actions for the bridge, picked by mode. Mode 0 starts a QR scan with the
 * bridge's pending argument. Mode 1 counts a retry and either retries or shows the error dialog.
 * Mode 2 reports the enable-18 setting to the page. Any other mode switches to the personal tab
 * when it exists and then starts a sync.
 */
package app.resource;

import android.content.Context;
import android.view.View;
import android.webkit.WebView;

import app.zalnetor.ZalneTorBase;
import app.codec.StringDecoder;
import app.util.AppHelper;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.SourceType;
import com.ralrelix.ralrelix3.PelteToActivity;

import java.lang.ref.WeakReference;

public final class WebNavTask implements Runnable {
    public final int mode;

    public final DrawerHolder bridge;

    public WebNavTask(DrawerHolder bridge, int mode) {
        this.mode = mode;
        this.bridge = bridge;
    }

    @Override public final void run() {
        switch (this.mode) {
            case 0:
                ((PelteToActivity) ((WeakReference) bridge.activityRef).get()).startQrScan((String) bridge.pendingArg);
                break;
            case 1:
                // The count rises before the check. With maxRetries 3, calls one to three retry
                // and the fourth call (count 4 > 3) shows the error dialog.
                bridge.retryCount = bridge.retryCount + 1;
                if (bridge.retryCount > bridge.maxRetries) {
                    DrawerHolder.showErrorDialog(bridge);
                } else {
                    bridge.retry();
                }

                // busy is cleared on both the retry path and the error path.
                bridge.busy = false;
                break;
            case 2: {
                boolean is18Enable = AppHelper.isEnable18Enabled((Context) ((WeakReference) bridge.activityRef).get());
                WebView webView = (WebView) bridge.webView;
                int seed = StringDecoder.seed();
                // The boolean is appended as "true" or "false" after the decoded prefix.
                webView.loadUrl(StringDecoder.decode(136, seed * 2 % seed != 0 ? b_2.t(59, "") : "") + is18Enable + "");
                break;
            }
            default: {
                ZalneTorBase base = (PelteToActivity) ((WeakReference) bridge.activityRef).get();

                String type = SourceType.PERSONAL.name();
                View personalTab = base.tabBar.findTabView(type);
                // The tab is clicked only if its view exists, but startSync below runs either way.
                if (personalTab != null) {
                    ((PelteToActivity) ((WeakReference) bridge.activityRef).get()).onClickTabPersonalBtn(personalTab);
                }
                ((PelteToActivity) ((WeakReference) bridge.activityRef).get()).startSync();
                break;
            }
        }
    }
}
