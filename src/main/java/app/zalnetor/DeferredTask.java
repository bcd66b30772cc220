/*
 * A Runnable whose run dispatches on taskType, casting the four Object fields differently in each
 * case. Type 0 animates an icon back to full size, then hands off to DispatchRunnable. The other
 * types were copies of media3 browser-service and appcompat menu internals that no caller builds;
 * they throw UnsupportedOperationException.
 */
package app.zalnetor;

import android.os.Bundle;
import android.support.v4.os.ResultReceiver;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import app.media.util.DispatchRunnable;

public final class DeferredTask implements Runnable {
    public final int taskType;
    public final Object owner;
    public final Object target;
    public final Object payload;
    public final Object callback;

    public DeferredTask(Object owner, Object target, Object payload, Object callback, int taskType) {
        this.taskType = taskType;
        this.owner = owner;
        this.target = target;
        this.payload = payload;
        this.callback = callback;
    }

    /**
     * Always creates a type 0 task.
     */
    public DeferredTask(ImageView icon, ViewGroup menuContainer, RelativeLayout overlayContainer, View parentView) {
        this.taskType = 0;
        this.target = icon;
        this.payload = menuContainer;
        this.callback = overlayContainer;
        this.owner = parentView;
    }

    @Override
    public final void run() {
        switch (taskType) {
        case 0:
            ((ImageView) this.target).animate().scaleX(1.0F).scaleY(1.0F).setDuration(200L)
                    .withEndAction(new DispatchRunnable(this, 6)).start();
            return;
        default:
            // types 1, 2 and 3+ were copies of media3 browser-service and appcompat menu internals;
            // only type 0 is built in the app
            throw new UnsupportedOperationException("DeferredTask type " + taskType);
        }
    }

    /**
     * Always creates a type 2 task.
     */
    public DeferredTask(Object owner, Object target, String mediaId, Bundle extras, ResultReceiver resultReceiver) {
        this.taskType = 2;
        this.owner = owner;
        this.target = target;
        this.payload = extras;
        this.callback = resultReceiver;
    }
}
