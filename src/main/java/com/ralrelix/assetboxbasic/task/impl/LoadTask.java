/*
 * Task that captures a path, an asset and a BookState when built and later hands all three to the
 * activity's openDownloadedAsset, so the open happens when the task runs, not when it is created.
 */
package com.ralrelix.assetboxbasic.task.impl;

import com.ralrelix.assetboxbasic.ZalneTorActivity;
import com.ralrelix.assetboxbasic.sync.Task;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookState;

import java.lang.ref.WeakReference;

/**
 * Activity를 통해 Asset을 Open한다.
 */
public final class LoadTask implements Task {
    private final String path;
    private final Asset asset;
    private final BookState callback;
    private final WeakReference<ZalneTorActivity> manager;

    public LoadTask(ZalneTorActivity aActivity, String aPath, Asset aAsset, BookState aBook) {
        manager = new WeakReference<>(aActivity);
        path = aPath;
        asset = aAsset;
        callback = aBook;
    }

    @Override
    public final void run() {
        // Skipped silently if the activity is gone by the time the task runs.
        if (manager.get() != null) {
            manager.get().openDownloadedAsset(path, asset, callback);
        }
    }
}
