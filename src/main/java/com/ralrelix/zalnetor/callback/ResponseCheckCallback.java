/*
 * Task run after a RenewAssetTask that refreshes the activity's asset lists only when that task
 * produced a result with response code 200.
 */
package com.ralrelix.zalnetor.callback;

import com.ralrelix.zalnetor.ZalneTorActivity;
import com.ralrelix.assetboxbasic.sync.RenewAssetTask;
import com.ralrelix.assetboxbasic.sync.Task;

import java.lang.ref.WeakReference;

public final class ResponseCheckCallback implements Task {
	private final RenewAssetTask response;
	private final WeakReference<ZalneTorActivity> activityRef;

	public ResponseCheckCallback(RenewAssetTask renewAssetTask, ZalneTorActivity activity) {
		this.response = renewAssetTask;
		this.activityRef = new WeakReference<ZalneTorActivity>(activity);
	}

	@Override
	public final void run() {
		// A task that ended without a result fails the null check, and any code other than 200
		// leaves the lists unchanged.
		if (this.activityRef.get() != null && this.response.result != null && this.response.result.getResponseCode() == 200) {
			this.activityRef.get().refreshAssetLists();
		}
	}
}
