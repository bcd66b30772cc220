/*
 * Task that asks the activity to refresh the asset held by an ItemHolder, keeping only a weak
 * reference so a queued task does not keep the activity alive.
 */
package com.ralrelix.assetboxbasic.task.impl;

import com.ralrelix.assetboxbasic.ZalneTorActivity;
import com.ralrelix.assetboxbasic.sync.ItemHolder;
import com.ralrelix.assetboxbasic.sync.Task;

import java.lang.ref.WeakReference;

/**
 * 해당 콘텐츠를 Refresh 처리한다.
 */
public final class ClearTask implements Task {
    private final ItemHolder handler;
    private final WeakReference<ZalneTorActivity> manager;

    public ClearTask(ItemHolder aHelper, ZalneTorActivity aActivity) {
        handler = aHelper;
        manager = new WeakReference<>(aActivity);
    }

    @Override
    public final void run() {
        // Does nothing once the activity has been collected.
        if (manager.get() != null) {
            manager.get().refreshItem(handler.asset);
        }
    }
}
