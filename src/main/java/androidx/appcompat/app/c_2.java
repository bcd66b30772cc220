package androidx.appcompat.app;

import android.os.Handler;
import android.os.Looper;

import java.lang.ref.WeakReference;

/**
 * Main-thread handler that holds its activity only weakly (b), so pending messages never keep a
 * finished activity alive; kind says which activity type it serves. (The app's own class; it only
 * sits in this package.)
 */
public final class c_2 extends Handler {
    public final int kind;
    public WeakReference b;

    public c_2(int kind) {
        super(Looper.getMainLooper());
        this.kind = kind;
    }
}
