/*
 * Appends one page of fetched assets to the activity's asset adapter and ends the recycler's
 * loading state after an asset list fetch task finishes, skipping everything if the activity is
 * gone.
 */
package tw.com.jaltetix.r00.a.callbacks;

import com.ralrelix.vo.AssetVO;

import java.lang.ref.WeakReference;

import tw.com.jaltetix.r00.task.AssetListFetchTask;
import tw.com.jaltetix.storeassetract.Callback;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;

public final class AssetLoadCallback implements Callback {
	private final AssetListFetchTask assetHolder;
	private final WeakReference<StoreBaseActivity> activityRef;

	public AssetLoadCallback(AssetListFetchTask assetHolder,
			StoreBaseActivity activity) {
		this.assetHolder = assetHolder;

		this.activityRef = new WeakReference<StoreBaseActivity>(activity);
	}

	@Override
	public final void execute() {
		if (this.activityRef != null && this.activityRef.get() != null) {

			StoreBaseActivity activity = this.activityRef.get();
			AssetVO assetVO = this.assetHolder.result;

			// Progress is hidden and loading cleared even when the task's result is null, so a
			// failed fetch does not leave the loading flag set.
			activity.hideProgress();

			if (assetVO != null) {
				activity.assetAdapter.appendAssets(assetVO.getAssets());
			}
			activity.assetRecycler.setLoading(false);
		}
	}
}
