package tw.com.jaltetix.r00.task;

import android.content.Context;

import network.NetworkMonitor;

/**
 * Checks, before the store goes to its server, that the device is online: the store list, the book menu
 * and the next page of the list only go on when it is; otherwise the store shows its offline view.
 */
public final class LoginCheckTask extends StoreTask {
    private final Context context;
    /** The device is online (the store may ask its server). */
    public boolean loggedIn;
    /** The check ended with the device online (the next page may be fetched). */
    public boolean finished;

    public LoginCheckTask(Context context) {
        this.context = context.getApplicationContext();
    }

    @Override
    protected void run() {
        loggedIn = online();
        finished = loggedIn;
    }

    final boolean online() {
        NetworkMonitor monitor = new NetworkMonitor(1);
        monitor.context = context;
        return monitor.isConnected();
    }
}
