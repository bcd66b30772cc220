/*
 * Compares a stored key with a search key using one of two orderings, chosen by the string given
 * at construction. When that string equals one value produced by a helper, the comparison is plain
 * unsigned bytes; for any other string, CompactDecoder's rank-based ordering is used. Both
 * orderings report equality once prefixLen units of the data have matched.
 */
package com.jaltetix.codec;

import com.google.firebase.iid.FirebaseInstanceId$1;

public final class PrefixComparator {
    private CompactDecoder decoder;
    private String key;

    public PrefixComparator(String s) {
        key = s;
        int seed = FirebaseInstanceId$1.subSequence();
        if (key.equals(FirebaseInstanceId$1.subSequence(6, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(47, "")))) {
            decoder = new CompactDecoder();
        }
    }

    /**
     * Returns -1, 0 or 1 for data compared with search.
     */
    public final int compareKeys(byte[] data, byte[] search, int prefixLen) {
        int seed = com.radaee.util.c_2.a();
        // byte-wise comparison for the matching key, decoded comparison otherwise
        if (key.equals(com.radaee.util.c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(57, "") : "", 52))) {
            if (prefixLen == 0) {
                return 0;
            }
            int dataEnd;
            int searchEnd;
            int matched;
            searchEnd = 0;
            dataEnd = 0;
            matched = 0;
            // Bytes are compared as 0–255, so 0x80 sorts after 0x7F. Data 61 62 against search 61
            // 63 returns -1 at the second byte.
            while (dataEnd < data.length && searchEnd < search.length) {
                short b1 = (short) (data[dataEnd] & 0x00FF);
                short b2 = (short) (search[searchEnd] & 0x00FF);
                if (b1 < b2) {
                    return -1;
                } else if (b1 > b2) {
                    return 1;
                } else {
                    dataEnd++;
                    searchEnd++;
                    matched++;
                    if (matched >= prefixLen) {
                        return 0;
                    }
                }

            }
            // If an input ends before prefixLen bytes have matched, the shorter one sorts first,
            // and inputs of equal length are equal.
            return dataEnd >= data.length && searchEnd >= search.length ? 0 : dataEnd >= data.length ? -1 : 1;
        } else {
            return CompactDecoder.compare(data, search, prefixLen);
        }
    }
}
