/*
 * Told when a batch task started from a DispatchingClickListener has finished. Kind 1: the
 * favourites chosen in a CollectionBatchDialog were uploaded (SearchSyncTask). Kind 2: the books
 * chosen in a HiCollectionBatchDialog were changed in the subscription (SubscriptionTask). Either
 * way the shelf syncs again and the dialog closes.
 */
package app.zalnetor;

import androidx.fragment.app.DialogFragment;

import app.asset.task.AsyncCallback;
import app.ui.listeners.DispatchingClickListener;

public final class BatchTaskListener implements AsyncCallback, listener.DoneListener {
    public final DispatchingClickListener owner;
    public final int kind;

    public BatchTaskListener(DispatchingClickListener owner, int kind) {
        this.owner = owner;
        this.kind = kind;
    }

    @Override
    public final void onComplete() {
        DialogFragment dialog = (DialogFragment) this.owner.target;
        ZalneTorBase box = (ZalneTorBase) dialog.getActivity();
        if (box != null && !box.isFinishing()) {
            box.performSync();
        }
        dialog.dismiss();
    }

    @Override
    public final void onDone() {
        onComplete();
    }
}
