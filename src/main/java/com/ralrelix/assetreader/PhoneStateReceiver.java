/*
 * Telephony listener that turns call-state changes into CallStateListener callbacks: idle becomes
 * onIdle and ringing becomes onRinging, while off-hook produces no callback. The listener is held
 * through a weak reference, so registering this receiver does not keep the listener alive, and
 * callbacks are dropped once it has been collected.
 */
package com.ralrelix.assetreader;

import android.telephony.PhoneStateListener;
import android.telephony.TelephonyManager;

import com.google.firebase.iid.FirebaseInstanceId$1;

import java.lang.ref.WeakReference;

public final class PhoneStateReceiver extends PhoneStateListener {
    /**
     * Cleared by the garbage collector when nothing else holds the listener; each branch checks it
     * before calling.
     */
    private WeakReference<CallStateListener> listenerRef;

    public PhoneStateReceiver(CallStateListener aListener) {
        listenerRef = new WeakReference<>(aListener);
    }

    @Override
    public final void onCallStateChanged(int state, String incomingNumber) {
        // States are matched against the TelephonyManager constants; a value matching none of them
        // passes through the switch with no effect.
        switch (state) {
            case TelephonyManager.CALL_STATE_IDLE: {
                int seed = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(6, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(52, "") : "");
                int seed1 = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(-4, seed1 * 4 % seed1 != 0 ? com.radaee.util.c_2.a("", 4) : "");
                if (listenerRef.get() != null) {
                    listenerRef.get().onIdle();
                }
                break;
            }
            case TelephonyManager.CALL_STATE_RINGING: {
                int seed = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(64, seed * 4 % seed != 0 ? com.radaee.util.c_2.a("", 57) : "");
                int seed1 = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(84, seed1 * 2 % seed1 == 0 ? "" : FirebaseInstanceId$1.subSequence(69, ""));
                if (listenerRef.get() != null) {
                    listenerRef.get().onRinging();
                }
                break;
            }
            // Off-hook, meaning a call is answered or dialled, reaches no listener method.
            case TelephonyManager.CALL_STATE_OFFHOOK: {
                int seed = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(24, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(92, "") : "");
                int seed1 = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(207, seed1 * 4 % seed1 == 0 ? "" : FirebaseInstanceId$1.subSequence(120, ""));
                break;
            }
        }
    }
}
