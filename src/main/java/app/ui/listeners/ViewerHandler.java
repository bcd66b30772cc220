package app.ui.listeners;

import android.os.Handler;
import android.os.Looper;

/** Handler on looper that a page viewer (owner) builds for its messages; kind says which viewer. */
public final class ViewerHandler extends Handler {
    public final Object owner;
    public final int kind;

    public ViewerHandler(Object owner, Looper looper, int kind) {
        super(looper);
        this.owner = owner;
        this.kind = kind;
    }
}
