/*
 * Asks a store activity to refresh its store list when run, holding the activity only weakly so a
 * pending callback does not keep it alive after it is gone.
 */
package tw.com.jaltetix.r00.a.callbacks;

import java.lang.ref.WeakReference;

import tw.com.jaltetix.storeassetract.Callback;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;

public final class ActivityRefreshCallback implements Callback {
	private final WeakReference<StoreBaseActivity> activityRef;

	public ActivityRefreshCallback(StoreBaseActivity activity) {
		this.activityRef = new WeakReference<StoreBaseActivity>(activity);
	}

	@Override
	public final void execute() {
		if (this.activityRef.get() != null) {
			this.activityRef.get().refreshStoreList();
		}
	}
}
