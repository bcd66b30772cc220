package tw.com.jaltetix.r00.util;

import android.util.Base64;

import java.nio.charset.StandardCharsets;

import javax.crypto.Cipher;
import javax.crypto.spec.SecretKeySpec;

/**
 * Opens the store's encrypted deep links: Base64 text (URL-safe or plain) of AES with the given key text
 * (the MD5 hex of the library id, 32 characters: an AES-256 key). Gives "" when the link does not open.
 */
public final class AesCipher {
    private AesCipher() {
    }

    public static String decrypt(String text, String key) {
        try {
            byte[] data = Base64.decode(text.replace('-', '+').replace('_', '/'), Base64.DEFAULT);
            Cipher cipher = Cipher.getInstance("AES/ECB/PKCS5Padding");
            cipher.init(Cipher.DECRYPT_MODE, new SecretKeySpec(key.getBytes(StandardCharsets.UTF_8), "AES"));
            return new String(cipher.doFinal(data), StandardCharsets.UTF_8);
        } catch (Exception e) {
            e.printStackTrace();
            return "";
        }
    }
}
