/*
 * Dispatches authenticator requests that arrive as a Bundle: doRequest answers registration or
 * count queries directly through the native bridge, or starts an AuthTask for any other request.
 * Direct answers and AuthTask start failures go to the a_2 helper as a result code plus Bundle,
 * while handler relays what-100 messages to the Callback stored by the latest doRequest.
 * Construction publishes the object through the static instance and instanceRef, so the most
 * recently built DxUafAsm is the one reachable from outside. SecurityInit is initialized with the
 * application context on each valid request before the native bridge is used.
 */
package com.brivolor.dxauth.uaf;

import task.AuthTask;

import android.app.Activity;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.util.Base64;

import fido.uaf.client.SecurityInit;
import fido.uaf.client.AsmStoreImpl;
import fido.uaf.client.Fido2Operations;

import com.brivolor.dxauth.common.DxAuthTzProxy;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.AuthnrStringDecoder;
import com.brivolor.dxauth.fido.uafspec.protocol.ProtocolStringDecoder;

import app.auth2.ActivityCallback;

import tz.TzException;

import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

public class DxUafAsm {
    final public Fido2Operations store = new AsmStoreImpl();
    public Activity activity = null;

    public int requestType;

    /**
     * Both statics point to the latest constructed object; because instance is a strong reference,
     * the weak reference alone does not let that object be collected.
     */
    public static WeakReference<DxUafAsm> instanceRef;
    public static DxUafAsm instance;
    /**
     * Set only by requests that reach the AuthTask branch, each of which overwrites the previous
     * task.
     */
    public AuthTask pendingAuth = null;
    public DxUafAsm(Activity activity) {
        this.activity = activity;
        instance = this;
        instanceRef = new WeakReference<>(instance);
    }

    /**
     * Assigned at the start of every doRequest, even one that then fails validation; handler calls
     * it without a null check, so a what-100 message before the first doRequest throws
     * NullPointerException.
     */
    public DxUafAsm.Callback callback;

    public interface Callback {
        void onUafAsmResponse(int requestType, int resultCode, Bundle responseData);
    }


