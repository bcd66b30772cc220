/*
 * When the details of a favourite arrive (LoadMetaTask), shows them in the favourite's menu the
 * older shelf opened (ZalneTorActivity.tagMenu). Written from its caller (zalnetor.ZalneTorActivity
 * .showTagMenu): the class was missing from the tree.
 */
package com.ralrelix.zalnetor.load.callback;

import com.ralrelix.assetboxbasic.sync.Task;
import com.ralrelix.zalnetor.ZalneTorActivity;
import com.ralrelix.zalnetor.load.LoadMetaTask;

import java.lang.ref.WeakReference;

public final class LoadMetaCallback implements Task {
    private final WeakReference<ZalneTorActivity> activityRef;
    private final LoadMetaTask task;

    public LoadMetaCallback(ZalneTorActivity activity, LoadMetaTask task) {
        this.activityRef = new WeakReference<ZalneTorActivity>(activity);
        this.task = task;
    }

    @Override
    public void run() {
        ZalneTorActivity activity = activityRef.get();
        if (activity != null && !activity.isFinishing() && activity.tagMenu != null) {
            activity.tagMenu.showMeta(task.meta);
        }
    }
}
