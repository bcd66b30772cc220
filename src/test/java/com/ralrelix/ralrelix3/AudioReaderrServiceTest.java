package com.ralrelix.ralrelix3;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.NotificationManager;
import android.content.Intent;
import android.os.Looper;

import app.audio.AudioDecryptionTest;

import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;
import org.robolectric.android.controller.ServiceController;

/**
 * Background playback. The audio reader starts AudioReaderrService, which puts the app's
 * player behind a media session and a player notification; its start command toggles playback.
 */
@RunWith(RobolectricTestRunner.class)
public class AudioReaderrServiceTest {
    RalrelixAudioReaderActivity activity;

    @After
    public void stop() {
        if (activity != null && activity.bookCache != null) activity.bookCache.stop();
    }

    @Test
    public void readerStartsTheServiceThatControlsThePlayer() throws Exception {
        activity = AudioBookTest.open(AudioBookTest.book());
        activity.loadPlaylist(AudioDecryptionTest.KEY);
        // onResume started the service with the reader's action
        Intent started = Shadows.shadowOf(RuntimeEnvironment.getApplication()).getNextStartedService();
        assertEquals(AudioReaderrService.class.getName(), started.getComponent().getClassName());

        ServiceController<AudioReaderrService> c = Robolectric.buildService(AudioReaderrService.class, started).create();
        AudioReaderrService service = c.get();
        assertSame(activity.player, service.player);
        assertSame(activity.player, service.mediaController.getPlayer());
        assertNotNull(service.onGetSession(null));

        for (int i = 0; i < 40; i++) {
            Thread.sleep(25);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
        }
        NotificationManager nm = RuntimeEnvironment.getApplication().getSystemService(NotificationManager.class);
        assertEquals(1, Shadows.shadowOf(nm).getAllNotifications().size());

        // the reader's start command (its action) toggles playback: a player not playing is played
        activity.player.pause();
        assertFalse(activity.player.isPlaying());
        c.withIntent(started).startCommand(0, 1);
        assertTrue(activity.player.getPlayWhenReady());

        c.destroy();
        assertEquals(null, service.mediaController);
    }
}
