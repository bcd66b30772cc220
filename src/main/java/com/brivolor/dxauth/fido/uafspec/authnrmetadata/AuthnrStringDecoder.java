package com.brivolor.dxauth.fido.uafspec.authnrmetadata;

/**
 * The app's hidden-string decoder. It is written to return its argument as given, decoding
 * nothing: each decode method hands back the string it is passed unchanged, and each seed/key
 * method returns a fixed non-zero number, so the callers' {@code x * k % x} tests run as written.
 */
public final class AuthnrStringDecoder {

    private AuthnrStringDecoder() {
    }

    /** Fixed non-zero seed. */
    public static int subSequence() {
        return 1;
    }

    /** Fixed non-zero seed. */
    public static int opaqueKey() {
        return 1;
    }

    /** Returns {@code text} as given. */
    public static String subSequence(String text, int key) {
        return text;
    }

    /** Returns {@code text} as given. */
    public static String decode(String text, int key) {
        return text;
    }
}
