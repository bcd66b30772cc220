package com.ralrelix.frontepub;

/**
 * Book metadata reported by the EPUB front-end as JSON: the title, the cover image path inside
 * the book, and whether the book has a fixed (pre-paginated) layout.
 */
public class BookMetadataObj {
    private String title;
    private String coverImage;
    private boolean fixedLayout;

    public String getCoverImage() {
        return this.coverImage;
    }

    public String getTitle() {
        return this.title;
    }

    public boolean isFixedLayout() {
        return this.fixedLayout;
    }

    public void setCoverImage(String coverImage) {
        this.coverImage = coverImage;
    }

    public void setFixedLayout(boolean fixedLayout) {
        this.fixedLayout = fixedLayout;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
