/*
 * One handwriting (freehand) record of a book page (written from RecordDao2, which stores it):
 * its row id, the user and book, the section and page it is drawn on, its type, its content and
 * when it was last changed.
 */
package com.ralrelix.domain;

public class EditRecord {
    public String id;
    public String userId;
    public String bookId;
    public String section;
    public String page;
    public String type;
    public String content;
    public long updateTime;
}
