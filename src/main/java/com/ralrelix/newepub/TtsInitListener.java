/*
 * Shows the speak button only when the TextToSpeech engine reports successful initialization; on
 * failure the button's visibility is left as it was.
 */
package com.ralrelix.newepub;

import android.speech.tts.TextToSpeech;
import android.view.View;

public final class TtsInitListener implements TextToSpeech.OnInitListener {
    public final NewEpubActivity activity;

    public TtsInitListener(final NewEpubActivity activity) {
        this.activity = activity;
    }

    @Override
    public final void onInit(int status) {
        if (status == TextToSpeech.SUCCESS) {
            activity.ttsSpeakBtn.setVisibility(View.VISIBLE);
        }
    }
}
