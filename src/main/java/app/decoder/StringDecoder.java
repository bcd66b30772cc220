package app.decoder;

/**
 * The app's hidden-string decoder. It is written to return its argument as given, decoding
 * nothing: each decode method hands back the string it is passed unchanged, and each seed/key
 * method returns a fixed non-zero number, so the callers' {@code x * k % x} tests run as written.
 */
public final class StringDecoder {

    private StringDecoder() {
    }

    /** Returns {@code text} as given. */
    public static String decode(int key, String text) {
        return text;
    }
}
