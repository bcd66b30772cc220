/*
 * Describes one book together with the copies offered for it: book details, a list of Copy entries
 * with vendor and availability, and lists of Format and Subject entries. Unlike the other holders,
 * every field here is public, so callers can read or write the fields directly as well as through
 * the getters and setters. The getters and setters add no checks and no copying.
 */
package com.ralrelix.vo;

import java.util.List;

public class AiBookCopiesResponse {

    public String assetID;
    public String assetUUID;
    public String author;
    public String coverUrl;
    public String epubLayout;
    /**
     * price is an int with no unit or range check, and 0 is both its default and a value that can
     * be stored.
     */
    public int price;
    /**
     * publishDate is kept as text, and no parsing or format check happens here.
     */
    public String publishDate;
    public String publisher;
    public String title;
    /**
     * copies stays null until set, and setCopies stores the given list itself, not a copy.
     */
    public List<Copy> copies;
    public List<Format> formats;
    public List<Subject> subjects;

    public String getAssetID() {
        return assetID;
    }

    public String getAssetUUID() {
        return assetUUID;
    }

    public String getAuthor() {
        return author;
    }

    public List<Copy> getCopies() {
        return copies;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public String getEpubLayout() {
        return epubLayout;
    }

    public List<Format> getFormats() {
        return formats;
    }

    public int getPrice() {
        return price;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public String getPublisher() {
        return publisher;
    }

    public List<Subject> getSubjects() {
        return subjects;
    }

    public String getTitle() {
        return title;
    }

    public void setAssetID(String assetID) {
        this.assetID = assetID;
    }

    public void setAssetUUID(String assetUUID) {
        this.assetUUID = assetUUID;
    }

    public void setAuthor(String author) {
        this.author = author;
    }

    public void setCopies(List<Copy> copies) {
        this.copies = copies;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setEpubLayout(String epubLayout) {
        this.epubLayout = epubLayout;
    }

    public void setFormats(List<Format> formats) {
        this.formats = formats;
    }

    public void setPrice(int price) {
        this.price = price;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setSubjects(List<Subject> subjects) {
        this.subjects = subjects;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * Subject has the same two fields as AiAsset.SubjectsBean but is a separate type, so a value
     * of one type can only become the other by copying each field.
     */
    public static class Subject {

        public String subjectId;
        public String title;

        public String getSubjectId() {
            return subjectId;
        }

        public String getTitle() {
            return title;
        }

        public void setSubjectId(String subjectId) {
            this.subjectId = subjectId;
        }

        public void setTitle(String title) {
            this.title = title;
        }
    }

    /**
     * Format keeps size as an int, so it can hold values only up to 2,147,483,647, unlike the long
     * size in AiAsset.FormatsBean.
     */
    public static class Format {

        public String mimetype;
        public int size;

        public String getMimetype() {
            return mimetype;
        }

        public int getSize() {
            return size;
        }

        public void setMimetype(String mimetype) {
            this.mimetype = mimetype;
        }

        public void setSize(int size) {
            this.size = size;
        }
    }

    /**
     * Copy pairs a vendor name with an availability flag; available starts as false, so a Copy
     * whose flag was never set reads as not available through isAvailable.
     */
    public static class Copy {

        public boolean available;
        public String vendor;

        public String getVendor() {
            return vendor;
        }

        public boolean isAvailable() {
            return available;
        }

        public void setAvailable(boolean available) {
            this.available = available;
        }

        public void setVendor(String vendor) {
            this.vendor = vendor;
        }
    }
}
