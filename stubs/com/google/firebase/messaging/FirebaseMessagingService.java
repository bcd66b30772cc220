/*
 * Stand-in for com.google.firebase.messaging.FirebaseMessagingService (Firebase, not served here):
 * a plain Service whose onMessageReceived the app overrides. Nothing delivers messages to it here.
 */
package com.google.firebase.messaging;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class FirebaseMessagingService extends Service {

    public void onMessageReceived(RemoteMessage remoteMessage) {
    }

    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }
}
