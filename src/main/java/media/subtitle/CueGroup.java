package media.subtitle;

import collection.ArraySequence;
import collection.ImmutableSequence;
import collection.SequenceIterator;

import java.util.List;

import util.Util;

public final class CueGroup {
    public static final CueGroup EMPTY;
    public static final String FIELD_CUES;
    public static final String FIELD_PRESENTATION_TIME_US;
    public final ImmutableSequence cues;
    public final long presentationTimeUs;

    static {
        SequenceIterator i2 = ImmutableSequence.EMPTY_ITERATOR;
        EMPTY = new CueGroup(0L, ArraySequence.EMPTY);
        int i = Util.SDK_INT;
        FIELD_CUES = Integer.toString(0, 36);
        FIELD_PRESENTATION_TIME_US = Integer.toString(1, 36);
    }

    public CueGroup(long j, List list) {
        this.cues = ImmutableSequence.copyOf(list);
        this.presentationTimeUs = j;
    }
}