    /**
     * Routes one request by the key user contains: a first key returns registration IDs with their
     * count, a second key returns only a count, and anything else starts an AuthTask. s is only
     * checked for null. Direct answers are reported synchronously through the a_2 helper, not
     * through callback.
     */
    public void doRequest(Callback task, int type, Bundle user, String s) {
        callback = task;
        requestType = type;

        // A missing bundle or string ends the request with code 4096 and a null bundle, before
        // SecurityInit is initialized.
        if ((user == null) || (s == null)) {
            int subSequence = AuthnrStringDecoder.subSequence();
            AuthnrStringDecoder.subSequence(subSequence * 2 % subSequence != 0
                    ? ProtocolStringDecoder.replace(101, "") : "", 3);
            androidx.appcompat.widget.a_2 helper = androidx.appcompat.widget.a_2.f();
            helper.g();
            helper.e(4096, null);
            helper.d();
            return;
        }

        int subSequence = AuthnrStringDecoder.subSequence();
        AuthnrStringDecoder.subSequence(subSequence * 2 % subSequence == 0 ? ""
                : AuthnrStringDecoder.subSequence("", 90), 1071);

        // Must precede the native bridge calls below, each of which receives
        // DxAuthTzProxy.nativeHandle.
        SecurityInit.getInstance().init(activity.getApplicationContext());

        int subSequence1 = AuthnrStringDecoder.subSequence();
        int subSequence2;
        if (user.containsKey(AuthnrStringDecoder.subSequence(subSequence1 * 2 % subSequence1 == 0 ? ""
                : AuthnrStringDecoder.subSequence("", 92), 6))) {
            int k = AuthnrStringDecoder.subSequence();
            String tr = user.getString(AuthnrStringDecoder.subSequence(k * 4 % k != 0
                    ? AuthnrStringDecoder.subSequence("", 16) : "", 134));

            Bundle b = new Bundle();
            int regCount;

            // A non-empty tr selects the list overload, whose raw IDs all map to tr itself; a null
            // or empty tr selects the map overload, where the native side supplies each ID's own
            // string. For example, two IDs returned for tr become two entries, each keyed by its
            // URL-safe unpadded Base64 form with tr as value.
            if ((tr != null) && (tr.length() != 0)) {
                ArrayList<byte[]> IDs = new ArrayList<>();

                // regCount is the native return value, not IDs.size().
                regCount = SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, tr, IDs);
                for (byte[] id : IDs) {
                    String keyB8 = Base64.encodeToString(id, Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                    b.putString(keyB8, tr);
                    int u3 = AuthnrStringDecoder.subSequence();
                    AuthnrStringDecoder.subSequence(u3 * 3 % u3 != 0
                            ? AuthnrStringDecoder.subSequence("", 54) : "", 145);
                    int j4 = AuthnrStringDecoder.subSequence();
                    AuthnrStringDecoder.subSequence(j4 * 5 % j4 != 0
                            ? AuthnrStringDecoder.subSequence("", 11) : "", -23);
                }

            } else {
                // byte[] keys hash by identity, so the map only collects what the native call
                // adds; its entries are iterated, never looked up.
                HashMap<byte[], String> IDs = new HashMap<>();
                regCount = SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, tr, IDs);
                for (Map.Entry<byte[], String> item : IDs.entrySet()) {
                    String keyB = Base64.encodeToString(item.getKey(), Base64.URL_SAFE | Base64.NO_WRAP | Base64.NO_PADDING);
                    b.putString(keyB, item.getValue());
                    int t = AuthnrStringDecoder.subSequence();
                    AuthnrStringDecoder.subSequence(t * 2 % t == 0 ? ""
                            : ProtocolStringDecoder.replace(58, ""), 10);
                    String value = item.getValue();
                    int d = AuthnrStringDecoder.subSequence();
                    AuthnrStringDecoder.subSequence(d * 2 % d == 0 ? ""
                            : ProtocolStringDecoder.replace(45, ""), 6);

                }
            }

            // After the ID entries, tr and regCount are added under their own keys; when tr was
            // null the stored string is null.
            int t2 = AuthnrStringDecoder.subSequence();
            b.putString(AuthnrStringDecoder.subSequence(t2 * 4 % t2 != 0
                    ? AuthnrStringDecoder.subSequence("", 60) : "", 3213), tr);
            int t3 = AuthnrStringDecoder.subSequence();
            b.putInt(AuthnrStringDecoder.subSequence(t3 * 4 % t3 != 0
                    ? ProtocolStringDecoder.replace(125, "") : "", 90), regCount);

            // The answer goes out at once with RESULT_OK; neither callback nor handler is involved
            // in this branch.
            androidx.appcompat.widget.a_2 helper = androidx.appcompat.widget.a_2.f();
            helper.g();
            helper.e(Activity.RESULT_OK, b);
            helper.d();
        } else if (user.containsKey(AuthnrStringDecoder.subSequence(
                (subSequence2 = AuthnrStringDecoder.subSequence()) * 4 % subSequence2 == 0 ? ""
                : AuthnrStringDecoder.subSequence("", 93), 4))) {
            int c1 = AuthnrStringDecoder.subSequence();
            String tr = user.getString(AuthnrStringDecoder.subSequence(c1 * 2 % c1 != 0
                    ? ProtocolStringDecoder.replace(124, "") : "", 5));
            int count;

            // With a non-empty tr the IDs found for it are counted by getRegistrationCount;
            // otherwise getAuthenticatorCount supplies the count.
            if ((tr != null) && (tr.length() != 0)) {
                HashMap<byte[], String> IDs = new HashMap<>();
                SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, tr, IDs);
                count = SecurityInit.nativeBridge.getRegistrationCount(IDs);
            } else {
                int f = AuthnrStringDecoder.subSequence();
                AuthnrStringDecoder.subSequence(f * 2 % f == 0 ? ""
                        : AuthnrStringDecoder.subSequence("", 35), 4);
                ArrayList<byte[]> IDs = new ArrayList<>();
                count = SecurityInit.nativeBridge.getAuthenticatorCount(IDs);
            }
            // Only the count is returned, under a single key.
            Bundle b = new Bundle();
            int i = AuthnrStringDecoder.subSequence();
            b.putInt(AuthnrStringDecoder.subSequence(i * 2 % i == 0 ? ""
                    : ProtocolStringDecoder.replace(116, ""), 1887), count);
            androidx.appcompat.widget.a_2 helper = androidx.appcompat.widget.a_2.f();
            helper.g();
            helper.e(Activity.RESULT_OK, b);
            helper.d();

        } else {
            try {
                // create() runs before start(); if create() throws, pendingAuth keeps its old
                // value, but if start() throws, it already holds the new task. Either exception is
                // caught, so a failed start still produces a reply.
                pendingAuth = new AuthTask(activity, user).create();
                pendingAuth.start();

            } catch (TzException | JSONException e) {
                e.printStackTrace();
                int r = ProtocolStringDecoder.replace();
                ProtocolStringDecoder.replace(74, r * 4 % r == 0 ? ""
                        : ProtocolStringDecoder.replace(31, ""));

                // The failure reply has the same shape as DxSimpleSecureUI.sendResult, a JSON
                // object with one entry of value 1 stored as a string, and is sent with RESULT_OK,
                // so its result code matches a successful reply.
                JSONObject resp = new JSONObject();
                try {
                    int r1 = ProtocolStringDecoder.replace();
                    resp.put(ProtocolStringDecoder.replace(4, r1 * 3 % r1 != 0
                            ? ProtocolStringDecoder.replace(96, "") : ""), 1);
                } catch (JSONException e2) {
                    e2.printStackTrace();
                }
                Bundle u = new Bundle();
                int r2 = ProtocolStringDecoder.replace();
                u.putString(ProtocolStringDecoder.replace(975, r2 * 4 % r2 == 0 ? ""
                        : AuthnrStringDecoder.subSequence("", 46)), resp.toString());

                androidx.appcompat.widget.a_2 helper = androidx.appcompat.widget.a_2.f();
                helper.g();
                helper.e(Activity.RESULT_OK, u);
                helper.d();
            }
        }
    }

    /**
     * Runs on the main looper; only what 100 is handled, taking the request type from arg1, the
     * result code from arg2 and the Bundle from obj, and any other what value is dropped.
     */
    public Handler handler = new Handler(Looper.getMainLooper()) {
        @Override
        public void handleMessage(Message msg) {
            if (msg.what == 100) {
                int reqType = msg.arg1;
                int resultCode = msg.arg2;
                Bundle b = (Bundle) msg.obj;
                callback.onUafAsmResponse(reqType, resultCode, b);
            }
        }
    };
}
