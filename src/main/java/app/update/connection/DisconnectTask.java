/*
 * Performs the two teardown paths, chosen by mode and posted to the client's handler thread. Mode
 * 0, posted by removeCompletion with an UpdateServiceClient, releases one outstanding request and
 * unbinds once none remain. Any other mode, posted by onServiceDisconnected with a
 * ServiceConnector, unlinks the death listener and clears the service so the next enqueue binds
 * again.
 */
package app.update.connection;

import com.google.android.play.core.appupdate.b_2;

import logging.Logger2;
import text.StringDecoder;

@SuppressWarnings("unused")
public final class DisconnectTask extends TaskRunnable {
    /**
     * Must match the type of target: mode 0 casts it to UpdateServiceClient, any other value to
     * ServiceConnector.
     */
    public final int mode;
    public final Object target;

    public DisconnectTask(Object o1, int i) {
        mode = i;
        target = o1;
    }

    @Override
    public final void execute() {
        switch (mode) {
            case 0:
                synchronized (((UpdateServiceClient) target).lock) {
                    // Unbinds when the counter is already at or below zero, or when decrementing
                    // reaches zero. Example: counter 2 becomes 1, so the connection stays; counter
                    // 1 becomes 0 and triggers the unbind; counter 0 is left as is and also
                    // triggers it.
                    if (((UpdateServiceClient) target).pendingRequests.get() <= 0 || ((UpdateServiceClient) target).pendingRequests.decrementAndGet() <= 0) {
                        // Only a live service is unbound and reset, but failPending runs either
                        // way, failing every result source still registered.
                        if (((UpdateServiceClient) target).service != null) {
                            Logger2 logger = ((UpdateServiceClient) target).logger;
                            int unbindSeed = StringDecoder.seed();
                            logger.log(StringDecoder.decode(637, unbindSeed * 5 % unbindSeed == 0 ? "" : StringDecoder.decode(63, "")));
                            ((UpdateServiceClient) target).context.unbindService(((UpdateServiceClient) target).connection);
                            ((UpdateServiceClient) target).bound = false;
                            ((UpdateServiceClient) target).service = null;
                            ((UpdateServiceClient) target).connection = null;
                        }
                        ((UpdateServiceClient) target).failPending();
                        return;
                    }
                    // Other requests are still outstanding, so the binding is kept and only a
                    // message is logged.
                    Logger2 busyLogger = ((UpdateServiceClient) target).logger;
                    int busySeed = StringDecoder.seed();
                    busyLogger.log(StringDecoder.decode(4, busySeed * 4 % busySeed == 0 ? "" : StringDecoder.decode(41, "")));
                    return;
                }
            // Service disconnected: the binding is not released, but clearing service and bound
            // sends the next enqueue down its bind path.
            default:
                UpdateServiceClient client = ((ServiceConnector) target).manager;
                Logger2 logger = client.logger;
                int seed = StringDecoder.seed();
                logger.log(StringDecoder.decode(5, seed * 4 % seed != 0 ? b_2.t(112, "") : ""));
                // Stops deathListener from being notified about the old binder before the
                // reference to it is dropped.
                client.service.asBinder().unlinkToDeath(client.deathListener, 0);
                client.service = null;
                client.bound = false;
        }
    }
}
