/*
 * A bound service that moves itself into the foreground as soon as it is created, so the reader
 * activities that bind to it keep running while they are in the background. onCreate shows a short
 * toast and calls startForeground with the notification from buildNotification, adding the
 * data-sync service type on API 33 and above. buildNotification puts the given text into a custom
 * layout, sets the icons, and sets a tap action that opens RalrelixFrontEpubActivity. On Android 8
 * and above it also creates the channel the notification is posted on. Clients reach the service
 * through bindService, and onBind hands each of them the shared binder.
 */
package com.ralrelix.ralrelix3;

import app.assetupdate.LocalBinder;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Intent;
import android.content.pm.ServiceInfo;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.os.Build;
import android.os.IBinder;
import android.widget.RemoteViews;
import android.widget.Toast;

import androidx.core.app.NotificationCompat;

import com.google.android.play.core.appupdate.b_2;

import strings.StringDecoder;

public class MyForegroundService extends Service {

    /**
     * The one binder instance that onBind returns to every client that binds.
     */
    public final LocalBinder binder = new LocalBinder();

    /**
     * The text appears both in the custom layout's title view and as the standard content text. On
     * Android 8 and above a notification must name an existing channel, so the channel is created
     * here before build() and its id is set on the builder.
     */
    public final Notification buildNotification(String text) {
        RemoteViews rv = new RemoteViews(getPackageName(),
                R.layout.custom_push_layout);
        rv.setTextViewText(R.id.tv_custom_title, text);
        int seed = b_2.s();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(this,
                b_2.t(127, seed * 3 % seed != 0 ? StringDecoder.decode(94, "") : ""));
        Intent contentIntent = new Intent(this, RalrelixFrontEpubActivity.class);
        // Android 12 and above require an explicit mutability flag on a PendingIntent.
        // FLAG_IMMUTABLE stops a receiver from changing the intent that opens the reader.
        PendingIntent pi = PendingIntent.getActivity(this, 125,
                contentIntent, PendingIntent.FLAG_IMMUTABLE);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(),
                R.drawable.ic_baseline_cloud_off_24);
        int seed2 = b_2.s();
        builder.setContentTitle(
                b_2.t(4, seed2 * 3 % seed2 != 0 ? StringDecoder.decode(90, "") : ""));
        builder.setContentText(text);
        builder.setPriority(1);
        builder.setLargeIcon(largeIcon);
        builder.setSmallIcon(R.drawable.ic_baseline_cloud_off_24);
        builder.setContentIntent(pi);
        // Auto-cancel is off, so tapping the notification opens the reader but does not dismiss
        // the notification.
        builder.setAutoCancel(false);
        builder.setContent(rv);
        int seed3 = b_2.s();
        NotificationManager nm = (NotificationManager)
                getSystemService(b_2.t(741, seed3 * 4 % seed3 != 0 ? b_2.t(16, "") : ""));
        // NotificationChannel exists only from API 26, so older devices skip channel setup and
        // rely on the builder alone.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            int seed4 = b_2.s();
            String channelName = b_2.t(-96, seed4 * 4 % seed4 == 0 ? "" : StringDecoder.decode(71, ""));
            NotificationChannel channel = new NotificationChannel(channelName, channelName, NotificationManager.IMPORTANCE_DEFAULT);
            nm.createNotificationChannel(channel);
            builder.setChannelId(channelName);
        }
        return builder.build();
    }

    public static final String CHANNEL_ID;

    static {
        int seed = b_2.s();
        CHANNEL_ID = b_2.t(142, seed * 5 % seed == 0 ? "" : b_2.t(47, ""));
    }

    @Override
    public final IBinder onBind(Intent intent) {
        return binder;
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        int seed = b_2.s();
        b_2.t(97, seed * 5 % seed != 0 ? b_2.t(53, "") : "");
        int seed2 = b_2.s();
        b_2.t(41, seed2 * 5 % seed2 == 0 ? "" : b_2.t(88, ""));
        int seed3 = b_2.s();
        Toast.makeText(this, b_2.t(-34, seed3 * 2 % seed3 != 0 ? b_2.t(12, "") : ""),
                Toast.LENGTH_SHORT).show();
        // Below API 33 the two-argument startForeground is used. From API 33 the foreground
        // service type is passed explicitly as data sync.
        if (Build.VERSION.SDK_INT < 33) {
            int seed4 = b_2.s();
            // Both branches use notification id 2999, so each call replaces the same notification
            // rather than adding a second one.
            startForeground(2999,
                    buildNotification(b_2.t(42, seed4 * 2 % seed4 == 0 ? "" : StringDecoder.decode(97, ""))));
        } else {
            int seed4 = b_2.s();
            startForeground(2999,
                    buildNotification(b_2.t(35, seed4 * 4 % seed4 == 0 ? "" : b_2.t(37, ""))),
                    ServiceInfo.FOREGROUND_SERVICE_TYPE_DATA_SYNC);
        }
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        int seed = b_2.s();
        b_2.t(6, seed * 3 % seed != 0 ? StringDecoder.decode(102, "") : "");
        int seed2 = b_2.s();
        b_2.t(190, seed2 * 4 % seed2 != 0 ? b_2.t(47, "") : "");
        // START_STICKY asks the system to recreate the service after it is killed. A service
        // recreated this way gets onStartCommand again with a null intent.
        return START_STICKY;
    }

    @Override
    public final void onDestroy() {
        super.onDestroy();
        int seed = StringDecoder.seed();
        StringDecoder.decode(-3, seed * 3 % seed != 0 ? StringDecoder.decode(87, "") : "");
        int seed2 = StringDecoder.seed();
        StringDecoder.decode(129, seed2 * 5 % seed2 == 0 ? "" : b_2.t(111, ""));
    }
}
