/*
 * Opens an index file, reads its 12-byte header and keeps the parsed settings, the open file and a
 * key comparator in one ReaderState shared by every search. open must succeed before search,
 * because search hands that state to a new PageSearcher that reads nodes through state.reader and
 * state.buffer. open reports failures by returning -1 rather than throwing, and close releases the
 * file.
 */
package com.jaltetix.index.search;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.jaltetix.codec.ByteStream;
import com.jaltetix.codec.DocumentFile;
import com.jaltetix.codec.PrefixComparator;

public final class IndexReader {

    private short headerSize;

    private ReaderState state;

    public IndexReader() {
        state = new ReaderState();
    }

    /**
     * The header holds an 8-byte root offset, then mode, kind (node block count), flags (key type)
     * and key size, 12 bytes in all; the size byte is masked with 0xff so values 128 to 255 stay
     * positive.
     */
    private void parseHeader(byte[] holder) {
        ByteStream st = new ByteStream(holder);
        long offset = st.readLong();
        byte mode = st.readByte();
        byte kind = st.readByte();
        byte flags = st.readByte();
        int size = st.readByte() & 0xff;
        headerSize = BlockIndex.calcHeaderLength(size, kind);
        // The buffer is sized to exactly one node header as computed from this file's key size and
        // block count.
        state.initBuffer(headerSize);
        state.offset = offset;
        state.mode = mode;
        state.kind = kind;
        state.flags = flags;
        state.size = size;
        // mode chooses which label the comparator is built with below.
        if (state.mode == 0) {
            int seed = FirebaseInstanceId$1.subSequence();
            state.label = FirebaseInstanceId$1.subSequence(99,
                    seed * 5 % seed == 0 ? "" : com.radaee.util.c_2.a("", 109));
        } else {
            int seed = FirebaseInstanceId$1.subSequence();
            state.label = FirebaseInstanceId$1.subSequence(325,
                    seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(126, "") : "");
        }
    }

    public final int open(String path) {
        return openFile(path, 2);
    }

    private int openFile(String path, int flags) {
        if (path == null || path.equals(""))
            return -1;
        DocumentFile reader = new DocumentFile();
        if (reader.open(path, "") != 0) {
            return -1;
        }
        // Header size is 12
        reader.seek(0, 2);
        if (reader.tell() == 0) {
            reader.close();
            return -1;
        }
        int seed = FirebaseInstanceId$1.subSequence();
        reader.seek(FirebaseInstanceId$1.subSequence(6,
                seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(15, "")).length(), 0);
        byte[] dataBase = reader.read(12);
        // A null read closes the file so no handle stays open after a failed open.
        if (dataBase == null) {
            reader.close();
            return -1;
        }
        parseHeader(dataBase);
        int lengthSeed = FirebaseInstanceId$1.subSequence();
        state.totalLength = FirebaseInstanceId$1.subSequence(23,
                lengthSeed * 4 % lengthSeed == 0 ? "" : com.radaee.util.c_2.a("", 28)).length() + 12;
        // The comparator is built from the label set in parseHeader, so parseHeader must run
        // first.
        state.matcher = new PrefixComparator(state.label);
        state.reader = reader;
        return 0;
    }

    public final void close() {
        if (state.reader != null) {
            state.reader.close();
        }
    }

    /**
     * rd_ret needs at least two slots and receives the matched position and length; the result is
     * 0 on a hit and -1 otherwise.
     */
    public final int search(byte[] key, long[] rd_ret) {
        PageSearcher searcher = new PageSearcher(state);
        return searcher.search(key, rd_ret);
    }

}
