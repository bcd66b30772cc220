package network;

import android.content.Context;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;

/** Answers whether the device has a network connection; the Application creates the single instance and gives it its context. */
public final class NetworkMonitor {
    public static NetworkMonitor instance;

    public final int kind;
    public Context context;

    public NetworkMonitor(int kind) {
        this.kind = kind;
    }

    public static NetworkMonitor getInstance() {
        if (instance == null) {
            instance = new NetworkMonitor(1);
        }
        return instance;
    }

    /** True when the active network is connected. */
    public final boolean isConnected() {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnected();
    }

    /** True when there is an active network that is connected or connecting. */
    public final boolean isNetworkAvailable() {
        if (context == null) {
            return false;
        }
        ConnectivityManager manager = (ConnectivityManager) context.getSystemService(Context.CONNECTIVITY_SERVICE);
        if (manager == null) {
            return false;
        }
        NetworkInfo info = manager.getActiveNetworkInfo();
        return info != null && info.isConnectedOrConnecting();
    }

    /** True when the active network is connected (the DRM agent's name for isConnected). */
    public final boolean isOnline() {
        return isConnected();
    }
}
