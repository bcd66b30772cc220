package com.ralrelix.ralrelix3;

import app.adapter.ValueAdapter;

import app.core.TaggedHolder;

import dispatch.NotificationHelper;

import app.audio.AudioReaderActivity;

import font.CodecFactory;

import buffer.FixedBuffer;

import navigation.PageNavigator;

import strings.StringDecoder;

import playback.PlaybackSource;

import com.bumptech.glide.c_2;

import com.google.android.play.core.appupdate.b_2;

import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.content.Intent;
import android.media.session.MediaSession;
import android.os.Build;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.support.v4.media.session.MediaSessionCompat;

import androidx.media3.exoplayer.ExoPlayer;
import androidx.media3.session.D0_2;
import androidx.media3.session.H1_2;
import androidx.media3.session.J0_2;
import androidx.media3.session.R0_2;
import androidx.media3.session.d1_2;
import androidx.media3.ui.R;

import collect.ArrayItemList;
import collect.ItemIterator;
import collect.ItemList;

import util.Checks;
import util.Platform;

import datasource.ContextSourceFactory;

import notification.NotificationController;

public class AudioReaderrService extends d1_2 {
    public J0_2 mediaController;
    public NotificationController notificationManager;
    public ExoPlayer player;
    public final String channelId;

    public AudioReaderrService() {
        int seed = b_2.s();
        channelId = b_2.t(3, seed * 4 % seed != 0 ? b_2.t(69, "") : "");
    }

    @Override
    public final void onCreate() {
        super.onCreate();
        if (this.player == null) {
            this.player = ((RalrelixApplication) getApplication()).getExoPlayer();
        }
        if (this.mediaController == null) {
            ExoPlayer player2 = this.player;
            FixedBuffer fixedBuffer = new FixedBuffer(26);
            player2.getClass();
            Bundle bundle = Bundle.EMPTY;
            ItemIterator emptyIterator = ItemList.EMPTY_ITERATOR;
            ArrayItemList commands = ArrayItemList.EMPTY;
            Intent intent = new Intent(this, AudioReaderActivity.class);
            PendingIntent sessionActivity = PendingIntent.getActivity(this, 0, intent, 67108864);
            if (Platform.sdkInt >= 31) {
                Checks.checkArgument(D0_2.a(sessionActivity));
            }
            sessionActivity.getClass();
            this.mediaController = new J0_2(this, player2, sessionActivity, commands, fixedBuffer, bundle, bundle, new TaggedHolder(new ContextSourceFactory(this), 4));
            ExoPlayer player3 = this.player;
            player3.getClass();
            PlaybackSource exoPlayer = (PlaybackSource) player3;
            Looper sessionLooper = this.mediaController.c().N0();
            Looper playerLooper = exoPlayer.looper;
            Checks.checkArgument(playerLooper == sessionLooper);
            Checks.checkState(playerLooper == Looper.myLooper());
            R0_2 sessionImpl = this.mediaController.a;
            H1_2 sessionState = sessionImpl.s;
            if (player3 != sessionState.b) {
                ItemList customItems = sessionState.e_2;
                H1_2 updated = new H1_2(player3, sessionImpl.p, customItems, sessionState.f, sessionState.g, sessionState.d);
                sessionImpl.u(sessionState, updated);
            }
        }
        if (Build.VERSION.SDK_INT >= 26) {
            NotificationHelper.init();
            int seed = StringDecoder.seed();
            NotificationChannel notificationChannel = NotificationHelper.createChannel(this.channelId, StringDecoder.decode(10, seed * 4 % seed != 0 ? StringDecoder.decode(102, "") : ""));
            NotificationManager notificationManager2 = (NotificationManager) getSystemService(NotificationManager.class);
            if (notificationManager2 != null) {
                notificationManager2.createNotificationChannel(notificationChannel);
            }
        }
        CodecFactory codecFactory = new CodecFactory(5);
        int smallIcon = R.drawable.exo_notification_small_icon;
        int playIcon = R.drawable.exo_notification_play;
        int pauseIcon = R.drawable.exo_notification_pause;
        int stopIcon = R.drawable.exo_notification_stop;
        int rewindIcon = R.drawable.exo_notification_rewind;
        int fastForwardIcon = R.drawable.exo_notification_fastforward;
        int previousIcon = R.drawable.exo_notification_previous;
        int nextIcon = R.drawable.exo_notification_next;
        this.notificationManager = new NotificationController(this, this.channelId, codecFactory, new ValueAdapter(this, 23), smallIcon, playIcon, pauseIcon, stopIcon, rewindIcon, fastForwardIcon, previousIcon, nextIcon);
        MediaSessionCompat.Token mediaSessionToken = (MediaSessionCompat.Token) c_2.d(this.mediaController.a.h.k.a.c, MediaSessionCompat.Token.CREATOR);
        NotificationController controller = this.notificationManager;
        if (Platform.sdkInt >= 21) {
            MediaSession.Token platformToken = (MediaSession.Token) mediaSessionToken.b;
            if (!Platform.areEqual(controller.sessionToken, platformToken)) {
                controller.sessionToken = platformToken;
                if (controller.notificationActive) {
                    Handler handler = controller.handler;
                    if (!handler.hasMessages(1)) {
                        handler.sendEmptyMessage(1);
                    }
                }
            }
        }
        this.notificationManager.setPlayer(this.player);
    }

    @Override
    public final void onDestroy() {
        stopForeground(true);
        stopSelf();
        J0_2 controllerFuture = this.mediaController;
        if (controllerFuture != null) {
            controllerFuture.getClass();
            try {
                Object lock = J0_2.b;
                synchronized (lock) {
                    J0_2.c.remove(controllerFuture.a.i);
                }
                controllerFuture.a.r();
            } catch (Exception e) {
            }
            this.mediaController = null;
        }
        NotificationController controller = this.notificationManager;
        if (controller != null) {
            controller.setPlayer(null);
        }
        super.onDestroy();
    }

    @Override
    public final int onStartCommand(Intent intent, int flags, int startId) {
        super.onStartCommand(intent, flags, startId);
        if (intent != null) {
            String action = intent.getAction();
            int seed = b_2.s();
            b_2.t(6, seed * 3 % seed == 0 ? "" : b_2.t(52, ""));
            int seed2 = b_2.s();
            b_2.t(3, seed2 * 4 % seed2 == 0 ? "" : b_2.t(63, ""));
            int seed3 = b_2.s();
            if (b_2.t(117, seed3 * 5 % seed3 == 0 ? "" : b_2.t(15, "")).equals(action)) {
                ExoPlayer exoPlayer = this.player;
                if (exoPlayer != null) {
                    if (((PageNavigator) exoPlayer).isPlaying()) {
                        ((PageNavigator) this.player).pause();
                    } else {
                        ((PageNavigator) this.player).play();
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
        return 1;
    }
}
