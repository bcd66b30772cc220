/*
 * Keeps reading aloud from one utterance to the next. When an utterance finishes, it speaks the
 * next sentence of the current list or moves to the first sentence of the next spine item. The
 * utterance id carries the spine index as a decimal string. Nothing more is spoken once
 * isTTsStopSpeak is set, and error and start callbacks do nothing.
 */
package com.ralrelix.newepub;

import android.speech.tts.UtteranceProgressListener;

public final class TtsProgressListener extends UtteranceProgressListener {
    public final NewEpubActivity activity;

    public TtsProgressListener(final NewEpubActivity activity) {
        super();
        this.activity = activity;
    }

    @Override
    public final void onDone(String utteranceId) {
        final NewEpubActivity activity = this.activity;
        if (activity.isTTsStopSpeak) {
            return;
        }

        if (activity.ttsSentenceList != null && (activity.ttsTextIndex + 1) < activity.ttsSentenceList.size()) {
            //是否还有下一句，如一段有4句，播放到第三句。
            activity.speak(Integer.parseInt(utteranceId), activity.ttsTextIndex + 1, 0);

        } else if (Integer.parseInt(utteranceId) < activity.asset.getOpf().spineItems.size() - 1) { //章节1索引值是0，最大值是章节总数量-1

            // Cleared before moving on; with 5 spine items, id "3" on its last sentence calls
            // speak(4, 0, 0), while id "4" matches neither branch, so reading stops.
            activity.ttsSentenceList = null;
            //一段有4句，播放到最后一句,并且没播放到最后一段时
            activity.speak(Integer.parseInt(utteranceId) + 1, 0, 0);
        }
    }

    @Override
    public final void onError(String utteranceId) {

    }

    @Override
    public final void onStart(String utteranceId) {

    }
}
