/*
 * A file read in C stdio style: open returns 0 on success and -1 on failure, seek takes an origin
 * (0 start, 1 current position, 2 end), tell gives the position, read(n) gives up to n bytes.
 * Callers only read, so the file is always opened read-only whatever mode they pass.
 */
package com.jaltetix.codec;

import java.io.IOException;
import java.io.RandomAccessFile;

public final class DocumentFile {
    private RandomAccessFile file;

    public DocumentFile() {
    }

    public DocumentFile(String path, String mode) {
        open(path, mode);
    }

    public int open(String path, String mode) {
        close();
        try {
            file = new RandomAccessFile(path, "r");
            return 0;
        } catch (IOException e) {
            file = null;
            return -1;
        }
    }

    public int seek(long offset, int origin) {
        if (file == null) {
            return -1;
        }
        try {
            long base = origin == 1 ? file.getFilePointer() : origin == 2 ? file.length() : 0L;
            file.seek(base + offset);
            return 0;
        } catch (IOException e) {
            return -1;
        }
    }

    public long tell() {
        try {
            return file == null ? -1L : file.getFilePointer();
        } catch (IOException e) {
            return -1L;
        }
    }

    /** Reads up to length bytes from the current position; fewer at the end of the file. */
    public byte[] read(int length) {
        if (file == null || length < 0) {
            return null;
        }
        try {
            byte[] bytes = new byte[length];
            int total = 0;
            while (total < length) {
                int n = file.read(bytes, total, length - total);
                if (n < 0) {
                    break;
                }
                total += n;
            }
            if (total < length) {
                byte[] shorter = new byte[total];
                System.arraycopy(bytes, 0, shorter, 0, total);
                return shorter;
            }
            return bytes;
        } catch (IOException e) {
            return null;
        }
    }

    public void close() {
        if (file != null) {
            try {
                file.close();
            } catch (IOException e) {
                // nothing to do: the file is being dropped
            }
            file = null;
        }
    }
}
