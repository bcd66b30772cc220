/*
 * Starts playback once a MediaPlayer finishes preparing, with setup chosen by an int code. Kind 0
 * starts the application's shared player. Kind 1 starts a ReaderPlayer at its stored speed and
 * restarts its visualizer. Any other kind, including the 2 set by the activity constructor, starts
 * the prepared player for a weakly held video activity and attaches size and seek listeners to it.
 * The general constructor does not check that the object matches the kind; only the cast in
 * onPrepared does.
 */
package app.assetupdate;

import android.media.MediaPlayer;

import androidx.appcompat.widget.w0;

import com.ralrelix.assetreader.media.VisualizerView;
import com.ralrelix.ralrelix3.RalrelixApplication;
import app.reader.player.ReaderPlayer;
import app.text.StringDecoder;
import reader.asset.VideoReaderActivity;
import reader.asset.WeakSeekCompleteListener;
import reader.asset.WeakVideoSizeListener;

import java.lang.ref.WeakReference;

public final class PlaybackPreparedListener implements MediaPlayer.OnPreparedListener {
    public final int kind;
    public final Object target;

    public PlaybackPreparedListener(Object obj, int i) {
        this.kind = i;
        this.target = obj;
    }

    public PlaybackPreparedListener(VideoReaderActivity videoReaderActivity) {
        this.kind = 2;
        this.target = new WeakReference(videoReaderActivity);
    }

    @Override
    public final void onPrepared(MediaPlayer mediaPlayer) {
        Object obj = this.target;
        switch (this.kind) {
            case 0:
                // decoded values are unused
                int seed = StringDecoder.seed();
                StringDecoder.decode(5, seed * 2 % seed != 0 ? StringDecoder.decode(62, "") : "");
                int seed1 = StringDecoder.seed();
                StringDecoder.decode(4, seed1 * 5 % seed1 != 0 ? StringDecoder.decode(116, "") : "");
                ((RalrelixApplication) obj).mediaPlayer.start();
                return;
            case 1:
                ReaderPlayer readerPlayer = (ReaderPlayer) obj;
                MediaPlayer mediaPlayer2 = readerPlayer.mediaPlayer;
                // The stored speed is applied before start and applied again below once the player
                // reports it is playing.
                mediaPlayer2.setPlaybackParams(mediaPlayer2.getPlaybackParams().setSpeed(readerPlayer.playbackSpeed));
                readerPlayer.mediaPlayer.start();
                VisualizerView visualizerView = readerPlayer.visualizerView;
                // Clears the visualizer's showing flag and posts a runnable to its handler 100 ms
                // later instead of acting synchronously.
                visualizerView.showing = false;
                visualizerView.handler.postDelayed(new w0(visualizerView, 16), 100L);
                MediaPlayer mediaPlayer3 = readerPlayer.mediaPlayer;
                if (mediaPlayer3 != null && mediaPlayer3.isPlaying()) {
                    MediaPlayer mediaPlayer4 = readerPlayer.mediaPlayer;
                    mediaPlayer4.setPlaybackParams(mediaPlayer4.getPlaybackParams().setSpeed(readerPlayer.playbackSpeed));
                }
                // Marks the player as running again after the start above.
                readerPlayer.playbackStopped = false;
                return;
            default:
                WeakReference weakReference = (WeakReference) obj;
                if (weakReference.get() != null && mediaPlayer != null) {
                    VideoReaderActivity videoReaderActivity = (VideoReaderActivity) weakReference.get();
                    videoReaderActivity.getClass();
                    // Uses the player passed to the callback rather than one looked up from the
                    // activity.
                    mediaPlayer.start();
                    mediaPlayer.setOnVideoSizeChangedListener(new WeakVideoSizeListener(videoReaderActivity));
                    mediaPlayer.setOnSeekCompleteListener(new WeakSeekCompleteListener(videoReaderActivity));
                    return;
                }
                return;
        }
    }
}
