package app.ui;

import android.os.Handler;
import android.text.InputFilter;
import android.view.View;
import android.webkit.WebView;

import androidx.media3.ui.AspectRatioFrameLayout;

import app.imageloader.AssetWebDialog;
import app.reader.setting.ScreenTurnerController;

import codec.StringDecoder;

import com.chaos.view.PinView;
import com.google.android.play.core.appupdate.b_2;

/**
 * Runs one deferred action chosen by kind against target, using enabled as its boolean argument.
 * Callers build it on one thread and post it to a Handler or View, so the action runs on that
 * queue's thread.
 */
public final class DeferredAction implements Runnable {

    public final Object target;
    public boolean enabled;
    public final int kind;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ProximitySensorListener) this.target).controller.onProximity(this.enabled);
                return;
            case 1:
                // The target is the battery receiver, and its target is the sleep-timer
                // TabPagerController.
                TabPagerController tabPagerController = (TabPagerController) ((SystemEventReceiver) this.target).target;
                boolean state = this.enabled;
                tabPagerController.isSetUp = state;
                // When usesFallback is set, pending timer posts are cleared first. The adapter
                // runnable is then re-armed only while on battery, so each battery broadcast
                // restarts a 300000 ms, five-minute, countdown.
                if (tabPagerController.usesFallback) {
                    ((Handler) tabPagerController.handler).removeCallbacksAndMessages(null);
                    if (tabPagerController.isSetUp) {
                        ((Handler) tabPagerController.handler).postDelayed((Runnable) tabPagerController.adapter, 300000L);
                        return;
                    }
                    return;
                }
                return;
            case 2:
                // kinds 2 and 4 were copies of library internals; no caller in the app builds them
                throw new UnsupportedOperationException("DeferredAction kind " + this.kind);
            case 3:
                // Loads a URL into the dialog's WebView, built from two b_2.t results with the
                // enabled flag between them.
                WebView webView = ((AssetWebDialog) this.target).webView;
                StringBuilder sb = new StringBuilder();
                int seed = b_2.s();
                sb.append(b_2.t(1525, (seed * 5) % seed != 0 ? StringDecoder.decode(63, "") : ""));
                sb.append(this.enabled);
                int seed2 = b_2.s();
                sb.append(b_2.t(-7, (seed2 * 3) % seed2 != 0 ? StringDecoder.decode(113, "") : ""));
                webView.loadUrl(sb.toString());
                return;
            case 4:
                throw new UnsupportedOperationException("DeferredAction kind " + this.kind);
            case 5:
                ((ScreenTurnerController) this.target).enabled = this.enabled;
                return;
            case 6:
                // An enabled instance does nothing. A disabled one keeps rescheduling itself.
                if (this.enabled) {
                    return;
                }
                PinView pinView = (PinView) this.target;
                // Removing its own pending post first keeps at most one copy queued.
                pinView.removeCallbacks(this);
                InputFilter[] filters = PinView.Q;
                // While pinView.H is set and the view has focus, it calls e with the inverse of
                // I_3 and runs again 500 ms later. Losing focus ends the loop.
                if (pinView.H && pinView.isFocused()) {
                    pinView.e(!pinView.I_3);
                    pinView.postDelayed(this, 500L);
                    return;
                }
                return;
            default:
                this.enabled = false;
                int layoutValue = AspectRatioFrameLayout.RESIZE_MODE_FIT;
                ((AspectRatioFrameLayout) this.target).getClass();
                return;
        }
    }

    public DeferredAction(int i, Object obj, boolean z) {
        this.kind = i;
        this.target = obj;
        this.enabled = z;
    }

    /**
     * This constructor leaves enabled false.
     */
    public DeferredAction(View view, int kind) {
        this.kind = kind;
        this.target = view;
    }
}
