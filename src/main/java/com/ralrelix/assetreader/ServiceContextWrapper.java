/*
 * Context wrapper that sends the system-service lookup for one name, computed at call time, to the
 * application context, and every other lookup to the wrapped context.
 */
package com.ralrelix.assetreader;

import android.content.Context;
import android.content.ContextWrapper;

public final class ServiceContextWrapper extends ContextWrapper {
    private ServiceContextWrapper(Context base) {
        super(base);
    }

    /**
     * wrap is the only way to create one, since the constructor is private.
     */
    public static ContextWrapper wrap(Context context) {
        return new ServiceContextWrapper(context);
    }

    @Override
    public Object getSystemService(String name) {
        int seed = com.radaee.util.c_2.a();
        if (com.radaee.util.c_2.a(seed * 2 % seed == 0 ? "" : com.radaee.util.c_2.a("", 77), 143).equals(name)) {
            return this.getApplicationContext().getSystemService(name);
        } else {
            return super.getSystemService(name);
        }
    }

}
