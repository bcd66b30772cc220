/*
 * Receives the Boolean result of a Play Tasks success callback and copies it into the activity's
 * isEnabled flag, so the activity holds the outcome once the asynchronous task has completed.
 */
package app.assetupdate;

import com.google.android.gms.tasks.OnSuccessListener;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.ralrelix3.PelteToActivity;

import strings.StringDecoder;

public final class BooleanSuccessListener implements OnSuccessListener {
    public final PelteToActivity activity;

    public BooleanSuccessListener(PelteToActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onSuccess(Object o) {
        // This unboxing cast throws on a null or non-Boolean result before the flag is changed.
        boolean mIsKeyboardEnabled = (Boolean) o;
        this.activity.isEnabled = mIsKeyboardEnabled;

        int s = StringDecoder.a();
        StringDecoder.b(5, s * 4 % s != 0 ? b_2.t(104, "") : "");
        s = StringDecoder.a();
        StringDecoder.b(1683, s * 3 % s == 0 ? "" : StringDecoder.b(105, ""));
    }
}
