/*
 * Mutable state shared between IndexReader, which fills it while opening a file, and each
 * PageSearcher, which reads nodes through its reader, buffer and matcher.
 */
package com.jaltetix.index.search;

import com.jaltetix.codec.ByteStream;
import com.jaltetix.codec.DocumentFile;
import com.jaltetix.codec.PrefixComparator;

public final class ReaderState {

    protected long offset;
    protected byte mode;
    protected byte kind;
    protected byte flags;
    protected int size;
    protected String label;
    protected int totalLength;
    protected DocumentFile reader = null;
    protected PrefixComparator matcher = null;
    protected ByteStream buffer = null;
    protected long blockIndex[] = null;

    /**
     * Replaces any earlier buffer with an empty one of the given length and allocates a 15-slot
     * blockIndex array; length must be at least 1 because byte 0 is written.
     */
    public final void initBuffer(int length) {
        buffer = new ByteStream();
        ByteStream bs = buffer;
        bs.length = 0;
        bs.pos = 0;
        bs.data = new byte[length];
        bs.capacity = length;
        bs.data[0] = (byte) 0;
        blockIndex = new long[15];
    }

}
