/*
 * Resolves a keyword to a list of page numbers. It opens an index file whose name is built from
 * the database, table, tag and term, and looks up the keyword's bytes to get a start offset and a
 * packed file/length word. It then reads that byte range from a posting file. Posting files are
 * opened once per file number and kept in pageCache for the life of the finder. The bytes read are
 * taken as little-endian record ids and mapped to zero-based pages of prefixLen records each.
 */
package com.jaltetix.cache;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.jaltetix.codec.ByteStream;
import com.jaltetix.codec.DocumentFile;
import com.jaltetix.index.search.IndexReader;

import java.io.UnsupportedEncodingException;
import java.util.HashMap;
import java.util.Map;

public final class PageFinder {
    private String dbName, tableName;
    private Map<Integer, DocumentFile> pageCache;

    public PageFinder(String db, String table) {
        pageCache = new HashMap<Integer, DocumentFile>();
        dbName = db;
        tableName = table;
    }

    /**
     * Returns null when the index fails to open or the lookup fails. Otherwise it returns a
     * PostingList of page numbers, which may be empty.
     */
    public PostingList findPostings(String keyword, String outerTag, String term, int prefixLen) {
        byte[] tokenKey = null;
        IndexReader reader;
        DocumentFile df = null;
        long[] rawOffset;
        long startByte;
        int fileIndex;
        int seed;
        StringBuilder sbIdx = new StringBuilder();
        StringBuilder sbPost = new StringBuilder();
        rawOffset = new long[2];

        sbIdx.append(dbName).append("").append(tableName).append("").append(outerTag).append("").append(term).append(
                com.radaee.util.c_2.a((seed = com.radaee.util.c_2.a()) * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(40, ""), 155)
        );
        reader = new IndexReader();
        if (reader.open(sbIdx.toString()) < 0) return null;
        try {
            // If the encoding is not supported, the exception is swallowed and tokenKey stays
            // null, and that null is what gets passed to search.
            tokenKey = keyword.getBytes(com.radaee.util.c_2.a((seed = com.radaee.util.c_2.a()) * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(76, ""), 27));
        } catch (UnsupportedEncodingException e) {
        }
        // search fills rawOffset: slot 0 holds the start byte and slot 1 the packed file/length
        // word. Any nonzero return closes the reader and ends the method with null.
        if (reader.search(tokenKey, rawOffset) != 0) {
            reader.close();
            return null;
        }
        reader.close();

        startByte = rawOffset[0];
        // The high 32 bits of the second word pick the posting file, so 0x0000000300000040 selects
        // file 3.
        fileIndex = (int) (rawOffset[1] >> 32);

        sbPost.append(dbName).append("").append(tableName).append("").append(outerTag).append("").append(term).append(
                String.format(
                        com.radaee.util.c_2.a((seed = com.radaee.util.c_2.a()) * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(112, "") : "", 113)
                        , fileIndex
                )
        );
        // Each file index maps to one DocumentFile, opened on first use and reused on later calls.
        if (pageCache.containsKey(fileIndex))
            df = pageCache.get(fileIndex);
        else {
            df = new DocumentFile(sbPost.toString(), com.radaee.util.c_2.a((seed = com.radaee.util.c_2.a()) * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(94, "") : "", 28));
            pageCache.put(fileIndex, df);
        }

        df.seek(startByte, 0);
        // The int cast keeps the low 32 bits as the byte count, so the example word above reads 64
        // bytes.
        byte[] postData = df.read((int) (rawOffset[1] & 0xFFFFFFFF));

        // Compute PostingList inline
        int[] rawIds = (postData != null && postData.length >= 4)
                ? new ByteStream(postData).readInts(postData.length / 4)
                : new int[0];
        // rawIds is empty when nothing, or fewer than four bytes, was read, and bytes past the
        // last whole int are ignored. pageIds is sized for the case with no repeats, and c counts
        // the pages kept.
        int[] pageIds = new int[rawIds.length];
        int c = 0;
        // With prefixLen 10, ids 1, 10, 11 and 25 give pages 0, 0, 1 and 2, and the repeated 0 is
        // dropped. Only adjacent repeats are removed, so ids must arrive sorted for the pages to
        // be unique. A prefixLen of 0 throws ArithmeticException.
        for (int idx = 0; idx < rawIds.length; idx++) {
            // zero-based page of each record, consecutive repeats dropped
            int pg = (rawIds[idx] + prefixLen - 1) / prefixLen - 1;
            if ((c == 0) || (pg != pageIds[c - 1])) {
                pageIds[c++] = pg;
            }
        }

        // Only the first c pages are copied into the result.
        return new PostingList(pageIds, c);
    }
}
