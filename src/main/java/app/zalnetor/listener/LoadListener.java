package app.zalnetor.listener;

import app.asset.task.AsyncCallback;
import app.asset.task.TaskListener;
import app.zalnetor.ZalneTorBase;

/**
 * Told when a shelf load finishes. Kind 0 (after a full sync of the accounts) starts loading the
 * shelf lists again; kind 1 (after the shelf load, or a delete, return or renew) rebuilds the
 * shelf from the loaded lists. Tasks that report through TaskListener reach the same step.
 */
public final class LoadListener implements AsyncCallback, TaskListener {
    public final ZalneTorBase activity;
    public final int kind;

    public LoadListener(ZalneTorBase activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public final void onComplete() {
        if (this.activity.isFinishing() || this.activity.destroyed) {
            return;
        }
        if (this.kind == 0) {
            this.activity.performSync();
        } else {
            this.activity.reloadBox();
        }
    }

    @Override
    public final void onTaskFinished() {
        onComplete();
    }
}
