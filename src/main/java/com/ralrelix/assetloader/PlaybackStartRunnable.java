/*
 * Shows the spinner, then polls the player every 100 ms, calling the VideoView's start until the
 * player reports playing, and then hides the spinner again.
 */
package com.ralrelix.assetloader;

import android.media.MediaPlayer;
import android.view.View;

final class PlaybackStartRunnable implements Runnable {
    final MediaPlayer player;

    final VideoReaderActivity activity;

    PlaybackStartRunnable(VideoReaderActivity activity, MediaPlayer player) {
        super();
        this.activity = activity;
        this.player = player;
    }

    @Override
    public final void run() {
        this.activity.progressBar.setVisibility(View.VISIBLE);
        this.activity.videoView.requestLayout();
        this.activity.videoView.invalidate();
        this.activity.loading = true;

        // Runs until playback begins or the activity clears loading, as release does; an interrupt
        // is printed and polling continues.
        while (this.activity.loading) {
            try {
                Thread.sleep(100L);
                if (this.player.isPlaying()) {
                    this.activity.progressBar.setVisibility(View.GONE);
                    this.activity.loading = false;
                } else {
                    this.activity.videoView.start();
                }
            } catch (InterruptedException e) {
                e.printStackTrace();
            }
        }
    }

}
