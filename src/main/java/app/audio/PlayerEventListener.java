/*
 * Media3 player listener that keeps AudioReaderActivity in step with playback. On the first ready
 * state it restores the saved reading position, stops and hides the loading video, and then every
 * ready state posts the progress updater. Ended and idle states call removeProgressUpdates. On
 * each media item change it moves the table-of-contents highlight, refreshes chapter controls and,
 * when a transcript result exists for the chapter's url, loads its segments into the segment
 * adapter.
 */
package app.audio;

import android.os.Handler;
import android.text.TextUtils;

import com.ralrelix.domain.lpf.AiText;
import com.ralrelix.domain.lpf.LpfReadingOrder;

import androidx.media3.common.MediaItem;
import androidx.media3.common.Player;

public final class PlayerEventListener implements Player.Listener {

    public final AudioReaderActivity activity;

    public PlayerEventListener(AudioReaderActivity audioReaderActivity) {
        this.activity = audioReaderActivity;
    }

    @Override
    public final void onPlaybackStateChanged(int state) {
        AudioReaderActivity audioReaderActivity = this.activity;
        // 3 is Player.STATE_READY, 4 is STATE_ENDED and 1 is STATE_IDLE, so buffering (2) changes
        // nothing.
        if (state != 3) {
            if (state == 4 || state == 1) {
                audioReaderActivity.removeProgressUpdates();
                return;
            }
            return;
        }
        if (audioReaderActivity.showControls) {
            // Cleared at once so the restore and the loading-screen teardown run only on the first
            // ready state.
            audioReaderActivity.showControls = false;
            if (!TextUtils.isEmpty(audioReaderActivity.readingProgress.bookCover)) {
                int index = 0;
                while (true) {
                    if (index >= audioReaderActivity.readingOrder.size()) {
                        break;
                    }
                    // The saved chapter is found by matching its url in the reading order, and
                    // that list index is also the player's media item index.
                    if (((LpfReadingOrder) audioReaderActivity.readingOrder.get(index)).getUrl().equals(audioReaderActivity.readingProgress.bookCover)) {
                        long seconds = audioReaderActivity.readingProgress.addedTime;
                        // Seeks when the saved offset is positive, or when it is 0 in a chapter
                        // other than the first. Chapter 0 at 0 s is already where playback starts,
                        // so no seek is needed.
                        if (seconds > 0 || (index > 0 && seconds == 0)) {
                            audioReaderActivity.player.seekTo(index, seconds * 1000);
                            audioReaderActivity.tocAdapter.highlightedPosition = index;
                            audioReaderActivity.tocAdapter.notifyDataSetChanged();
                        }
                        break;
                    }
                    index++;
                }
            }
            if (audioReaderActivity.loadingVideo.isPlaying()) {
                audioReaderActivity.loadingVideo.stopPlayback();
            }
            audioReaderActivity.loadingVideo.suspend();
            audioReaderActivity.loadingLayout.setVisibility(8);
        }
        Handler handler = audioReaderActivity.handler;
        if (handler != null) {
            handler.post(audioReaderActivity.progressUpdater);
        }
    }

    @Override
    public final void onMediaItemTransition(MediaItem data, int index) {
        AudioReaderActivity audioReaderActivity = this.activity;
        audioReaderActivity.tocAdapter.highlightedPosition = audioReaderActivity.player.getCurrentMediaItemIndex();
        audioReaderActivity.tocAdapter.notifyDataSetChanged();
        audioReaderActivity.updateChapterControls();
        // The reading-order entry is picked with the player's current media item index, not the
        // callback's int argument.
        String url = ((LpfReadingOrder) audioReaderActivity.readingOrder.get(audioReaderActivity.player.getCurrentMediaItemIndex())).getUrl();
        if (audioReaderActivity.aiResults.containsKey(url)) {
            AiText aiText = (AiText) audioReaderActivity.aiResults.get(url);
            audioReaderActivity.aiRecycleView.scrollToPosition(0);
            AiSegmentAdapter aiSegmentAdapter = audioReaderActivity.aiAdapter;
            // Each new chapter's segments start with auto-scroll on and the selection reset to the
            // first row.
            aiSegmentAdapter.autoScroll = true;
            aiSegmentAdapter.selectedIndex = 0;
            aiSegmentAdapter.segments = aiText.getSegments();
            audioReaderActivity.aiAdapter.notifyDataSetChanged();
        }
    }
}
