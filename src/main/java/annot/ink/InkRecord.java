/*
 * Groups a list of strokes with subject, modified date, title and author fields in one syncable record.
 */
package annot.ink;

import com.ralrelix.domain.SyncBase;

import java.util.ArrayList;

public final class InkRecord extends SyncBase {
    public String subject;
    public ArrayList strokes;
    public String modifiedDate;
    public String title;
    public String author;
}
