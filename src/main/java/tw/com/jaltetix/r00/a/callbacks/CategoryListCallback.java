/*
 * Passes a finished asset list fetch to the store activity, together with the category it was
 * fetched for and whether that category was selected, so the activity can show the list.
 */
package tw.com.jaltetix.r00.a.callbacks;

import java.lang.ref.WeakReference;

import tw.com.jaltetix.r00.task.AssetListFetchTask;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;
import tw.com.jaltetix.r00.storeassetract.category.CategoryItem;
import tw.com.jaltetix.storeassetract.Callback;

public final class CategoryListCallback implements Callback {
	private AssetListFetchTask holder;
	private final WeakReference<StoreBaseActivity> activityRef;
	private CategoryItem category;
	private boolean selected;

	public CategoryListCallback(AssetListFetchTask holder, StoreBaseActivity activity, CategoryItem category, boolean selected) {
		this.holder = holder;

		this.activityRef = new WeakReference<StoreBaseActivity>(activity);
		this.category = category;
		this.selected = selected;
	}

	@Override
	public final void execute() {
		if (this.activityRef != null && this.activityRef.get() != null) {
			// The task's result may be null if the fetch failed; it is forwarded unchanged.
			this.activityRef.get().showAssetList(this.holder.result, category, selected);
		}
	}
}
