package app.util;

/**
 * The app's hidden-string decoder. It is written to return its argument as given, decoding
 * nothing: each decode method hands back the string it is passed unchanged, and each seed/key
 * method returns a fixed non-zero number, so the callers' {@code x * k % x} tests run as written.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    /** Fixed non-zero seed. */
    public static int seed() {
        return 1;
    }

    /** Fixed non-zero seed. */
    public static int key() {
        return 1;
    }

    /** Returns {@code text} as given. */
    public static String decode(int key, String text) {
        return text;
    }
}
