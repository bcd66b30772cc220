/*
 * Plain mutable holder for an element's tag id, its rects string and its text; all three start as
 * null and the setters store values without any checks.
 */
package com.ralrelix.epub.domain;

public class EpubElementInfo {
    private String rects;
    private String tagId;
    private String text;

    public String getTagId() {
        return tagId;
    }

    public void setTagId(String tagId) {
        this.tagId = tagId;
    }

    public String getRects() {
        return rects;
    }

    public void setRects(String rects) {
        this.rects = rects;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }
}
