/*
 * Receives binder transactions from the remote update service and settles the pending task held by
 * the g_2 subclass this stub is cast to. Code 2 carries an optional Bundle. The task's completion
 * is first removed from the UpdateServiceClient and a line is logged. A nonzero status from h_2.a
 * then fails the task with a StatusException; otherwise values read from the Bundle are packed
 * into an a_2 result. Code 3 parses and checks its Bundle, removes the completion and logs, but
 * does not settle the task. Any other code returns false.
 */
package app.update.connection;

import android.app.PendingIntent;
import android.os.Binder;
import android.os.Bundle;
import android.os.IBinder;
import android.os.IInterface;
import android.os.Parcel;
import android.os.Parcelable;
import android.os.RemoteException;

import com.google.android.gms.tasks.TaskCompletionSource;
import com.google.android.play.core.appupdate.a_2;
import com.google.android.play.core.appupdate.b_2;
import com.google.android.play.core.appupdate.g_2;
import com.google.android.play.core.appupdate.h_2;
import com.google.android.play.core.appupdate.i_2;

import common.error.StatusException;
import logging.Logger2;
import strings.StringDecoder;

import java.io.File;
import java.util.AbstractCollection;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.HashSet;

public abstract class CallbackStub extends Binder implements IInterface {
    @Override
    public final IBinder asBinder() {
        return this;
    }

