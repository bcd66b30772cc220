package media.subtitle;

import androidx.media3.common.util.Util;

import com.google.common.collect.ImmutableList;
import com.google.common.collect.UnmodifiableListIterator;

import java.util.List;

public final class CueGroup {
    public static final CueGroup EMPTY;
    public static final String FIELD_CUES;
    public static final String FIELD_PRESENTATION_TIME_US;
    public final ImmutableList cues;
    public final long presentationTimeUs;

    static {
        UnmodifiableListIterator i2 = ImmutableList.of().listIterator();
        EMPTY = new CueGroup(0L, ImmutableList.of());
        int i = Util.SDK_INT;
        FIELD_CUES = Integer.toString(0, 36);
        FIELD_PRESENTATION_TIME_US = Integer.toString(1, 36);
    }

    public CueGroup(long j, List list) {
        this.cues = ImmutableList.copyOf(list);
        this.presentationTimeUs = j;
    }
}
