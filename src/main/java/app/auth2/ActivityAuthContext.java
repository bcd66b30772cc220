/*
 * Holds the per-run data for an activity-based authentication flow. The state, session and
 * finished fields change during the run. The activity, argument Bundle, result callback, k_2
 * dialog host and ActivityCallback are fixed when the object is built.
 */
package app.auth2;

import android.app.Activity;
import android.os.Bundle;

import androidx.appcompat.widget.k_2;

import com.brivolor.dxauth.common.DxAuthTzSession;

import callback.ResultCallback;

public final class ActivityAuthContext {
    public ActivityAuthState state = ActivityAuthState.INITIAL;
    public DxAuthTzSession session = null;
    public boolean finished = false;
    public final Activity activity;
    public final Bundle args;
    public final ResultCallback callback;
    public final k_2 dialogHost;
    public final ActivityCallback activityCallback;

    public ActivityAuthContext(Activity activity, Bundle args, ResultCallback callback, k_2 dialogHost, ActivityCallback activityCallback) {
        this.activity = activity;
        this.args = args;
        this.callback = callback;
        this.dialogHost = dialogHost;
        this.activityCallback = activityCallback;
    }
}
