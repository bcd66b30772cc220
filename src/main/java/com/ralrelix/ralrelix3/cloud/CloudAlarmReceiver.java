/*
 * A broadcast receiver whose onReceive is empty, so every intent delivered to it is accepted and
 * ignored.
 */
package com.ralrelix.ralrelix3.cloud;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;

public class CloudAlarmReceiver extends BroadcastReceiver{

    @Override
    public final void onReceive(Context context, Intent intent) {
    }
}
