/*
 * Reads length-counted byte runs from a ByteBuffer at its current position.
 */
package io;

import java.nio.ByteBuffer;

public final class BufferReader {
    public final ByteBuffer buffer;

    public BufferReader(ByteBuffer buffer) {
        this.buffer = buffer;
    }

    public byte[] readBytes(short length) {
        byte[] bytes = new byte[length];
        buffer.get(bytes);
        return bytes;
    }
}
