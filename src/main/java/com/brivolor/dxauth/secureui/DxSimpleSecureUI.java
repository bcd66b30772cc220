/*
 * Runs a minimal secure-UI step for an authentication request: startUi reads a session from the
 * caller's Bundle and posts a message to a main-thread Handler, and that Handler reports the
 * outcome to the ActivityCallback given at construction. An OK message first calls the native
 * handleOkClick with the session's input id and then forwards RESULT_OK, while any other message
 * forwards RESULT_CANCELED with a freshly built Intent. Exceptions thrown by the callback are
 * turned into a status bundle through sendResult. startUi must run before any OK message is
 * handled, because the handler reads session, which starts out null.
 */
package com.brivolor.dxauth.secureui;

import android.app.Activity;
import android.app.KeyguardManager;
import android.content.Context;
import android.content.Intent;
import android.hardware.fingerprint.FingerprintManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import fido.uaf.client.SecurityInit;

import com.brivolor.dxauth.common.DxAuthTzSession;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.AuthnrStringDecoder;
import com.brivolor.dxauth.fido.uafspec.protocol.ProtocolStringDecoder;

import errors.SecureUiException;

import tz.TzException;
import tz.TzAuthException;

import app.auth2.ActivityCallback;

import java.io.UnsupportedEncodingException;

import org.json.JSONException;
import org.json.JSONObject;

public class DxSimpleSecureUI {

    public static int timeoutMs = 220;
    public static int timeoutLimitMs = 220;

    public int requestId;

    static {
        // Loads the native library behind handleOkClick when the class is first initialized, using
        // a name produced by ProtocolStringDecoder; if replace() returned zero, the modulo would
        // throw ArithmeticException during class initialization.
        int replace = ProtocolStringDecoder.replace();
        System.loadLibrary(ProtocolStringDecoder.replace(63,
                replace * 3 % replace == 0 ? "" : AuthnrStringDecoder.subSequence("", 12)));
    }

    /**
     * Message what-codes read by handler: msgOk selects the native-call and RESULT_OK path, and
     * every other value, msgCancel included, selects the RESULT_CANCELED path; they are mutable
     * statics, so reassigning them changes dispatch for every instance.
     */
    public static int msgOk = 1;
    public static int msgCancel = 0;

    public Activity activity;
    /**
     * Receives every result the handler produces as onActivityResult(msg.arg1, resultCode,
     * intent), so the request id posted by startUi comes back as the first argument.
     */
    public ActivityCallback responder;

    public DxSimpleSecureUI(Activity activity, ActivityCallback task) {
        this.activity = activity;
        responder = task;
    }
    /**
     * Filled by startUi from the caller's Bundle and null until then; the OK branch of handler
     * dereferences it without a check.
     */
    public DxAuthTzSession session = null;

    /**
     * Implemented in the library loaded by the static block; called from the OK branch with the
     * session's input id before the callback runs.
     */
    public native void handleOkClick(long sessionId);

