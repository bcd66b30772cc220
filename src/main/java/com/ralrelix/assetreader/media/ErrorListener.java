/*
 * Error handler that returns false, so the completion listener runs next and the panel moves on as
 * though the track had ended.
 */
package com.ralrelix.assetreader.media;

import android.media.MediaPlayer;

final class ErrorListener implements MediaPlayer.OnErrorListener {
    final ReaderAudioPlayer host;

    ErrorListener(ReaderAudioPlayer readerAudioPlayer) {
        this.host = readerAudioPlayer;
    }

    @Override
    public final boolean onError(MediaPlayer mediaPlayer, int what, int extra) {
        return false;
    }
}
