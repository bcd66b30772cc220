/*
 * Runs playback in the background by exposing the application's shared ExoPlayer through one
 * Media3 MediaSession and a player notification. onCreate builds these in order, onGetSession
 * hands the session to any controller, onStartCommand reacts to a toggle action and a stop action,
 * and onDestroy tears the session and notification down without releasing the player.
 */
package com.ralrelix.ralrelix3;

import app.audio.AudioReaderActivity;

import strings.StringDecoder;

import com.google.android.play.core.appupdate.b_2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.os.Build;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.MediaSession;
import androidx.media3.session.MediaSessionService;
import androidx.media3.ui.PlayerNotificationManager;
import androidx.media3.ui.R;

public class AudioReaderrService extends MediaSessionService {
    public MediaSession mediaController;
    public PlayerNotificationManager notificationManager;
    public ExoPlayer player;
    /**
     * Fixed at construction and used both for the notification channel and for the notification
     * manager, so the two always agree.
     */
    public final String channelId;

    public AudioReaderrService() {
        int seed = b_2.s();
        channelId = b_2.t(3, seed * 4 % seed != 0 ? b_2.t(69, "") : "");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        // Taken from RalrelixApplication, the same player the audio reader activity uses, so both
        // drive one playback.
        if (this.player == null) {
            this.player = ((RalrelixApplication) getApplication()).getExoPlayer();
        }
        if (this.mediaController == null) {
            ExoPlayer player2 = this.player;
            Intent intent = new Intent(this, AudioReaderActivity.class);
            // 67108864 is PendingIntent.FLAG_IMMUTABLE; the session activity opens
            // AudioReaderActivity.
            PendingIntent sessionActivity = PendingIntent.getActivity(this, 0, intent, 67108864);
            this.mediaController = new MediaSession.Builder(this, player2).setSessionActivity(sessionActivity).build();
            this.mediaController.setPlayer(this.player);
        }
        // Channels exist only from API 26; IMPORTANCE_LOW keeps the playback notification silent.
        if (Build.VERSION.SDK_INT >= 26) {
            int seed = StringDecoder.seed();
            NotificationChannel notificationChannel = new NotificationChannel(this.channelId, StringDecoder.decode(10, seed * 4 % seed != 0 ? StringDecoder.decode(102, "") : ""), NotificationManager.IMPORTANCE_LOW);
            NotificationManager notificationManager2 = (NotificationManager) getSystemService(NotificationManager.class);
            if (notificationManager2 != null) {
                notificationManager2.createNotificationChannel(notificationChannel);
            }
        }
        int smallIcon = R.drawable.exo_notification_small_icon;
        int playIcon = R.drawable.exo_notification_play;
        int pauseIcon = R.drawable.exo_notification_pause;
        int stopIcon = R.drawable.exo_notification_stop;
        int rewindIcon = R.drawable.exo_notification_rewind;
        int fastForwardIcon = R.drawable.exo_notification_fastforward;
        int previousIcon = R.drawable.exo_notification_previous;
        int nextIcon = R.drawable.exo_notification_next;
        // Notification id 1 and channelId tie the notification to the channel created above.
        this.notificationManager = new PlayerNotificationManager.Builder(this, 1, this.channelId).setSmallIconResourceId(smallIcon)
                .setPlayActionIconResourceId(playIcon).setPauseActionIconResourceId(pauseIcon).setStopActionIconResourceId(stopIcon)
                .setRewindActionIconResourceId(rewindIcon).setFastForwardActionIconResourceId(fastForwardIcon)
                .setPreviousActionIconResourceId(previousIcon).setNextActionIconResourceId(nextIcon).build();
        this.notificationManager.setMediaSessionToken(this.mediaController.getPlatformToken());
        this.notificationManager.setPlayer(this.player);
    }

    @Override
    public MediaSession onGetSession(MediaSession.ControllerInfo controllerInfo) {
        // Every controller gets the same session; after onDestroy this is null, which rejects the
        // connecting controller.
        return this.mediaController;
    }

    @Override
    public final void onDestroy() {
        stopForeground(true);
        stopSelf();
        MediaSession controllerFuture = this.mediaController;
        if (controllerFuture != null) {
            try {
                // Release errors are swallowed so teardown continues, and the field is nulled
                // either way.
                controllerFuture.release();
            } catch (Exception e) {
            }
            this.mediaController = null;
        }
        PlayerNotificationManager controller = this.notificationManager;
        if (controller != null) {
            // Detaching the player removes the notification; the player itself stays alive because
            // the application supplies it.
            controller.setPlayer(null);
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        // A sticky restart delivers a null intent, hence the check before reading the action.
        if (intent != null) {
            String action = intent.getAction();
            int seed = b_2.s();
            b_2.t(6, seed * 3 % seed == 0 ? "" : b_2.t(52, ""));
            int seed2 = b_2.s();
            b_2.t(3, seed2 * 4 % seed2 == 0 ? "" : b_2.t(63, ""));
            int seed3 = b_2.s();
            // Toggles between pause and play, doing nothing when no player exists. An intent
            // without an action matches neither branch and only keeps the service started.
            if (b_2.t(117, seed3 * 5 % seed3 == 0 ? "" : b_2.t(15, "")).equals(action)) {
                ExoPlayer exoPlayer = this.player;
                if (exoPlayer != null) {
                    if (exoPlayer.isPlaying()) {
                        this.player.pause();
                    } else {
                        this.player.play();
                    }
                }
            } else {
                int seed4 = b_2.s();
                if (b_2.t(429, seed4 * 4 % seed4 != 0 ? b_2.t(109, "") : "").equals(action)) {
                    stopForeground(true);
                    stopSelf();
                }
            }
        }
        // 1 is START_STICKY: the system recreates the killed service and calls this with a null
        // intent.
        return 1;
    }
}
