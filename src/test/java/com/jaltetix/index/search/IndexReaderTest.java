package com.jaltetix.index.search;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;

import java.io.File;
import java.io.FileOutputStream;
import java.nio.ByteBuffer;
import java.nio.ByteOrder;
import java.nio.charset.StandardCharsets;

import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;

/**
 * The older reader's full-text search index: a word is looked up in a block index file and
 * answers where its postings lie (offset, length). The index here is built by the test: a
 * 12-byte header (root offset, mode, block count, entry type, key size) and one block of two
 * keys. SearchIndexReader, which reads the postings of a looked-up word, stops before the lookup
 * (the word's charset name is hidden).
 */
public class IndexReaderTest {
    @Rule
    public TemporaryFolder dir = new TemporaryFolder();

    /** One block at offset 12 holding "ant" -> (100, 7) and "cat" -> (200, 9); keys are 4 bytes. */
    private File tinyIndex() throws Exception {
        return tinyIndex('s', "ant\0cat\0".getBytes(StandardCharsets.US_ASCII));
    }

    /** The same block with keys of the given type ('s' strings, 'l' 4-byte numbers). */
    private File tinyIndex(char type, byte[] keys) throws Exception {
        ByteBuffer b = ByteBuffer.allocate(12 + 66).order(ByteOrder.LITTLE_ENDIAN);
        b.putLong(12).put((byte) 0).put((byte) 3).put((byte) type).put((byte) 4);
        b.put((byte) 'l').put((byte) 2);
        b.put(keys);
        b.putLong(100).putLong(200);
        b.putLong(7).putLong(9);
        b.putLong(0).putLong(0).putLong(0);
        File file = dir.newFile("title.idx");
        try (FileOutputStream out = new FileOutputStream(file)) {
            out.write(b.array());
        }
        return file;
    }

    @Test
    public void looksUpAWordInTheIndex() throws Exception {
        IndexReader reader = new IndexReader();
        assertEquals(0, reader.open(tinyIndex().getPath()));
        long[] where = new long[2];
        assertEquals(0, reader.search("cat".getBytes(StandardCharsets.US_ASCII), where));
        assertArrayEquals(new long[]{200, 9}, where);
        assertEquals(-1, reader.search("bee".getBytes(StandardCharsets.US_ASCII), new long[2]));
        reader.close();
    }

    @Test
    public void looksUpANumberInANumberIndex() throws Exception {
        ByteBuffer keys = ByteBuffer.allocate(8).order(ByteOrder.LITTLE_ENDIAN).putInt(7).putInt(300);
        IndexReader reader = new IndexReader();
        assertEquals(0, reader.open(tinyIndex('l', keys.array()).getPath()));
        long[] where = new long[2];
        byte[] key = ByteBuffer.allocate(4).order(ByteOrder.LITTLE_ENDIAN).putInt(300).array();
        assertEquals(0, reader.search(key, where));
        assertArrayEquals(new long[]{200, 9}, where);
        reader.close();
    }

    @Test
    public void missingOrEmptyIndexDoesNotOpen() throws Exception {
        assertEquals(-1, new IndexReader().open(new File(dir.getRoot(), "none.idx").getPath()));
        assertEquals(-1, new IndexReader().open(dir.newFile("empty.idx").getPath()));
        assertEquals(-1, new IndexReader().open(""));
    }
}
