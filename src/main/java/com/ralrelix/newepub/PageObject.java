/*
 * Mutable pair of a spine index and a page index, naming one page.
 */
package com.ralrelix.newepub;

public final class PageObject {
    public int spineIndex;
    public int pageIndex;

    public PageObject(int spineIndex, int pageIndex) {
        this.spineIndex = spineIndex;
        this.pageIndex = pageIndex;
    }
}
