/*
 * Holds a context together with an empty listener map, value map and pending list, all created in
 * the constructor; it also declares a shared lock and a static instance slot that starts null.
 */
package app.events;

import android.content.Context;
import android.os.Handler;

import java.util.ArrayList;
import java.util.HashMap;

public final class ChangeNotifier {
    public static final Object lock = new Object();
    public static ChangeNotifier instance = null;
    public final Context context;
    public final HashMap listeners;
    public final HashMap values;
    public final ArrayList pending;

    public ChangeNotifier(Context context) {
        this.listeners = new HashMap();
        this.values = new HashMap();
        this.pending = new ArrayList();
        this.context = context;
        new Handler(context.getMainLooper());
    }
}
