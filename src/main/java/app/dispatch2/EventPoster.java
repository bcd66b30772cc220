/*
 * Posts playback notifications onto the thread of a given Handler, wrapping counters in an
 * EventRunnable and results in an AssetDownloadCallback. Nothing is posted when the handler is
 * null. DispatchTask branches 0 and 11 read this poster's listener to reach the player.
 */
package app.dispatch2;

import android.os.Handler;

import app.audio.EventRunnable;
import app.mediacommon.ResultInfo;
import app.player.ComponentListener;
import app.player.PlaybackCounters;

public final class EventPoster {
    public final Handler handler;
    public final ComponentListener listener;

    public EventPoster(Handler handler, ComponentListener listener) {
        this.handler = handler;
        this.listener = listener;
    }

    public void postEvent(PlaybackCounters event) {
        // Taking and releasing the event's monitor waits until no other thread holds it, before
        // the post.
        synchronized (event) {
        }
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new EventRunnable(this, event, 1));
        }
    }

    public void postResult(ResultInfo result) {
        Handler handler = this.handler;
        if (handler != null) {
            handler.post(new AssetDownloadCallback(0, this, result));
        }
    }
}
