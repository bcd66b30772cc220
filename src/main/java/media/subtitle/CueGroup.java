/*
 * Holds an immutable list of cues shown together with a presentation time in microseconds, plus a
 * shared empty group at time zero.
 */
package media.subtitle;

import com.google.common.collect.ImmutableList;

import java.util.List;

public final class CueGroup {
    public static final CueGroup EMPTY;
    public static final String FIELD_CUES;
    public static final String FIELD_PRESENTATION_TIME_US;
    public final ImmutableList cues;
    public final long presentationTimeUs;

    static {
        EMPTY = new CueGroup(0L, ImmutableList.of());
        FIELD_CUES = Integer.toString(0, 36);
        FIELD_PRESENTATION_TIME_US = Integer.toString(1, 36);
    }

    public CueGroup(long presentationTimeUs, List cues) {
        // ImmutableList.copyOf snapshots the caller's list and throws NullPointerException on null
        // elements.
        this.cues = ImmutableList.copyOf(cues);
        this.presentationTimeUs = presentationTimeUs;
    }
}
