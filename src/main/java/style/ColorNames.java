package style;

/**
 * String-building helper for hidden strings: appends its string argument to the builder as given
 * (decoding nothing; the int is the decoder key and is not used) and returns the builder's text.
 */
public final class ColorNames {

    private ColorNames() {
    }

    public static String appendDecoded(int key, String text, StringBuilder builder) {
        builder.append(text);
        return builder.toString();
    }

    public static String prefKeyFrom(String text, int key, StringBuilder builder) {
        builder.append(text);
        return builder.toString();
    }
}
