/*
 * Decodes one fixed-size index node read from a DocumentFile at a given offset. The constructor
 * fixes the key width from the type ('i' gives 2-byte keys, 'l' gives 4, anything else uses the
 * supplied size) and derives the header length. load then fills the key bytes, positions, lengths
 * and child offsets that PageSearcher walks. Until load runs, those arrays stay null.
 */
package com.jaltetix.index.search;

import com.jaltetix.codec.ByteStream;
import com.jaltetix.codec.DocumentFile;

import java.util.Arrays;

public final class BlockIndex {

    protected byte flag;
    private byte type;
    private byte blockCount;

    private int entrySize;
    private byte[] blockData;

    private short[] shortValues;
    private int[] intValues;
    protected short headerLength;

    public int matchCount;
    long positions[];
    long lengths[];
    long nextOffsets[];

    public BlockIndex(byte type, byte blocks, int size, byte flag) {
        this.type = type;
        // the flag argument is ignored; the initial flag is always 'l'
        this.flag = 'l';
        this.blockCount = blocks;

        if (type == 'i') {
            entrySize = 2;
        } else if (type == 'l') {
            entrySize = 4;
        } else {
            entrySize = size;
        }

        headerLength = (short) calcHeaderLength(entrySize, blockCount);

        matchCount = 0;

        blockData = null;
        shortValues = null;
        intValues = null;

        positions = null;
        lengths = null;
        nextOffsets = null;
    }

    public final void load(DocumentFile reader, long offset, ByteStream stream) {
        reader.seek(offset, 0);
        byte[] data = reader.read(headerLength);
        // The shared stream is reset before each node so bytes from an earlier node are not parsed
        // again.
        stream.reset();
        stream.append(data, data.length);
        flag = stream.readByte();
        matchCount = stream.readByte();
        // the keys' bytes as stored, which the search compares whatever their type
        blockData = Arrays.copyOfRange(stream.data, stream.pos, stream.pos + (blockCount - 1) * entrySize);
        if (type == 'i') {
            shortValues = stream.readShorts(blockCount - 1);
        } else if (type == 'l') {
            intValues = stream.readInts(blockCount - 1);
        } else {
            blockData = stream.readBytes((blockCount - 1) * entrySize);
        }
        positions = stream.readLongs(blockCount - 1);
        lengths = stream.readLongs(blockCount - 1);
        // Holds one more offset than there are keys: PageSearcher follows nextOffsets[i] when the
        // search key sorts before key i, and nextOffsets[matchCount] when it sorts after every
        // used key.
        nextOffsets = stream.readLongs(blockCount);
    }

    /**
     * Returns a new array holding the first (blockCount - 1) * entrySize key bytes;
     * System.arraycopy throws NullPointerException if load has not filled blockData.
     */
    public final byte[] getBlockBytes() {
        byte[] bytes = new byte[entrySize * (blockCount - 1)];
        System.arraycopy(blockData, 0, bytes, 0, entrySize * (blockCount - 1));
        return bytes;
    }

    /**
     * The node layout is one flag byte and one count byte, then blocks-1 keys of size bytes,
     * blocks-1 position longs, blocks-1 length longs and blocks child-offset longs; for size 4 and
     * 5 blocks that is 2 + 16 + 32 + 32 + 40 = 122, and the short cast truncates totals above
     * 32767.
     */
    static short calcHeaderLength(int size, byte blocks) {
        int tlen = 2;
        tlen += size * (blocks - 1);
        tlen += 8 * (blocks - 1);
        tlen += 8 * (blocks - 1);
        tlen += 8 * (blocks);
        return (short) tlen;
    }

}
