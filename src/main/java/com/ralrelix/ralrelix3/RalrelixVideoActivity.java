/*
 * A video activity that sets the starting state BaseVideoActivity expects and makes Back release
 * resources and close the screen. The pending token is set to this class's simple name.
 */
package com.ralrelix.ralrelix3;

import app.drm.loader.BaseVideoActivity;

import android.view.KeyEvent;

import java.util.concurrent.atomic.AtomicBoolean;

import com.google.android.play.core.appupdate.b_2;

import strings.StringDecoder;

public class RalrelixVideoActivity extends BaseVideoActivity {

    public RalrelixVideoActivity() {
        int seed = b_2.s();
        b_2.t(-48, seed * 2 % seed == 0 ? "" : b_2.t(105, ""));
        int seed2 = b_2.s();
        placeholder = b_2.t(-42, seed2 * 5 % seed2 == 0 ? "" : StringDecoder.decode(55, ""));
        inProgress = new AtomicBoolean(false);
        bookIndex = 5009;
        syncStarted = false;
        pendingToken = getClass().getSimpleName();
    }

    @Override
    public final boolean onKeyDown(int keyCode, KeyEvent event) {
        // Resources are released before finish, and the key is consumed, so the superclass back
        // handling does not run as well.
        if (keyCode == KeyEvent.KEYCODE_BACK) {
            releaseResources();
            finish();
            return true;
        }
        return super.onKeyDown(keyCode, event);
    }
}
