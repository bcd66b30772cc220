package app.extractor;

import java.util.List;

/** The cues one subtitle sample shows, from startTimeUs for durationUs (a parser hands these on). */
public final class SubtitleSample {
    public final List cues;
    public final long startTimeUs;
    public final long durationUs;

    public SubtitleSample(List cues, long startTimeUs, long durationUs) {
        this.cues = cues;
        this.startTimeUs = startTimeUs;
        this.durationUs = durationUs;
    }
}