    @Override
    public final boolean onTransact(int code, Parcel parcel, Parcel reply, int flags) throws RemoteException {
        g_2 callback;
        // Codes above LAST_CALL_TRANSACTION are system transactions, which Binder gets first. If
        // Binder does not handle one, control falls through, and because it can never equal 2 or 3
        // the method returns false. Ordinary codes must carry this stub's interface descriptor, or
        // enforceInterface throws.
        if (code > IBinder.LAST_CALL_TRANSACTION) {
            if (super.onTransact(code, parcel, reply, flags)) {
                return true;
            }
        } else {
            parcel.enforceInterface(this.getInterfaceDescriptor());
        }
        // The cast assumes every concrete subclass of this stub is a g_2; the fields read below
        // all come from it.
        callback = (g_2) this;
        Bundle bundle = null;
        if (code == 2) {
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            int i2 = ParcelUtils.DEFAULT_FLAGS;
            // A leading int of zero marks an absent Bundle, and bundle stays null.
            if (parcel.readInt() != 0) {
                bundle = creator.createFromParcel(parcel);
            }
            // Bytes left over after the Bundle make this throw, so a payload with trailing data is
            // rejected rather than ignored.
            ParcelUtils.enforceNoDataAvail(parcel);
            UpdateServiceClient updateServiceClient = callback.c.a;
            TaskCompletionSource taskCompletionSource = callback.b;
            // The completion is removed before the task is settled, on both the failure and the
            // success path.
            updateServiceClient.removeCompletion(taskCompletionSource);
            int seed = b_2.s();
            String string = b_2.t(1,
                    seed * 5 % seed != 0 ? b_2.t(117, "") : "");
            Object[] args = new Object[]{};
            callback.a.log(string, args);
            // A nonzero status ends this path: the task fails with that status and no other Bundle
            // entries are read.
            if (h_2.a(bundle) != 0) {
                taskCompletionSource.trySetException(new StatusException(h_2.a(bundle)));
            } else {
                seed = StringDecoder.nextSeed();
                String optionalKey = StringDecoder.decode(176,
                        seed * 5 % seed != 0 ? b_2.t(126, "") : "");
                seed = StringDecoder.nextSeed();
                String firstKey = StringDecoder.decode(767,
                        seed * 2 % seed == 0 ? "" : b_2.t(108, ""));
                seed = StringDecoder.nextSeed();
                String unusedKey = StringDecoder.decode(4,
                        seed * 3 % seed == 0 ? "" : StringDecoder.decode(38, ""));
                seed = StringDecoder.nextSeed();
                String secondKey = StringDecoder.decode(495,
                        seed * 3 % seed == 0 ? "" : StringDecoder.decode(109, ""));
                // Missing keys fall back to their defaults. Here the default is -1, while getInt
                // without a default and getLong give 0. An empty Bundle therefore yields -1, 0 and
                // 0 for firstValue, secondValue and longValue.
                int firstValue = bundle.getInt(firstKey, -1);
                int secondValue = bundle.getInt(secondKey);
                bundle.getInt(unusedKey, 0);
                if (bundle.getInt(optionalKey, -1) != -1) {
                    seed = StringDecoder.nextSeed();
                    bundle.getInt(StringDecoder.decode(-64,
                            seed * 3 % seed != 0 ? StringDecoder.decode(49, "") : ""));
                }
                seed = StringDecoder.nextSeed();
                bundle.getInt(StringDecoder.decode(2,
                        seed * 3 % seed != 0 ? StringDecoder.decode(118, "") : ""), 0);
                seed = StringDecoder.nextSeed();
                bundle.getLong(StringDecoder.decode(3,
                        seed * 3 % seed == 0 ? "" : StringDecoder.decode(26, "")));
                seed = StringDecoder.nextSeed();
                bundle.getLong(StringDecoder.decode(-48,
                        seed * 2 % seed == 0 ? "" : b_2.t(37, "")));
                seed = StringDecoder.nextSeed();
                long longValue = bundle.getLong(StringDecoder.decode(106,
                        seed * 5 % seed == 0 ? "" : StringDecoder.decode(123, "")));
                // storageSize comes from i_2.a applied to a File inside the files directory
                // returned by storage.a.getFilesDir().
                i_2 storage = callback.e.d;
                long storageSize = i_2.a(new File(storage.a.getFilesDir(),
                        StringDecoder.decode(-4,
                        (seed = StringDecoder.nextSeed()) * 2 % seed != 0 ? StringDecoder.decode(110, "")
                        : "")));
                seed = StringDecoder.nextSeed();
                // getParcelable returns null for a missing key, so any of the four intents passed
                // to the result may be null.
                PendingIntent firstIntent = (PendingIntent) bundle.getParcelable(StringDecoder.decode(117,
                        seed * 4 % seed != 0 ? b_2.t(35, "") : ""));
                seed = StringDecoder.nextSeed();
                PendingIntent secondIntent = (PendingIntent) bundle.getParcelable(StringDecoder.decode(621,
                        seed * 4 % seed == 0 ? "" : StringDecoder.decode(35, "")));
                seed = StringDecoder.nextSeed();
                PendingIntent thirdIntent = (PendingIntent) bundle.getParcelable(StringDecoder.decode(1215,
                        seed * 4 % seed == 0 ? "" : b_2.t(14, "")));
                seed = StringDecoder.nextSeed();
                PendingIntent fourthIntent = (PendingIntent) bundle.getParcelable(StringDecoder.decode(115,
                        2 * seed % seed != 0 ? StringDecoder.decode(126, "") : ""));
                // Each integer list is copied into a HashSet, which drops duplicates and order,
                // and the set is stored under its own key. For example, [1, 1, 2] becomes {1, 2}.
                // A missing list still maps to an empty set, not to null.
                HashMap map = new HashMap<>();
                seed = StringDecoder.nextSeed();
                ArrayList<Integer> firstList = bundle.getIntegerArrayList(StringDecoder.decode(-103,
                        seed * 4 % seed == 0 ? "" : b_2.t(14, "")));
                AbstractCollection firstSet = new HashSet<>();
                if (firstList != null) {
                    firstSet.addAll(firstList);
                }
                seed = StringDecoder.nextSeed();
                map.put(StringDecoder.decode(148,
                        seed * 3 % seed == 0 ? "" : b_2.t(43, "")), firstSet);
                seed = StringDecoder.nextSeed();
                ArrayList<Integer> secondList = bundle.getIntegerArrayList(StringDecoder.decode(3,
                        seed * 3 % seed == 0 ? "" : b_2.t(122, "")));
                AbstractCollection secondSet = new HashSet<>();
                if (secondList != null) {
                    secondSet.addAll(secondList);
                }
                seed = StringDecoder.nextSeed();
                map.put(StringDecoder.decode(130,
                        seed * 5 % seed == 0 ? "" : StringDecoder.decode(84, "")), secondSet);
                seed = StringDecoder.nextSeed();
                ArrayList<Integer> thirdList = bundle.getIntegerArrayList(StringDecoder.decode(-30,
                        seed * 5 % seed == 0 ? "" : StringDecoder.decode(15, "")));
                AbstractCollection thirdSet = new HashSet<>();
                if (thirdList != null) {
                    thirdSet.addAll(thirdList);
                }
                seed = StringDecoder.nextSeed();
                map.put(StringDecoder.decode(49,
                        seed * 3 % seed == 0 ? "" : b_2.t(4, "")), thirdSet);
                seed = StringDecoder.nextSeed();
                ArrayList<Integer> fourthList = bundle.getIntegerArrayList(StringDecoder.decode(154,
                        4 * seed % seed == 0 ? "" : b_2.t(45, "")));
                AbstractCollection fourthSet = new HashSet<>();
                if (fourthList != null) {
                    fourthSet.addAll(fourthList);
                }
                seed = StringDecoder.nextSeed();
                map.put(StringDecoder.decode(3,
                        seed * 5 % seed != 0 ? b_2.t(105, "") : ""), fourthSet);
                // The a_2 result takes callback.d first, then firstValue, secondValue, longValue,
                // storageSize, the four intents in the order they were read, and the map.
                taskCompletionSource.trySetResult(new a_2(callback.d, firstValue, secondValue, longValue,
                        storageSize, firstIntent, secondIntent, thirdIntent, fourthIntent, map));
            }
        } else {
            // Codes other than 2 and 3 reach here and are reported as unhandled.
            if (code != 3) {
                return false;
            }
            Parcelable.Creator<Bundle> creator = Bundle.CREATOR;
            if (parcel.readInt() != 0) {
                bundle = creator.createFromParcel(parcel);
            }
            // The same trailing-data check as in code 2 applies here, so a malformed code 3
            // payload throws before the completion is removed.
            ParcelUtils.enforceNoDataAvail(parcel);
            Logger2 log;
            String format;
            callback.c.a.removeCompletion(callback.b);
            int seed = b_2.s();
            format = 2 * seed % seed == 0 ? "" : b_2.t(109, "");
            log = callback.a;
            format = b_2.t(3, format);
            Object[] objArr = new Object[0];
            log.log(format, objArr);
        }
        // Returning true tells the framework the transaction was handled, for codes 2 and 3 and
        // for system codes that Binder accepted.
        return true;
    }
}
