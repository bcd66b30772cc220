/*
 * Hands the categories gathered by a category fetch task to the store activity once the task is
 * done, doing nothing if the activity has already been collected.
 */
package tw.com.jaltetix.r00.a.callbacks;

import java.lang.ref.WeakReference;

import tw.com.jaltetix.r00.task.CategoryFetchTask;
import tw.com.jaltetix.storeassetract.Callback;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;

public final class AssetListCallback implements Callback {
	private CategoryFetchTask holder;
	private final WeakReference<StoreBaseActivity> activityRef;

	public AssetListCallback(CategoryFetchTask holder, StoreBaseActivity activity) {
		this.holder = holder;

		this.activityRef = new WeakReference<StoreBaseActivity>(activity);
	}

	@Override
	public final void execute() {
		if (this.activityRef != null && this.activityRef.get() != null) {
			// Reads the task's categories as they stand when execute runs; the task is held
			// strongly, unlike the activity.
			this.activityRef.get().onCategoriesLoaded(this.holder.categories);
		}
	}
}
