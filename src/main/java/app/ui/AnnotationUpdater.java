package app.ui;

import android.media.MediaPlayer;

/** Lets go of the beep's player once the beep has played. */
final class AnnotationUpdater implements MediaPlayer.OnCompletionListener {
    @Override
    public void onCompletion(MediaPlayer mediaPlayer) {
        mediaPlayer.stop();
        mediaPlayer.reset();
        mediaPlayer.release();
    }
}
