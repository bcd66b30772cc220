/*
 * Runs on the client's handler thread once a bind succeeds. It turns the received binder into a
 * service object and stores it on the client, then registers the client's death listener. Finally
 * it runs every task queued while the bind was in progress and empties that queue.
 */
package app.update.connection;

import android.os.IBinder;
import android.os.IInterface;
import android.os.RemoteException;

import com.google.android.play.core.appupdate.b_2;

import java.util.Iterator;

import logging.Logger2;
import text.StringDecoder;

@SuppressWarnings("unused")
public final class ConnectedTask extends TaskRunnable {
    public final ServiceConnector connection;
    public final IBinder binder;

    public ConnectedTask(ServiceConnector connector, IBinder binder) {
        connection = connector;
        this.binder = binder;
    }


    @Override
    public final void execute() {
        ServiceConnector connector = connection;
        UpdateServiceClient client = connector.manager;
        int i = ParcelUtils.DEFAULT_FLAGS;
        IBinder iBinder = binder;
        UpdateService service;
        // A null binder leaves the client's service null.
        if (iBinder == null) {
            service = null;
        } else {
            int seed = StringDecoder.seed();
            // queryLocalInterface returns an object only when the binder is local and matches the
            // descriptor; otherwise the remote binder is wrapped in a BinderProxy.
            IInterface queryLocalInterface = iBinder.queryLocalInterface(StringDecoder.decode(20, seed * 2 % seed != 0 ? StringDecoder.decode(13, "") : ""));
            service = queryLocalInterface instanceof UpdateService ? (UpdateService) queryLocalInterface : new BinderProxy(iBinder);
        }
        client.service = service;
        UpdateServiceClient connectedClient = connector.manager;
        Logger2 logger = connectedClient.logger;
        int logSeed = b_2.s();
        logger.log(b_2.t(5, logSeed * 4 % logSeed != 0 ? b_2.t(108, "") : ""));
        try {
            // With flags 0, deathListener is notified if the remote process dies; a
            // RemoteException here is only logged, and draining continues.
            connectedClient.service.asBinder().linkToDeath(connectedClient.deathListener, 0);
        } catch (RemoteException e) {
            Object[] objArr = new Object[0];
            int errorSeed = b_2.s();
            String decode = b_2.t(703, errorSeed * 4 % errorSeed != 0 ? b_2.t(21, "") : "");
            connectedClient.logger.logError(e, decode, objArr);
        }
        // With service set and bound false, enqueue runs new tasks at once instead of adding them
        // to pendingTasks, which is being iterated just below.
        connectedClient.bound = false;
        Iterator it = connectedClient.pendingTasks.iterator();
        while (it.hasNext()) {
            ((Runnable) it.next()).run();
        }
        // Cleared only after the loop, so every task present when draining began has run once.
        connectedClient.pendingTasks.clear();
    }
}
