/*
 * Task run after a ReturnAssetTask. On a result with response code 200 it refreshes the activity's
 * asset lists and then updates the activity's empty view.
 */
package com.ralrelix.zalnetor.callback;

import com.ralrelix.zalnetor.ZalneTorActivity;
import com.ralrelix.assetboxbasic.sync.ReturnAssetTask;
import com.ralrelix.assetboxbasic.sync.Task;

import java.lang.ref.WeakReference;

public final class ResponseSuccessCallback implements Task {
	private final ReturnAssetTask response;
	private final WeakReference<ZalneTorActivity> activityRef;

	public ResponseSuccessCallback(ZalneTorActivity activity, ReturnAssetTask returnAssetTask) {
		this.response = returnAssetTask;
		this.activityRef = new WeakReference<ZalneTorActivity>(activity);
	}

	@Override
	public final void run() {
		if (this.activityRef.get() != null && this.response.result != null && this.response.result.getResponseCode() == 200) {
			// The refresh runs before updateEmptyView. Both are skipped when the result is
			// missing, the code is not 200, or the activity has been collected.
			this.activityRef.get().refreshAssetLists();
			this.activityRef.get().updateEmptyView();
		}
	}
}
