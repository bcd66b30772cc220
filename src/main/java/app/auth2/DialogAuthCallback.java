package app.auth2;

import android.app.AlertDialog;

import com.brivolor.dxauth.common.DxAuthTzProxy;

/**
 * Acts as a DxAuthTzProxy.SelectionTarget that pairs a ScriptRunnable with an AssertionContext.
 * The second DialogChoiceListener constructor reads both back when a key is tapped. pendingKey and
 * dialogBuilder start null and pending starts true.
 */
public final class DialogAuthCallback implements DxAuthTzProxy.SelectionTarget {
    public final ScriptRunnable callbackHost;
    public final AssertionContext context;
    public byte[] pendingKey;
    public AlertDialog.Builder dialogBuilder;
    public boolean pending;

    public DialogAuthCallback(ScriptRunnable callbackHost, AssertionContext context) {
        this.callbackHost = callbackHost;
        this.context = context;
        this.pendingKey = null;
        this.dialogBuilder = null;
        this.pending = true;
    }
}
