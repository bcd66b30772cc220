/*
 * A Runnable bound to the activity and a collection snapshot, which finds the snapshot's entry on
 * the collection page and rebinds it. It scans the page adapter's items in order and stops at the
 * first whose user id and id both equal the snapshot's, calling bindItem on it with null. When no
 * item matches, run does nothing.
 */
package com.ralrelix.zalnetor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.CollectSnapshot;

final class ZalneTorActivity$16 implements Runnable {
    final ZalneTorActivity this$0;
    final CollectSnapshot val$item;

    ZalneTorActivity$16(ZalneTorActivity activity, CollectSnapshot snapshot) {
        this.this$0 = activity;
        this.val$item = snapshot;
    }

    @Override
    public final void run() {
        ZalneTorActivity activity = this.this$0;
        // getPage must return an AssetCollectionAdapter for collectionIndex, otherwise this cast
        // throws.
        AssetCollectionAdapter adapter = (AssetCollectionAdapter) activity
                .getPage(activity.collectionIndex);
        for (int i = 0; i < adapter.getItemCount(); i++) {
            // equals is called on the adapter item's ids, so those must not be null, while the
            // snapshot's ids may be.
            if (adapter.getCollect(i).getUserId().equals(this.val$item.userId) && adapter.getCollect(i).getId().equals(this.val$item.id)) {
                try {
                    adapter.bindItem(i, null);
                    return;
                } catch (IllegalStateException e) {
                    int seed = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(1519, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(8, "") : "");
                    int secondSeed = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(945, secondSeed * 4 % secondSeed != 0 ? FirebaseInstanceId$1.subSequence(32, "") : "");
                    return;
                }
            }
        }
    }
}
