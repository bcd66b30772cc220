/*
 * Task that looks up the stored copy of an asset by its serial id and the mimetype of its first
 * format. If the activity still exists and the lookup finds an asset, it passes that asset to the
 * activity's refreshItem.
 */
package com.ralrelix.zalnetor.callback;

import com.ralrelix.zalnetor.ZalneTorActivity;
import com.ralrelix.assetboxbasic.sync.Task;
import com.ralrelix.dao.AssetDao;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.Format;

import java.lang.ref.WeakReference;

public final class FetchAssetCallback implements Task {
	private final Asset asset;
	private final WeakReference<ZalneTorActivity> activityRef;

	public FetchAssetCallback(Asset asset, ZalneTorActivity activity) {
		this.asset = asset;
		this.activityRef = new WeakReference<ZalneTorActivity>(activity);
	}

	@Override
	public final void run() {
		// The asset must have at least one format, because get(0) throws on an empty list.
		Asset findAssetByPair = new AssetDao().findAssetByPair(this.asset.getSerialId(), ((Format) this.asset.getFormats().get(0)).getMimetype());
		if (this.activityRef.get() != null && findAssetByPair != null) {
			this.activityRef.get().refreshItem(findAssetByPair);
		}
	}
}
