/*
 * Describes one item in the result lists of AIRecommendResponse, AISearchResponse and AiTopic. It
 * holds text fields, a cover address, owner strings, and nested lists of FormatsBean and
 * SubjectsBean entries. Every member is a plain get/set pair with no checks, so strings and lists
 * read as null and ints read as 0 until they are set.
 */
package com.ralrelix.vo;

import java.util.List;

public class AiAsset {

    private String assetID;
    private String assetUUID;
    private String author;
    private String bookType;
    private String coverUrl;
    /**
     * editDate is an int, so a value that was never set reads as 0, and nothing here tells it
     * apart from a 0 that was stored on purpose.
     */
    private int editDate;
    private String epubLayout;
    /**
     * formats holds one FormatsBean per entry, and setFormats stores the given list itself, not a
     * copy.
     */
    private List<FormatsBean> formats;
    /**
     * index is stored exactly as given, and nothing here checks it against the item's position in
     * any list that contains it.
     */
    private int index;
    private String issueNo;
    private String media;
    /**
     * owners is a plain list of strings, and duplicates, empty lists and null are all accepted
     * unchanged.
     */
    private List<String> owners;
    private String publisher;
    private String seriesID;
    /**
     * seriesNo and issueNo are kept as text, so no numeric parsing or range check happens here.
     */
    private String seriesNo;
    private List<SubjectsBean> subjects;
    private String title;

    public String getAssetID() {
        return assetID;
    }

    public String getAssetUUID() {
        return assetUUID;
    }

    public String getAuthor() {
        return author;
    }

    public String getBookType() {
        return bookType;
    }

    public String getCoverUrl() {
        return coverUrl;
    }

    public int getEditDate() {
        return editDate;
    }

    public String getEpubLayout() {
        return epubLayout;
    }

    public List<FormatsBean> getFormats() {
        return formats;
    }

    public int getIndex() {
        return index;
    }

    public String getIssueNo() {
        return issueNo;
    }

    public String getMedia() {
        return media;
    }

    public List<String> getOwners() {
        return owners;
    }

    public String getPublisher() {
        return publisher;
    }

    public String getSeriesID() {
        return seriesID;
    }

    public String getSeriesNo() {
        return seriesNo;
    }

    public List<SubjectsBean> getSubjects() {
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

    public void setBookType(String bookType) {
        this.bookType = bookType;
    }

    public void setCoverUrl(String coverUrl) {
        this.coverUrl = coverUrl;
    }

    public void setEditDate(int editDate) {
        this.editDate = editDate;
    }

    public void setEpubLayout(String epubLayout) {
        this.epubLayout = epubLayout;
    }

    public void setFormats(List<FormatsBean> formats) {
        this.formats = formats;
    }

    public void setIndex(int index) {
        this.index = index;
    }

    public void setIssueNo(String issueNo) {
        this.issueNo = issueNo;
    }

    public void setMedia(String media) {
        this.media = media;
    }

    public void setOwners(List<String> owners) {
        this.owners = owners;
    }

    public void setPublisher(String publisher) {
        this.publisher = publisher;
    }

    public void setSeriesID(String seriesID) {
        this.seriesID = seriesID;
    }

    public void setSeriesNo(String seriesNo) {
        this.seriesNo = seriesNo;
    }

    public void setSubjects(List<SubjectsBean> subjects) {
        this.subjects = subjects;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    /**
     * SubjectsBean pairs a subjectId with a title string, and both stay null until set.
     */
    public static class SubjectsBean {

        private String subjectId;
        private String title;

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
     * FormatsBean pairs a mimetype with a size held as a long, so sizes above 2,147,483,647 fit
     * without overflow.
     */
    public static class FormatsBean {

        private String mimetype;
        private long size;

        public String getMimetype() {
            return mimetype;
        }

        public long getSize() {
            return size;
        }

        public void setMimetype(String mimetype) {
            this.mimetype = mimetype;
        }

        public void setSize(long size) {
            this.size = size;
        }
    }
}
