/*
 * A video reader activity that sets up its playback state, applies the app language before the
 * superclass is created, and makes Back release the player and finish.
 */
package com.ralrelix.ralrelix3;

import android.os.Bundle;
import android.view.KeyEvent;

import com.ralrelix.domain.AppConfig;

import java.util.Timer;

import reader.asset.VideoReaderActivity;

import app.http.request.QuavaLixStore;

public class RalrelixVideoReaderActivity extends VideoReaderActivity {

    public RalrelixVideoReaderActivity() {
        videoUri = null;
        prepared = false;
        paused = false;
        surface = null;
        controller = null;
        timerTask = null;
        // A daemon Timer, so its thread does not keep the process alive on its own.
        progressTimer = new Timer(true);
        fullScreen = false;
        seeking = false;
        completed = false;
    }

    @Override
    public final void onCreate(Bundle savedInstanceState) {
        // The language is set before super.onCreate so the views created there use it.
        AppConfig.setLanguage(getString(R.string.language));
        QuavaLixStore.language = AppConfig.appName;
        super.onCreate(savedInstanceState);
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            // The player is released before finish, and the key is consumed so the default back
            // handling does not run.
            release();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
