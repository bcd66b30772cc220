/*
 * Seek bar listener that converts the bar's progress into a media position and seeks only when the
 * drag ends. It uses the video view while videoLayout is visible, otherwise the audio MediaPlayer,
 * and does nothing once playback is stopped.
 */
package app.reader.player;

import android.media.MediaPlayer;
import android.view.View;
import android.widget.SeekBar;

public final class PlayerSeekBarListener implements SeekBar.OnSeekBarChangeListener {
    public final ReaderPlayer player;
    public int pendingPosition;

    public PlayerSeekBarListener(ReaderPlayer player) {
        this.player = player;
    }

    @Override
    public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
        if (!fromUser) {
            return;
        }
        View view = player.videoLayout;
        if (view != null && view.getVisibility() == 0 && !player.playbackStopped) {
            // The position in milliseconds is scaled from the bar: a duration of 200000 with
            // progress 50 of max 100 gives 100000. Only user changes update pendingPosition;
            // programmatic progress updates leave it untouched.
            pendingPosition = (player.videoView.getDuration() * progress) / seekBar.getMax();
        } else {
            MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null && !player.playbackStopped) {
                pendingPosition = (mediaPlayer.getDuration() * progress) / seekBar.getMax();
            }
        }
    }

    @Override
    public void onStartTrackingTouch(SeekBar seekBar) {
        // A touch that does not move the thumb reports no change, so it seeks to where the bar is.
        onProgressChanged(seekBar, seekBar.getProgress(), true);
    }

    @Override
    public void onStopTrackingTouch(SeekBar seekBar) {
        View view = player.videoLayout;
        if (view != null && view.getVisibility() == 0 && !player.playbackStopped) {
            player.videoView.seekTo(pendingPosition);
        } else {
            MediaPlayer mediaPlayer = player.mediaPlayer;
            if (mediaPlayer != null && !player.playbackStopped) {
                mediaPlayer.seekTo(pendingPosition);
            }
        }
    }
}
