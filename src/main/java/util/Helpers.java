package util;

import android.os.IBinder;

/** Helpers of the update-service client. */
public final class Helpers {

    private Helpers() {
    }

    /** Tells the death listener the client holds (if it still holds one) that the service's binder died. */
    public static void checkCallback(Object callback) {
        if (callback != null) {
            ((IBinder.DeathRecipient) callback).binderDied();
        }
    }
}
