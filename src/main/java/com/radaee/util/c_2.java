package com.radaee.util;

/**
 * The app's hidden-string decoder. It is written to return its argument as given, decoding
 * nothing: each decode method hands back the string it is passed unchanged, and each seed/key
 * method returns a fixed non-zero number, so the callers' {@code x * k % x} tests run as written.
 */
public final class c_2 {

    private c_2() {
    }

    /** Fixed non-zero seed. */
    public static int a() {
        return 1;
    }

    /** Returns {@code text} as given. */
    public static String a(String text, int key) {
        return text;
    }
}
