/*
 * Runnable that does one of two jobs on AudioReaderActivity, chosen by the task code given at
 * construction. Task 0 restarts the activity's asset server. If the server is running, it is
 * stopped and its zip archive is closed first, and a failure to start is logged. Any other task
 * refreshes the time labels and progress bar from the player and moves the transcript segment
 * highlight to the segment covering the current second. It then reposts itself on the activity's
 * handler one second later, so it repeats for as long as it stays queued there.
 */
package app.audio;

import android.util.Log;

import androidx.recyclerview.widget.LinearLayoutManager;

import com.ralrelix.domain.lpf.AiText;

import java.io.IOException;
import java.util.zip.ZipFile;


public final class PlaybackTicker implements Runnable {

    /**
     * Selects the branch in run: 0 restarts the asset server, and every other value runs the
     * once-a-second display refresh.
     */
    public final int task;

    public final AudioReaderActivity activity;

    public PlaybackTicker(AudioReaderActivity audioReaderActivity, int task) {
        this.task = task;
        this.activity = audioReaderActivity;
    }

    @Override
    public final void run() {
        int task = this.task;
        AudioReaderActivity audioReaderActivity = this.activity;
        switch (task) {
            case 0:
                // Restart the local asset server, closing any open archive first
                try {
                    if (audioReaderActivity.bookCache.isAlive()) {
                        audioReaderActivity.bookCache.stop();
                        AssetServer assetServer = audioReaderActivity.bookCache;
                        ZipFile zipFile = assetServer.zipFile;
                        if (zipFile != null) {
                            try {
                                zipFile.close();
                            } catch (IOException closeError) {
                                closeError.printStackTrace();
                            }
                            // Cleared after closing so the server keeps no reference to an archive
                            // that is already closed.
                            assetServer.zipFile = null;
                        }
                    }
                    audioReaderActivity.bookCache.start();
                    return;
                } catch (IOException startError) {
                    String tag = audioReaderActivity.tag;
                    Log.e(tag, "Failed to start asset server", startError);
                    return;
                }
            default:
                long currentPosition = audioReaderActivity.player.getCurrentPosition();
                // Media3 reports a negative duration while it is unknown, so clamping to 0 keeps
                // the remaining time and the percentage from going negative.
                long duration = Math.max(audioReaderActivity.player.getDuration(), 0L);
                long remaining = duration - currentPosition;
                audioReaderActivity.totalTime.setText(AudioReaderActivity.formatPlaybackTime(audioReaderActivity, duration, false));
                audioReaderActivity.currentTime.setText(AudioReaderActivity.formatPlaybackTime(audioReaderActivity, currentPosition, false));
                // The remaining time is clamped again because the position can exceed a zero
                // duration. The main label passes true and the car-mode label passes false, so the
                // same value is formatted two ways.
                audioReaderActivity.remainingTime.setText(AudioReaderActivity.formatPlaybackTime(audioReaderActivity, Math.max(remaining, 0L), true));
                audioReaderActivity.remainingCarModeTime.setText(AudioReaderActivity.formatPlaybackTime(audioReaderActivity, Math.max(remaining, 0L), false));
                // Percent played, computed in long before the int cast: 45000 ms of 180000 ms
                // gives 4500000 / 180000 = 25. A zero duration gives 0 instead of dividing by
                // zero.
                audioReaderActivity.progressBar.setProgress(duration > 0 ? (int) ((currentPosition * 100) / duration) : 0);
                if (!audioReaderActivity.aiResults.isEmpty()) {
                    AiSegmentAdapter aiSegmentAdapter = audioReaderActivity.aiAdapter;
                    // positionMs is compared and stored in whole seconds, so the segment search
                    // runs only when the second changes.
                    long positionSeconds = currentPosition / 1000;
                    if (aiSegmentAdapter.positionMs != positionSeconds) {
                        aiSegmentAdapter.positionMs = positionSeconds;
                        if (aiSegmentAdapter.segments != null) {
                            for (int index = 0; index < aiSegmentAdapter.segments.size(); index++) {
                                AiText.SegmentsBean segmentsBean = (AiText.SegmentsBean) aiSegmentAdapter.segments.get(index);
                                // A segment matches when its truncated start <= second < its
                                // truncated end. For example, at 12 s a segment running 10 to 14
                                // matches and one running 14 to 18 does not. A match that is
                                // already highlighted fails the test, so the loop keeps looking.
                                if (((int) aiSegmentAdapter.positionMs) >= ((int) segmentsBean.getStart()) && ((int) aiSegmentAdapter.positionMs) < ((int) segmentsBean.getEnd()) && aiSegmentAdapter.highlightIndex != index) {
                                    if (aiSegmentAdapter.autoScroll) {
                                        // Places the matched row 200 pixels below the top of the
                                        // list, and only while auto-scroll is on.
                                        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) ((AudioReaderActivity) aiSegmentAdapter.callback.target).aiRecycleView.getLayoutManager();
                                        if (linearLayoutManager != null) {
                                            linearLayoutManager.scrollToPositionWithOffset(index, 200);
                                        }
                                    }
                                    // The old row is refreshed too so it loses its highlight. A
                                    // negative index means no row was highlighted yet.
                                    if (aiSegmentAdapter.highlightIndex >= 0) {
                                        aiSegmentAdapter.notifyItemChanged(aiSegmentAdapter.highlightIndex);
                                    }
                                    aiSegmentAdapter.notifyItemChanged(index);
                                    aiSegmentAdapter.highlightIndex = index;
                                    break;
                                }
                            }
                        }
                    }
                }
                // Only this branch reposts, so only the refresh repeats and a server restart runs
                // once.
                audioReaderActivity.handler.postDelayed(this, 1000L);
                return;
        }
    }
}
