/*
 * AsyncTask that fetches an AssetMeta for a Collect in the background and then runs each queued
 * callback on the main thread. The Collect's vendor selects a BookState from the BookList
 * singleton, and meta stays null when no match is found. Callers add Tasks to callbacks before
 * execution, and those Tasks can read meta.
 */
package com.ralrelix.zalnetor.load;

import android.os.AsyncTask;

import com.ralrelix.Collect;
import com.ralrelix.assetboxbasic.sync.Task;
import com.ralrelix.domain.AssetMeta;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.service.AssetService;

import java.util.ArrayList;
import java.util.List;

public final class LoadMetaTask extends AsyncTask {
	public List<Task> callbacks = new ArrayList();
	public AssetMeta meta;
	private final Collect collect;

	public LoadMetaTask(Collect collect) {
		this.collect = collect;
	}

	@Override
	protected final void onPostExecute(Object obj) {
		for (Task run : this.callbacks) {
			run.run();
		}
	}

	@Override
	protected final Object doInBackground(Object[] objArr) {
		BookState findByCid = BookList.getInstance().findByCid(this.collect.getVendor());
		if (findByCid != null) {
			this.meta = new AssetService(findByCid).fetchAssetMeta(this.collect.getUuid(), this.collect.getType());
		}
		return null;
	}
}
