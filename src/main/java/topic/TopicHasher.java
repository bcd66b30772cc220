package topic;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;

/**
 * Second step of the push topic name: the hex MD5 digest of the encoded id, which only holds
 * characters a topic name allows.
 */
public final class TopicHasher {

    private TopicHasher() {
    }

    public static String hash(byte[] data) {
        try {
            byte[] digest = MessageDigest.getInstance("MD5").digest(data);
            StringBuilder hex = new StringBuilder(digest.length * 2);
            for (byte b : digest) {
                hex.append(Character.forDigit((b >> 4) & 0xF, 16)).append(Character.forDigit(b & 0xF, 16));
            }
            return hex.toString();
        } catch (NoSuchAlgorithmException e) {
            throw new IllegalStateException(e);
        }
    }
}
