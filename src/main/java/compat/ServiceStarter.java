package compat;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

/** API 26+ helper: starts a service that will run in the foreground. */
public final class ServiceStarter {
    private ServiceStarter() {
    }

    public static ComponentName start(Context context, Intent intent) {
        return context.startForegroundService(intent);
    }
}
