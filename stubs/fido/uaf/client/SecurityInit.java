// Stand-in for the DxAuth FIDO UAF client SDK's SecurityInit (fido.uaf.client, not served): holds the
// application context and the one DxAuthTzProxy (the app's bridge to the TrustZone authenticator, whose
// native library is not present, so the bridge fails to load and no authenticator is available).
package fido.uaf.client;

import android.content.Context;

import com.brivolor.dxauth.common.DxAuthTzProxy;

public final class SecurityInit {
    private static SecurityInit instance;
    public static Context appContext;
    public static DxAuthTzProxy nativeBridge;

    public static synchronized SecurityInit getInstance() {
        if (instance == null) {
            instance = new SecurityInit();
        }
        return instance;
    }

    public void init(Context context) {
        if (context != null) {
            appContext = context.getApplicationContext();
        }
        init();
    }

    public static synchronized void init() {
        if (nativeBridge == null) {
            nativeBridge = new DxAuthTzProxy();
        }
    }

    public static void initialize(Context context) {
        getInstance().init(context);
    }
}
