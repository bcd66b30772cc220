/*
 * Mutable holder of a book's id, title, author, publisher, language and cover strings.
 */
package com.ralrelix.domain;

public final class BookInfo {

    public String bookId;
    public String bookTitle;
    public String bookAuthor;
    public String bookPublisher;
    public String bookLanguage;
    public String bookCover;
    /** Shelf item the cover belongs to ("-1" for a collected item), and its owner and format. */
    public String serialId;
    public String userId;
    public String vendor;
    public String format;
}
