/*
 * Book formats, each with an integer code.
 */
package com.ralrelix.domain;

public enum BookType {

    EPUB(0),
    TXT(1),
    PDF(2);

    public int value;

    BookType(int value) { this.value = value; }

    /**
     * Unknown codes fall back to PDF, so this never returns null.
     */
    public static BookType typeOfValue(int value) {
        for (BookType type : values()) {
            if (type.value == value) {
                return type;
            }
        }
        return PDF;
    }
}
