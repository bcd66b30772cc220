package app.data;

import java.io.IOException;
import java.io.RandomAccessFile;

/**
 * A file read at chosen offsets (the on-disk search index: .idx and numbered .dat files). seek takes a
 * whence like C's fseek: 0 from the start, 1 from the current position, 2 from the end.
 */
public final class DataFile {
    public RandomAccessFile handle;

    public DataFile() {
    }

    /** Opens path for reading; a file that can't be opened leaves handle null and reads return null. */
    public DataFile(String path) {
        open(path, "r");
    }

    /** Opens path (mode "r" or "rw"; an empty mode reads); 0 on success, -1 on failure. */
    public int open(String path, String mode) {
        try {
            handle = new RandomAccessFile(path, mode == null || mode.isEmpty() ? "r" : mode);
            return 0;
        } catch (IOException | IllegalArgumentException e) {
            handle = null;
            return -1;
        }
    }

    /** Moves to offset counted from the start (0), the current position (1) or the end (2); 0 or -1. */
    public int seek(int whence, long offset) {
        if (handle == null) {
            return -1;
        }
        try {
            long base = whence == 1 ? handle.getFilePointer() : whence == 2 ? handle.length() : 0L;
            handle.seek(base + offset);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    /** The next count bytes, or null when they can't all be read. */
    public byte[] read(int count) {
        if (handle == null || count < 0) {
            return null;
        }
        byte[] data = new byte[count];
        try {
            handle.readFully(data);
            return data;
        } catch (IOException e) {
            return null;
        }
    }

    public void close() {
        if (handle != null) {
            try {
                handle.close();
            } catch (IOException ignored) {
            }
            handle = null;
        }
    }
}
