/*
 * Task that, when run, calls onSyncComplete on the activity it was built with, unless that weakly
 * held activity has already been collected.
 */
package com.ralrelix.zalnetor.callback;

import com.ralrelix.zalnetor.ZalneTorActivity;
import com.ralrelix.assetboxbasic.sync.Task;

import java.lang.ref.WeakReference;

public final class RefreshCallback implements Task {
	private final WeakReference<ZalneTorActivity> activityRef;

	public RefreshCallback(ZalneTorActivity activity) {
		this.activityRef = new WeakReference<ZalneTorActivity>(activity);
	}

	@Override
	public final void run() {
		if (this.activityRef.get() != null) {
			this.activityRef.get().onSyncComplete();
		}
	}
}
