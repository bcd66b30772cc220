/*
 * A Runnable whose mode picks one of three jobs on a ReaderPlayer. Modes 0 and 1 refresh the
 * progress bar and the time labels from the audio MediaPlayer or from the VideoView, then repost
 * the player's progressUpdater every 300 ms. Any other mode shows the tool bar: it animates
 * listWrap in and moves panelLayout back to offset 0. ReaderAnimationListener and
 * PlayerAnimatorListener, both in mode 0, react to the start of those animations.
 */
package app.reader.player;

import android.animation.ObjectAnimator;
import android.media.MediaPlayer;
import android.view.View;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.ProgressBar;
import android.widget.VideoView;

import com.ralrelix.assetreader.R;

import android.view.animation.PathInterpolator;

public final class PlayerProgressRunnable implements Runnable {
    public final int mode;
    public final ReaderPlayer player;

    public PlayerProgressRunnable(ReaderPlayer player, int mode) {
        this.mode = mode;
        this.player = player;
    }

    @Override
    public void run() {
        switch (mode) {
            case 0:
                ReaderPlayer readerPlayer = player;
                // Each failed check returns without reposting. So the 300 ms refresh loop ends
                // once playback is stopped, the player is gone, or the duration is not yet
                // positive.
                if (!readerPlayer.playbackStopped) {
                    MediaPlayer mediaPlayer = readerPlayer.mediaPlayer;
                    if (mediaPlayer != null) {
                        ProgressBar progressBar = readerPlayer.progressBar;
                        if (progressBar != null && mediaPlayer.getDuration() > 0) {
                            int max = progressBar.getMax();
                            // The position is scaled to the bar's range: 30000 ms of 120000 ms
                            // with max 100 gives 25. The positive-duration check above keeps this
                            // division from dividing by zero.
                            progressBar.setProgress((player.mediaPlayer.getCurrentPosition() * max) / player.mediaPlayer.getDuration());
                            player.playerHandler.postDelayed(player.progressUpdater, 300);
                            player.durationText.setText(ReaderPlayer.formatTime(player.mediaPlayer.getDuration()));
                            player.currentTimeText.setText(ReaderPlayer.formatTime(player.mediaPlayer.getCurrentPosition()));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            case 1:
                ReaderPlayer videoOwner = player;
                // Same loop as mode 0, reading from the VideoView instead.
                if (!videoOwner.playbackStopped) {
                    VideoView videoView = videoOwner.videoView;
                    if (videoView != null) {
                        ProgressBar videoProgressBar = videoOwner.progressBar;
                        if (videoProgressBar != null && videoView.getDuration() > 0) {
                            int videoMax = videoProgressBar.getMax();
                            videoProgressBar.setProgress((player.videoView.getCurrentPosition() * videoMax) / player.videoView.getDuration());
                            player.playerHandler.postDelayed(player.progressUpdater, 300);
                            player.durationText.setText(ReaderPlayer.formatTime(player.videoView.getDuration()));
                            player.currentTimeText.setText(ReaderPlayer.formatTime(player.videoView.getCurrentPosition()));
                            return;
                        }
                        return;
                    }
                    return;
                }
                return;
            default:
                Animation loadAnimation = AnimationUtils.loadAnimation(player.context, R.anim.reader_show_tool_bar);
                // Mode 0 of this listener sets listWrap's alpha to 1 as the animation starts.
                loadAnimation.setAnimationListener(new ReaderAnimationListener(this, 0));
                player.listWrap.startAnimation(loadAnimation);
                // Moves the panel from listWrap's height less miniMarginBottom up to offset 0.
                // With a duration of 0 it lands there at once.
                ObjectAnimator translationY = ObjectAnimator.ofFloat(player.panelLayout, View.TRANSLATION_Y, player.listWrap.getHeight() - player.miniMarginBottom, 0.0f);
                translationY.addListener(new PlayerAnimatorListener(this, 0));
                translationY.setInterpolator(new PathInterpolator(0.2f, 0.8f, 0.2f, 1.0f));
                translationY.setDuration(0L);
                translationY.start();
                return;
        }
    }
}
