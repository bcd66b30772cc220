/*
 * Parses the same leaf layout as LeafPage, except that block sizes are little-endian 16-bit
 * counts. Each block is a run of that many 16-bit values rather than bytes.
 */
package com.jaltetix.cache;

import com.jaltetix.codec.ByteStream;

import java.util.ArrayList;
import java.util.List;

public final class ShortLeafPage {
    public int count;
    public int[] offsets;
    public byte[] marks;
    public byte[] values;
    public short[] blockSizes;
    public List<short[]> blocks;

    public ShortLeafPage(byte[] raw) {
        ByteStream stream = new ByteStream(raw);
        count = stream.readInt();
        offsets = stream.readInts(count);
        marks = new byte[count];
        for (int i = 0; i < count; i++) {
            marks[i] = 0;
        }
        values = stream.readBytes(count);
        for (int j = 0; j < count; j++) {
            marks[j] = 0;
            // The top bit moves into marks and is cleared, so 0x83 becomes value 3 with mark 1.
            if ((values[j] & 0x80) != 0) {
                marks[j] = 1;
                values[j] = (byte) (values[j] & 0x7F);
            }
        }
        blockSizes = stream.readShorts(count);
        blocks = new ArrayList<short[]>();
        for (int k = 0; k < count; k++) {
            // Each size counts shorts, so a block of size 3 takes up 6 bytes of the input.
            short[] block = stream.readShorts(blockSizes[k]);
            blocks.add(block);
        }
    }
}
