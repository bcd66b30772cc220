/*
 * Groups a list of strokes with subject, text, title and author fields in one syncable record.
 */
package annot.ink;

import com.ralrelix.domain.SyncBase;

import java.util.ArrayList;

public final class InkRecord extends SyncBase {
    public String subject;
    public ArrayList strokes;
    public String text;
    public String title;
    public String author;
}
