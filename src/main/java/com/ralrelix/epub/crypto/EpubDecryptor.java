/*
 * Decrypts Base64-encoded ciphertext: decrypt supplies a key and an algorithm name from c_2.a, and
 * decryptWithCipher decodes the input and runs a Cipher in decrypt mode. Any failure is printed
 * and returned as null instead of thrown.
 */
package com.ralrelix.epub.crypto;

import codec.Base64Util;
import com.radaee.util.c_2;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

public final class EpubDecryptor {

    private static byte[] decryptWithCipher(byte[] data, byte[] key, String algorithm) {
        if (data == null || algorithm == null) return null;

        byte[] plain = null;
        Cipher cipher = null;

        try {
            cipher = Cipher.getInstance(algorithm);
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        if (cipher == null) return null;

        try {
            // The same algorithm string names both the Cipher and the key spec. A decode, key or
            // padding failure is caught here and leaves plain null.
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key, algorithm));
            plain = cipher.doFinal(Base64Util.decode(data));
        } catch (Exception ex) {
            ex.printStackTrace();
        }

        return plain;
    }

    public static byte[] decrypt(byte[] cipher) {
        if (cipher == null) return null;

        byte[] key = {};
        int seed = c_2.a();
        return decryptWithCipher(cipher, key, c_2.a(seed * 5 % seed != 0 ? c_2.a("", 115) : "", 1677));
    }
}
