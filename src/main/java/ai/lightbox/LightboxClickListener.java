/*
 * Handles every click inside the lightbox dialog, with the action code fixed at construction
 * choosing the behavior. Codes 0 and 1 only close the dialog. Code 2 starts a store action for the
 * dialog's asset under a fixed vendor string and leaves the dialog open. Any other code, such as
 * the 3 used for library rows, starts the same action for the vendor read from the clicked view's
 * tag and then dismisses.
 */
package ai.lightbox;

import android.os.AsyncTask;
import android.view.View;

import app.zalnetor.ZalneTorBase;
import app.assetupdate.StoreActionTask;
import app.task.CallbackTask;

import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.vo.AiAsset;

public final class LightboxClickListener implements View.OnClickListener {

    public final int action;
    public final AiLightboxDialog fragment;

    public LightboxClickListener(AiLightboxDialog fragment, int action) {
        this.action = action;
        this.fragment = fragment;
    }

    @Override
    public void onClick(View view) {
        switch (this.action) {
            case 0:
                this.fragment.dismiss();
                break;
            case 1:
                this.fragment.dismiss();
                break;
            case 2:
                AiLightboxDialog dialog = this.fragment;
                // The host activity must be a PelteToActivity, or these casts throw
                // ClassCastException.
                ZalneTorBase activity = (ZalneTorBase) dialog.getActivity();
                AiAsset assetInfo = dialog.asset;
                PelteToActivity target = (PelteToActivity) activity;
                CallbackTask task = new CallbackTask(0);
                task.addListener(new StoreActionTask(target, task, assetInfo, "ralrelix", 0));
                // The thread pool executor lets the task run in parallel instead of queuing behind
                // other serial AsyncTasks.
                task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                break;
            default:
                // Library item click: the vendor is stored in the view's tag
                String vendor = (String) view.getTag();
                AiLightboxDialog d = this.fragment;
                ZalneTorBase act = (ZalneTorBase) d.getActivity();
                AiAsset info = d.asset;
                PelteToActivity ctx = (PelteToActivity) act;
                CallbackTask asyncTask = new CallbackTask(0);
                asyncTask.addListener(new StoreActionTask(ctx, asyncTask, info, vendor, 0));
                asyncTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                // Dismissal comes after the task is started, and the task is given the activity
                // rather than the fragment.
                d.dismiss();
                break;
        }
    }
}
