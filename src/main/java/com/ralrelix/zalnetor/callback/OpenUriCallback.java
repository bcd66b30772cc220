/*
 * Callback that, on completion, first calls the activity's own onComplete and then starts an
 * Intent carrying the stored link's URL as its data. It does nothing when the weakly held activity
 * has been collected or is finishing.
 */
package com.ralrelix.zalnetor.callback;

import android.content.Intent;
import android.net.Uri;

import com.ralrelix.zalnetor.ZalneTorActivity;
import com.ralrelix.zalnetor.load.AssetLink;
import com.jaltetix.drm.agent.model.Callback;
import com.radaee.util.c_2;

import java.lang.ref.WeakReference;

public final class OpenUriCallback implements Callback {
	private final WeakReference<ZalneTorActivity> activityRef;
	private final AssetLink link;

	public OpenUriCallback(ZalneTorActivity activity, AssetLink assetLink) {
		this.activityRef = new WeakReference<ZalneTorActivity>(activity);
		this.link = assetLink;
	}

	@Override
	public final void onComplete() {
		if (this.activityRef.get() != null) {
			ZalneTorActivity zalneTorActivity = (ZalneTorActivity) this.activityRef.get();
			String str = this.link.url;
			// Both onComplete and the launch are skipped together on a finishing activity, so no
			// activity is started from one that is closing.
			if (!zalneTorActivity.isFinishing()) {
				zalneTorActivity.onComplete();
				Intent intent;
				int subsequence;
				intent = new Intent(c_2.a((subsequence = c_2.a()) * 5 % subsequence == 0 ? "bjatham$bbykad?sp`|yy6OS^K" : c_2.a("", 109), 35));
				// If no installed activity handles this intent, startActivity throws
				// ActivityNotFoundException, and nothing here catches it.
				intent.setData(Uri.parse(str));
				zalneTorActivity.startActivity(intent);
			}
		}
	}
}
