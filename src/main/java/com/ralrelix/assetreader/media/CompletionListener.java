/*
 * Forwards the media player's end-of-track event to the owning panel, whose repeat mode then
 * decides what plays next.
 */
package com.ralrelix.assetreader.media;

import android.media.MediaPlayer;

final class CompletionListener implements MediaPlayer.OnCompletionListener {
    final ReaderAudioPlayer playerHost;

    CompletionListener(ReaderAudioPlayer host) {
        playerHost = host;
    }

    public final void onCompletion(MediaPlayer mediaPlayer) {
        ReaderAudioPlayer.onTrackCompleted(playerHost);
    }
}