    /**
     * Bound to the main looper, so messages, including the one startUi posts, are handled on the
     * UI thread after the posting call has returned.
     */
    public final Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {

            if (msg.what == msgOk) {
                // The native call comes before the callback, so it has already run even when the
                // callback then throws.
                handleOkClick(session.sessionInputId);

                int result = msg.arg1;
                Intent intent = (Intent) msg.obj;

                // A TzAuthException reports its own authnrStatus through sendResult, while any
                // other TzException or a JSONException reports status 0; in every case the
                // exception is only logged and handleMessage returns normally.
                try {
                    responder.onActivityResult(result, Activity.RESULT_OK, intent);
                } catch (TzAuthException ex) {
                    ex.printStackTrace();
                    int authnrStatus = ex.authnrStatus;
                    sendResult(DxSimpleSecureUI.this, authnrStatus);
                } catch (TzException t) {
                    t.printStackTrace();
                    sendResult(DxSimpleSecureUI.this, 0);
                }catch(JSONException j){
                    j.printStackTrace();
                    sendResult(DxSimpleSecureUI.this, 0);
                }

            } else {
                try {
                    int result = msg.arg1;
                    // A new Intent is built instead of using msg.obj, so whatever startUi attached
                    // is not forwarded; this Intent carries one int extra of 102 under a decoded
                    // key.
                    Intent intent = new Intent();

                    int subSequence = AuthnrStringDecoder.subSequence();
                    intent.putExtra(AuthnrStringDecoder.subSequence(subSequence * 2 % subSequence != 0
                            ? ProtocolStringDecoder.replace(22, "") : "", 6),

                            102);
                    // Exceptions from this call are mapped to sendResult statuses exactly as in
                    // the OK branch.
                    responder.onActivityResult(result, Activity.RESULT_CANCELED, intent);
                } catch (TzAuthException ex) {
                    ex.printStackTrace();
                    int authnrStatus = ex.authnrStatus;
                    sendResult(DxSimpleSecureUI.this, authnrStatus);
                } catch (TzException t) {
                    t.printStackTrace();
                    sendResult(DxSimpleSecureUI.this, 0);
                }catch(JSONException j){
                    j.printStackTrace();
                    sendResult(DxSimpleSecureUI.this, 0);
                }

            }
        }
    };


    /**
     * Records reqId, reads optional encoded fields and the session from user, then posts a cancel
     * message carrying reqId; the callback runs later on the main looper, not inside this call. A
     * missing session throws SecureUiException with code 0 and nothing is posted.
     */
    public void startUi(int reqId, Bundle user) {
        requestId = reqId;

        int replace = ProtocolStringDecoder.replace();
        String trStr = user.getString(ProtocolStringDecoder.replace(2793,
                replace * 4 % replace == 0 ? "" : ProtocolStringDecoder.replace(86, "")));
        // The first key takes priority and the second is consulted only when the first is absent;
        // both values are URL-safe Base64 without padding or line breaks.
        if (null != trStr) {
            byte[] strBytes = Base64.decode(trStr, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
        } else {
            int replace1 = ProtocolStringDecoder.replace();
            trStr = user.getString(ProtocolStringDecoder.replace(77,
                    replace1 * 5 % replace1 == 0 ? "" : ProtocolStringDecoder.replace(125, "")));
            if (null != trStr) {
                try {
                    int replace2;
                    String str = new String(Base64.decode(trStr, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING),
                            ProtocolStringDecoder.replace(1,
                            (replace2 = ProtocolStringDecoder.replace()) * 4 % replace2 != 0
                            ? ProtocolStringDecoder.replace(119, "") : ""));
                } catch (UnsupportedEncodingException u) {
                    // An unsupported charset name is only logged, and startUi goes on to the
                    // session lookup.
                    u.printStackTrace();
                }
            }
        }

        int replace3 = ProtocolStringDecoder.replace();
        session = user.getParcelable(ProtocolStringDecoder.replace(-30,
                replace3 * 5 % replace3 == 0 ? "" : ProtocolStringDecoder.replace(75, "")));

        // Aborting here leaves requestId already overwritten with reqId even though no message is
        // posted.
        if (session == null) {
            int replace4 = ProtocolStringDecoder.replace();
            throw new SecureUiException(ProtocolStringDecoder.replace(177,
                    replace4 * 4 % replace4 == 0 ? "" : AuthnrStringDecoder.subSequence("", 33)), 0); // should be non null
        }

        Intent amI = new Intent();
        Context context = SecurityInit.appContext;

        if (Build.VERSION.SDK_INT <= Build.VERSION_CODES.P) {
            KeyguardManager kgm = SecurityInit.appContext.getSystemService(KeyguardManager.class);
            FingerprintManager cmpt = SecurityInit.appContext.getSystemService(FingerprintManager.class);
        }
        // Message.obtain sets what to msgCancel, arg1 to requestId, arg2 to 0 and obj to amI; for
        // example reqId 7 leads to responder.onActivityResult(7, RESULT_CANCELED, intent) on the
        // main thread.
        handler.sendMessage(Message.obtain(handler, msgCancel, requestId, 0, amI));
    }

    // Hands a result bundle carrying the given status code back to the caller
    public static void sendResult(DxSimpleSecureUI ui, int result) {
        int subSequence = AuthnrStringDecoder.subSequence();
        AuthnrStringDecoder.subSequence(subSequence * 5 % subSequence == 0 ? ""
                : ProtocolStringDecoder.replace(83, ""), 1539);
        int subSequence1 = AuthnrStringDecoder.subSequence();
        AuthnrStringDecoder.subSequence(subSequence1 * 4 % subSequence1 != 0
                ? AuthnrStringDecoder.subSequence("", 59) : "", 13);
        // The JSON object gets a single entry with value 1 and is stored as a string beside the
        // int status; a generic TzException, for example, produces that string plus an int 0.
        JSONObject s = new JSONObject();
        try {
            int i = AuthnrStringDecoder.subSequence();
            s.put(AuthnrStringDecoder.subSequence(i * 3 % i == 0 ? ""
                    : ProtocolStringDecoder.replace(111, ""), 71), 1);
        } catch (JSONException j) {
            j.printStackTrace();
        }
        Bundle u = new Bundle();
        int f = AuthnrStringDecoder.subSequence();
        u.putString(AuthnrStringDecoder.subSequence(f * 3 % f == 0 ? ""
                : AuthnrStringDecoder.subSequence("", 110), 44), s.toString());
        int d = AuthnrStringDecoder.subSequence();
        u.putInt(AuthnrStringDecoder.subSequence(d * 5 % d == 0 ? ""
                : ProtocolStringDecoder.replace(121, ""), 70), result);
        int e = AuthnrStringDecoder.subSequence();
        AuthnrStringDecoder.subSequence(e * 3 % e == 0 ? ""
                : ProtocolStringDecoder.replace(58, ""), 66);
        int g = AuthnrStringDecoder.subSequence();
        AuthnrStringDecoder.subSequence(g * 4 % g == 0 ? ""
                : AuthnrStringDecoder.subSequence("", 28), 98);
        String z = s.toString();
        // The helper is driven with f, g, e(RESULT_OK, bundle) and d in that order, so the result
        // code is always RESULT_OK and the status travels only inside the bundle.
        androidx.appcompat.widget.a_2 helper = androidx.appcompat.widget.a_2.f();
        helper.g();
        helper.e(Activity.RESULT_OK, u);
        helper.d();
    }
}
