package app.index;

import app.range.IndexRange;

import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.util.ArrayList;

/**
 * Set operations on search results (sorted page lists; null means "no result"), the columns of a
 * book's full-text index, query term splitting and whole-file reads of index files.
 */
public final class IndexOperations {
    private IndexOperations() {
    }

    /** Pages in both; null when either is null. */
    public static IndexRange intersect(IndexRange a, IndexRange b) {
        if (a == null || b == null) {
            return null;
        }
        int[] out = new int[Math.min(a.hits.length, b.hits.length)];
        int n = 0;
        int i = 0;
        int j = 0;
        while (i < a.hits.length && j < b.hits.length) {
            if (a.hits[i] < b.hits[j]) {
                i++;
            } else if (a.hits[i] > b.hits[j]) {
                j++;
            } else {
                if (n == 0 || out[n - 1] != a.hits[i]) {
                    out[n++] = a.hits[i];
                }
                i++;
                j++;
            }
        }
        return new IndexRange(out, n);
    }

    /** Pages in either; a null side is ignored. */
    public static IndexRange union(IndexRange a, IndexRange b) {
        if (a == null) {
            return b;
        }
        if (b == null) {
            return a;
        }
        int[] out = new int[a.hits.length + b.hits.length];
        int n = 0;
        int i = 0;
        int j = 0;
        while (i < a.hits.length || j < b.hits.length) {
            int next;
            if (j >= b.hits.length || (i < a.hits.length && a.hits[i] <= b.hits[j])) {
                next = a.hits[i++];
            } else {
                next = b.hits[j++];
            }
            if (n == 0 || out[n - 1] != next) {
                out[n++] = next;
            }
        }
        return new IndexRange(out, n);
    }

    /**
     * Pages of from that are not in removed. The query evaluator passes the operand popped last
     * (the right side of "A B -") first, so this gives A minus B.
     */
    public static IndexRange subtract(IndexRange removed, IndexRange from) {
        if (from == null) {
            return null;
        }
        if (removed == null) {
            return from;
        }
        int[] out = new int[from.hits.length];
        int n = 0;
        int j = 0;
        for (int i = 0; i < from.hits.length; i++) {
            while (j < removed.hits.length && removed.hits[j] < from.hits[i]) {
                j++;
            }
            if (j >= removed.hits.length || removed.hits[j] != from.hits[i]) {
                out[n++] = from.hits[i];
            }
        }
        return new IndexRange(out, n);
    }

    /** The searchable columns: "words" (the page text) and "pageno" (the page number). */
    public static ColumnInfo getColumn(String name) {
        if ("words".equals(name)) {
            return new ColumnInfo("words", 1, -1, 1);
        }
        if ("pageno".equals(name)) {
            return new ColumnInfo("pageno", 0, 0, 1);
        }
        return null;
    }

    /** The terms of a query text, split at white space; null when there is none. */
    public static String[] splitTerms(String value) {
        if (value == null) {
            return null;
        }
        ArrayList<String> terms = new ArrayList<>();
        for (String term : value.trim().split("\\s+")) {
            if (!term.isEmpty()) {
                terms.add(term);
            }
        }
        return terms.isEmpty() ? null : terms.toArray(new String[0]);
    }

    /** The whole content of dir/name/fileName, or an empty array when it can't be read. */
    public static byte[] readFile(String dir, String name, String fileName) {
        File file = new File(dir + "/" + name + "/" + fileName);
        byte[] data = new byte[(int) Math.max(0L, file.length())];
        try (FileInputStream in = new FileInputStream(file)) {
            int read = 0;
            while (read < data.length) {
                int n = in.read(data, read, data.length - read);
                if (n < 0) {
                    break;
                }
                read += n;
            }
            return data;
        } catch (IOException e) {
            return new byte[0];
        }
    }
}
