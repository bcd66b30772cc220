package app.io;

/**
 * Reads numbers and byte runs from a byte array at a moving position (the on-disk search index and its
 * tree nodes). Multi-byte values are little-endian when order is 0, big-endian otherwise; wordSize is the
 * width of the index's int type (4).
 */
public final class BitReader {
    public byte[] buffer;
    public int length;
    public int position;
    public int bitPosition;
    /** One-byte cache of a partly read byte; cleared when a node is reloaded. */
    public byte[] bitBuffer = new byte[1];
    public final int wordSize;
    public final byte order;

    public BitReader(int wordSize) {
        this.wordSize = wordSize;
        this.order = 0;
    }

    public BitReader(byte[] data, int wordSize, byte order) {
        this.wordSize = wordSize;
        this.order = order;
        this.buffer = data;
        this.length = data.length;
    }

    /** Reads from data (its first length bytes) from the start. */
    public void setData(int length, byte[] data) {
        this.buffer = data;
        this.length = length;
        this.position = 0;
        this.bitPosition = 0;
    }

    private long readValue(int size) {
        long value = 0;
        for (int i = 0; i < size; i++) {
            long b = buffer[position + i] & 0xff;
            value |= order == 0 ? b << (8 * i) : b << (8 * (size - 1 - i));
        }
        position += size;
        return value;
    }

    /** The next byte, not consumed (unsigned). */
    public int peek() {
        return buffer[position] & 0xff;
    }

    public void skip(int count) {
        position += count;
    }

    public byte readByte() {
        return buffer[position++];
    }

    public short readShort() {
        return (short) readValue(2);
    }

    public int readInt() {
        return (int) readValue(4);
    }

    public long readLong() {
        return readValue(8);
    }

    public byte[] readBytes(int count) {
        byte[] out = new byte[count];
        System.arraycopy(buffer, position, out, 0, count);
        position += count;
        return out;
    }

    public short[] readShorts(int count) {
        short[] out = new short[count];
        for (int i = 0; i < count; i++) {
            out[i] = readShort();
        }
        return out;
    }

    public int[] readInts(int count) {
        int[] out = new int[count];
        for (int i = 0; i < count; i++) {
            out[i] = readInt();
        }
        return out;
    }

    /** count keys of an 'i' (two-byte integer) node. */
    public short[] readIntegers(int count) {
        return readShorts(count);
    }

    /** count keys of an 'l' (four-byte long, as the index's C long) node. */
    public int[] readLongs(int count) {
        return readInts(count);
    }
}
