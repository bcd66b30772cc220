package com.ralrelix.frontepub;

/** Font size chosen in the EPUB front-end, sent as JSON when the reader changes it. */
public class FontSizeDataObj {
    private int fontSize;

    public int getFontSize() {
        return this.fontSize;
    }

    public void setFontSize(int fontSize) {
        this.fontSize = fontSize;
    }
}
