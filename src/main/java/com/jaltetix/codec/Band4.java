package com.jaltetix.codec;

/**
 * Code table band 4 of CompactDecoder's character ranking. The table's data is not in the first commit:
 * this is its plainest working form, an empty table of the size CompactDecoder indexes (4000 zero
 * entries). With every band empty, no multi-byte code falls in the ranked range, so each gets rank 0
 * and CompactDecoder.compare orders such characters by their raw code value.
 */
final class Band4 {
    static final long[] codes = new long[4000];
    static final byte[] ranks = new byte[4000];
}
