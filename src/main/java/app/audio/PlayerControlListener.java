/*
 * Click handler shared by the audio reader's controls, where the action code passed at
 * construction decides what a click does on AudioReaderActivity. The codes cover seeking within
 * the track, stepping to the previous or next chapter with or without moving the table-of-contents
 * highlight, entering and leaving car mode, and toggling play and pause. Chapter steps stay inside
 * the player's timeline and then call updateChapterControls. Play posts the progress updater on
 * the activity's handler, and pause calls removeProgressUpdates.
 */
package app.audio;

import android.os.Handler;
import android.view.View;

import com.ralrelix.assetreader.R;


public final class PlayerControlListener implements View.OnClickListener {

    /**
     * 0 and 8 seek backward, 1/2 and 5/6 step chapters, 3/4 handle car mode, 7 toggles play/pause,
     * and any other value skips forward.
     */
    public final int action;

    public final AudioReaderActivity activity;

    public PlayerControlListener(AudioReaderActivity audioReaderActivity, int action) {
        this.action = action;
        this.activity = audioReaderActivity;
    }

    @Override
    public final void onClick(View view) {
        AudioReaderActivity audioReaderActivity = this.activity;
        switch (this.action) {
            case 0:
                AudioReaderActivity.seekBackward(audioReaderActivity);
                return;
            case 1:
                // Index 0 has no previous chapter, so the seek is skipped there, but the controls
                // are still refreshed.
                int currentIndex = audioReaderActivity.player.getCurrentMediaItemIndex();
                if (currentIndex > 0) {
                    audioReaderActivity.player.seekTo(currentIndex - 1, 0L);
                }
                audioReaderActivity.updateChapterControls();
                return;
            case 2:
                int currentIndex2 = audioReaderActivity.player.getCurrentMediaItemIndex();
                // The last index is windowCount - 1. For example, with 5 items at index 4 no seek
                // happens.
                if (currentIndex2 < audioReaderActivity.player.getCurrentTimeline().getWindowCount() - 1) {
                    audioReaderActivity.player.seekTo(currentIndex2 + 1, 0L);
                }
                audioReaderActivity.updateChapterControls();
                return;
            case 3:
                // 0 is View.VISIBLE. Orientation 4 is SCREEN_ORIENTATION_SENSOR, so the screen
                // follows the device while in car mode.
                audioReaderActivity.carModeLayout.setVisibility(0);
                audioReaderActivity.setRequestedOrientation(4);
                return;
            case 4:
                // When the car layout is showing, this action exits car mode (8 is GONE, 1 locks
                // portrait). Otherwise it marks a seek as pending and starts the background load.
                if (audioReaderActivity.carModeLayout.getVisibility() == 0) {
                    audioReaderActivity.carModeLayout.setVisibility(8);
                    audioReaderActivity.setRequestedOrientation(1);
                    return;
                } else {
                    audioReaderActivity.seekPending = true;
                    audioReaderActivity.startBackgroundLoad();
                    return;
                }
            case 5:
                int currentIndex3 = audioReaderActivity.player.getCurrentMediaItemIndex();
                if (currentIndex3 > 0) {
                    int previousIndex = currentIndex3 - 1;
                    audioReaderActivity.player.seekTo(previousIndex, 0L);
                    // Unlike actions 1 and 2, these also move the table-of-contents highlight to
                    // the new chapter.
                    audioReaderActivity.tocAdapter.highlightedPosition = previousIndex;
                    audioReaderActivity.tocAdapter.notifyDataSetChanged();
                }
                audioReaderActivity.updateChapterControls();
                return;
            case 6:
                int currentIndex4 = audioReaderActivity.player.getCurrentMediaItemIndex();
                if (currentIndex4 < audioReaderActivity.player.getCurrentTimeline().getWindowCount() - 1) {
                    int nextIndex = currentIndex4 + 1;
                    audioReaderActivity.player.seekTo(nextIndex, 0L);
                    audioReaderActivity.tocAdapter.highlightedPosition = nextIndex;
                    audioReaderActivity.tocAdapter.notifyDataSetChanged();
                }
                audioReaderActivity.updateChapterControls();
                return;
            case 7:
                if (audioReaderActivity.isPlayerPlaying()) {
                    audioReaderActivity.player.setPlayWhenReady(false);
                    // The normal and car-mode buttons are switched together so both always show
                    // the same icon.
                    audioReaderActivity.playBtn.setImageResource(R.drawable.audio_play);
                    audioReaderActivity.carPlayBtn.setImageResource(R.drawable.audio_play_large);
                    audioReaderActivity.removeProgressUpdates();
                    return;
                }
                audioReaderActivity.player.setPlayWhenReady(true);
                audioReaderActivity.playBtn.setImageResource(R.drawable.audio_pause);
                audioReaderActivity.carPlayBtn.setImageResource(R.drawable.audio_pause_large);
                Handler handler = audioReaderActivity.handler;
                // The handler can be null here, so the progress updater is posted only when one
                // exists.
                if (handler != null) {
                    handler.post(audioReaderActivity.progressUpdater);
                    return;
                }
                return;
            case 8:
                AudioReaderActivity.seekBackward(audioReaderActivity);
                return;
            default:
                // Skip forward 15 seconds, clamped to the duration
                long currentPosition = audioReaderActivity.player.getCurrentPosition() + 15000;
                long duration = audioReaderActivity.player.getDuration();
                // For example, at 170 s of 180 s the target of 185 s is clamped to 180 s.
                if (currentPosition > duration) {
                    currentPosition = duration;
                }
                audioReaderActivity.player.seekTo(currentPosition);
                if (audioReaderActivity.isPlayerPlaying()) {
                    return;
                }
                // When paused, the skip also performs a click on playLayout instead of changing
                // player state directly.
                audioReaderActivity.playLayout.performClick();
                return;
        }
    }
}
