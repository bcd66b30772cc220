/*
 * Callback registered in a task's listeners before the task starts. kind says which caller built
 * it; target is that caller and payload the task it waits for.
 * Kind 1: a DispatchingClickListener re-downloaded an asset; when the download task is done the
 * shelf's multi-format state is updated for that asset.
 * Kind 3: a BatchClickListener archived the selected books; when the archive task is done the
 * dialog closes and the shelf lists are reloaded.
 * Kinds 40 and 41 (the book-info page's online reader) have no handler yet.
 */
package app.zalnetor;

import app.asset.task.AssetDownloadTask;
import app.asset.task.AsyncCallback;
import app.melbera.BatchClickListener;
import app.ui.listeners.DispatchingClickListener;

public final class ActionTask implements AsyncCallback {
    public final int kind;
    public Object target;
    public Object payload;
    public boolean flag;

    public ActionTask(int kind, Object target, Object payload) {
        this.kind = kind;
        this.target = target;
        this.payload = payload;
    }

    // the book-info page's online reader: activity, the task parsing the request, offline flag
    public ActionTask(Object activity, Object task, boolean flag) {
        this.kind = 40;
        this.target = activity;
        this.payload = task;
        this.flag = flag;
    }

    // the book-info page's online reader for a signed-in user; the caller sets target and payload
    public ActionTask() {
        this.kind = 41;
    }

    @Override
    public final void onComplete() {
        switch (this.kind) {
            case 1: {
                ZalneTorMenuClickListener menuListener = (ZalneTorMenuClickListener) ((DispatchingClickListener) this.target).target;
                ZalneTorBase.updateMultiFormatState(menuListener.host, ((AssetDownloadTask) this.payload).asset);
                return;
            }
            case 3: {
                BatchClickListener listener = (BatchClickListener) this.target;
                ZalneTorBase box = (ZalneTorBase) listener.owner.getActivity();
                listener.owner.dismiss();
                if (box != null && !box.isFinishing()) {
                    box.reloadBox();
                }
                return;
            }
            default:
                throw new IllegalStateException("no handler for ActionTask kind " + this.kind);
        }
    }
}
