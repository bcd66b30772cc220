/*
 * Handles incoming Firebase push messages and turns them into a preference flag, asset updates or
 * a visible notification. onMessageReceived first looks for a typed message in the data payload:
 * one type sets a boolean in a private SharedPreferences file and returns, another looks up assets
 * by an id from the payload and passes the first format of each qualifying asset to markNewFile,
 * then returns. Every other message has its body taken from the data payload or the notification
 * part, URL-decoded and handed to showNotification, which sets up the channel and intent and posts
 * the notification under notificationId.
 */
package com.ralrelix.ralrelix3.notification;

import app.storage.AssetDao;
import app.storage.AssetStore;

import androidx.core.app.NotificationCompat;

import app.assetupdate.BaseActivity;

import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.content.SharedPreferences;
import android.graphics.Bitmap;
import android.graphics.BitmapFactory;
import android.media.AudioAttributes;
import android.media.RingtoneManager;
import android.net.Uri;
import android.os.Build;

import com.google.firebase.messaging.FirebaseMessagingService;
import com.google.firebase.messaging.RemoteMessage;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.DownloadStatus;

import platform.NotificationChannels;

import java.net.URLDecoder;
import java.util.ArrayList;
import java.util.Map;

import l6.StringDecoder;

public class MyFirebaseMessagingService extends FirebaseMessagingService {

    /**
     * Every notification is posted under this single id, so a new one replaces any still showing
     * from this service instead of adding another.
     */
    public final int notificationId;

    public MyFirebaseMessagingService() {
        notificationId = 287252521;
    }

