/*
 * Audio reader activity that shares the application's ExoPlayer and keeps AudioReaderrService in
 * step with its lifecycle. Language, theme and player are set before super.onCreate, after which a
 * playlist may be read from the asset's Lcpl and loaded; resume, pause and destroy each start the
 * service, with or without an action.
 */
package com.ralrelix.ralrelix3;

import compat.ServiceStarter;

import android.content.Intent;
import android.os.Build;
import android.os.Bundle;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.lcpl.Lcpl;

import app.audio.AudioReaderActivity;

import app.http.request.QuavaLixStore;

public class RalrelixAudioReaderActivity extends AudioReaderActivity {
    @Override
    public final void onResume() {
        super.onResume();
        startAudioService();
        updateChapterControls();
    }

    @Override
    public final void onDestroy() {
        startAudioService();
        // After the service call, orientation returns to portrait (1) when the boolean resource is
        // true, else to sensor-driven (4).
        if (getResources().getBoolean(2131034117)) {
            setRequestedOrientation(1);
        } else {
            setRequestedOrientation(4);
        }
        super.onDestroy();
    }

    @Override
    public final void onPause() {
        super.onPause();
        // A pause that is not finishing starts the service with no action, so it only stays
        // running for background playback; API 26 and up go through ServiceStarter.
        if (!isFinishing()) {
            Intent intent = new Intent(this, AudioReaderrService.class);
            if (Build.VERSION.SDK_INT >= 26) {
                ServiceStarter.start(this, intent);
            } else {
                startService(intent);
            }
        }
    }

    public final void startAudioService() {
        Intent intent = new Intent(this, AudioReaderrService.class);
        int seed = strings.StringDecoder.seed();
        intent.setAction(strings.StringDecoder.decode(105, (seed * 5) % seed != 0 ? strings.StringDecoder.decode(106, "") : ""));
        startService(intent);
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        setTheme(AppConfig.isRelease ? 2131886644 : 2131886645);
        AppConfig.setLanguage(getString(2131821247));
        QuavaLixStore.language = AppConfig.appName;
        // Set before super.onCreate so the player already exists during the base class's creation.
        this.player = ((RalrelixApplication) getApplication()).getExoPlayer();
        super.onCreate(savedInstanceState);
        try {
            Lcpl lcpl = this.asset.getLcpl();
            // No Lcpl means no playlist. A null book entry or a failing read throws, the catch
            // logs it, and the activity stays open without a playlist.
            if (lcpl != null) {
                BookEntry bookEntry = PlaybackTimeline.getInstance().findBook(this.asset.getVendor());
                if (bookEntry.handler.canOpen(lcpl)) {
                    byte[] playlist = bookEntry.handler.readBytes(lcpl, bookEntry);
                    if (playlist != null) {
                        int seed = strings.StringDecoder.seed();
                        strings.StringDecoder.decode(122, (seed * 3) % seed == 0 ? "" : strings.StringDecoder.decode(10, ""));
                        int seed2 = strings.StringDecoder.seed();
                        strings.StringDecoder.decode(117, (seed2 * 3) % seed2 == 0 ? "" : strings.StringDecoder.decode(36, ""));
                        playlist.toString();
                        loadPlaylist(playlist);
                    }
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
