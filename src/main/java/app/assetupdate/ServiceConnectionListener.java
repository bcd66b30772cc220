/*
 * Supplies ServiceConnection callbacks that keep no reference to the connected binder or component
 * and change no state, so binding with it has no observable effect in this code.
 */
package app.assetupdate;

import android.content.ComponentName;
import android.content.ServiceConnection;
import android.os.IBinder;

import app.text.StringDecoder;

public final class ServiceConnectionListener implements ServiceConnection {
    @Override
    public final void onServiceConnected(ComponentName componentName, IBinder iBinder) {
        // decoded value is unused
        int seed = com.google.android.play.core.appupdate.b_2.s();
        com.google.android.play.core.appupdate.b_2.t(77, seed * 3 % seed == 0 ? "" : StringDecoder.decode(40, ""));
    }

    /**
     * Disconnection likewise clears nothing, since nothing was stored on connection.
     */
    @Override
    public final void onServiceDisconnected(ComponentName componentName) {
        // decoded value is unused
        int seed = StringDecoder.seed();
        StringDecoder.decode(36, seed * 3 % seed != 0 ? StringDecoder.decode(55, "") : "");
    }
}
