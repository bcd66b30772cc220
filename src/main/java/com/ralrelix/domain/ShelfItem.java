/*
 * Shelf entry with an id, title, author and two URLs. The constructor sets only title and author;
 * the other fields stay null until assigned.
 */
package com.ralrelix.domain;

public final class ShelfItem extends SyncBase {

    public String shelfId;
    public String author;
    public String title;
    public String coverUrl;
    public String sourceUrl;
    public String label;
    public String detail;

    public ShelfItem(String title, String author) {
        this.title = title;
        this.author = author;
    }
}
