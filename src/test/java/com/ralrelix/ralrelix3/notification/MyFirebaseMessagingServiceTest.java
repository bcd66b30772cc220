package com.ralrelix.ralrelix3.notification;

import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Context;
import android.content.SharedPreferences;
import android.os.Bundle;
import com.google.firebase.messaging.RemoteMessage;
import java.util.Collections;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

/**
 * A push message reaches the messaging service. Its keys, type values and preference names are
 * hidden strings (all "" here), so a data message whose type entry matches is the first kind: it sets the app's
 * flag and shows nothing. A notification message stops before its notification (README: hidden charset name).
 */
@RunWith(RobolectricTestRunner.class)
public class MyFirebaseMessagingServiceTest {

    @Test
    public void dataMessageSetsFlagAndNotificationStopsAtHiddenCharset() {
        Context app = RuntimeEnvironment.getApplication();
        SharedPreferences prefs = app.getSharedPreferences("", Context.MODE_PRIVATE);
        prefs.edit().clear().commit();
        MyFirebaseMessagingService service = Robolectric.buildService(MyFirebaseMessagingService.class).create().get();

        service.onMessageReceived(new RemoteMessage.Builder("t").setData(Collections.singletonMap("", "")).build());
        assertTrue(prefs.getBoolean("", false));

        Bundle bundle = new Bundle(); // a notification message as FCM delivers it
        bundle.putString("gcm.n.e", "1");
        bundle.putString("gcm.n.body", "New%20books");
        service.onMessageReceived(new RemoteMessage(bundle));
        NotificationManager manager = (NotificationManager) app.getSystemService(Context.NOTIFICATION_SERVICE);
        assertFalse(Shadows.shadowOf(manager).getAllNotifications().iterator().hasNext());
    }
}
