/*
 * Task that refreshes the asset of an OpenAssetTask in the activity, holding the activity weakly
 * so it can be collected while the task waits.
 */
package com.ralrelix.assetboxbasic.task.impl;

import com.ralrelix.assetboxbasic.ZalneTorActivity;
import com.ralrelix.assetboxbasic.sync.OpenAssetTask;
import com.ralrelix.assetboxbasic.sync.Task;

import java.lang.ref.WeakReference;

/**
 * 해당 콘텐츠를 Refresh 처리한다.
 */
public final class RefreshTask implements Task {
    private final OpenAssetTask item;
    private final WeakReference<ZalneTorActivity> manager;

    public RefreshTask(ZalneTorActivity aActivity, OpenAssetTask task) {
        manager = new WeakReference<>(aActivity);
        item = task;
    }

    @Override
    public final void run() {
        // No refresh happens after the activity is gone.
        if (manager.get() != null) {
            manager.get().refreshItem(item.asset);
        }
    }
}
