/*
 * Extends SData with four string fields, categories, domainId, os and platform, each read and
 * written through a plain getter and setter and null until set.
 */
package com.ralrelix.cloud;

public class BookCategorySData extends SData {
    private String categories;
    private String domainId;
    private String os;
    private String platform;

    public BookCategorySData() {
    }

    public String getCategories() {
        return this.categories;
    }

    public String getDomainId() {
        return this.domainId;
    }

    public String getOs() {
        return this.os;
    }

    public String getPlatform() {
        return this.platform;
    }

    /**
     * categories is kept as a single string, not a list, so any structure inside it is left to the
     * caller.
     */
    public void setCategories(String categories) {
        this.categories = categories;
    }

    public void setDomainId(String domainId) {
        this.domainId = domainId;
    }

    public void setOs(String os) {
        this.os = os;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
