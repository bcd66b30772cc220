/*
 * Task that, when run, tells a BatchActivity to reload either its expired items or its downloaded
 * items, chosen by the flag given at construction.
 */
package com.ralrelix.zalnetor.callback;

import com.ralrelix.zalnetor.batch.BatchActivity;
import com.ralrelix.assetboxbasic.sync.Task;

import java.lang.ref.WeakReference;

public final class BatchResultCallback implements Task {
	/**
	 * Held weakly so a pending task does not keep the activity alive; run does nothing once it has
	 * been collected.
	 */
	private WeakReference<BatchActivity> activityRef;
	private boolean showOnSuccess;

	public BatchResultCallback(BatchActivity activity, boolean b) {
		this.activityRef = new WeakReference<BatchActivity>(activity);
		this.showOnSuccess = b;
	}

	@Override
	public final void run() {
		if (this.activityRef.get() != null) {
			if (this.showOnSuccess) {
				this.activityRef.get().loadExpiredItems();
				return;
			}
			this.activityRef.get().loadDownloadedItems();
		}
	}
}
