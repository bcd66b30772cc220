/*
 * Handles a tap in an assertion key-selection dialog in one of two modes, fixed by the constructor
 * used. Mode 0 looks the tapped name up in a JsBridge map and rewrites the request JSON to carry
 * that key. Mode 1 passes the tapped blob to ScriptRunnable.applySelectedKey. Both then call a()
 * on the session, clear it, rewind the AssertionContext to INITIAL and call state.proceed
 * repeatedly until it returns false. Any failure becomes an AuthFailureException.
 */
package app.auth2;

import android.content.DialogInterface;
import android.util.Base64;

import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;

import java.util.ArrayList;
import java.util.HashMap;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

import bridge.JsBridge;
import errors.AuthFailureException;

public final class DialogChoiceListener implements DialogInterface.OnClickListener {
    /**
     * Is 0 or 1; the switch in onClick treats any non-zero value as mode 1.
     */
    public final int mode;
    /**
     * owner is typed Object because its type depends on mode, and onClick casts it back, so mode
     * and contents must stay paired.
     */
    public final Object owner;
    public final Object items;
    /**
     * Indexed by the dialog's which, so the order must match the dialog rows, and in mode 1 it
     * must also match items.
     */
    public final String[] labels;

    // Dialog choice for key selection
    // owner = key store bridge, items = AssertionContext, labels = key names
    public DialogChoiceListener(String[] labels, AssertionContext context, JsBridge jsBridge) {
        this.mode = 0;
        this.labels = labels;
        this.items = context;
        this.owner = jsBridge;
    }

    // owner = DialogAuthCallback, items = key blobs, labels = key names
    public DialogChoiceListener(DialogAuthCallback callback, ArrayList items, String[] labels) {
        this.mode = 1;
        this.owner = callback;
        this.items = items;
        this.labels = labels;
    }

    @Override
    public final void onClick(DialogInterface dialog, int which) {
        switch (mode) {
            case 0:
                String string = this.labels[which];
                AssertionContext context = (AssertionContext) this.items;
                JsBridge jsBridge = (JsBridge) this.owner;
                // The tapped label is used as the key into keysByName to fetch the key bytes.
                byte[] selectedKey = (byte[]) ((HashMap) jsBridge.keysByName).get(string);
                context.selectedKey = selectedKey;
                // The dialog is dismissed before the request is rewritten and the steps rerun.
                dialog.dismiss();
                try {
                    AssertionContext context2 = context;
                    // Parses requestJson, takes one nested section, removes one entry and puts a
                    // one-element JSONArray holding the chosen key in Base64. All names are
                    // computed by rgbPalletteEntry$1.subSequence.
                    JSONObject requestObject = new JSONObject(context2.requestJson);
                    int subSequence = rgbPalletteEntry$1.subSequence();
                    JSONObject section = requestObject.getJSONObject(rgbPalletteEntry$1.subSequence(subSequence * 5 % subSequence != 0 ? rgbPalletteEntry$1.subSequence("", 98) : "", 36));
                    int subSequence1 = rgbPalletteEntry$1.subSequence();
                    section.remove(rgbPalletteEntry$1.subSequence(subSequence1 * 2 % subSequence1 != 0 ? rgbPalletteEntry$1.subSequence("", 10) : "", 6));
                    String base64 = Base64.encodeToString(context2.selectedKey, 11);
                    JSONArray keyArray = new JSONArray();
                    keyArray.put(new String(base64));
                    int subSequence2 = rgbPalletteEntry$1.subSequence();
                    section.put(rgbPalletteEntry$1.subSequence(subSequence2 * 5 % subSequence2 != 0 ? AuthenticatorSignAssertion$1.replace(42, "") : "", 6), keyArray);
                    // The rewritten text replaces requestJson before the run restarts.
                    context2.requestJson = requestObject.toString();
                    // a() is called on the session, which is then cleared, and state returns to
                    // INITIAL, so the loop below starts again from the first step.
                    context2.session.a();
                    context2.session = null;
                    context2.state = AssertionState.INITIAL;
                } catch (JSONException e) {
                    // On a JSON error the session, if present, gets a() before an
                    // AuthFailureException with code 0 is thrown.
                    if (context.session != null) {
                        context.session.a();
                    }
                    int subSequence = rgbPalletteEntry$1.subSequence();
                    throw new AuthFailureException(rgbPalletteEntry$1.subSequence(subSequence * 2 % subSequence != 0 ? AuthenticatorSignAssertion$1.replace(122, "") : "", 2183), 0);
                }
                try {
                    // Runs steps back to back until one returns false. Any exception calls a() on
                    // the session and is rethrown as AuthFailureException.
                    while (true) {
                        if (!context.state.proceed(context)) {
                            return;
                        }
                    }
                } catch (Exception e2) {
                    if (context.session != null) {
                        context.session.a();
                    }
                    int subSequence = rgbPalletteEntry$1.subSequence();
                    throw new AuthFailureException(rgbPalletteEntry$1.subSequence(subSequence * 3 % subSequence != 0 ? rgbPalletteEntry$1.subSequence("", 57) : "", 671), 0);
                }
            default:
                // Mode 1: the blob at which goes to applySelectedKey and the matching label
                // becomes selectedKeyName, so items and labels must share order.
                DialogAuthCallback dialogAuthCallback = (DialogAuthCallback) this.owner;
                ScriptRunnable callbackHost = dialogAuthCallback.callbackHost;
                ArrayList keys = (ArrayList) this.items;
                AssertionContext aCtx = dialogAuthCallback.context;
                ScriptRunnable.applySelectedKey(callbackHost, aCtx, (byte[]) keys.get(which));
                aCtx.selectedKeyName = this.labels[which];
                dialog.dismiss();
                // a() is called here without a null check, so a session must be open when this
                // mode fires.
                aCtx.session.a();
                aCtx.session = null;
                aCtx.state = AssertionState.INITIAL;
                try {
                    while (true) {
                        if (!aCtx.state.proceed(aCtx)) {
                            return;
                        }
                    }
                } catch (Exception e3) {
                    if (aCtx.session != null) {
                        aCtx.session.a();
                    }
                    int subSequence = rgbPalletteEntry$1.subSequence();
                    throw new AuthFailureException(rgbPalletteEntry$1.subSequence(subSequence * 3 % subSequence == 0 ? "" : rgbPalletteEntry$1.subSequence("", 106), 1665), 0);
                }
        }
    }
}
