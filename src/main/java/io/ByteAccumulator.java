/*
 * Collects the bytes of a line longer than LineReader's buffer; toString decodes them with the
 * reader's charset and drops a trailing carriage return.
 */
package io;

import java.io.ByteArrayOutputStream;
import java.io.UnsupportedEncodingException;

public final class ByteAccumulator extends ByteArrayOutputStream {
    private final LineReader reader;

    public ByteAccumulator(LineReader reader, int size) {
        super(size);
        this.reader = reader;
    }

    @Override
    public String toString() {
        int length = (count > 0 && buf[count - 1] == '\r') ? count - 1 : count;
        try {
            return new String(buf, 0, length, reader.charset.name());
        } catch (UnsupportedEncodingException e) {
            throw new AssertionError(e);
        }
    }
}
