/*
 * Extends SData with a bookmark located by xpath: brn, itemId, userId, vendor and xpath, five
 * plain strings with getters and setters and no validation.
 */
package com.ralrelix.cloud;

public class CFIBookmarkSData extends SData {
    private String brn;
    private String itemId;
    private String userId;
    private String vendor;
    private String xpath;

    public CFIBookmarkSData() {
    }

    public String getBrn() {
        return this.brn;
    }

    public String getItemId() {
        return this.itemId;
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

    public void setItemId(String itemId) {
        this.itemId = itemId;
    }

    public void setUserId(String userId) {
        this.userId = userId;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    /**
     * Unlike CFIAnnotationSData, this record has no text, color or notes, only the location and
     * its owners.
     */
    public void setXpath(String xpath) {
        this.xpath = xpath;
    }
}
