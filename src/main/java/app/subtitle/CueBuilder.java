package app.subtitle;

import android.text.Layout;
import android.text.SpannableStringBuilder;

import media.subtitle.Cue;

import app.dispatch.SampleComparator;

public final class CueBuilder {
    public static final SampleComparator ANNOTATION_UPDATER = new SampleComparator(11);
    public final Cue cue;
    public final int textLineIndex;

    public CueBuilder(
        SpannableStringBuilder style,
        Layout.Alignment encoding,
        float markupAlignment,
        int line,
        float linePosition,
        int anchor,
        boolean textPosition,
        int lineAnchor,
        int positionAnchor
    ) {
        this.textLineIndex = positionAnchor;
        boolean bgColor = false;
        if (textPosition) {
            bgColor = true;
        } else {
            lineAnchor = -16777216;
        }
        this.cue = new Cue(style, encoding, null, null, markupAlignment, 0, line, linePosition, anchor, Integer.MIN_VALUE,
               -3.4028235E38f, -3.4028235E38f, -3.4028235E38f, bgColor, lineAnchor, Integer.MIN_VALUE, 0);
    }
}
