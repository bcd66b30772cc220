/*
 * Task that opens an AddTagFragment for the asset id of the given AssetTarget over the activity.
 * One transaction removes any fragment found under the lookup tag, joins the back stack, and adds
 * a new fragment carrying the asset id. It is committed only while the activity is not finishing.
 */
package com.ralrelix.zalnetor.callback;

import android.app.Fragment;
import android.app.FragmentTransaction;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.zalnetor.ZalneTorActivity;
import com.ralrelix.zalnetor.load.AssetTarget;
import com.ralrelix.zalnetor.menu.AddTagFragment;
import com.ralrelix.assetboxbasic.sync.Task;
import com.radaee.util.c_2;

import java.lang.ref.WeakReference;

public final class ShowTagCallback implements Task {
	private final WeakReference<ZalneTorActivity> activityRef;
	private final AssetTarget tag;

	public ShowTagCallback(ZalneTorActivity activity, AssetTarget assetTarget) {
		this.activityRef = new WeakReference<ZalneTorActivity>(activity);
		this.tag = assetTarget;
	}

	@Override
	public final void run() {
		// A null target or a collected activity ends the task before any transaction is started.
		if (this.activityRef.get() != null && this.tag != null) {
			ZalneTorActivity zalneTorActivity = (ZalneTorActivity) this.activityRef.get();
			String str = this.tag.assetId;
			FragmentTransaction beginTransaction = zalneTorActivity.getFragmentManager().beginTransaction();
			int subsequence;
			Fragment findFragmentByTag = zalneTorActivity.getFragmentManager().findFragmentByTag(FirebaseInstanceId$1.subSequence(16, (subsequence = FirebaseInstanceId$1.subSequence()) * 2 % subsequence == 0 ? "" : c_2.a("", 97)));
			if (findFragmentByTag != null) {
				beginTransaction.remove(findFragmentByTag);
			}
			// Putting the transaction on the back stack lets Back undo it, which removes the added
			// fragment and restores any removed one.
			beginTransaction.addToBackStack(null);
			AddTagFragment fragment = AddTagFragment.newInstance();
			// The asset id is assigned to the fragment's field directly after newInstance, not
			// passed through arguments.
			fragment.assetId = str;
			beginTransaction.add(fragment, FirebaseInstanceId$1.subSequence(94, (subsequence = FirebaseInstanceId$1.subSequence()) * 3 % subsequence != 0 ? c_2.a("", 4) : ""));
			if (!zalneTorActivity.isFinishing()) {
				// On a finishing activity, the transaction that was built is dropped without being
				// committed.
				beginTransaction.commit();
			}
		}
	}
}
