/*
 * Broadcast receiver whose work is fixed by the action code given at construction. Code 0 starts a
 * CallbackTask that reports to a StoreLoadCallback, and code 1 starts an AssetTask built from five
 * string extras. Every other code reads a set of string, int, long and boolean extras. It passes
 * them to b_2 calls and Crashlytics custom keys, then hands a new Throwable to b_2.p. None of the
 * paths checks that the extras it reads exist.
 */
package app.assetupdate;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.AsyncTask;
import android.os.Bundle;

import app.zalnetor.ActionTask;
import app.task.AssetTask;
import app.task.CallbackTask;

import com.google.android.play.core.appupdate.b_2;
import com.google.firebase.crashlytics.FirebaseCrashlytics;

import decoder.StringDecoder;

public final class EventReceiver extends BroadcastReceiver {
    /**
     * Only 0 and 1 select their own branches; any other value falls through to the
     * extras-reporting branch.
     */
    public final int action;

    public EventReceiver(int action) {
        this.action = action;
    }

    @Override
    public void onReceive(Context context, Intent intent) {
        int action = this.action;
        int seed;
        if (action == 0) {
            CallbackTask task = new CallbackTask(0);
            // the shelf activity registered this receiver: once the network is checked it shows the
            // no-network view or starts the store
            task.addListener(new StoreLoadCallback((com.ralrelix.ralrelix3.PelteToActivity) context, task, 1));
            // The thread pool executor lets the task run alongside other AsyncTasks instead of
            // waiting behind them on the default serial executor.
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else if (action == 1) {
            // All five constructor arguments are string extras under decoded keys; a missing key
            // gives null, and an intent with no extras makes getExtras return null and throws
            // NullPointerException.
            AssetTask task = new AssetTask(
                    intent.getExtras().getString(StringDecoder.decode(1749, (seed = StringDecoder.seed()) * 2 % seed == 0 ? "" : b_2.t(90, ""))),
                    intent.getExtras().getString(StringDecoder.decode(805, (seed = StringDecoder.seed()) * 4 % seed == 0 ? "" : StringDecoder.decode(13, ""))),
                    intent.getExtras().getString(StringDecoder.decode(33, (seed = StringDecoder.seed()) * 2 % seed == 0 ? "" : StringDecoder.decode(113, "`````````"))),
                    intent.getExtras().getString(StringDecoder.decode(1209, (seed = StringDecoder.seed()) * 2 % seed == 0 ? "" : StringDecoder.decode(39, ""))),
                    intent.getExtras().getString(StringDecoder.decode(4, (seed = StringDecoder.seed()) * 5 % seed == 0 ? "" : StringDecoder.decode(40, ""))));
            task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
        } else {
            // Missing int, long or boolean keys read as 0, 0L or false, as Bundle defaults them;
            // only the two strings can come back null.
            Bundle extras = intent.getExtras();
            String key = extras.getString(b_2.t(77, (seed = b_2.s()) * 4 % seed == 0 ? "" : b_2.t(45, "")));
            Bundle extras2 = intent.getExtras();
            String value = extras2.getString(b_2.t(10, (seed = b_2.s()) * 3 % seed == 0 ? "" : StringDecoder.decode(37, "")));
            Bundle extras3 = intent.getExtras();
            int key2 = extras3.getInt(b_2.t(-7, (seed = b_2.s()) * 4 % seed == 0 ? "" : StringDecoder.decode(124, "")));
            Bundle extras4 = intent.getExtras();
            long value2 = extras4.getLong(b_2.t(8, (seed = b_2.s()) * 2 % seed == 0 ? "" : b_2.t(119, "")));
            Bundle extras5 = intent.getExtras();
            long value3 = extras5.getLong(b_2.t(-57, (seed = b_2.s()) * 3 % seed == 0 ? "" : b_2.t(46, "")));
            Bundle extras6 = intent.getExtras();
            boolean value4 = extras6.getBoolean(b_2.t(154, (seed = b_2.s()) * 4 % seed == 0 ? "" : b_2.t(32, "")));
            Bundle extras7 = intent.getExtras();
            boolean value5 = extras7.getBoolean(b_2.t(23, (seed = b_2.s()) * 5 % seed == 0 ? "" : StringDecoder.decode(108, "")));
            Bundle extras8 = intent.getExtras();
            boolean value6 = extras8.getBoolean(b_2.t(231, (seed = b_2.s()) * 3 % seed == 0 ? "" : b_2.t(102, "")));
            Bundle extras9 = intent.getExtras();
            boolean value7 = extras9.getBoolean(b_2.t(-5, (seed = b_2.s()) * 3 % seed == 0 ? "" : b_2.t(28, "")));
            Bundle extras10 = intent.getExtras();
            boolean value8 = extras10.getBoolean(b_2.t(125, (seed = b_2.s()) * 5 % seed == 0 ? "" : b_2.t(47, "")));
            Bundle extras11 = intent.getExtras();
            int key3 = extras11.getInt(b_2.t(4, (seed = b_2.s()) * 2 % seed == 0 ? "" : StringDecoder.decode(105, "")));
            // The two strings and the first int are each paired with their own decoded key before
            // the long values are handled.
            b_2.w(b_2.t(-86, (seed = b_2.s()) * 4 % seed == 0 ? "" : b_2.t(16, "")), key);
            b_2.w(b_2.t(583, (seed = b_2.s()) * 3 % seed == 0 ? "" : b_2.t(23, "")), value);
            b_2.v(key2, b_2.t(2, (seed = b_2.s()) * 4 % seed == 0 ? "" : StringDecoder.decode(67, "")));
            String str = b_2.t(83, (seed = b_2.s()) * 4 % seed == 0 ? "" : b_2.t(107, ""));
            // Each setCustomKey call has its own try and the exception is dropped, so a failure
            // for the first long still lets the second one and every later call run.
            try {
                FirebaseCrashlytics.getInstance().setCustomKey(str, value2);
            } catch (Exception e) {
            }
            String str2 = b_2.t(4, (seed = b_2.s()) * 4 % seed == 0 ? "" : StringDecoder.decode(126, ""));
            try {
                FirebaseCrashlytics.getInstance().setCustomKey(str2, value3);
            } catch (Exception e) {
            }
            // The five boolean extras go to b_2.u in the order they were read, each under its own
            // decoded key.
            b_2.u(b_2.t(2809, (seed = b_2.s()) * 3 % seed == 0 ? "" : StringDecoder.decode(93, "")), value4);
            b_2.u(b_2.t(2695, (seed = b_2.s()) * 3 % seed == 0 ? "" : b_2.t(50, "")), value5);
            b_2.u(b_2.t(16, (seed = b_2.s()) * 3 % seed == 0 ? "" : StringDecoder.decode(33, "")), value6);
            b_2.u(b_2.t(76, (seed = b_2.s()) * 3 % seed == 0 ? "" : b_2.t(111, "")), value7);
            b_2.u(b_2.t(96, (seed = b_2.s()) * 2 % seed == 0 ? "" : b_2.t(68, "")), value8);
            b_2.v(key3, b_2.t(5, (seed = b_2.s()) * 2 % seed == 0 ? "" : StringDecoder.decode(91, "")));
            // Runs last, after every extra above has been passed on, with a Throwable whose
            // message is decoded.
            b_2.p(new Throwable(b_2.t(861, (seed = b_2.s()) * 3 % seed == 0 ? "" : b_2.t(81, ""))));
        }
    }
}
