/*
 * Routes a string payload to one of several registration operations by building a two-entry Bundle
 * from it and testing which derived keys that Bundle holds. dispatchBundle and dispatchPayload run
 * the same sequence of tests, each producing its key strings through a different helper. Each ends
 * in one of these: SecurityInit initialization with a re-entry into dispatchBundle, a protobuf
 * read of a derived string, a native listing or removal of registrations reported through an a_2
 * object, a background RequestTask, or an AuthTask on the singleton's activity. The mutable state
 * field is shared between calls: some branches set it to 15 or 0xef, the protobuf branch puts back
 * 0xff when it finishes, and the request branch runs only when it equals 255.
 */
package fido;

import android.content.Intent;
import android.os.AsyncTask;
import android.os.BaseBundle;
import android.os.Bundle;
import android.text.TextUtils;
import android.util.Base64;

import androidx.appcompat.app.AppCompatActivity;

import fido.uaf.client.SecurityInit;

import task.AuthTask;

import task.RequestTask;

import tz.TzException;

import com.brivolor.dxauth.common.DxAuthTzProxy;
import com.brivolor.dxauth.fido.uafspec.authnrmetadata.rgbPalletteEntry$1;
import com.brivolor.dxauth.fido.uafspec.protocol.AuthenticatorSignAssertion$1;
import com.brivolor.dxauth.uaf.f.Fido2Constant;
import com.google.protobuf.CodedInputStream;
import com.google.protobuf.InvalidProtocolBufferException;
import com.google.protobuf.UnknownFieldSet;

import java.io.IOException;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.Map;

import org.json.JSONException;

public final class BundleDispatcher {
    /**
     * Lazily created by getInstance; the AuthTask branches read delegate from this instance, not
     * from the receiver.
     */
    public static BundleDispatcher instance;
    /**
     * Used only when dispatchBundle gets a null payload, or when dispatchPayload reaches its 0xff
     * request case with a null payload; onFailed is then called with code 2 or 1 respectively.
     */
    public Fido2Constant fidoCallback;
    public androidx.activity.result.ActivityResultLauncher resultLauncher;
    /**
     * Activity passed to AuthTask; it is read through getInstance(), so it has to be set on the
     * singleton for those branches to use it.
     */
    public AppCompatActivity delegate;
    /**
     * Values written here: 0xff (255) from getInstance and after the protobuf read, 15 (0xf)
     * during that read, 0xef (239) when listing without a key id, and a computed value in the
     * removal-and-shift case.
     */
    public int state;
    public String requestId;
    /**
     * Holds the most recent payload that reached Bundle construction: only non-empty ones in
     * dispatchBundle, but any value, null included, in dispatchPayload.
     */
    public String lastMessage;
    public androidx.activity.result.ActivityResultLauncher secondaryLauncher;

    /**
     * Creates the shared instance on first call and sets its state to 0xff, so the request branch
     * of either dispatch method is open before any other branch has run; later calls return the
     * same object.
     */
    public static BundleDispatcher getInstance() {
        if (instance == null) {
            instance = new BundleDispatcher();
            instance.state = 0xff;
        }
        return instance;
    }

