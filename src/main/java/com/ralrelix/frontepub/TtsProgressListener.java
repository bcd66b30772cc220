/*
 * Receives TextToSpeech utterance events and forwards work to the host through runOnUiThread,
 * because these callbacks may arrive off the main thread. onDone posts a w0 runnable with code 14.
 * onRangeStart posts a UiUpdateTask of kind 0 with the spoken range. onStart and onError only
 * decode strings and do not use the results.
 */
package com.ralrelix.frontepub;

import android.speech.tts.UtteranceProgressListener;

import androidx.appcompat.widget.w0;

/** 监听朗读进度，并把后续处理投递到宿主的 UI 线程。 */
public final class TtsProgressListener extends UtteranceProgressListener {
    public final FrontEpubActivity host;
    public TtsProgressListener(FrontEpubActivity host) { this.host = host; }

    @Override
    public final void onStart(String utteranceId) {
        int seed = com.google.android.play.core.appupdate.b_2.s();
        // The decoded result is not stored or passed on.
        com.google.android.play.core.appupdate.b_2.t(6, seed * 2 % seed == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(109, ""));
        int seed2 = com.google.android.play.core.appupdate.b_2.s();
        com.google.android.play.core.appupdate.b_2.t(12, seed2 * 4 % seed2 != 0 ? codec.StringDecoder.decode(113, "") : "");
    }

    @Override
    public final void onDone(String utteranceId) {
        int seed = com.google.android.play.core.appupdate.b_2.s();
        com.google.android.play.core.appupdate.b_2.t(59, seed * 5 % seed == 0 ? "" : com.google.android.play.core.appupdate.b_2.t(25, ""));
        int seed2 = com.google.android.play.core.appupdate.b_2.s();
        com.google.android.play.core.appupdate.b_2.t(34, seed2 * 4 % seed2 != 0 ? codec.StringDecoder.decode(74, "") : "");
        // w0 receives this listener and code 14, and it runs on the UI thread.
        host.runOnUiThread(new w0(this, 14));
    }

    @Override
    public final void onError(String utteranceId) {
        int seed = codec.StringDecoder.seed();
        // Neither decoded value is used, and nothing is posted to the host on error.
        codec.StringDecoder.decode(-75, seed * 4 % seed != 0 ? codec.StringDecoder.decode(51, "") : "");
        int seed2 = codec.StringDecoder.seed();
        codec.StringDecoder.decode(47, seed2 * 2 % seed2 == 0 ? "" : codec.StringDecoder.decode(42, ""));
    }

    @Override
    public final void onRangeStart(String utteranceId, int start, int end, int frame) {
        super.onRangeStart(utteranceId, start, end, frame);
        // Converts the range [start, end) to a start and a length. For example, start 10 and end
        // 15 give value 10 and extra 5, and kind 0 routes them to the script path in UiUpdateTask.
        UiUpdateTask task = new UiUpdateTask(this, start, end - start, 0);
        host.runOnUiThread(task);
    }
}
