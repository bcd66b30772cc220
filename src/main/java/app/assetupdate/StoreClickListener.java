/*
 * Handles a click on a store-related view, with the action chosen by mode. Mode 0 reloads the
 * store, and mode 1 switches to the personal tab when its tab view exists. Any other mode starts a
 * CallbackTask whose ResultCallback gets this listener, the task and the clicked view.
 */
package app.assetupdate;

import android.os.AsyncTask;
import android.view.View;

import app.zalnetor.ResultCallback;
import app.task.CallbackTask;
import com.ralrelix.domain.SourceType;
import com.ralrelix.ralrelix3.PelteToActivity;

public final class StoreClickListener implements View.OnClickListener {
    public final int mode;

    public final PelteToActivity activity;

    public StoreClickListener(PelteToActivity activity, int mode) {
        this.mode = mode;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        PelteToActivity mActivity = this.activity;
        switch (mode) {
            default:
                // The callback is added before execution so it is in place before the task can
                // finish.
                CallbackTask task = new CallbackTask(0);
                task.addListener(new ResultCallback(this, task, view, 1));
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                return;
            case 1:
                View button = mActivity.tabBar.findTabView(SourceType.PERSONAL.name());
                // The personal tab may be missing from the tab bar; then the click does nothing.
                if (button != null) {
                    mActivity.onClickTabPersonalBtn(button);
                    return;
                }

                return;
            case 0:
                // Only mode 0 leaves the switch to reach the reload below; every other branch
                // returns first.
                break;
        }
        PelteToActivity.reloadStore(mActivity);
    }
}
