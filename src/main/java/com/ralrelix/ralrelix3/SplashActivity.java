/*
 * Shows a splash layout while a SignatureRegistrationTask runs on the thread-pool executor, then
 * decides on completion whether to open the store at once or after a dialog. The callback
 * lowercases the device brand and tests it against four brand strings from StringDecoder. A brand
 * containing any of the first three gets one message, a brand containing only the fourth gets
 * another, and any other brand opens the store directly. The warning dialog appears at most three
 * times across launches, counted in shared preferences, and every path ends in openStore, which
 * replaces the splash with the store activity.
 */
package com.ralrelix.ralrelix3;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.content.SharedPreferences;
import android.os.AsyncTask;
import android.os.Build;
import android.os.Bundle;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.reader.v3.R;
import com.jaltetix.drm.agent.model.Callback;
import com.radaee.util.StringDecoder;
import tw.com.jaltetix.storeassetract.StoreAssetRactActivity;

public class SplashActivity extends Activity {
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_splash);

        // The callback is added to the task's listeners before the task is started.
        SignatureRegistrationTask signatureRegistrationTask = new SignatureRegistrationTask(this);
        Callback signatureRegistrationTaskCallback = new Callback() {
            @Override
            public final void onComplete() {
                String s = Build.BRAND.toLowerCase();
                int unusedSeed = StringDecoder.seed();
                StringDecoder.decode(unusedSeed * 5 % unusedSeed == 0 ? "" : StringDecoder.decode("", 35), 1);
                StringBuilder builder = new StringBuilder();
                int prefixSeed = StringDecoder.seed();
                builder.append(StringDecoder.decode(prefixSeed * 2 % prefixSeed != 0
                        ? StringDecoder.decode("", 88) : "", 18))
                        .append(s);
                // Some brands get a warning message before the store opens
                int firstBrandSeed = StringDecoder.seed();
                // Only the brand is lowercased; the decoded substrings are compared exactly as
                // returned.
                if (!s.contains(StringDecoder.decode(firstBrandSeed * 3 % firstBrandSeed == 0 ? ""
                        : StringDecoder.decode("", 56), 3))) {
                    int secondBrandSeed = StringDecoder.seed();
                    if (!s.contains(StringDecoder.decode(secondBrandSeed * 5 % secondBrandSeed != 0
                            ? StringDecoder.decode("", 33) : "", -57))) {
                        int thirdBrandSeed = StringDecoder.seed();
                        if (!s.contains(StringDecoder.decode(thirdBrandSeed * 4 % thirdBrandSeed != 0
                                ? StringDecoder.decode("", 5) : "", 153))) {
                            int fourthBrandSeed = StringDecoder.seed();
                            if (s.contains(StringDecoder.decode(fourthBrandSeed * 2 % fourthBrandSeed != 0
                                    ? FirebaseInstanceId$1.subSequence(69, "") : "", 6))) {
                                SplashActivity activity = SplashActivity.this;
                                int altMessageSeed = StringDecoder.seed();
                                showBrandWarning(activity,
                                        StringDecoder.decode(altMessageSeed * 4 % altMessageSeed != 0
                                        ? StringDecoder.decode("", 41)
                                        : "",
                                        -119));
                                // Returning here keeps control from falling through to the first
                                // message below.
                                return;
                            }
                            // Reached only when the brand contains none of the four strings.
                            openStore();
                            return;
                        }
                    }
                }
                // Reached when the brand contains the first, second or third string.
                SplashActivity activity = SplashActivity.this;
                int messageSeed = StringDecoder.seed();
                showBrandWarning(activity,
                        StringDecoder.decode(messageSeed * 4 % messageSeed != 0
                        ? FirebaseInstanceId$1.subSequence(94, "")
                        : "",
                        6));
            }
        };
        signatureRegistrationTask.listeners.add(signatureRegistrationTaskCallback);
        signatureRegistrationTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR);
    }

    /**
     * finish removes the splash, so back navigation from the store does not return to it.
     */
    final void openStore() {
        startActivity(new Intent(this, StoreAssetRactActivity.class));
        this.finish();
    }

    // Shows the message while the stored counter is below 3, otherwise opens the store directly
    static void showBrandWarning(final SplashActivity activity, String message) {
        int prefsSeed = StringDecoder.seed();
        SharedPreferences sharedPreferences = activity.getSharedPreferences(StringDecoder.decode(prefsSeed * 4 % prefsSeed == 0
                ? "" : StringDecoder.decode("", 55), 5), 0);
        int countSeed = StringDecoder.seed();
        // The count defaults to 0, so the first three calls show the dialog: reads of 0, 1 and 2
        // pass and are stored as 1, 2 and 3, and the fourth call reads 3 and goes straight to the
        // store.
        int warnCount = sharedPreferences.getInt(StringDecoder.decode(countSeed * 2 % countSeed != 0
                ? StringDecoder.decode("", 28) : "", 32), 0);
        if (warnCount < 3) {
            SharedPreferences.Editor editor = sharedPreferences.edit();
            int keySeed = StringDecoder.seed();
            // The write key is decoded apart from the read key, so the count only grows across
            // launches if both decode to the same name.
            String countKey = StringDecoder.decode(keySeed * 5 % keySeed != 0 ? FirebaseInstanceId$1.subSequence(6, "")
                    : "", -1);
            warnCount++;
            // The count rises before the dialog appears, so a launch that exits without confirming
            // still uses up one of the three showings.
            editor.putInt(countKey, warnCount).apply();
            // Not cancelable, so the confirm button is the only way on, and it opens the store.
            new AlertDialog.Builder(activity).setMessage(message).setCancelable(false).setPositiveButton(R.string.common_confirm, new DialogInterface.OnClickListener() {
                @Override
                public final void onClick(DialogInterface dialog, int which) {
                    activity.openStore();
                }
            }).show();
            return;
        }
        // Once the limit is reached, brands that would get a warning reach the store with no
        // dialog.
        activity.openStore();
    }
}
