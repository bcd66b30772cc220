/*
 * Removes expired books from the shelf (the batch screen's expired tab): for each asset its
 * downloaded folder (see BatchDownloadTask.folderOf) and its record (AssetDao.deleteBySerialId)
 * go. Then the callback hears of the end (onComplete, or onError with the failure's message) and
 * each task in callbacks runs (BatchResultCallback reloads the list).
 * Written from its caller (BatchActivity.onClickDeleteBtn): the class was missing from the tree.
 */
package com.ralrelix.zalnetor.load;

import android.os.AsyncTask;

import app.util.AppHelper;

import com.ralrelix.assetboxbasic.AssetCallback;
import com.ralrelix.assetboxbasic.sync.BatchDownloadTask;
import com.ralrelix.assetboxbasic.sync.Task;
import com.ralrelix.dao.AssetDao;
import com.ralrelix.domain.Asset;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class RemoveAssetsTask extends AsyncTask<Void, Void, Exception> {
	public List<Task> callbacks = new ArrayList<Task>();
	private final List<Asset> assets;
	private final WeakReference<AssetCallback> callbackRef;

	public RemoveAssetsTask(List<Asset> assets, AssetCallback callback) {
		this.assets = assets;
		this.callbackRef = new WeakReference<AssetCallback>(callback);
	}

	@Override
	protected final Exception doInBackground(Void... params) {
		try {
			AssetDao assetDao = new AssetDao();
			for (Asset asset : this.assets) {
				AppHelper.deleteRecursively(BatchDownloadTask.folderOf(asset));
				assetDao.deleteBySerialId(asset.getSerialId());
			}
			return null;
		} catch (Exception e) {
			return e;
		}
	}

	@Override
	protected final void onPostExecute(Exception error) {
		AssetCallback callback = this.callbackRef.get();
		if (callback != null) {
			if (error != null) {
				callback.onError(String.valueOf(error.getMessage()));
			} else {
				callback.onComplete();
			}
		}
		for (Task task : this.callbacks) {
			task.run();
		}
	}
}
