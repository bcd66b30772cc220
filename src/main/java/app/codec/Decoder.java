package app.codec;

/**
 * Reads records out of an on-disk index: decodeBlock finds where the record for a key lies
 * (position and size in block, 0 on success, -1 when not found); getFloat reads one float value
 * of a key's column.
 */
public interface Decoder {
    int decodeBlock(long offset, byte[] readBuffer, long[] block);

    float getFloat(Object key, String column);
}
