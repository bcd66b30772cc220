/*
 * A periodic task that copies the playback position onto the panel's seek bar and time labels, and
 * posts itself again every 300 ms while a track plays.
 */
package com.ralrelix.assetreader.media;

final class ProgressUpdater implements Runnable {
    final ReaderAudioPlayer host;

    ProgressUpdater(ReaderAudioPlayer readerAudioPlayer) {
        this.host = readerAudioPlayer;
    }

    public final void run() {
        if (!this.host.isStopped && this.host.mediaPlayer != null && this.host.progressBar != null) {
            if (this.host.mediaPlayer.getDuration() > 0) {
                // Scales the position into the bar's range: with max 100, position 30000 ms and
                // duration 120000 ms, the bar is set to 25.
                this.host.progressBar.setProgress((this.host.progressBar.getMax() * this.host.mediaPlayer.getCurrentPosition()) / this.host.mediaPlayer.getDuration());
                // The task posts itself again only inside these checks, so the loop ends once
                // playback stops or the duration is unknown; startTrack posts it again.
                this.host.progressHandler.postDelayed(this.host.progressTask, 300);
                this.host.durationText.setText(ReaderAudioPlayer.formatTime(this.host.mediaPlayer.getDuration()));
                this.host.currentTimeText.setText(ReaderAudioPlayer.formatTime(this.host.mediaPlayer.getCurrentPosition()));
            }
        }
    }
}
