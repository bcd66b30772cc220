/*
 * Reacts to TextToSpeech initialization by posting a DispatchTask that carries the status to the
 * host's handler.
 */
package com.ralrelix.frontepub;

import android.speech.tts.TextToSpeech;

import app.dispatch3.DispatchTask;

/** 将 TextToSpeech.OnInitListener 以静名类承载，引用宿主 Activity。 */
public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final FrontEpubActivity host;
    public TtsInitListener(FrontEpubActivity host) { this.host = host; }
    @Override public final void onInit(int status) {
        // Posts at once when host.tts is already set, and otherwise waits 500 ms before posting.
        int delay = host.tts != null ? 0 : 500;
        host.handler.postDelayed(new DispatchTask(this, status, 3), delay);
    }
}
