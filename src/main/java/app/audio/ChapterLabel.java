/*
 * One row of the audiobook's chapter list, built from a TOC href "file#t=start,end": the file path,
 * the start position and the length (both in whole seconds), and the TOC title.
 */
package app.audio;

public class ChapterLabel {
    public String href;
    /** Start of the chapter inside the file, in seconds. */
    public long position;
    /** Length of the chapter in seconds; 0 when the href gives no end. */
    public long duration;
    public String title;

    public ChapterLabel(String href, long position, long duration) {
        this.href = href;
        this.position = position;
        this.duration = duration;
    }
}
