package topic;

import crypto.CryptoUtil;

/**
 * Second step of the push topic name: the hex MD5 digest of the encoded id, which only holds
 * characters a topic name allows.
 */
public final class TopicHasher {

    private TopicHasher() {
    }

    public static String hash(byte[] data) {
        return CryptoUtil.hash(data);
    }
}
