/*
 * Mutable holder for one speech setup: voice, current rate and pitch, minimum and maximum rate,
 * text and a type string. The constructor sets only voice and current rate. Pitch and the rate
 * bounds start at 0, and text and type start at null until set.
 */
package com.ralrelix.frontepub;

public class TtsTextToSpeechObj {
    private String voice;
    private float curRate;
    private float curPitch;
    private float minRate;
    private float maxRate;
    private String text;
    private String type;


    public String getVoice() {
        return voice;
    }


    public void setVoice(String voice) {
        this.voice = voice;
    }


    public float getCurRate() {
        return curRate;
    }


    public void setCurRate(float curRate) {
        this.curRate = curRate;
    }


    public float getCurPitch() {
        return curPitch;
    }


    public void setCurPitch(float curPitch) {
        this.curPitch = curPitch;
    }


    public float getMinRate() {
        return minRate;
    }


    /**
     * minRate and maxRate are stored independently. Nothing here keeps curRate between them or
     * minRate below maxRate.
     */
    public void setMinRate(float minRate) {
        this.minRate = minRate;
    }


    public float getMaxRate() {
        return maxRate;
    }


    public void setMaxRate(float maxRate) {
        this.maxRate = maxRate;
    }


    public String getText() {
        return text;
    }


    public void setText(String text) {
        this.text = text;
    }


    public String getType() {
        return type;
    }


    public void setType(String type) {
        this.type = type;
    }


    public TtsTextToSpeechObj(String voice, float curRate) {
        super();
        this.voice = voice;
        this.curRate = curRate;
    }

}
