/*
 * A reader activity that sets its initial state, applies theme and language before the superclass
 * creates its views, and keeps MyForegroundService bound while media is playing. onPause binds the
 * service only when the ReaderPlayer's media player or video view is playing. onResume and
 * onDestroy unbind it.
 */
package com.ralrelix.ralrelix3;

import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;

import com.ralrelix.assetreader.PageClickListener;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.assetreader.ReaderTouchListener;
import com.ralrelix.domain.AppConfig;

import app.assetupdate.ServiceConnectionListener;
import app.reader.player.ReaderPlayer;
import app.http.request.QuavaLixStore;

import com.google.android.play.core.appupdate.b_2;

import strings.StringDecoder;

import java.util.ArrayList;
import java.util.HashMap;

public class RalrelixReaderActivity extends ReaderActivity {

    public ServiceConnectionListener foregroundConnection;

    /**
     * The handler uses the main looper, so anything posted through it runs on the UI thread.
     */
    public RalrelixReaderActivity() {
        chapterMap = new HashMap<>();
        readingEvents = new ArrayList<>();
        cleanupDone = false;
        pageCount = 0;
        bookDirectory = "";
        penEditing = false;
        isPenEditing = false;
        mediaList = new ArrayList<>();
        handler = new Handler(Looper.getMainLooper());
        backPressed = false;
        onePageMode = true;
        editable = true;
        volumeKeyTurnsPage = true;
        syncPopup = null;
        syncState = 0;
        openTime = 0L;
        exitRequested = false;
        paintBarCloseListener = new PageClickListener(this, 0);
        paintTouchListener = new ReaderTouchListener(this, 0);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The theme and language are set before super.onCreate so the views built by the
        // superclass use them. The release flag chooses between the two themes.
        int themeId = AppConfig.isRelease
                ? R.style.Theme_Ralrelix3_Release
                : R.style.Theme_Ralrelix3;
        setTheme(themeId);
        AppConfig.setLanguage(getString(R.string.language));
        QuavaLixStore.language = AppConfig.appName;
        super.onCreate(savedInstanceState);
    }

    @Override
    public final void onDestroy() {
        int seed = b_2.s();
        b_2.t(6, seed * 2 % seed != 0 ? StringDecoder.decode(111, "") : "");
        int seed2 = b_2.s();
        b_2.t(45, seed2 * 2 % seed2 != 0 ? StringDecoder.decode(122, "") : "");
        if (foregroundConnection != null) {
            unbindService(foregroundConnection);
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // Binding needs a player that has not been stopped and is actually playing. Paused
        // playback returns early without binding.
        if (mediaPlayerView != null && !mediaPlayerView.playbackStopped) {
            ReaderPlayer player = mediaPlayerView;
            boolean playing = (player.mediaPlayer != null && player.mediaPlayer.isPlaying())
                    || (player.videoView != null && player.videoView.isPlaying());
            if (!playing) return;
            // The null check keeps repeated pauses from binding the service more than once.
            if (foregroundConnection == null) {
                foregroundConnection = new ServiceConnectionListener();
                Intent svcIntent = new Intent(this, MyForegroundService.class);
                bindService(svcIntent, foregroundConnection, Context.BIND_AUTO_CREATE);
            }
        }
    }

    @Override
    public final void onResume() {
        super.onResume();
        // Unbinding on resume and clearing the field lets the next pause bind again.
        if (foregroundConnection != null) {
            unbindService(foregroundConnection);
            foregroundConnection = null;
        }
    }
}
