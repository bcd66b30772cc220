/*
 * Shows an asset dialog on the activity when execute() is called, filling it with an
 * AssetListTask's assets and title. The activity is held only through a WeakReference, so a
 * pending launcher does not keep it alive, and once it is collected execute() does nothing. One
 * transaction removes any fragment found under the lookup tag, adds the new dialog sized to the
 * drawer layout, and commits only while the activity reports itself active.
 */
package tw.com.jaltetix.storeassetract;

import android.app.Fragment;
import android.app.FragmentManager;
import android.app.FragmentTransaction;

import com.google.firebase.iid.FirebaseInstanceId$1;

import java.lang.ref.WeakReference;

public final class FragmentLauncher implements Callback {

    private WeakReference<StoreBaseActivity> weakRef;
    private AssetListTask task;

    public FragmentLauncher(StoreBaseActivity activity, AssetListTask event) {
        this.weakRef = new WeakReference<>(activity);
        this.task = event;
    }

    @Override
    public final void execute() {
        if (this.weakRef.get() != null) {
            StoreBaseActivity activity = weakRef.get();
            AssetListTask event = this.task;

            FragmentTransaction ft = activity.getFragmentManager().beginTransaction();
            FragmentManager manager = activity.getFragmentManager();
            int subSequence = FirebaseInstanceId$1.subSequence();
            Fragment prev = manager.findFragmentByTag(FirebaseInstanceId$1.subSequence(76, subSequence * 4 % subSequence == 0 ? "" : com.radaee.util.c_2.a("", 115)));
            if (prev != null) {
                ft.remove(prev);
            }
            // Recording the transaction on the back stack lets a back press undo it, removing the
            // dialog and restoring any fragment removed above.
            ft.addToBackStack(null);

            AssetDialogFragment fragment = AssetDialogFragment.newInstance();
            fragment.assets = event.assets;
            fragment.title = event.title;
            // Sizes are read when execute() runs; getWidth() and getHeight() give 0 if the drawer
            // layout has not been laid out yet.
            int width = activity.drawerLayout.getWidth();
            int height = activity.drawerLayout.getHeight();

            fragment.width = width;
            fragment.height = height;
            int subSequence1 = FirebaseInstanceId$1.subSequence();
            ft.add(fragment, FirebaseInstanceId$1.subSequence(5, subSequence1 * 4 % subSequence1 != 0 ? com.radaee.util.c_2.a("", 15) : ""));
            // When the activity is not active the built transaction is dropped without a commit,
            // so no dialog appears.
            if (activity.isActive()) {
                ft.commit();
            }
        }
    }
}
