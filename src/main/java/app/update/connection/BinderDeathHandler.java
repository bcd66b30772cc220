/*
 * Reacts to the death of the remote update service's binder on behalf of its owning
 * UpdateServiceClient. It writes two log lines, the second carrying the owner's thread name, then
 * fails the completion source of each queued TaskRunnable with a remote exception from the owner.
 * It then empties the owner's pending list and runs failPending while holding the owner's lock.
 */
package app.update.connection;

import android.os.IBinder;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.b_2;

import java.util.ArrayList;

import logging.Logger2;
import strings.StringDecoder;
import util.Helpers;

public final class BinderDeathHandler implements IBinder.DeathRecipient {
    public final UpdateServiceClient owner;

    public BinderDeathHandler(UpdateServiceClient updateServiceClient) {
        this.owner = updateServiceClient;
    }

    @Override
    public final void binderDied() {
        UpdateServiceClient owner;
        Logger2 log;

        Object[] objArr;
        String format;
        int seed;
        owner = this.owner;
        log = owner.logger;
        seed = b_2.s();
        format = b_2.t(133,
                seed * 5 % seed != 0 ? b_2.t(77, "") : "");
        log.log(format);
        Helpers.checkCallback(owner.weakRef.get());
        log = owner.logger;

        objArr = new Object[]{owner.threadName};
        seed = b_2.s();
        format = b_2.t(14,
                seed * 4 % seed == 0 ? "" : StringDecoder.decode(118, ""));
        log.log(format, objArr);

        // Fail every pending task since the remote service is gone
        for (TaskRunnable runnable : (ArrayList<TaskRunnable>) owner.pendingTasks) {
            // A new exception is built for each task, so no two completion sources share one
            // instance; trySetException leaves a task that already finished unchanged.
            RemoteException remoteException = owner.newRemoteException();
            TaskCompletionSource taskCompletionSource = runnable.completionSource;
            // Runnables built with the no-argument constructor carry a null source and are
            // skipped.
            if (taskCompletionSource != null) {
                taskCompletionSource.trySetException(remoteException);
            }
        }
        // The list is cleared only after every entry has been visited, and failPending runs
        // afterward under the owner's lock.
        owner.pendingTasks.clear();
        synchronized (owner.lock) {
            owner.failPending();
        }
    }
}
