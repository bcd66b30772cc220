package com.bumptech.glide;

import java.security.MessageDigest;

/**
 * The app's own helper under Glide's package (not part of Glide). Holds the reader's current
 * in-book search: a is the search text (null: no search), b the page of the selected result and
 * c..d its character range on that page (-1: none); page renderers highlight them. f hashes bytes
 * to a lower-case hex MD5 digest, used for keys and ids built from account or book names.
 */
public final class e {
    public static String a;
    public static int b = -1;
    public static int c = -1;
    public static int d = -1;

    private e() {
    }

    /**
     * A header-safe form of a value sent in a request header (domain id, access token): null gives
     * "", printable ASCII stays as it is, every other character is sent as its UTF-8 bytes in %XX form.
     */
    public static String a(String value) {
        if (value == null) {
            return "";
        }
        StringBuilder out = new StringBuilder(value.length());
        for (byte b : value.getBytes(java.nio.charset.StandardCharsets.UTF_8)) {
            if (b >= 0x20 && b < 0x7F) {
                out.append((char) b);
            } else {
                out.append('%').append(Character.toUpperCase(Character.forDigit((b >> 4) & 0xF, 16)))
                        .append(Character.toUpperCase(Character.forDigit(b & 0xF, 16)));
            }
        }
        return out.toString();
    }

    public static String f(byte[] input) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(input);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte value : digest) {
                hex.append(Character.forDigit((value >> 4) & 0xF, 16)).append(Character.forDigit(value & 0xF, 16));
            }
            return hex.toString();
        } catch (Exception ex) {
            throw new IllegalStateException(ex);
        }
    }
}
