/*
 * Keeps a bound connection to a remote service that is opened on demand. Callers pass work to
 * enqueue, which starts a bind on first use, queues tasks until ConnectedTask drains them, and
 * runs tasks directly once connected. Result sources are tracked in completionSources and counted
 * in pendingRequests, both updated under lock. When removeCompletion drops the last one,
 * DisconnectTask unbinds and fails whatever remains.
 */
package app.update.connection;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.HandlerThread;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.b_2;
import com.google.android.play.core.appupdate.h_2;

import errors.ServiceBindException;
import logging.Logger2;
import text.StringDecoder;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.concurrent.atomic.AtomicInteger;

public final class UpdateServiceClient {
    /**
     * Static and shared by all clients: one HandlerThread per thread name, created on first use
     * and never removed.
     */
    public static final HashMap handlers = new HashMap();
    /**
     * Tasks waiting for a bind to finish; run and cleared by ConnectedTask, or failed and cleared
     * in enqueue when binding is refused.
     */
    public final ArrayList pendingTasks = new ArrayList();
    public ServiceConnector connection;
    public final Context context;
    public IInterface service;
    public final String threadName;
    public final Logger2 logger;
    /**
     * True from the bindService call until ConnectedTask runs; while true, enqueue queues tasks
     * instead of binding again.
     */
    public boolean bound;
    public final Intent bindIntent;
    public final HashSet completionSources = new HashSet();
    public final Object lock = new Object();
    public final BinderDeathHandler deathListener = new BinderDeathHandler(this);
    /**
     * Counts requests registered by RequestTask mode 0 and not yet released by DisconnectTask mode
     * 0.
     */
    public final AtomicInteger pendingRequests = new AtomicInteger(0);
    public final WeakReference weakRef;

    public UpdateServiceClient(Context context, Logger2 logger) {
        Intent f = h_2.f;
        this.context = context;
        this.logger = logger;
        int seed = StringDecoder.seed();
        threadName = StringDecoder.decode(259, seed * 4 % seed != 0 ? StringDecoder.decode(121, "") : "");
        bindIntent = f;
        weakRef = new WeakReference(null);
    }

    public static void enqueue(UpdateServiceClient client, final TaskRunnable task) {
        // Three states: no service and no bind starts a bind; a bind in progress queues the task;
        // otherwise the service is connected and the task runs.
        if (client.service == null && !client.bound) {
            int seed = StringDecoder.seed();
            client.logger.log(StringDecoder.decode(-2, seed * 5 % seed == 0 ? "" : b_2.t(91, "")), new Object[0]);
            client.pendingTasks.add(task);
            ServiceConnector connector = new ServiceConnector(client);
            client.connection = connector;
            client.bound = true;
            // Flag 1 is BIND_AUTO_CREATE. A true result means the bind is under way, and
            // ConnectedTask completes it later.
            if (client.context.bindService(client.bindIntent, connector, 1)) {
                return;
            }
            int failSeed = StringDecoder.seed();
            client.logger.log(StringDecoder.decode(2107, failSeed * 5 % failSeed != 0 ? b_2.t(103, "") : ""), new Object[0]);
            // Binding was refused, so every queued task gets a fresh ServiceBindException on its
            // completionSource; tasks without a source are just dropped.
            client.bound = false;
            Iterator it = client.pendingTasks.iterator();
            while (it.hasNext()) {
                TaskRunnable pending = (TaskRunnable) it.next();
                int errorSeed = b_2.s();
                ServiceBindException exception = new ServiceBindException(b_2.t(43, errorSeed * 5 % errorSeed == 0 ? "" : b_2.t(49, "")), 0);
                TaskCompletionSource source = pending.completionSource;
                if (source != null) {
                    source.trySetException(exception);
                }
            }
            client.pendingTasks.clear();
        } else if (client.bound) {
            int seed = StringDecoder.seed();
            client.logger.log(StringDecoder.decode(329, seed * 5 % seed != 0 ? b_2.t(20, "") : ""), new Object[0]);
            client.pendingTasks.add(task);
        } else {
            // Runs on the caller's thread, not posted to the handler.
            task.run();
        }
    }

    /**
     * Locking on the shared map ensures concurrent callers create at most one thread per name.
     * Priority 10 is THREAD_PRIORITY_BACKGROUND.
     */
    public final Handler getHandler() {
        Handler handler;
        HashMap handlerMap = handlers;
        synchronized (handlerMap) {
            if (!handlerMap.containsKey(threadName)) {
                HandlerThread handlerThread = new HandlerThread(threadName, 10);
                handlerThread.start();
                handlerMap.put(threadName, new Handler(handlerThread.getLooper()));
            }
            handler = (Handler) handlerMap.get(threadName);
        }
        return handler;
    }

    /**
     * Removal happens under lock at once, but the counter decrement and any unbind are posted so
     * they run on the handler thread.
     */
    public final void removeCompletion(TaskCompletionSource task) {
        synchronized (lock) {
            completionSources.remove(task);
        }

        DisconnectTask disconnectTask = new DisconnectTask(this, 0);
        getHandler().post(disconnectTask);
    }

    /**
     * The message is threadName followed by a fixed suffix.
     */
    public final RemoteException newRemoteException() {
        String str = threadName;
        StringBuilder sb = new StringBuilder();
        sb.append(str);
        int seed = StringDecoder.seed();
        sb.append(StringDecoder.decode(2107, seed * 5 % seed == 0 ? "" : StringDecoder.decode(26, "")));
        return new RemoteException(sb.toString());
    }

    /**
     * Called by DisconnectTask while holding lock. Each source gets its own RemoteException, and
     * trySetException skips sources that have already completed.
     */
    public final void failPending() {
        Iterator it = completionSources.iterator();
        while (it.hasNext()) {
            ((TaskCompletionSource) it.next()).trySetException(newRemoteException());
        }
        completionSources.clear();
    }
}
