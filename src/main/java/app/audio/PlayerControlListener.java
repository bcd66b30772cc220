package app.audio;

import android.os.Handler;
import android.view.View;

import com.ralrelix.assetreader.R;

import p0.w_2;

public final class PlayerControlListener implements View.OnClickListener {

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
                AudioReaderActivity.runAction(audioReaderActivity);
                return;
            case 1:
                int currentIndex = ((w_2) audioReaderActivity.player).Y();
                if (currentIndex > 0) {
                    ((C1.h_2) audioReaderActivity.player).x(currentIndex - 1, 0L);
                }
                audioReaderActivity.updateChapterControls();
                return;
            case 2:
                int currentIndex2 = ((w_2) audioReaderActivity.player).Y();
                if (currentIndex2 < ((w_2) audioReaderActivity.player).q0().p() - 1) {
                    ((C1.h_2) audioReaderActivity.player).d1(currentIndex2 + 1, 0L, false);
                }
                audioReaderActivity.updateChapterControls();
                return;
            case 3:
                audioReaderActivity.carModeLayout.setVisibility(0);
                audioReaderActivity.setRequestedOrientation(4);
                return;
            case 4:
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
                int currentIndex3 = ((w_2) audioReaderActivity.player).Y();
                if (currentIndex3 > 0) {
                    int previousIndex = currentIndex3 - 1;
                    ((C1.h_2) audioReaderActivity.player).x(previousIndex, 0L);
                    audioReaderActivity.tocAdapter.highlightedPosition = previousIndex;
                    audioReaderActivity.tocAdapter.refresh();
                }
                audioReaderActivity.updateChapterControls();
                return;
            case 6:
                int currentIndex4 = ((w_2) audioReaderActivity.player).Y();
                if (currentIndex4 < ((w_2) audioReaderActivity.player).q0().p() - 1) {
                    int nextIndex = currentIndex4 + 1;
                    ((C1.h_2) audioReaderActivity.player).d1(nextIndex, 0L, false);
                    audioReaderActivity.tocAdapter.highlightedPosition = nextIndex;
                    audioReaderActivity.tocAdapter.refresh();
                }
                audioReaderActivity.updateChapterControls();
                return;
            case 7:
                if (audioReaderActivity.isPlayerPlaying()) {
                    ((w_2) audioReaderActivity.player).p(false);
                    audioReaderActivity.playBtn.setImageResource(R.drawable.audio_play);
                    audioReaderActivity.carPlayBtn.setImageResource(R.drawable.audio_play_large);
                    audioReaderActivity.removeProgressUpdates();
                    return;
                }
                ((w_2) audioReaderActivity.player).p(true);
                audioReaderActivity.playBtn.setImageResource(R.drawable.audio_pause);
                audioReaderActivity.carPlayBtn.setImageResource(R.drawable.audio_pause_large);
                Handler handler = audioReaderActivity.handler;
                if (handler != null) {
                    handler.post(audioReaderActivity.progressUpdater);
                    return;
                }
                return;
            case 8:
                AudioReaderActivity.runAction(audioReaderActivity);
                return;
            default:
                // Skip forward 15 seconds, clamped to the duration
                long currentPosition = ((w_2) audioReaderActivity.player).H0() + 15000;
                long duration = ((w_2) audioReaderActivity.player).o0();
                if (currentPosition > duration) {
                    currentPosition = duration;
                }
                ((C1.h_2) audioReaderActivity.player).e1(5, currentPosition);
                if (audioReaderActivity.isPlayerPlaying()) {
                    return;
                }
                audioReaderActivity.playLayout.performClick();
                return;
        }
    }
}
