/*
 * Click handler for account dialogs on the asset box screen, with kind picking the action: kind 0
 * starts a NullTask with a PageObject listener, and any other kind logs out of the Evernote
 * session and starts a new login.
 */
package app.zalnetor;

import android.content.DialogInterface;
import android.os.AsyncTask;

import app.task.CallbackTask;

import com.evernote.client.android.EvernoteSession;

public final class AccountDialogClickListener implements DialogInterface.OnClickListener {
    public final int kind;
    public final ZalneTorBase activity;

    public AccountDialogClickListener(ZalneTorBase activity, int kind) {
        this.kind = kind;
        this.activity = activity;
    }

    @Override
    public final void onClick(DialogInterface dialog, int i) {
        switch(kind){
            case 0:
                try {
                    CallbackTask nullTask = new CallbackTask(0);
                    // The listener is attached before execution, and any exception while starting
                    // the task is only printed.
                    nullTask.addListener(new PageObject(0, this, nullTask));
                    nullTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                break;
            default:
                EvernoteSession.getInstance().logOut();
                ZalneTorBase.loginEvernote(activity);
                break;
        }
    }
}
