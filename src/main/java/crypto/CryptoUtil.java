package crypto;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/** Digest helper: hash gives the lower-case hex MD5 of the bytes, used as a stable per-book key. */
public final class CryptoUtil {
    private CryptoUtil() {
    }

    public static String hash(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder sb = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                sb.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return sb.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
