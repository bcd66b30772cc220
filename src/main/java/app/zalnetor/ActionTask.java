/*
 * Callback registered in a task's listeners before the task starts. kind says which caller built
 * it; target is that caller and payload the task it waits for.
 * Kind 1: a DispatchingClickListener re-downloaded an asset; when the download task is done the
 * shelf's multi-format state is updated for that asset.
 * Kind 3: a BatchClickListener archived the selected books; when the archive task is done the
 * dialog closes and the shelf lists are reloaded.
 * Kinds 11 (a login dialog's LoginTask2), 26 (the plan dialog's subscription, AssetAsyncTask(2)),
 * 40 and 41 (the book-info page's online reader: ResponseParseTask, AssetSyncTask2) are the callers
 * that PageObject's kinds 11, default, 9 and 22 handle; kind 14 (the store popup's added entrances)
 * hands this task to DispatchRunnable(26), which reads its AiRecommendTask's result.
 */
package app.zalnetor;

import app.asset.task.AssetDownloadTask;
import app.asset.task.AsyncCallback;
import app.asset.task.TaskListener;
import app.media.util.DispatchRunnable;
import app.reading.StoreAssetPopup;
import app.melbera.BatchClickListener;
import app.ui.listeners.DispatchingClickListener;

import com.ralrelix.ralrelix3.PelteToActivity;

public final class ActionTask implements AsyncCallback, TaskListener {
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
            case 11:
            case 26:
                new PageObject(this.kind, this.target, this.payload).onComplete();
                return;
            case 14:
                ((PelteToActivity) ((StoreAssetPopup) this.target).activityRef.get()).runOnUiThread(new DispatchRunnable(this, 26));
                return;
            case 40:
                new PageObject(9, this.target, this.payload).onComplete();
                return;
            case 41:
                new PageObject(22, this.target, this.payload).onComplete();
                return;
            default:
                throw new IllegalStateException("no handler for ActionTask kind " + this.kind);
        }
    }

    /** AssetAsyncTask(2) tells its listeners as TaskListeners. */
    @Override
    public final void onTaskFinished() {
        onComplete();
    }
}
