package records;

/**
 * One stored row of a chunked handwriting record: the record key and one chunk of its JSON text.
 * Rows with the same key, read in order, join into the whole record.
 */
public class ReadingRecord2 {
    public String key;
    public String chunk;

    public ReadingRecord2() {
    }

    public ReadingRecord2(String key, String chunk) {
        this.key = key;
        this.chunk = chunk;
    }
}
