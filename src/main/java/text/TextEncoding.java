package text;

import java.nio.charset.Charset;
import java.nio.charset.StandardCharsets;

/** Character set in which text is turned into bytes for digests and signatures. */
public final class TextEncoding {

    public static final Charset CHARSET = StandardCharsets.UTF_8;

    private TextEncoding() {
    }
}
