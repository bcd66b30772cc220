/*
 * Receives the platform's bind callbacks, which Android delivers on the main thread. Each logs the
 * component name and posts a task to the client's handler thread, so all connection state changes
 * happen on that one thread.
 */
package app.update.connection;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import com.google.android.play.core.appupdate.b_2;

import logging.Logger2;
import text.StringDecoder;

public final class ServiceConnector implements ServiceConnection {
    public final UpdateServiceClient manager;

    public ServiceConnector(UpdateServiceClient a) {
        manager = a;
    }

    @Override
    public final void onServiceConnected(ComponentName name, IBinder binder) {
        UpdateServiceClient client = manager;
        Logger2 logger = manager.logger;
        Object[] objArr = {name};
        int seed = StringDecoder.seed();
        logger.log(StringDecoder.decode(3245, seed * 2 % seed == 0 ? "" : b_2.t(75, "")), objArr);
        // ConnectedTask stores the service and drains the tasks queued during the bind.
        ConnectedTask task = new ConnectedTask(this, binder);
        client.getHandler().post(task);
    }

    @Override
    public final void onServiceDisconnected(ComponentName name) {
        UpdateServiceClient client = manager;
        Logger2 logger = manager.logger;
        Object[] objArr = {name};
        int seed = StringDecoder.seed();
        logger.log(StringDecoder.decode(2193, seed * 2 % seed == 0 ? "" : b_2.t(53, "")), objArr);
        // Mode 1 selects the disconnect branch, which unlinks the death listener and clears the
        // service.
        DisconnectTask task = new DisconnectTask(this, 1);
        client.getHandler().post(task);
    }
}
