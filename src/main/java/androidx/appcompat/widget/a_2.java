package androidx.appcompat.widget;

import android.os.Bundle;

/**
 * The app's own helper under an androidx package name: the single response slot of the FIDO
 * authenticator module (ASM). A request handler takes it with f(), opens it with g(), puts the
 * result code and result bundle with e(), and closes it with d(); the last response stays readable.
 */
public final class a_2 {
    private static a_2 instance;
    public boolean open;
    public int resultCode;
    public Bundle result;

    private a_2() {
    }

    public static synchronized a_2 f() {
        if (instance == null) {
            instance = new a_2();
        }
        return instance;
    }

    /** Opens a new response. */
    public synchronized void g() {
        this.open = true;
        this.resultCode = 0;
        this.result = null;
    }

    /** Puts the response's result code and data. */
    public synchronized void e(int resultCode, Bundle result) {
        this.resultCode = resultCode;
        this.result = result;
    }

    /** Closes the response. */
    public synchronized void d() {
        this.open = false;
    }
}
