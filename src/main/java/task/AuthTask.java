package task;

import android.app.Activity;
import android.os.Bundle;

import com.brivolor.dxauth.common.DxAuthTzProxy;

import org.json.JSONException;

import tz.TzException;

/**
 * A FIDO UAF request (register / authenticate / deregister) for the TrustZone authenticator, made from
 * the request Bundle. It needs the authenticator's native bridge (DxAuthTzProxy); without it the task
 * cannot be made (TzException).
 */
public final class AuthTask {
    public static final Object lock = new Object();
    public final Activity activity;
    public final Bundle request;
    public boolean started;

    public AuthTask(Activity activity, Bundle request) throws TzException, JSONException {
        if (DxAuthTzProxy.nativeHandle == 0) {
            throw new TzException("TrustZone authenticator not available");
        }
        this.activity = activity;
        this.request = request;
    }

    public AuthTask create() {
        return this;
    }

    public void start() {
        synchronized (lock) {
            started = true;
        }
    }
}
