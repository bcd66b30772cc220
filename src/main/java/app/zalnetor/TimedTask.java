/*
 * Timer callbacks that, by kind, hand work to an activity's UI thread, run a DrmAgent request, or
 * signal a video reader's handler. run executes on the Timer's own background thread, not the UI
 * thread.
 */
package app.zalnetor;

import com.jaltetix.drm.agent.DrmAgent;

import java.util.HashMap;
import java.util.Objects;
import java.util.TimerTask;

import codec.CryptoUtil;
import app.media.util.DispatchRunnable;
import reader.asset.VideoReaderActivity;

public final class TimedTask extends TimerTask {
    public final int kind;
    public final Object target;

    @Override
    public final void run() {
        switch (this.kind) {
            case 0:
                ((ZalneTorBase) this.target).runOnUiThread(new DispatchRunnable(this, 9));
                return;
            case 1:
                HashMap process = new org.jsoup.parser.E_2(((DrmAgent) this.target).getDomain(),
                        ((DrmAgent) this.target).getDeviceId()).a((DrmAgent) this.target);
                // A null map from that call makes the agent send broadcast 1001.
                if (process == null) {
                    ((DrmAgent) this.target).sendBroadcastToNabi(1001);
                }
                Objects.toString(process);
                synchronized (CryptoUtil.class) {
                }
                return;
            default:
                ((VideoReaderActivity) this.target).activityRef.sendEmptyMessage(0);
                return;
        }
    }

    public TimedTask(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }
}
