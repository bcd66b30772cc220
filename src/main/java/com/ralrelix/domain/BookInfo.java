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
}
