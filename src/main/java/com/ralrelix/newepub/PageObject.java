package com.ralrelix.newepub;

/**
 * Locates a page as a page id plus an offset within it.
 */
public final class PageObject {
    int pageId;
    int offset;

    public PageObject(int pageId, int offset) {
        this.pageId = pageId;
        this.offset = offset;
    }
}
