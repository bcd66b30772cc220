package media.subtitle;

import android.os.Bundle;
import android.text.Spanned;

/**
 * Puts one span of a cue's text in a Bundle (Cue.toBundle) under START, END, FLAGS, TYPE and
 * PARAMS, and names those keys for reading it back (Cue.fromBundle).
 */
public final class SpanBundleHelper {
    public static final String START = Integer.toString(0, 36);
    public static final String END = Integer.toString(1, 36);
    public static final String FLAGS = Integer.toString(2, 36);
    public static final String TYPE = Integer.toString(3, 36);
    public static final String PARAMS = Integer.toString(4, 36);

    private SpanBundleHelper() {
    }

    /** span's place in spanned, its flags, its type (1 ruby, 2 emphasis, 3 horizontal in vertical) and params. */
    public static Bundle bundleSpan(Spanned spanned, Object span, int type, Bundle params) {
        Bundle bundle = new Bundle();
        bundle.putInt(START, spanned.getSpanStart(span));
        bundle.putInt(END, spanned.getSpanEnd(span));
        bundle.putInt(FLAGS, spanned.getSpanFlags(span));
        bundle.putInt(TYPE, type);
        if (params != null) {
            bundle.putBundle(PARAMS, params);
        }
        return bundle;
    }
}
