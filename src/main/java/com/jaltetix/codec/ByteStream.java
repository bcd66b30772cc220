/*
 * A growable byte buffer with a read cursor: appends write at length, reads advance pos from the
 * front, and multi-byte integers are decoded little-endian. Building from an array copies it into
 * a buffer one byte larger. Only readBytes checks the bytes remaining, so the other readers depend
 * on the caller knowing the layout.
 */
package com.jaltetix.codec;

public final class ByteStream {
    public byte[] data;
    public int length;
    public int pos;
    public int capacity;
    private byte[] scratch;

    /**
     * Starts an empty buffer of the given capacity; writing data[0] requires cap to be at least 1.
     */
    private void allocate(int cap) {
        capacity = cap;
        data = new byte[capacity];
        scratch = new byte[16];
        data[0] = 0;
        length = 0;
        pos = 0;
    }

    public ByteStream() {
        allocate(256);
    }

    public ByteStream(byte[] src) {
        // one byte more for the zero after the end, which readers peek at as the end
        allocate(src.length + 1);
        append(src, src.length);
    }

    public final boolean atEnd() {
        return pos >= length;
    }

    /**
     * The allocated array is kept; only length, pos and the first byte are cleared.
     */
    public final void reset() {
        length = 0;
        pos = 0;
        data[0] = 0;
    }

    public final void skip(int n) {
        pos += n;
    }

    public final void rewind(int n) {
        pos -= n;
    }

    public final void append(byte[] src, int count) {
        // When the data does not fit, the buffer grows to the needed size plus 1024 and copies the
        // old and new bytes into it. For example, length 300 and capacity 301, appending 10, gives
        // capacity 1334.
        if (length + count > capacity) {
            capacity = length + count + 1024;
            byte[] buf = new byte[capacity];
            System.arraycopy(data, 0, buf, 0, length);
            System.arraycopy(src, 0, buf, length, count);
            data = buf;
        } else {
            System.arraycopy(src, 0, data, length, count);
        }
        length += count;
    }

    /**
     * Goes through scratch so that a single byte can reuse the array path of append.
     */
    public final void appendByte(byte b) {
        scratch[0] = b;
        append(scratch, 1);
    }

    public final byte readByte() {
        return data[pos++];
    }

    public final byte peekByte() {
        return data[pos];
    }

    public final byte[] toByteArray() {
        byte[] dst = new byte[length];
        System.arraycopy(data, 0, dst, 0, length);
        return dst;
    }

    /**
     * Returns null, not a partial array, when fewer than n bytes remain, and pos stays where it
     * was.
     */
    public final byte[] readBytes(int n) {
        if (pos + n > length) {
            return null;
        }
        byte[] dst = new byte[n];
        System.arraycopy(data, pos, dst, 0, n);
        pos += n;
        return dst;
    }

    public final short[] readShorts(int n) {
        short[] arr = new short[n];
        for (int i = 0; i < n; i++) {
            // Low byte first: bytes 0x34 then 0x12 give 0x1234.
            int d = (data[pos + 1] & 0xFF) << 8 | (data[pos] & 0xFF);
            pos += 2;
            arr[i] = (short) d;
        }
        return arr;
    }

    public final int readInt() {
        // Built from the highest byte down, so bytes 01 00 00 00 read as 1.
        int v = (data[pos + 3] & 0xFF) << 8 | (data[pos + 2] & 0xFF);
        v = v << 8 | (data[pos + 1] & 0xFF);
        v = v << 8 | (data[pos] & 0xFF);
        pos += 4;
        return v;
    }

    public final int[] readInts(int n) {
        int[] arr = new int[n];
        for (int i = 0; i < n; i++) {
            arr[i] = readInt();
        }
        return arr;
    }

    /**
     * The same little-endian order, spread over eight bytes.
     */
    public final long readLong() {
        long v = (data[pos + 7] & 0xFFL) << 8 | (data[pos + 6] & 0xFFL);
        v = v << 8 | (data[pos + 5] & 0xFFL);
        v = v << 8 | (data[pos + 4] & 0xFFL);
        v = v << 8 | (data[pos + 3] & 0xFFL);
        v = v << 8 | (data[pos + 2] & 0xFFL);
        v = v << 8 | (data[pos + 1] & 0xFFL);
        v = v << 8 | (data[pos] & 0xFFL);
        pos += 8;
        return v;
    }

    public final long[] readLongs(int n) {
        long[] arr = new long[n];
        for (int i = 0; i < n; i++) {
            arr[i] = readLong();
        }
        return arr;
    }
}
