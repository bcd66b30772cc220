package app.ui;

import android.media.MediaPlayer;

import codec.StringDecoder;

import com.google.android.play.core.appupdate.b_2;

/**
 * Handles MediaPlayer errors by mode. Mode 0 stops and releases the player and returns true, so
 * the framework treats the error as handled and skips the completion listener. Every other mode
 * returns false.
 */
public final class MediaErrorListener implements MediaPlayer.OnErrorListener {
    public final int mode;

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        switch (this.mode) {
            case 0:
                mediaPlayer.stop();
                mediaPlayer.release();
                return true;
            case 1:
                int seed = b_2.s();
                b_2.t(4, (seed * 5) % seed != 0 ? StringDecoder.decode(43, "") : "");
                int seed2 = b_2.s();
                b_2.t(5, (seed2 * 5) % seed2 == 0 ? "" : StringDecoder.decode(117, ""));
                return false;
            default:
                return false;
        }
    }

    public MediaErrorListener(int mode) {
        this.mode = mode;
    }
}
