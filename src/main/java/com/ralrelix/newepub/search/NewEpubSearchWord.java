package com.ralrelix.newepub.search;

/**
 * One search hit reported by the search web view as JSON (text, index, indexPath, rects), plus
 * what the reader adds: the spine item (nodeIndex), the page inside it (pageNumber, -1 unknown)
 * and the page number in the whole book (pageNumberOfBook).
 */
public class NewEpubSearchWord {
    private String text;
    private int index;
    private String indexPath;
    private String rects;
    private int nodeIndex;
    private int pageNumber = -1;
    private int pageNumberOfBook;

    public int getIndex() {
        return index;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public String getIndexPath() {
        return indexPath;
    }

    public void setIndexPath(String indexPath) {
        this.indexPath = indexPath;
    }

    public int getNodeIndex() {
        return nodeIndex;
    }

    public void setNodeIndex(int nodeIndex) {
        this.nodeIndex = nodeIndex;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }

    public int getPageNumberOfBook() {
        return pageNumberOfBook;
    }

    public void setPageNumberOfBook(int pageNumberOfBook) {
        this.pageNumberOfBook = pageNumberOfBook;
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
