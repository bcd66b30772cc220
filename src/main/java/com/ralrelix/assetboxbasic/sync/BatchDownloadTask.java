/*
 * Deletes the downloaded copies of books (the batch screen's downloaded tab, and a book's delete
 * before it is fetched again): for each asset its book folder goes, each format's downloaded
 * count returns to 0 (FormatDao.updateProgress) and a used download state to UN_DOWNLOAD
 * (AssetDao.updateDownloadStatus), so the book can be downloaded again. Then the callback hears of
 * the end (onComplete, or onError with the failure's message) and each added task runs.
 * Written from its callers (BatchActivity, the second shelf): the class was missing from the tree.
 */
package com.ralrelix.assetboxbasic.sync;

import android.os.AsyncTask;

import app.util.AppHelper;

import com.ralrelix.assetboxbasic.AssetCallback;
import com.ralrelix.dao.AssetDao;
import com.ralrelix.dao.FormatDao;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.downloader.UrlHelper;

import java.io.File;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;

public final class BatchDownloadTask extends AsyncTask<Void, Void, Exception> {
	private final List<Task> callbacks = new ArrayList<Task>();
	private final List<Asset> assets;
	private final WeakReference<AssetCallback> callbackRef;
	/** False when the caller's own task follows (re-download of a book with a new file): the callback is not told. */
	private final boolean notify;

	public BatchDownloadTask(List<Asset> assets, AssetCallback callback) {
		this(assets, callback, true);
	}

	public BatchDownloadTask(List<Asset> assets, AssetCallback callback, boolean notify) {
		this.assets = assets;
		this.callbackRef = new WeakReference<AssetCallback>(callback);
		this.notify = notify;
	}

	public final void addCallback(Task task) {
		this.callbacks.add(task);
	}

	/** The book's folder, laid out as the batch list reads its cover: data path, vendor, user, book id. */
	public static File folderOf(Asset asset) {
		return new File(AppConfig.sdcardDataPath + asset.getVendor() + "/" + asset.getDelegateUserId() + "/"
				+ UrlHelper.appendPath(asset.getId(), ((Format) asset.getFormats().get(0)).getMimetype()));
	}

	@Override
	protected final Exception doInBackground(Void... params) {
		try {
			AssetDao assetDao = new AssetDao();
			FormatDao formatDao = new FormatDao();
			for (Asset asset : this.assets) {
				AppHelper.deleteRecursively(folderOf(asset));
				for (Object item : asset.getFormats()) {
					Format format = (Format) item;
					format.setDownloadedItem(0L);
					formatDao.updateProgress(format);
				}
				if (asset.getEpubDownloadStatus() != DownloadStatus.NOUSE) {
					asset.setEpubDownloadStatus(DownloadStatus.UN_DOWNLOAD);
				}
				if (asset.getNonepubDownloadStatus() != DownloadStatus.NOUSE) {
					asset.setNonepubDownloadStatus(DownloadStatus.UN_DOWNLOAD);
				}
				assetDao.updateDownloadStatus(asset);
			}
			return null;
		} catch (Exception e) {
			return e;
		}
	}

	@Override
	protected final void onPostExecute(Exception error) {
		AssetCallback callback = this.callbackRef.get();
		if (callback != null && notify) {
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
