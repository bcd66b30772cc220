package com.ralrelix.frontepub;

/** One bookmark as handed to the EPUB front-end: its CFI, spine item, excerpt text and creation time. */
public class BookmarkDataObj {
    private String cfi;
    private String spineId;
    private String text;
    private long createTime;

    public String getCfi() {
        return this.cfi;
    }

    public long getCreateTime() {
        return this.createTime;
    }

    public String getSpineId() {
        return this.spineId;
    }

    public String getText() {
        return this.text;
    }

    public void setCfi(String cfi) {
        this.cfi = cfi;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public void setSpineId(String spineId) {
        this.spineId = spineId;
    }

    public void setText(String text) {
        this.text = text;
    }
}
