package com.ralrelix.frontepub.video;

/**
 * Playback progress reported by the video front-end and restored into it: the current time and
 * the duration of the video, both in seconds. Their ratio is the reading progress of the asset.
 */
public class VideoReadingProgress {
    private double currentTime;
    private double duration;

    public double getCurrentTime() {
        return this.currentTime;
    }

    public double getDuration() {
        return this.duration;
    }

    public void setCurrentTime(double currentTime) {
        this.currentTime = currentTime;
    }

    public void setDuration(double duration) {
        this.duration = duration;
    }
}
