/*
 * Static helper that stores an IBinder in a Bundle under the given key by delegating to
 * Bundle.putBinder.
 */
package compat;

import android.os.Bundle;
import android.os.IBinder;

public abstract class BundleBinderKt {
    public static final void putBinder(Bundle bundle, String key, IBinder binder) {
        bundle.putBinder(key, binder);
    }
}