    @Override
    public final void onMessageReceived(RemoteMessage remoteMessage) {
        super.onMessageReceived(remoteMessage);
        // Each key is decoded from an obfuscated string; the seed checks always select the outer value,
        // and several decoded strings are not used.
        int seed = StringDecoder.seed();
        StringDecoder.decode(-52, seed * 4 % seed != 0 ? StringDecoder.decode(23, "") : "");
        seed = StringDecoder.seed();
        StringDecoder.decode(-101, seed * 5 % seed != 0 ? StringDecoder.decode(67, "") : "");
        Map<String, String> data = remoteMessage.getData();
        String body = null;
        // Typed handling runs only when the data map exists and holds a non-null value under the
        // key checked next; otherwise control falls through to the body lookup below.
        if (data != null) {
            seed = StringDecoder.seed();
            if (remoteMessage.getData().get(StringDecoder.decode(59,
                    seed * 4 % seed != 0 ? b_2.t(68, "") : "")) != null) {
                seed = StringDecoder.seed();
                String type = remoteMessage.getData().get(StringDecoder.decode(5,
                        seed * 5 % seed == 0 ? "" : StringDecoder.decode(15, "")));
                seed = StringDecoder.seed();
                StringDecoder.decode(4, seed * 4 % seed == 0 ? "" : b_2.t(2, ""));
                seed = StringDecoder.seed();
                StringDecoder.decode(4, seed * 3 % seed != 0 ? b_2.t(57, "") : "");
                seed = StringDecoder.seed();
                // equals is called on the decoded constant, so a null type just fails this match;
                // a matching type sets a boolean to true and returns without any notification.
                if (StringDecoder.decode(2709, seed * 3 % seed != 0 ? b_2.t(62, "") : "").equals(type)) {
                    seed = StringDecoder.seed();
                    SharedPreferences.Editor appEditor = getSharedPreferences(StringDecoder.decode(6,
                            seed * 4 % seed == 0 ? "" : StringDecoder.decode(82, "")), MODE_PRIVATE).edit();
                    seed = StringDecoder.seed();
                    // apply() writes the preference asynchronously, so the return right after it
                    // does not wait for the write to finish.
                    appEditor.putBoolean(StringDecoder.decode(14,
                            seed * 5 % seed == 0 ? "" : StringDecoder.decode(45, "")), true).apply();
                    return;
                }
                seed = StringDecoder.seed();
                // Asset-update type: reads an asset id from the payload and, like the branch
                // above, always reaches a return, so this type never shows a notification.
                if (StringDecoder.decode(94, seed * 2 % seed != 0 ? StringDecoder.decode(10, "") : "").equals(type)) {
                    seed = StringDecoder.seed();
                    String assetId = remoteMessage.getData().get(StringDecoder.decode(6,
                            seed * 2 % seed == 0 ? "" : b_2.t(1, "")));
                    // The remaining message fields are read but not used.
                    seed = StringDecoder.seed();
                    remoteMessage.getData().get(StringDecoder.decode(71,
                            seed * 4 % seed == 0 ? "" : b_2.t(5, "")));
                    seed = StringDecoder.seed();
                    remoteMessage.getData().get(StringDecoder.decode(88,
                            seed * 5 % seed == 0 ? "" : StringDecoder.decode(91, "")));
                    seed = StringDecoder.seed();
                    remoteMessage.getData().get(StringDecoder.decode(-7,
                            seed * 2 % seed != 0 ? b_2.t(116, "") : ""));
                    seed = StringDecoder.seed();
                    StringDecoder.decode(667, seed * 2 % seed != 0 ? StringDecoder.decode(54, "") : "");
                    seed = StringDecoder.seed();
                    StringDecoder.decode(3, seed * 5 % seed == 0 ? "" : StringDecoder.decode(36, ""));
                    seed = StringDecoder.seed();
                    StringDecoder.decode(-92, seed * 3 % seed != 0 ? b_2.t(103, "") : "");
                    seed = StringDecoder.seed();
                    StringDecoder.decode(2809, seed * 4 % seed == 0 ? "" : b_2.t(21, ""));
                    seed = StringDecoder.seed();
                    StringDecoder.decode(182, seed * 5 % seed != 0 ? StringDecoder.decode(124, "") : "");
                    seed = StringDecoder.seed();
                    StringDecoder.decode(611, seed * 4 % seed != 0 ? b_2.t(110, "") : "");

                    // A null asset id skips the lookup but still reaches the return below.
                    if (assetId != null) {
                        // The query result is cast to ArrayList<Asset>; only the first format of
                        // each asset is inspected and updated, so every returned asset is expected
                        // to have at least one format.
                        for (Asset locateAsset : (ArrayList<Asset>) new AssetStore(1).queryFlagged(assetId, null)) {
                            seed = StringDecoder.seed();
                            // The mimetype test picks which status to consult: a match on this
                            // substring uses the EPUB status, while any other mimetype, whether or
                            // not it matches the second substring, uses the non-EPUB status,
                            // because both later branches do the same work.
                            if (locateAsset.getFormats().get(0).getMimetype().contains(StringDecoder.decode(-96,
                                    seed * 3 % seed == 0 ? "" : StringDecoder.decode(36, "")))) {
                                // An asset whose status is NOUSE or UN_DOWNLOAD is left alone; any
                                // other status marks its first format as having a new file.
                                if (locateAsset.getEpubDownloadStatus() != DownloadStatus.NOUSE && locateAsset.getEpubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
                                    markNewFile(locateAsset.getFormats().get(0));
                                }
                            } else {
                                seed = StringDecoder.seed();
                                if (locateAsset.getFormats().get(0).getMimetype().contains(StringDecoder.decode(93,
                                        seed * 3 % seed != 0 ? b_2.t(120, "") : ""))) {
                                    if (locateAsset.getNonepubDownloadStatus() != DownloadStatus.NOUSE && locateAsset.getNonepubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
                                        markNewFile(locateAsset.getFormats().get(0));
                                    }
                                } else {
                                    if (locateAsset.getNonepubDownloadStatus() != DownloadStatus.NOUSE && locateAsset.getNonepubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
                                        markNewFile(locateAsset.getFormats().get(0));
                                    }
                                }
                            }
                        }
                    }
                    return;
                }
            }
        }

        // The body comes from the data payload when present, otherwise from the notification.
        bodyLookup:
        {
            if (remoteMessage.getData() != null) {
                seed = StringDecoder.seed();
                // A non-null data value under this key means the body comes from the data map, and
                // the labeled break skips the notification fallback; only when it is absent is the
                // notification body used.
                if (remoteMessage.getData().get(StringDecoder.decode(56,
                        seed * 5 % seed != 0 ? b_2.t(55, "") : "")) != null) {
                    seed = StringDecoder.seed();
                    body = remoteMessage.getData().get(StringDecoder.decode(1647,
                            seed * 2 % seed != 0 ? StringDecoder.decode(48, "") : ""));
                    break bodyLookup;
                }
            }
            if (remoteMessage.getNotification() != null) {
                body = remoteMessage.getNotification().getBody();
            }
        }
        seed = StringDecoder.seed();
        StringDecoder.decode(16, seed * 4 % seed == 0 ? "" : b_2.t(90, ""));
        seed = StringDecoder.seed();
        StringDecoder.decode(6, seed * 3 % seed != 0 ? StringDecoder.decode(104, "") : "");

        // With neither source present the body stays null and nothing is shown; for example, a
        // message with no data entry and no notification part ends here silently.
        if (body != null) {
            try {
                seed = StringDecoder.seed();
                // URL decoding turns escapes back into text, for example New%20file+ready becomes
                // New file ready; a bad charset name or malformed escape throws, is caught and
                // printed, and no notification appears.
                showNotification(URLDecoder.decode(body, StringDecoder.decode(77,
                        seed * 3 % seed == 0 ? "" : b_2.t(49, ""))));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
    }

    /**
     * A null format does nothing; otherwise the flag is set on the format and persisted through a
     * new AssetStore(1) before the boolean preference is written, so the stored format is updated
     * first.
     */
    public final void markNewFile(Format format) {
        if (format != null) {
            format.setHasNewFile(true);
            new AssetStore(1).updateHasNewFile(format);
            int seed = StringDecoder.seed();
            StringDecoder.decode(4, seed * 5 % seed != 0 ? StringDecoder.decode(87, "") : "");
            seed = StringDecoder.seed();
            StringDecoder.decode(-86, seed * 3 % seed != 0 ? b_2.t(117, "") : "");
            seed = StringDecoder.seed();
            SharedPreferences.Editor appEditor = getSharedPreferences(StringDecoder.decode(6,
                    seed * 2 % seed != 0 ? StringDecoder.decode(110, "") : ""), MODE_PRIVATE).edit();
            seed = StringDecoder.seed();
            appEditor.putBoolean(StringDecoder.decode(4,
                    seed * 5 % seed == 0 ? "" : b_2.t(33, "")), true).apply();
        }
    }

    /**
     * Builds a tap intent for BaseActivity, ensures the channel exists on API 26 and above, and
     * posts the notification; the title and the channel id both come from the same string
     * resource.
     */
    public final void showNotification(String body) {
        String channelId = getString(2131820643);
        Intent notificationIntent = new Intent(this, BaseActivity.class);
        int seed = b_2.s();
        notificationIntent.setAction(b_2.t(24, seed * 2 % seed != 0 ? StringDecoder.decode(120, "") : ""));
        seed = b_2.s();
        notificationIntent.addCategory(b_2.t(4, seed * 4 % seed != 0 ? b_2.t(10, "") : ""));
        // FLAG_ACTIVITY_NEW_TASK is needed because the activity is started from a service context,
        // which has no task of its own.
        notificationIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        // Request code 0 with FLAG_ONE_SHOT makes the intent usable for one launch; FLAG_IMMUTABLE
        // states its mutability, which Android 12 and above require for PendingIntents.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 0, notificationIntent,
                PendingIntent.FLAG_ONE_SHOT | PendingIntent.FLAG_IMMUTABLE);
        // Notification channels exist only from API 26; re-creating an existing channel id keeps
        // its current settings, so repeating this on each notification does not reset user
        // choices.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            NotificationChannel notificationChannel = NotificationChannels.create(channelId, channelId);
            NotificationChannels.configure(notificationChannel);
            seed = b_2.s();
            ((NotificationManager) getSystemService(b_2.t(185, seed * 2 % seed == 0 ? "" : StringDecoder.decode(54, ""))))
                    .createNotificationChannel(notificationChannel);
        }

        // From API 26 the channel's sound settings govern, so this default notification sound only
        // takes effect on older releases.
        Uri defaultSoundUri = RingtoneManager.getDefaultUri(RingtoneManager.TYPE_NOTIFICATION);
        Bitmap largeIcon = BitmapFactory.decodeResource(getResources(), 2131623937);
        NotificationCompat.Builder notificationBuilder = new NotificationCompat.Builder(this, channelId);
        notificationBuilder.setSmallIcon(2131623937);
        notificationBuilder.setLargeIcon(largeIcon);
        // -1 as an ARGB int is 0xFFFFFFFF, opaque white.
        notificationBuilder.setColor(-1);
        notificationBuilder.setContentTitle(getString(2131820643));
        notificationBuilder.setContentText(body);
        // Auto-cancel removes the notification when the user taps it.
        notificationBuilder.setAutoCancel(true);
        // default stream, sonification / notification audio attributes
        notificationBuilder.setSound(defaultSoundUri);
        notificationBuilder.setContentIntent(pendingIntent);

        seed = b_2.s();
        ((NotificationManager) getSystemService(b_2.t(4, seed * 3 % seed == 0 ? "" : b_2.t(91, ""))))
                .notify(notificationId, notificationBuilder.build());
    }
}
