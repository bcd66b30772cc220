/*
 * Starts a loaded track once the player reports it is prepared: the visualizer animates, playback
 * begins, and clearing isStopped lets the progress loop and the seek bar act.
 */
package com.ralrelix.assetreader.media;

import android.media.MediaPlayer;

final class PreparedListener implements MediaPlayer.OnPreparedListener {
    final ReaderAudioPlayer audioPlayer;

    PreparedListener(ReaderAudioPlayer player) {
        this.audioPlayer = player;
    }

    public final void onPrepared(MediaPlayer mediaPlayer) {
        this.audioPlayer.visualizer.startAnimating();
        this.audioPlayer.mediaPlayer.start();
        this.audioPlayer.isStopped = false;
    }
}
