/*
 * Extends SData with the fields of an annotation located by xpath: brn, color, itemId, notes,
 * text, userId and vendor. All are strings held without checks and null until set.
 */
package com.ralrelix.cloud;

public class CFIAnnotationSData extends SData {
    private String brn;
    private String color;
    private String itemId;
    private String notes;
    private String text;
    private String userId;
    private String vendor;
    private String xpath;

    public CFIAnnotationSData() {
    }

    public String getBrn() {
        return this.brn;
    }

    public String getColor() {
        return this.color;
    }

    public String getItemId() {
        return this.itemId;
    }

    public String getNotes() {
        return this.notes;
    }

    public String getText() {
        return this.text;
    }

    public String getUserId() {
        return this.userId;
    }

    public String getVendor() {
        return this.vendor;
    }

    public String getXpath() {
        return this.xpath;
    }

    public void setBrn(String brn) {
        this.brn = brn;
    }

    /**
     * color is a string, so its format is whatever the caller writes; nothing here parses it.
     */
    public void setColor(String color) {
        this.color = color;
    }

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setNotes(String notes) {
        this.notes = notes;
    }

    public void setText(String text) {
        this.text = text;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * xpath is kept verbatim as the annotation's location string.
     */
    public void setXpath(String xpath) {
        this.xpath = xpath;
    }
}
