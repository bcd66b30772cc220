/*
 * Finishes opening an asset after an asset fetch task returns metadata. It re-enables the tapped
 * view and resets the activity's buttons. Then it either shows a message dialog or stores the
 * metadata and opens one of two menus. An ISBN given to the second constructor overwrites the
 * fetched metadata's ISBN before anything else. Nothing happens if the activity has been
 * collected, and nothing after the ISBN step happens if the activity is no longer active.
 */
package tw.com.jaltetix.r00.a.callbacks;

import android.app.AlertDialog;
import android.view.View;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.AssetMeta;
import com.radaee.util.c_2;

import java.lang.ref.WeakReference;

import tw.com.jaltetix.r00.task.AssetFetchTask;
import tw.com.jaltetix.storeassetract.AssetStore;
import tw.com.jaltetix.storeassetract.Callback;
import tw.com.jaltetix.storeassetract.R;
import tw.com.jaltetix.storeassetract.StoreBaseActivity;

public final class AssetOpenCallback implements Callback {
	/**
	 * Tapped view to re-enable; null when the callback is built through the ISBN constructor.
	 */
	private View view;
	private final AssetFetchTask assetHolder;
	private final WeakReference<StoreBaseActivity> activityRef;
	private String action;
	/**
	 * Optional ISBN pushed into the fetched metadata; null when the callback is built through the
	 * view constructor.
	 */
	private String isbn;

	public AssetOpenCallback(View view, AssetFetchTask assetHolder,
							 StoreBaseActivity activity, String action) {
		this.view = view;
		this.assetHolder = assetHolder;
		this.activityRef = new WeakReference<StoreBaseActivity>(activity);
		this.action = action;
	}

	public AssetOpenCallback(AssetFetchTask assetHolder,
							 StoreBaseActivity activity, String action, String isbn) {
		this.assetHolder = assetHolder;
		this.activityRef = new WeakReference<StoreBaseActivity>(activity);
		this.action = action;
		this.isbn = isbn;
	}

	@Override
	public final void execute() {
		if (this.activityRef.get() != null) {
			AssetMeta assetMeta = assetHolder.meta;
			if (isbn != null && assetMeta != null) {
				assetMeta.setIsbn(isbn);
			}

			StoreBaseActivity activity = this.activityRef.get();
			View view = this.view;
			String action = this.action;
			// Stops before touching any UI when the activity is not active, though the ISBN has
			// already been written into the task's metadata above.
			if (!activity.isActive()) {
				return;
			}
			if (view != null) {
				view.setEnabled(true);
			}
			activity.resetButtons();

			if (assetMeta != null) {
				String paperUrl = assetMeta.getPaperUrl();
				if (assetMeta.getId() == null && paperUrl != null) { // only a paper URL, no asset id
					activity.hideMenuProgress();

					// Confirming opens the paper URL through the activity's listener, cancel just
					// closes, and the metadata is not stored in this case.
					AlertDialog.Builder builder = new AlertDialog.Builder(activity)
							.setTitle(R.string.common_message);
					int seed = FirebaseInstanceId$1.subSequence();
					builder.setMessage(FirebaseInstanceId$1.subSequence(195,
									seed * 4 % seed != 0
											? c_2.a("", 26)
											: ""))
							.setNegativeButton(R.string.common_cancel, null)
							.setPositiveButton(R.string.common_confirm,
									new StoreBaseActivity.OpenUrlListener(activity, paperUrl))
							.show();
					return;
				} else if (assetMeta.getId() == null && paperUrl == null) {
					activity.hideMenuProgress();

					AlertDialog.Builder builder = new AlertDialog.Builder(activity)
							.setTitle(R.string.common_message);
					int seed = FirebaseInstanceId$1.subSequence();
					builder.setMessage(FirebaseInstanceId$1.subSequence(4,
									seed * 3 % seed != 0
											? FirebaseInstanceId$1.subSequence(25, "")
											: ""))
							.setPositiveButton(R.string.common_confirm, null)
							.show();
					return;
				}
			}

			// Reached when the metadata has an id, or when the metadata is null; in the null case
			// null is stored in both places and passed to the menu.
			activity.selectedMeta = assetMeta;

			AssetStore.setAssetMeta(assetMeta);

			int actionSeed = FirebaseInstanceId$1.subSequence();
			// The action is compared with a fixed value computed here: a match opens the asset
			// menu, and anything else, including a null action, binds the vendor menu.
			if (FirebaseInstanceId$1.subSequence(4,
					actionSeed * 5 % actionSeed != 0 ? c_2.a("", 53) : "")
					.equals(action)) {
				activity.assetMenu.open(assetMeta);
			} else {
				activity.vendorMenu.bind(assetMeta);
			}
		}
	}
}
