/*
 * Task that calls syncAssets(true) on the activity, only when the CancelReserveTask carries a
 * non-null reserve and the activity is still reachable.
 */
package com.ralrelix.assetboxbasic.task.impl;

import com.ralrelix.assetboxbasic.ZalneTorActivity;
import com.ralrelix.assetboxbasic.sync.CancelReserveTask;
import com.ralrelix.assetboxbasic.sync.Task;

import java.lang.ref.WeakReference;

public final class ToggleTask implements Task {
    private final WeakReference<ZalneTorActivity> manager;
    private final CancelReserveTask state;

    public ToggleTask(ZalneTorActivity aActivity, CancelReserveTask aState) {
        manager = new WeakReference<>(aActivity);
        state = aState;
    }

    @Override
    public final void run() {
        // Both conditions are checked at run time; if either fails, the run does nothing.
        if (!(state.reserve == null || manager.get() == null)) {
            manager.get().syncAssets(true);
        }
    }
}
