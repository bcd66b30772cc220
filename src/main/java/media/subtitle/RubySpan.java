/*
 * Immutable span pairing a String with an int position on cue text; FIELD_TEXT and FIELD_POSITION
 * are the base-36 keys "0" and "1" that Cue uses when bundling it.
 */
package media.subtitle;

import androidx.media3.common.text.LanguageFeatureSpan;
import androidx.media3.common.util.Util;

public final class RubySpan implements LanguageFeatureSpan {
    public static final String FIELD_POSITION;
    public static final String FIELD_TEXT;
    public final int position;
    public final String text;

    static {
        int i = Util.SDK_INT;
        FIELD_TEXT = Integer.toString(0, 36);
        FIELD_POSITION = Integer.toString(1, 36);
    }

    public RubySpan(String str, int i) {
        this.text = str;
        this.position = i;
    }
}
