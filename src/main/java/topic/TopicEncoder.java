package topic;

import java.nio.charset.StandardCharsets;

/**
 * First step of turning an account's domain id into a push topic name: its UTF-8 bytes.
 */
public final class TopicEncoder {

    private TopicEncoder() {
    }

    public static byte[] encode(String text) {
        return text.getBytes(StandardCharsets.UTF_8);
    }
}
