/*
 * Runs one file fetch off the main thread: onPreExecute clears the finished flag, doInBackground
 * builds a CloudSession from the asset's user id and vendor, the stored config listener and the
 * asset, then keeps the string that session.fetch returns in result, and onPostExecute sets the
 * flag again.
 */
package com.ralrelix.cloud.sync;

import android.os.AsyncTask;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.cloud.CloudSession;
import com.ralrelix.domain.Asset;
import com.radaee.util.c_2;

public final class AssetFetchTask extends AsyncTask {

	private String fileName, filePath, token, result;

	/**
	 * Starts true, so a task that was never executed reads as finished; it is false only between
	 * onPreExecute and onPostExecute.
	 */
	private boolean finished = true;

	private Asset asset = null;

	private CloudConfig listener;

	public AssetFetchTask(final CloudConfig listener) {
		this.listener = listener;
	}

	@Override
	protected final void onPostExecute(final Object param) {
		super.onPostExecute((Void) param);

		finished = true;
	}

	@Override
	protected final void onPreExecute() {
		super.onPreExecute();

		finished = false;
	}

	@Override
	protected final Object doInBackground(final Object... params) {
		int seed;
		final CloudSession session = new CloudSession(asset.getUserId(), asset.getVendor(),
				c_2.a((seed = c_2.a()) * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(64, "") : "", 211),
				listener, asset);

		result = session.fetch(fileName, filePath, token);
		return null;
	}
}
