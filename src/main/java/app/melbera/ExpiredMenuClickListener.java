/*
 * Handles taps in the expired-asset menu. Code 0 forwards to the owning menu's clickListener, and
 * every other code starts a connectivity check (CallbackTask) on the shared thread pool that opens
 * the asset's info page when online, and closes the menu at once without waiting for the task.
 */
package app.melbera;

import android.os.AsyncTask;
import android.view.View;

import app.task.CallbackTask;
import app.zalnetor.ResultCallback;
import app.zalnetor.ZalneTorBase;

import com.ralrelix.domain.Asset;
import com.ralrelix.ralrelix3.PelteToActivity;

public final class ExpiredMenuClickListener implements View.OnClickListener {
    public final int clickKind;
    public final ExpiredAssetMenu owner;

    public ExpiredMenuClickListener(ExpiredAssetMenu owner, int clickKind) {
        this.clickKind = clickKind;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.clickKind) {
            case 0: {
                // delete
                owner.clickListener.onClick(v);
                return;
            }

            default: {
                final ZalneTorBase af = (ZalneTorBase) owner.getActivity();
                Asset asset = owner.asset;
                // The host activity must be a PelteToActivity, because it is passed to
                // ResultCallback.
                PelteToActivity storeActivity = (PelteToActivity) af;

                CallbackTask assetTask = new CallbackTask(0);
                assetTask.addListener(new ResultCallback(storeActivity, assetTask, asset, 2));
                // THREAD_POOL_EXECUTOR lets this task run in parallel with other AsyncTasks
                // instead of queuing behind them on the serial executor.
                assetTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);

                owner.dismiss();
                return;
            }
        }
    }
}
