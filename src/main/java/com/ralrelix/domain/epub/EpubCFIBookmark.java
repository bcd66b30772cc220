/*
 * Holds one bookmark record shaped like the CFI annotation class, without notes and color but with
 * a createTime, all as plain getters and setters with no checks. It also extends SyncBase, so
 * inherited members travel with each bookmark.
 */
package com.ralrelix.domain.epub;

import com.ralrelix.domain.SyncBase;

public class EpubCFIBookmark extends SyncBase {

    private String cfiBookmarkSerialId;
    private String assetSerialId;
    private String itemId;
    private String cfi;
    private String text;
    private String brn;
    private int pageNumberOfBook;
    /**
     * Defaults to -1 so an unassigned page differs from any stored value, while pageNumberOfBook
     * above defaults to 0.
     */
    private int pageNumber = -1;
    /**
     * A long whose unit this class does not fix; it stays 0 until setCreateTime is called.
     */
    private long createTime;

    public String getCfiBookmarkSerialId() {
        return cfiBookmarkSerialId;
    }

    public void setCfiBookmarkSerialId(String cfiBookmarkSerialId) {
        this.cfiBookmarkSerialId = cfiBookmarkSerialId;
    }

    public String getAssetSerialId() {
        return assetSerialId;
    }

    public void setAssetSerialId(String assetSerialId) {
        this.assetSerialId = assetSerialId;
    }

    public String getItemId() {
        return itemId;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public String getCfi() {
        return cfi;
    }

    public void setCfi(String cfi) {
        this.cfi = cfi;
    }

    public String getText() {
        return text;
    }

    public void setText(String text) {
        this.text = text;
    }

    public String getBrn() {
        return brn;
    }

    public void setBrn(String brn) {
        this.brn = brn;
    }

    public long getCreateTime() {
        return createTime;
    }

    public void setCreateTime(long createTime) {
        this.createTime = createTime;
    }

    public int getPageNumberOfBook() {
        return pageNumberOfBook;
    }

    public void setPageNumberOfBook(int pageNumberOfBook) {
        this.pageNumberOfBook = pageNumberOfBook;
    }

    public int getPageNumber() {
        return pageNumber;
    }

    public void setPageNumber(int pageNumber) {
        this.pageNumber = pageNumber;
    }
}
