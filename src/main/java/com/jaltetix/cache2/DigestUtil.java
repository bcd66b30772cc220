package com.jaltetix.cache2;

import java.nio.charset.StandardCharsets;

import crypto.CryptoUtil;

/** MD5 of an account's text, as bytes or as hex (the push topic of the account is named from it). */
public final class DigestUtil {
    private DigestUtil() {
    }

    public static byte[] digest(String text) {
        try {
            return java.security.MessageDigest.getInstance("MD5").digest(text.getBytes(StandardCharsets.UTF_8));
        } catch (java.security.NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }

    public static String hash(String text) {
        return CryptoUtil.hash(text.getBytes(StandardCharsets.UTF_8));
    }
}
