/*
 * Task that refreshes a download's asset in the activity, but only if that download's finished
 * flag is set when the task runs.
 */
package com.ralrelix.assetboxbasic.task.impl;

import com.ralrelix.assetboxbasic.ZalneTorActivity;
import com.ralrelix.assetboxbasic.sync.AssetDownloadTask;
import com.ralrelix.assetboxbasic.sync.Task;

import java.lang.ref.WeakReference;

/**
 * 항목이 완료되었으면 해당 콘텐츠를 리프레쉬 UI로 처리한다.
 */
public final class NotifyTask implements Task {
    private final AssetDownloadTask item;
    private final WeakReference<ZalneTorActivity> manager;

    public NotifyTask(AssetDownloadTask aItem, ZalneTorActivity aActivity) {
        item = aItem;
        manager = new WeakReference<>(aActivity);
    }

    @Override
    public final void run() {
        if (manager.get() != null) {
            // The flag is read at run time, not at construction, so a task built early still sees
            // a later completion.
            if (item.finished) {
                manager.get().refreshItem(item.asset);
            }
        }
    }
}
