/*
 * Holds text-to-speech choices: a voice list, the selected voice, a speech rate and an auto-detect
 * flag. The constructor fills the voice list with three entries returned by b_2.t, sets
 * auto-detect to false and stores the given voice and rate. The setters can replace any of these
 * afterwards.
 */
package com.ralrelix.frontepub;

import com.google.android.play.core.appupdate.b_2;

import app.text.StringDecoder;

public class TtsConfig {
    private boolean autoDetect;
    private float rate;
    private String selectedVoice;
    private String[] voices;

    public TtsConfig(String selectedVoice, float rate) {
        // Default voice list, built from encoded string constants.
        int firstCheck = b_2.s();
        String firstVoice = b_2.t(3127, firstCheck * 2 % firstCheck != 0 ? b_2.t(82, "") : "");
        int secondCheck = b_2.s();
        String secondVoice = b_2.t(85, secondCheck * 5 % secondCheck != 0 ? StringDecoder.decode(78, "") : "");
        int thirdCheck = b_2.s();
        this.voices = new String[]{firstVoice, secondVoice,
                b_2.t(56, thirdCheck * 3 % thirdCheck != 0 ? b_2.t(37, "") : "")};
        this.autoDetect = false;
        // The selected voice is stored as given and is not checked against the voice list, so it
        // may name a voice outside it.
        this.selectedVoice = selectedVoice;
        this.rate = rate;
    }

    public String[] getVoices() {
        return this.voices;
    }

    /**
     * Replaces the array reference. getVoices returns that same array, so writing into it changes
     * this config.
     */
    public void setVoices(String[] voiceArr) {
        this.voices = voiceArr;
    }

    public String getSelectedVoice() {
        return this.selectedVoice;
    }

    public void setSelectedVoice(String voice) {
        this.selectedVoice = voice;
    }

    public float getRate() {
        return this.rate;
    }

    public void setRate(float rate) {
        this.rate = rate;
    }

    public boolean isAutoDetect() {
        return this.autoDetect;
    }

    public void setAutoDetect(boolean autoDetect) {
        this.autoDetect = autoDetect;
    }
}
