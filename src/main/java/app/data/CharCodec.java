package app.data;

import app.io.BitReader;

/**
 * Reads one UTF-8 encoded character at a BitReader's position without moving it, for comparing
 * keys character by character. charLength gives the length of the sequence a lead byte starts;
 * readChar returns the character's code point and leaves the sequence's raw bytes, as one
 * big-endian number, in lastValue.
 */
public final class CharCodec {
    /** Raw bytes of the character last read by readChar. */
    public static long lastValue;

    private CharCodec() {
    }

    /** Length in bytes of the UTF-8 sequence that starts with the given byte (1 for a stray byte). */
    public static int charLength(int leadByte) {
        int b = leadByte & 0xFF;
        if (b >= 0xF0) {
            return 4;
        }
        if (b >= 0xE0) {
            return 3;
        }
        if (b >= 0xC0) {
            return 2;
        }
        return 1;
    }

    public static int readChar(BitReader reader) {
        int start = reader.position;
        int length = charLength(reader.buffer[start]);
        int end = Math.min(start + length, reader.length);
        long raw = 0;
        for (int i = start; i < end; i++) {
            raw = (raw << 8) | (reader.buffer[i] & 0xFF);
        }
        lastValue = raw;
        int lead = reader.buffer[start] & 0xFF;
        if (length == 1 || end - start < length) {
            return lead;
        }
        int codePoint = lead & (0xFF >> (length + 1));
        for (int i = start + 1; i < end; i++) {
            codePoint = (codePoint << 6) | (reader.buffer[i] & 0x3F);
        }
        return codePoint;
    }
}
