package app.audio;

import android.os.Handler;
import android.text.TextUtils;

import com.ralrelix.domain.lpf.AiText;
import com.ralrelix.domain.lpf.LpfReadingOrder;

import i0.D_2;
import i0.O_2;

import p0.w_2;

public final class PlayerEventListener implements O_2 {

    public final AudioReaderActivity activity;

    public PlayerEventListener(AudioReaderActivity audioReaderActivity) {
        this.activity = audioReaderActivity;
    }

    @Override
    public final void H(int state) {
        AudioReaderActivity audioReaderActivity = this.activity;
        if (state != 3) {
            if (state == 4 || state == 1) {
                audioReaderActivity.removeProgressUpdates();
                return;
            }
            return;
        }
        if (audioReaderActivity.showControls) {
            audioReaderActivity.showControls = false;
            if (!TextUtils.isEmpty(audioReaderActivity.readingProgress.bookCover)) {
                int index = 0;
                while (true) {
                    if (index >= audioReaderActivity.readingOrder.size()) {
                        break;
                    }
                    if (((LpfReadingOrder) audioReaderActivity.readingOrder.get(index)).getUrl().equals(audioReaderActivity.readingProgress.bookCover)) {
                        long seconds = audioReaderActivity.readingProgress.addedTime;
                        if (seconds > 0 || (index > 0 && seconds == 0)) {
                            ((C1.h_2) audioReaderActivity.player).d1(index, seconds * 1000, false);
                            audioReaderActivity.tocAdapter.highlightedPosition = index;
                            audioReaderActivity.tocAdapter.refresh();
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
    public final void t(int index, D_2 data) {
        AudioReaderActivity audioReaderActivity = this.activity;
        audioReaderActivity.tocAdapter.highlightedPosition = ((w_2) audioReaderActivity.player).Y();
        audioReaderActivity.tocAdapter.refresh();
        audioReaderActivity.updateChapterControls();
        String url = ((LpfReadingOrder) audioReaderActivity.readingOrder.get(((w_2) audioReaderActivity.player).Y())).getUrl();
        if (audioReaderActivity.aiResults.containsKey(url)) {
            AiText aiText = (AiText) audioReaderActivity.aiResults.get(url);
            audioReaderActivity.aiRecycleView.g0(0);
            AiSegmentAdapter aiSegmentAdapter = audioReaderActivity.aiAdapter;
            aiSegmentAdapter.autoScroll = true;
            aiSegmentAdapter.selectedIndex = 0;
            aiSegmentAdapter.segments = aiText.getSegments();
            audioReaderActivity.aiAdapter.refresh();
        }
    }
}
