/*
 * Wraps a remote IBinder as the client-side UpdateService, keeping the binder and a descriptor
 * string built at construction; asBinder returns the wrapped binder itself.
 */
package app.update.connection;

import android.os.IBinder;
import android.os.IInterface;

import com.google.android.play.core.appupdate.b_2;

import strings.StringDecoder;

public final class BinderProxy implements UpdateService, IInterface {
    public final IBinder remote;
    public final String descriptor;

    public BinderProxy(IBinder iBinder) {
        int seed = StringDecoder.nextSeed();
        StringDecoder.decode(6,
                seed * 4 % seed != 0 ? b_2.t(91, "") : "");
        this.remote = iBinder;
        seed = b_2.s();
        this.descriptor = b_2.t(1015,
                seed * 2 % seed == 0 ? "" : StringDecoder.decode(83, ""));
    }

    @Override
    public final IBinder asBinder() {
        return this.remote;
    }
}
