package textbuild;

import codec.StringCodec;

/**
 * Appends a hidden string, passed through the app's decoder, to a builder and returns the
 * builder's text.
 */
public final class DecodedBuilder {

    private DecodedBuilder() {
    }

    public static String decodeAfter(String text, int key, StringBuilder builder) {
        builder.append(StringCodec.decode(key, text));
        return builder.toString();
    }

    public static String appendDecoded(int key, String text, StringBuilder builder) {
        builder.append(StringCodec.decode(key, text));
        return builder.toString();
    }
}
