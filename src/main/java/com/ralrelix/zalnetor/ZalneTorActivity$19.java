/*
 * A Task that starts an asset sync on the activity, passing true, only when the captured item data
 * has non-null meta; otherwise running it has no effect.
 */
package com.ralrelix.zalnetor;

import com.ralrelix.zalnetor.load.ZalneTorItemData;
import com.ralrelix.assetboxbasic.sync.Task;

public final class ZalneTorActivity$19 implements Task {
    final ZalneTorActivity val$activity;
    final ZalneTorItemData val$itemData;

    public ZalneTorActivity$19(ZalneTorActivity activity, ZalneTorItemData itemData) {
        this.val$activity = activity;
        this.val$itemData = itemData;
    }

    @Override
    public final void run() {
        if (this.val$itemData.meta != null) {
            this.val$activity.syncAssets(true);
        }
    }
}
