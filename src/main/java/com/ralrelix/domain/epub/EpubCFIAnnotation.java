/*
 * Holds one annotation record tied to an asset and an item: the CFI location string, the marked
 * text, the note, a color and page numbers. It is plain getters and setters with no checks or
 * derived state. It extends SyncBase, so each record also carries whatever that base class holds,
 * and none of these setters touch those inherited members.
 */
package com.ralrelix.domain.epub;

import com.ralrelix.domain.SyncBase;

public class EpubCFIAnnotation extends SyncBase {

    private String cfiAnnoSerialId;
    private String assetSerialId;
    private String itemId;
    private String cfi;
    private String text;
    private String notes;
    private String brn;
    private String color;
    /**
     * Stays at the int default of 0 until set, unlike pageNumber below.
     */
    private int pageNumberOfBook;
    /**
     * Starts at -1 rather than 0, so a record whose page was never assigned can be told apart from
     * any page a setter stores; readers should treat -1 as not set.
     */
    private int pageNumber = -1;

    public String getCfiAnnoSerialId() {
        return cfiAnnoSerialId;
    }

    public void setCfiAnnoSerialId(String cfiAnnoSerialId) {
        this.cfiAnnoSerialId = cfiAnnoSerialId;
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

    public String getNotes() {
        return notes;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public String getBrn() {
        return brn;
    }

    public void setBrn(String brn) {
        this.brn = brn;
    }

    public String getColor() {
        return color;
    }

    public void setColor(String color) {
        this.color = color;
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
