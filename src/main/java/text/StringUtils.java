package text;

import com.ralrelix.domain.DeviceStatus;

import java.util.Map;

/**
 * String-building helpers. Hidden-string parameters are used as given (decoding nothing; the int is the
 * decoder key and is not used); methods returning an int return the hidden-string decoder's fixed non-zero
 * seed, so the callers' {@code x * k % x} tests run as written.
 */
public final class StringUtils {

    private StringUtils() {
    }

    /** Puts the MIME type text (hidden string) under extension; returns the fixed seed. */
    @SuppressWarnings("unchecked")
    public static int putMimeEntry(int key, String text, Map types, String extension) {
        types.put(extension, text);
        return 1;
    }

    /** Puts the MIME type text (hidden string) under extension; returns the fixed seed. */
    @SuppressWarnings("unchecked")
    public static int addMimeEntry(int key, String text, Map types, String extension) {
        types.put(extension, text);
        return 1;
    }

    /** Appends the hidden string text and then value; returns the fixed seed. */
    public static int appendEntry(int key, String text, StringBuilder builder, String value) {
        builder.append(text).append(value);
        return 1;
    }

    /** Appends the hidden string text and then value, and returns the builder's text. */
    public static String appendDecoded(int key, String text, StringBuilder builder, String value) {
        return builder.append(text).append(value).toString();
    }

    /** Appends the hidden string text and then value, and returns the builder's text. */
    public static String appendDecodedText(String text, int key, StringBuilder builder, String value) {
        return builder.append(text).append(value).toString();
    }

    /** name followed by suffix. */
    public static String appendSuffix(String name, String suffix) {
        return name + suffix;
    }

    /** Null check of an entry. */
    public static void checkEntry(Object entry) {
        entry.getClass();
    }

    /** Appends the status's stored value; returns the fixed seed. */
    public static int appendValue(DeviceStatus status, StringBuilder builder) {
        builder.append(status.getValue());
        return 1;
    }

    /** Appends the status's stored value; returns the fixed seed. */
    public static int appendStatus(DeviceStatus status, StringBuilder builder) {
        builder.append(status.getValue());
        return 1;
    }

    /** Appends the number and then text, and returns the builder's text. */
    public static String appendValue(int value, String text, StringBuilder builder) {
        return builder.append(value).append(text).toString();
    }

    public static StringBuilder newBuilder(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder builderOf(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static StringBuilder wrap(String first, String second) {
        return new StringBuilder(first).append(second);
    }

    public static String joinPath(String first, String second, String third) {
        return first + second + third;
    }

    public static String concat(String first, String second, String third) {
        return first + second + third;
    }

    public static String join(String first, String second) {
        return first + second;
    }

    public static String join(String first, String second, String third) {
        return first + second + third;
    }

    /** Appends the hidden string text and then the number; returns the fixed seed. */
    public static int appendNumbered(String text, int key, StringBuilder builder, int value) {
        builder.append(text).append(value);
        return 1;
    }

    /** Appends the hidden string text and then value; returns the fixed seed. */
    public static int appendText(int key, String text, StringBuilder builder, String value) {
        builder.append(text).append(value);
        return 1;
    }

    /** Appends the hidden string text and then the JSON payload; returns the fixed seed. */
    public static int buildPayload(String text, int key, StringBuilder builder, String json) {
        builder.append(text).append(json);
        return 1;
    }
}
