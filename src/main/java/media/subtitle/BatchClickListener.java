package media.subtitle;

import androidx.media3.common.text.LanguageFeatureSpan;
import androidx.media3.common.util.Util;

/**
 * Emphasis marks over a cue's text (Cue bundles it as span type 2): the mark's shape (first), its
 * fill (second) and its position (third).
 */
public final class BatchClickListener implements LanguageFeatureSpan {
    public static final String FIELD_FIRST;
    public static final String FIELD_SECOND;
    public static final String FIELD_THIRD;
    public final int first;
    public final int second;
    public final int third;

    static {
        int i = Util.SDK_INT;
        FIELD_FIRST = Integer.toString(0, 36);
        FIELD_SECOND = Integer.toString(1, 36);
        FIELD_THIRD = Integer.toString(2, 36);
    }

    public BatchClickListener(int first, int second, int third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
