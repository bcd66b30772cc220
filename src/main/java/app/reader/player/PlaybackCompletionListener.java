/*
 * Completion callback that calls playNext on the ReaderPlayer when a MediaPlayer finishes. Every
 * mode does the same thing.
 */
package app.reader.player;

import android.media.MediaPlayer;

public final class PlaybackCompletionListener implements MediaPlayer.OnCompletionListener {
    public final int mode;
    public final ReaderPlayer player;

    public PlaybackCompletionListener(ReaderPlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public void onCompletion(MediaPlayer mp) {
        switch (mode) {
            case 0:
                player.playNext();
                return;
            default:
                player.playNext();
                return;
        }
    }
}
