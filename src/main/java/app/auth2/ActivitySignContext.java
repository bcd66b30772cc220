/*
 * Holds the per-run data for an activity-based signing flow. It mirrors ActivityAuthContext but
 * uses a ReaderHolder as dialog host. The state, session and finished fields change during the
 * run; the activity, arguments, callbacks and host are fixed at construction.
 */
package app.auth2;

import android.app.Activity;
import android.os.Bundle;

import com.brivolor.dxauth.common.DxAuthTzSession;

import callback.ResultCallback;
import font.ReaderHolder;

public final class ActivitySignContext {
    public ActivitySignState state = ActivitySignState.INITIAL;
    public DxAuthTzSession session = null;
    public boolean finished = false;
    public final Activity activity;
    public final Bundle args;
    public final ResultCallback callback;
    public final ReaderHolder dialogHost;
    public final ActivityCallback activityCallback;

    public ActivitySignContext(Activity activity, Bundle args, ResultCallback callback, ReaderHolder dialogHost, ActivityCallback activityCallback) {
        this.activity = activity;
        this.args = args;
        this.callback = callback;
        this.dialogHost = dialogHost;
        this.activityCallback = activityCallback;
    }
}
