/*
 * One click handler serves all the reader player's controls, with an action code set per button.
 * Action 0 toggles video play and pause, 1 switches the video between full display size and its
 * normal size, and 2 toggles audio play and pause together with the visualizer. Action 3 cycles
 * the repeat mode, 5 cycles the playback speed, and 4 or any other value animates the tool bar.
 * All state lives on the shared ReaderPlayer, which is also read by the progress runnable and the
 * seek bar listener.
 */
package app.reader.player;

import android.media.MediaPlayer;
import android.os.Handler;
import android.util.DisplayMetrics;
import android.view.View;

import androidx.appcompat.widget.w0;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.media.VisualizerView;

import compat.DrawableHelper;

public final class PlayerControlClickListener implements View.OnClickListener {
    public final int action;
    public final ReaderPlayer player;

    public PlayerControlClickListener(ReaderPlayer player, int action) {
        this.action = action;
        this.player = player;
    }

    @Override
    public void onClick(View v) {
        int clicked = this.action;
        if (clicked == 0) {
            ReaderPlayer readerPlayer = this.player;
            // Pausing saves the position in volumeLevel. Resuming seeks back to it when it is
            // non-zero and then clears it, so a later resume does not jump back again.
            if (!readerPlayer.videoStopped) {
                if (readerPlayer.videoView.isPlaying()) {
                    player.videoView.pause();
                    player.volumeLevel = player.videoView.getCurrentPosition();
                    // The icon shows play while paused and pause while playing, that is, the next
                    // action.
                    player.videoPlayButton.setImageDrawable(DrawableHelper.getDrawable(this.player.context, R.drawable.player_video_play));
                } else {
                    int savedPosition = player.volumeLevel;
                    if (savedPosition != 0) {
                        player.videoView.seekTo(savedPosition);
                        player.volumeLevel = 0;
                    }
                    player.videoView.start();
                    player.videoPlayButton.setImageDrawable(DrawableHelper.getDrawable(this.player.context, R.drawable.player_video_pause));
                }
            }
            ReaderPlayer videoPlayer = this.player;
            // This runs after the toggle above. Once video playback is stopped and there are
            // items, the selected page becomes the current page and itemIndex is passed to
            // selectItem again with true.
            if (videoPlayer.videoStopped && videoPlayer.items.size() > 0) {
                ReaderPlayer pagePlayer = this.player;
                pagePlayer.currentPage = pagePlayer.selectedPage;
                this.player.selectItem(this.player.itemIndex, true);
            }
        } else if (clicked != 1) {
            if (clicked != 2) {
                if (clicked != 3) {
                    if (clicked == 4) {
                        this.player.animateToolBar();
                    } else if (clicked != 5) {
                        this.player.animateToolBar();
                    } else {
                        ReaderPlayer speedPlayer = this.player;
                        // The speed steps by 0.25 from 0.5 to 2.0 and wraps: from 2.0 it becomes
                        // 2.25, which exceeds 2.0, so it resets to 0.5.
                        float effectiveSpeed = speedPlayer.playbackSpeed + 0.25f;
                        speedPlayer.playbackSpeed = effectiveSpeed;
                        if (effectiveSpeed > 2.0f) {
                            speedPlayer.playbackSpeed = 0.5f;
                        }

                        // The label prints the float as it is, for example 1.25x.
                        player.speedText.setText(player.playbackSpeed + "x");

                        MediaPlayer mediaPlayer = player.mediaPlayer;
                        // The new speed is applied only while audio is playing; otherwise it is
                        // just stored and shown.
                        if (mediaPlayer != null && mediaPlayer.isPlaying()) {
                            MediaPlayer currentPlayer = player.mediaPlayer;
                            currentPlayer.setPlaybackParams(currentPlayer.getPlaybackParams().setSpeed(player.playbackSpeed));
                        }
                    }
                } else {
                    ReaderPlayer repeatPlayer = this.player;
                    RepeatMode repeatMode = repeatPlayer.repeatMode;
                    RepeatMode noneMode = RepeatMode.NONE;
                    // Cycles NONE to REPEAT_ALL to REPEAT_ONE and back to NONE, updating the icon
                    // and the spoken description each time.
                    if (repeatMode == noneMode) {
                        repeatPlayer.repeatMode = RepeatMode.REPEAT_ALL;
                        repeatPlayer.modeButton.setImageResource(R.drawable.reader_audio_player_repeat);
                        repeatPlayer.modeButton.setContentDescription(this.player.host.getString(R.string.reader_audio_play_all));
                    } else if (repeatMode == RepeatMode.REPEAT_ALL) {
                        repeatPlayer.repeatMode = RepeatMode.REPEAT_ONE;
                        repeatPlayer.modeButton.setImageResource(R.drawable.reader_audio_player_singlerepeat);
                        repeatPlayer.modeButton.setContentDescription(this.player.host.getString(R.string.reader_audio_play_repeat));
                    } else {
                        repeatPlayer.repeatMode = noneMode;
                        repeatPlayer.modeButton.setImageResource(R.drawable.reader_audio_player_default);
                        repeatPlayer.modeButton.setContentDescription(this.player.host.getString(R.string.reader_audio_play_once));
                    }
                }
            } else {
                ReaderPlayer audioPlayer = this.player;
                if (!audioPlayer.playbackStopped) {
                    // Pausing fills the visualizer with 1000 copies of one constant byte, sets
                    // showing and redraws. Playing clears showing and posts a w0 built from the
                    // visualizer after 100 ms, then applies the stored speed and starts the media.
                    if (audioPlayer.mediaPlayer.isPlaying()) {
                        VisualizerView visualizerView = audioPlayer.visualizerView;
                        visualizerView.showing = true;
                        byte[] bArr = new byte[1000];
                        for (int i = 0; i < 1000; i++) {
                            bArr[i] = -117;
                        }
                        visualizerView.waveform = bArr;

                        Handler handler = visualizerView.handler;
                        if (handler != null) {
                            handler.removeCallbacks(null);
                        }
                        visualizerView.invalidate();
                        player.mediaPlayer.pause();
                        player.playButton.setImageDrawable(DrawableHelper.getDrawable(this.player.context, R.drawable.reader_player_play));
                        player.playButton.setContentDescription(this.player.host.getString(R.string.reader_audio_play_desc));
                    } else {
                        VisualizerView visualizer = audioPlayer.visualizerView;
                        visualizer.showing = false;
                        visualizer.handler.postDelayed(new w0(visualizer, 16), 100L);
                        player.mediaPlayer.setPlaybackParams(player.mediaPlayer.getPlaybackParams().setSpeed(player.playbackSpeed));
                        player.mediaPlayer.start();
                        player.playButton.setImageDrawable(DrawableHelper.getDrawable(this.player.context, R.drawable.reader_player_pause));
                        player.playButton.setContentDescription(this.player.host.getString(R.string.reader_audio_pause_desc));
                    }
                }

                ReaderPlayer resumePlayer = this.player;
                // Same reselection rule as for video, keyed on playbackStopped.
                if (resumePlayer.playbackStopped && resumePlayer.items.size() > 0) {
                    ReaderPlayer audioPagePlayer = this.player;
                    audioPagePlayer.currentPage = audioPagePlayer.selectedPage;
                    this.player.selectItem(this.player.itemIndex, true);
                }
            }
        } else {
            ReaderPlayer layoutPlayer = this.player;
            // Setting isMini resizes to the full display: width and height come from the display
            // metrics, the right margin is 0 and the view height equals the display height. The
            // shrink button is made invisible and the host bars are hidden. Clearing isMini
            // restores the sizes from dimension resources and shows the button and the bars.
            if (!layoutPlayer.isMini) {
                layoutPlayer.isMini = true;
                layoutPlayer.videoShrinkButton.setVisibility(4);
                DisplayMetrics displayMetrics = new DisplayMetrics();
                this.player.host.getWindowManager().getDefaultDisplay().getMetrics(displayMetrics);
                int widthPixels = displayMetrics.widthPixels;
                int heightPixels = displayMetrics.heightPixels;
                // The arguments are width, height, right margin and video view height, in the same
                // order as the restore call below.
                ReaderPlayer.resizeLayouts(this.player, widthPixels, heightPixels, 0, heightPixels);
                this.player.host.hideToolbars();
            } else {
                layoutPlayer.isMini = false;
                layoutPlayer.videoShrinkButton.setVisibility(0);
                int width = this.player.context.getResources().getDimensionPixelSize(R.dimen.reader_player_v2_width);
                int height = this.player.context.getResources().getDimensionPixelSize(R.dimen.reader_player_v2_height);
                int marginRight = this.player.context.getResources().getDimensionPixelSize(R.dimen.reader_player_v2_margin_right);
                ReaderPlayer.resizeLayouts(this.player, width, height, marginRight, this.player.context.getResources().getDimensionPixelSize(R.dimen.reader_player_video_view_height));
                this.player.host.showToolbars();
            }
        }
    }
}