    public final void dispatchBundle(String payload) {
        String decoded = payload;
        // Empty or null payloads skip all routing; only a null one with a callback set reaches the
        // failure report at the end, while an empty string does nothing at all.
        if (!TextUtils.isEmpty(payload)) {
            // The Bundle holds only two entries, a derived value under typeKey and the payload
            // under a second derived key, so each containsKey test below succeeds only when the
            // key it derives equals one of those two keys.
            Bundle bundle = new Bundle();
            int j = AuthenticatorSignAssertion$1.replace();
            // Each key comes from AuthenticatorSignAssertion$1.replace with a number and a string
            // chosen by a ternary on the value that replace() just returned; keys are derived
            // again at every use rather than kept.
            String typeKey = AuthenticatorSignAssertion$1.replace(-108, j * 2 % j != 0 ? rgbPalletteEntry$1.subSequence("", 109) : "");
            int j1 = AuthenticatorSignAssertion$1.replace();
            bundle.putString(typeKey, AuthenticatorSignAssertion$1.replace(-17, j1 * 2 % j1 != 0 ? AuthenticatorSignAssertion$1.replace(20, "") : ""));
            int j2 = AuthenticatorSignAssertion$1.replace();
            bundle.putString(AuthenticatorSignAssertion$1.replace(-37, j2 * 4 % j2 == 0 ? "" : AuthenticatorSignAssertion$1.replace(41, "")), payload);
            lastMessage = payload;
            int j3 = AuthenticatorSignAssertion$1.replace();
            // After SecurityInit.initialize(null), the same payload is dispatched again from the
            // top, and when that inner call returns this outer call carries on through the
            // remaining tests.
            if (bundle.containsKey(AuthenticatorSignAssertion$1.replace(98, j3 * 5 % j3 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 81)))) {
                SecurityInit.getInstance();
                SecurityInit.initialize(null);
                dispatchBundle(payload);
            }
            int j4 = AuthenticatorSignAssertion$1.replace();
            // Both tests must hold to enter the protobuf read; if only the outer one holds,
            // control falls through to the listing test below.
            if (bundle.containsKey(AuthenticatorSignAssertion$1.replace(891, j4 * 4 % j4 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 19)))) {
                int j5 = AuthenticatorSignAssertion$1.replace();
                if (bundle.containsKey(AuthenticatorSignAssertion$1.replace(861, j5 * 5 % j5 != 0 ? AuthenticatorSignAssertion$1.replace(33, "") : ""))) {
                    // state stays 15 only for the length of this block; the finally clause puts
                    // back 0xff on every exit, normal or exceptional.
                    this.state = 0xf;
                    UnknownFieldSet.Builder unknownFields = UnknownFieldSet.newBuilder();
                    try {
                        boolean done = false;
                        while (!done) {
                            int j6 = AuthenticatorSignAssertion$1.replace();
                            // Each pass builds a fresh CodedInputStream over the bytes of the same
                            // derived string, so readTag starts from that string's first byte
                            // every time.
                            CodedInputStream codedInputStream = CodedInputStream.newInstance(AuthenticatorSignAssertion$1.replace(-27, j6 * 2 % j6 != 0 ? AuthenticatorSignAssertion$1.replace(34, "") : "").getBytes());
                            int tag = codedInputStream.readTag();
                            // Tag 0 marks end of input and leads to the Base64 step; tag 10 is
                            // field 1 with wire type 2 (length-delimited, since 1 << 3 | 2 = 10),
                            // whose bytes are read before looping; any other tag ends the loop
                            // without decoding.
                            if (tag != 0) {
                                if (tag == 10) {
                                    codedInputStream.readBytes();
                                    continue;
                                }
                            } else {
                                int j7 = AuthenticatorSignAssertion$1.replace();
                                // Flag 1 is Base64.NO_PADDING; the text to decode is read from the
                                // Bundle under yet another derived key.
                                decoded = String.valueOf(Base64.decode(bundle.getString(AuthenticatorSignAssertion$1.replace(132, j7 * 5 % j7 != 0 ? rgbPalletteEntry$1.subSequence("", 82) : "")), 1));
                            }
                            done = true;
                        }
                        CodedInputStream.newInstance(decoded.getBytes());
                    } catch (InvalidProtocolBufferException invalidProtocolBufferException) {
                        invalidProtocolBufferException.setUnfinishedMessage(null);
                    } catch (IOException ioException) {
                        String s = ioException.getMessage();
                        (new InvalidProtocolBufferException(s)).setUnfinishedMessage(null);
                    } finally {
                        this.state = 0xff;
                        unknownFields.build();
                    }
                    // Returning here keeps the listing, removal, request and AuthTask tests from
                    // running for this payload.
                    return;
                }
            }
            int j6 = AuthenticatorSignAssertion$1.replace();
            if (bundle.containsKey(AuthenticatorSignAssertion$1.replace(130, j6 * 4 % j6 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 41)))) {
                int j7 = AuthenticatorSignAssertion$1.replace();
                String s = bundle.getString(AuthenticatorSignAssertion$1.replace(4, j7 * 5 % j7 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 32)));
                Bundle registrationsBundle = new Bundle();
                int regNum;
                String lastKey;
                // With a key id, the native call fills a list of registration key ids; each is
                // stored Base64-encoded with flags 11 (URL_SAFE 8 + NO_WRAP 2 + NO_PADDING 1) and
                // mapped back to that key id.
                if (s != null && s.length() != 0) {
                    ArrayList<byte[]> al = new ArrayList<>();
                    SecurityInit.getInstance();
                    // The reported count is the value the native call returns, not the size of the
                    // list it fills.
                    regNum = SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, s, al);
                    for (byte[] regKeyId : al) {
                        registrationsBundle.putString(Base64.encodeToString(regKeyId, 11), s);
                        int j8 = AuthenticatorSignAssertion$1.replace();
                        AuthenticatorSignAssertion$1.replace(-37, j8 * 5 % j8 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 33));
                        int j9 = AuthenticatorSignAssertion$1.replace();
                        AuthenticatorSignAssertion$1.replace(71, j9 * 2 % j9 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 86));
                    }
                    lastKey = s;
                } else {
                    // Without a key id (null or empty), the native call fills a map from key id
                    // bytes to a string value; state moves to 0xef here and this method does not
                    // reset it.
                    HashMap<byte[], String> map = new HashMap<>();
                    SecurityInit.getInstance();
                    regNum = SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, s, map);
                    this.state = 0xef;
                    // only the first registration found is reported
                    Iterator<Map.Entry<byte[], String>> iterator = map.entrySet().iterator();
                    // HashMap has no defined iteration order and byte[] keys hash by identity, so
                    // which entry comes first is not fixed by the map's contents.
                    if (iterator.hasNext()) {
                        Map.Entry<byte[], String> registration = iterator.next();
                        lastKey = Base64.encodeToString(registration.getKey(), 11);
                        registrationsBundle.putString(lastKey, registration.getValue());
                        int j8 = AuthenticatorSignAssertion$1.replace();
                        AuthenticatorSignAssertion$1.replace(3, j8 * 4 % j8 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 37));
                        String appId = registration.getValue();
                        int j9 = AuthenticatorSignAssertion$1.replace();
                        AuthenticatorSignAssertion$1.replace(5, j9 * 5 % j9 != 0 ? AuthenticatorSignAssertion$1.replace(3, "") : "");
                    } else {
                        // With no registrations found, lastKey falls back to the null or empty key
                        // id.
                        lastKey = s;
                    }
                }
                int ja = AuthenticatorSignAssertion$1.replace();
                // The reply carries the key id, the native count and lastKey; for example, a key
                // id with three registrations yields three encoded-id entries plus these three
                // fields.
                registrationsBundle.putString(AuthenticatorSignAssertion$1.replace(173, ja * 4 % ja == 0 ? "" : rgbPalletteEntry$1.subSequence("", 34)), s);
                int j10 = AuthenticatorSignAssertion$1.replace();
                registrationsBundle.putInt(AuthenticatorSignAssertion$1.replace(4, j10 * 2 % j10 != 0 ? AuthenticatorSignAssertion$1.replace(20, "") : ""), regNum);
                int jb = AuthenticatorSignAssertion$1.replace();
                registrationsBundle.putString(AuthenticatorSignAssertion$1.replace(2365, jb * 4 % jb != 0 ? rgbPalletteEntry$1.subSequence("", 15) : ""), lastKey);
                // The reply Bundle goes out through the a_2 object returned by f(), calling g,
                // then e with -1 and the Bundle, then d, in that order.
                androidx.appcompat.widget.a_2 resultControl = androidx.appcompat.widget.a_2.f();
                resultControl.g();
                resultControl.e(-1, registrationsBundle);
                resultControl.d();
            } else {
                int j5 = AuthenticatorSignAssertion$1.replace();
                if (bundle.containsKey(AuthenticatorSignAssertion$1.replace(133, j5 * 2 % j5 != 0 ? rgbPalletteEntry$1.subSequence("", 31) : ""))) {
                    int j7 = AuthenticatorSignAssertion$1.replace();
                    String s = bundle.getString(AuthenticatorSignAssertion$1.replace(705, j7 * 4 % j7 != 0 ? AuthenticatorSignAssertion$1.replace(18, "") : ""));
                    int regNum;
                    // With a key id, its registrations are first collected into a map and then
                    // removed by that map; the count comes from the removal call, not the lookup.
                    if (s != null && s.length() != 0) {
                        HashMap<byte[], String> toRemove = new HashMap<>();
                        SecurityInit.getInstance();
                        SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, s, toRemove);
                        SecurityInit.getInstance();
                        regNum = SecurityInit.nativeBridge.removeRegistrationsByMap(toRemove);
                    } else {
                        int j8 = AuthenticatorSignAssertion$1.replace();
                        AuthenticatorSignAssertion$1.replace(95, j8 * 5 % j8 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 118));
                        // Without a key id, removeRegistrations is given a new empty list.
                        ArrayList<byte[]> al = new ArrayList<>();
                        SecurityInit.getInstance();
                        regNum = SecurityInit.nativeBridge.removeRegistrations(al);
                    }
                    Bundle result = new Bundle();
                    int jc = AuthenticatorSignAssertion$1.replace();
                    result.putInt(AuthenticatorSignAssertion$1.replace(27, jc * 4 % jc != 0 ? rgbPalletteEntry$1.subSequence("", 52) : ""), regNum);
                    int jd = AuthenticatorSignAssertion$1.replace();
                    result.putInt(AuthenticatorSignAssertion$1.replace(112, jd * 3 % jd != 0 ? AuthenticatorSignAssertion$1.replace(91, "") : ""), -1);
                    // Same f, g, e, d sequence as in the listing branch.
                    androidx.appcompat.widget.a_2 resultControl = androidx.appcompat.widget.a_2.f();
                    resultControl.g();
                    resultControl.e(-1, bundle);
                    resultControl.d();
                } else {
                    int j8 = AuthenticatorSignAssertion$1.replace();
                    if (bundle.containsKey(AuthenticatorSignAssertion$1.replace(4, j8 * 2 % j8 == 0 ? "" : AuthenticatorSignAssertion$1.replace(92, "")))) {
                        int currentState = this.state;
                        // In state 15, registrations are removed twice, once through an empty list
                        // and once through a map collected for the key id, and the counts are
                        // folded into state.
                        if (currentState == 15) {
                            int j9 = AuthenticatorSignAssertion$1.replace();
                            String s = bundle.getString(String.valueOf(Base64.decode(AuthenticatorSignAssertion$1.replace(495, j9 * 5 % j9 == 0 ? "" : rgbPalletteEntry$1.subSequence("", 101)), 1)));
                            HashMap<byte[], String> prevRegs = new HashMap<>();
                            ArrayList<byte[]> al = new ArrayList<>();
                            SecurityInit.getInstance();
                            int removed = SecurityInit.nativeBridge.removeRegistrations(al);
                            // state shifts left by the first removal count; Java uses only the low
                            // five bits of an int shift distance, so a count of 33 shifts by 1.
                            this.state <<= removed;
                            SecurityInit.getInstance();
                            int regNum = SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, s, prevRegs);
                            SecurityInit.getInstance();
                            int removedByMap = SecurityInit.nativeBridge.removeRegistrationsByMap(prevRegs);
                            int shiftedState = this.state;
                            int jb = AuthenticatorSignAssertion$1.replace();
                            // Parsed as regNum & (shiftedState << (stored int + removedByMap +
                            // regNum)), because + binds tighter than << and << tighter than &;
                            // getInt yields 0 for an absent key. Example: state 15 with removed 1
                            // gives 30; a stored 0, removedByMap 2 and regNum 3 make the shift 5,
                            // 30 << 5 = 960, and 3 & 960 = 0.
                            this.state = regNum & shiftedState << bundle.getInt(AuthenticatorSignAssertion$1.replace(122, jb * 2 % jb != 0 ? rgbPalletteEntry$1.subSequence("", 55) : "")) + removedByMap + regNum;
                        } else if (currentState == 255) {
                            RequestTask requestTask = new RequestTask(payload, 0);
                            FidoResultTask callback = new FidoResultTask(this, requestTask, payload, 1);
                            // The FidoResultTask listener is added before executeOnExecutor, so it
                            // is in place before the background work can finish;
                            // THREAD_POOL_EXECUTOR lets this task run alongside other AsyncTasks
                            // rather than on the serial default.
                            requestTask.listeners.add(callback);
                            requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
                        }
                    } else {
                        int j9 = AuthenticatorSignAssertion$1.replace();
                        if (bundle.containsKey(AuthenticatorSignAssertion$1.replace(-78, j9 * 3 % j9 != 0 ? rgbPalletteEntry$1.subSequence("", 27) : ""))) {
                            try {
                                Object defaults = AuthTask.lock;
                                // The activity comes from the singleton, so a receiver that is not
                                // the singleton still uses the singleton's delegate.
                                AppCompatActivity host = getInstance().delegate;
                                int ja = AuthenticatorSignAssertion$1.replace();
                                AuthenticatorSignAssertion$1.replace(34, ja * 5 % ja == 0 ? "" : rgbPalletteEntry$1.subSequence("", 107));
                                (new AuthTask(host, bundle)).create().start();
                            } catch (TzException | JSONException jSONException) {
                                // A TzException or JSONException thrown while building or starting
                                // the AuthTask is only printed; no result or callback is sent.
                                jSONException.printStackTrace();
                            }
                        }
                    }
                }
            }
        } else if (payload == null && fidoCallback != null) {
            // Reached only for a null payload with a callback set; the failure goes out as code 2
            // with a derived message and an Intent carrying a derived action, package and one
            // extra.
            int ja = AuthenticatorSignAssertion$1.replace();
            String action = AuthenticatorSignAssertion$1.replace(-31, ja * 4 % ja == 0 ? "" : AuthenticatorSignAssertion$1.replace(34, ""));
            Intent intent = new Intent(action);
            int jb = AuthenticatorSignAssertion$1.replace();
            intent.setPackage(AuthenticatorSignAssertion$1.replace(100, jb * 3 % jb != 0 ? rgbPalletteEntry$1.subSequence("", 19) : ""));
            int jc = AuthenticatorSignAssertion$1.replace();
            String extraKey = AuthenticatorSignAssertion$1.replace(5, jc * 5 % jc == 0 ? "" : rgbPalletteEntry$1.subSequence("", 111));
            int jd = AuthenticatorSignAssertion$1.replace();
            intent.putExtra(extraKey, AuthenticatorSignAssertion$1.replace(11, jd * 5 % jd == 0 ? "" : rgbPalletteEntry$1.subSequence("", 78)));
            Fido2Constant fidoCallback = this.fidoCallback;
            int hp = AuthenticatorSignAssertion$1.replace();
            fidoCallback.onFailed(2, AuthenticatorSignAssertion$1.replace(46, hp * 2 % hp == 0 ? "" : AuthenticatorSignAssertion$1.replace(21, "")), intent);
        }
    }

    /**
     * Runs the same tests as dispatchBundle with keys from rgbPalletteEntry$1.subSequence, but as
     * a chain of if statements that each return. There is no empty-payload guard, so a null or
     * empty payload still builds the Bundle and is tested.
     */
    public final void dispatchPayload(String payload) {
        String decoded = payload;
        // Bundle.putString accepts null, so a null payload is stored as a null value under its key
        // and containsKey still reports that key.
        Bundle bundle = new Bundle();
        int k = rgbPalletteEntry$1.subSequence();
        String typeKey = rgbPalletteEntry$1.subSequence(k * 4 % k == 0 ? "" : rgbPalletteEntry$1.subSequence("", 103), 5);
        k = rgbPalletteEntry$1.subSequence();
        bundle.putString(typeKey, rgbPalletteEntry$1.subSequence(k * 5 % k != 0 ? rgbPalletteEntry$1.subSequence("", 123) : "", -4));
        k = rgbPalletteEntry$1.subSequence();
        bundle.putString(rgbPalletteEntry$1.subSequence(k * 4 % k == 0 ? "" : rgbPalletteEntry$1.subSequence("", 119), 5), payload);
        lastMessage = payload;
        k = rgbPalletteEntry$1.subSequence();
        // On a match, this hands the payload to dispatchBundle after initialization and then
        // carries on with the tests below; dispatchBundle does nothing with an empty payload.
        if (bundle.containsKey(rgbPalletteEntry$1.subSequence(k * 5 % k == 0 ? "" : rgbPalletteEntry$1.subSequence("", 105), 3))) {
            SecurityInit.getInstance();
            SecurityInit.initialize(null);
            dispatchBundle(payload);
        }
        k = rgbPalletteEntry$1.subSequence();
        if (bundle.containsKey(rgbPalletteEntry$1.subSequence(k * 5 % k != 0 ? AuthenticatorSignAssertion$1.replace(92, "") : "", -28))) {
            k = rgbPalletteEntry$1.subSequence();
            if (bundle.containsKey(rgbPalletteEntry$1.subSequence(k * 2 % k == 0 ? "" : AuthenticatorSignAssertion$1.replace(61, ""), 6))) {
                // As in dispatchBundle, state is 15 only inside this block, and the finally clause
                // puts back 0xff.
                state = 15;
                UnknownFieldSet.Builder unknownFieldsBuilder = UnknownFieldSet.newBuilder();
                try {
                    boolean done = false;
                    while (!done) {
                        k = rgbPalletteEntry$1.subSequence();
                        // A fresh stream over the same derived string each pass, so every readTag
                        // starts from its first byte.
                        CodedInputStream codedInputStream = CodedInputStream.newInstance(rgbPalletteEntry$1.subSequence(k * 5 % k != 0 ? AuthenticatorSignAssertion$1.replace(32, "") : "", 189).getBytes());
                        int tag = codedInputStream.readTag();
                        if (tag != 0) {
                            // Tag 10 (field 1, length-delimited) has its bytes read before
                            // looping; tag 0 leads to the NO_PADDING Base64 decode; any other tag
                            // ends the loop.
                            if (tag == 10) {
                                codedInputStream.readBytes();
                                continue;
                            }
                        } else {
                            k = rgbPalletteEntry$1.subSequence();
                            decoded = String.valueOf(Base64.decode(bundle.getString(rgbPalletteEntry$1.subSequence(k * 5 % k == 0 ? "" : rgbPalletteEntry$1.subSequence("", 51), 24)), 1));
                        }
                        done = true;
                    }
                    CodedInputStream.newInstance(decoded.getBytes());
                } catch (InvalidProtocolBufferException e) {
                    // As above, neither exception type is rethrown.
                    e.setUnfinishedMessage(null);
                } catch (IOException e) {
                    String message = e.getMessage();
                    (new InvalidProtocolBufferException(message)).setUnfinishedMessage(null);
                } finally {
                    state = 0xff;
                    unknownFieldsBuilder.build();
                }
                // Later tests are skipped once this block has run.
                return;
            }
        }
        k = rgbPalletteEntry$1.subSequence();
        if (bundle.containsKey(rgbPalletteEntry$1.subSequence(k * 5 % k == 0 ? "" : AuthenticatorSignAssertion$1.replace(69, ""), 144))) {
            k = rgbPalletteEntry$1.subSequence();
            String keyId = bundle.getString(rgbPalletteEntry$1.subSequence(k * 5 % k != 0 ? rgbPalletteEntry$1.subSequence("", 123) : "", 95));
            Bundle regListBundle = new Bundle();
            int count;
            String lastKey;
            // With a key id, each listed registration id is stored under its flag-11 (URL-safe, no
            // wrap, no padding) Base64 text, mapped to the key id.
            if (keyId != null && keyId.length() != 0) {
                ArrayList<byte[]> regList = new ArrayList<>();
                SecurityInit.getInstance();
                count = SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, keyId, regList);
                for (byte[] regKeyId : regList) {
                    regListBundle.putString(Base64.encodeToString(regKeyId, 11), keyId);
                    k = rgbPalletteEntry$1.subSequence();
                    rgbPalletteEntry$1.subSequence(k * 4 % k == 0 ? "" : AuthenticatorSignAssertion$1.replace(78, ""), 1161);
                    k = rgbPalletteEntry$1.subSequence();
                    rgbPalletteEntry$1.subSequence(k * 5 % k != 0 ? AuthenticatorSignAssertion$1.replace(119, "") : "", 3);
                }
                lastKey = keyId;
            } else {
                HashMap<byte[], String> regMap = new HashMap<>();
                SecurityInit.getInstance();
                count = SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, keyId, regMap);
                // Listing without a key id leaves state at 0xef after return.
                state = 0xef;
                // only the first registration found is reported
                Iterator<Map.Entry<byte[], String>> iterator = regMap.entrySet().iterator();
                // Only the entry the HashMap iterator yields first is reported, and that order is
                // not defined by the contents.
                if (iterator.hasNext()) {
                    Map.Entry<byte[], String> appIdEntry = iterator.next();
                    lastKey = Base64.encodeToString(appIdEntry.getKey(), 11);
                    regListBundle.putString(lastKey, appIdEntry.getValue());
                    k = rgbPalletteEntry$1.subSequence();
                    rgbPalletteEntry$1.subSequence(k * 3 % k != 0 ? rgbPalletteEntry$1.subSequence("", 104) : "", 6);
                    String appId = appIdEntry.getValue();
                    k = rgbPalletteEntry$1.subSequence();
                    rgbPalletteEntry$1.subSequence(k * 2 % k != 0 ? rgbPalletteEntry$1.subSequence("", 26) : "", 583);
                } else {
                    // An empty map leaves lastKey as the null or empty key id.
                    lastKey = keyId;
                }
            }
            k = rgbPalletteEntry$1.subSequence();
            regListBundle.putString(rgbPalletteEntry$1.subSequence(k * 4 % k == 0 ? "" : AuthenticatorSignAssertion$1.replace(110, ""), -63), keyId);
            k = rgbPalletteEntry$1.subSequence();
            // The native return value is stored as the count, independent of how many entries were
            // added above.
            regListBundle.putInt(rgbPalletteEntry$1.subSequence(k * 4 % k == 0 ? "" : AuthenticatorSignAssertion$1.replace(107, ""), 1855), count);
            k = rgbPalletteEntry$1.subSequence();
            regListBundle.putString(rgbPalletteEntry$1.subSequence(k * 2 % k == 0 ? "" : rgbPalletteEntry$1.subSequence("", 62), 4), lastKey);
            // Sent through g, e(-1, ...) and d on the a_2 object from f(), then the method returns
            // so no later test runs.
            androidx.appcompat.widget.a_2 executor = androidx.appcompat.widget.a_2.f();
            executor.g();
            executor.e(-1, regListBundle);
            executor.d();
            return;
        }
        k = rgbPalletteEntry$1.subSequence();
        if (bundle.containsKey(rgbPalletteEntry$1.subSequence(k * 5 % k != 0 ? rgbPalletteEntry$1.subSequence("", 107) : "", 215))) {
            k = rgbPalletteEntry$1.subSequence();
            String keyId = bundle.getString(rgbPalletteEntry$1.subSequence(k * 5 % k == 0 ? "" : AuthenticatorSignAssertion$1.replace(100, ""), 119));
            int count;
            // With a key id, the registrations are looked up into a map first and then removed by
            // that map.
            if (keyId != null && keyId.length() != 0) {
                HashMap<byte[], String> regMap = new HashMap<>();
                SecurityInit.getInstance();
                SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, keyId, regMap);
                SecurityInit.getInstance();
                count = SecurityInit.nativeBridge.removeRegistrationsByMap(regMap);
            } else {
                k = rgbPalletteEntry$1.subSequence();
                rgbPalletteEntry$1.subSequence(k * 3 % k == 0 ? "" : AuthenticatorSignAssertion$1.replace(113, ""), 6);
                ArrayList<byte[]> regList = new ArrayList<>();
                SecurityInit.getInstance();
                // Without a key id, removal is asked with a new empty list.
                count = SecurityInit.nativeBridge.removeRegistrations(regList);
            }
            BaseBundle deviceListBundle = new Bundle();
            k = rgbPalletteEntry$1.subSequence();
            deviceListBundle.putInt(rgbPalletteEntry$1.subSequence(k * 2 % k != 0 ? rgbPalletteEntry$1.subSequence("", 93) : "", 10), count);
            k = rgbPalletteEntry$1.subSequence();
            deviceListBundle.putInt(rgbPalletteEntry$1.subSequence(k * 5 % k != 0 ? AuthenticatorSignAssertion$1.replace(83, "") : "", -75), -1);
            androidx.appcompat.widget.a_2 executor = androidx.appcompat.widget.a_2.f();
            executor.g();
            executor.e(-1, bundle);
            executor.d();
            // Returns after the reply, so the state and AuthTask tests are skipped.
            return;
        }
        k = rgbPalletteEntry$1.subSequence();
        // This branch returns whatever the state is, so the AuthTask test below is not reached
        // when its key matches.
        if (bundle.containsKey(rgbPalletteEntry$1.subSequence(k * 3 % k == 0 ? "" : rgbPalletteEntry$1.subSequence("", 108), 6))) {
            int currentState = state;
            if (currentState == 0xf) {
                k = rgbPalletteEntry$1.subSequence();
                String keyId = bundle.getString(String.valueOf(Base64.decode(rgbPalletteEntry$1.subSequence(k * 5 % k != 0 ? rgbPalletteEntry$1.subSequence("", 115) : "", -66), 1)));
                HashMap<byte[], String> regMap = new HashMap<>();
                ArrayList<byte[]> regList = new ArrayList<>();
                SecurityInit.getInstance();
                int removed = SecurityInit.nativeBridge.removeRegistrations(regList);
                // Same shift as in dispatchBundle: only the low five bits of removed are used as
                // the distance.
                state <<= removed;
                SecurityInit.getInstance();
                int count = SecurityInit.nativeBridge.native_GetRegNumFor(DxAuthTzProxy.nativeHandle, keyId, regMap);
                SecurityInit.getInstance();
                int removedByMap = SecurityInit.nativeBridge.removeRegistrationsByMap(regMap);
                int shiftedState = state;
                k = rgbPalletteEntry$1.subSequence();
                // Same expression as in dispatchBundle: count & (shiftedState << (stored int +
                // removedByMap + count)), with 0 for an absent int.
                state = count & shiftedState << bundle.getInt(rgbPalletteEntry$1.subSequence(k * 5 % k == 0 ? "" : AuthenticatorSignAssertion$1.replace(31, ""), 3009)) + removedByMap + count;
            } else if (currentState == 0xff) {
                // A null payload with a callback set reports failure code 1 here, and the request
                // below is still started with that null payload.
                if (payload == null && fidoCallback != null) {
                    k = rgbPalletteEntry$1.subSequence();
                    String where = rgbPalletteEntry$1.subSequence(k * 4 % k == 0 ? "" : rgbPalletteEntry$1.subSequence("", 1), 159);
                    Intent intent = new Intent(where);
                    k = rgbPalletteEntry$1.subSequence();
                    intent.setPackage(rgbPalletteEntry$1.subSequence(k * 3 % k == 0 ? "" : rgbPalletteEntry$1.subSequence("", 67), -51));
                    k = rgbPalletteEntry$1.subSequence();
                    String extra1 = rgbPalletteEntry$1.subSequence(k * 3 % k == 0 ? "" : rgbPalletteEntry$1.subSequence("", 113), 217);
                    k = rgbPalletteEntry$1.subSequence();
                    intent.putExtra(extra1, rgbPalletteEntry$1.subSequence(k * 2 % k == 0 ? "" : rgbPalletteEntry$1.subSequence("", 8), 199));
                    Fido2Constant callback = fidoCallback;
                    k = rgbPalletteEntry$1.subSequence();
                    callback.onFailed(1, rgbPalletteEntry$1.subSequence(k * 5 % k == 0 ? "" : AuthenticatorSignAssertion$1.replace(16, ""), 11), intent);
                }
                // The integer arguments are the other way round from dispatchBundle: RequestTask
                // gets 1 and FidoResultTask gets 0; the listener is again added before execution
                // starts.
                RequestTask requestTask = new RequestTask(payload, 1);
                FidoResultTask dispatchCallback = new FidoResultTask(this, requestTask, payload, 0);
                requestTask.listeners.add(dispatchCallback);
                requestTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
            }
            return;
        }
        k = rgbPalletteEntry$1.subSequence();
        // Reached only when none of the earlier tests returned.
        if (bundle.containsKey(rgbPalletteEntry$1.subSequence(k * 3 % k != 0 ? AuthenticatorSignAssertion$1.replace(105, "") : "", 3599))) {
            try {
                Object defaults = AuthTask.lock;
                // As in dispatchBundle, the activity is taken from the singleton rather than the
                // receiver.
                AppCompatActivity host = getInstance().delegate;
                k = rgbPalletteEntry$1.subSequence();
                rgbPalletteEntry$1.subSequence(k * 4 % k == 0 ? "" : rgbPalletteEntry$1.subSequence("", 90), 119);
                (new AuthTask(host, bundle)).create().start();
            } catch (JSONException | TzException jSONException) {
                // Errors from building or starting the AuthTask are printed only, and nothing is
                // reported back.
                jSONException.printStackTrace();
            }
        }
    }
}
