package com.ralrelix.frontepub;

/**
 * Book metadata handed to the front-end in FrontEnv: title, author, publisher, publish date, cover
 * URL and local cover path, the vendor's display name and, for vendors that have one, the
 * expiry date of the loan.
 */
public class Metadata {
    private String title;
    private String author;
    private String publisher;
    private String publishDate;
    private String cover;
    private String localCover;
    private String vendorName;
    private long expireDate;

    public String getAuthor() {
        return this.author;
    }

    public String getCover() {
        return this.cover;
    }

    public long getExpireDate() {
        return this.expireDate;
    }

    public String getLocalCover() {
        return this.localCover;
    }

    public String getPublishDate() {
        return this.publishDate;
    }

    public String getPublisher() {
        return this.publisher;
    }

    public String getTitle() {
        return this.title;
    }

    public String getVendorName() {
        return this.vendorName;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCover(String cover) {
        this.cover = cover;
    }

    public void setExpireDate(long expireDate) {
        this.expireDate = expireDate;
    }

    public void setLocalCover(String localCover) {
        this.localCover = localCover;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setVendorName(String vendorName) {
        this.vendorName = vendorName;
    }
}
