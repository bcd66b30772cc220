/*
 * Plain record for one recent-reading entry, with getters and setters only.
 * UserRecentReading.setData groups entries by brn and chooses between them by progress; the other
 * fields are only carried along.
 */
package com.ralrelix.domain;

public class UserRecentReadingData {

    private String assetUUID;
    private String publisher;
    private String title;
    /**
     * Grouping key in the purchase merge, compared with equals, so a null value here makes that
     * merge throw.
     */
    private String brn;
    private String cover;
    private String author;
    private long time;
    private String publishDate;
    /**
     * In the merge, an entry whose value is strictly larger than the first entry's for the same
     * brn can take its place.
     */
    private float progress;
    private String mediaType;

    public String getAssetUUID() { return assetUUID; }

    public String getAuthor() { return author; }

    public String getBrn() { return brn; }

    public String getCover() { return cover; }

    public String getMediaType() { return mediaType; }

    public float getProgress() { return progress; }

    public String getPublishDate() { return publishDate; }

    public String getPublisher() { return publisher; }

    public long getTime() { return time; }

    public String getTitle() { return title; }

    public void setAssetUUID(String assetUUID) { this.assetUUID = assetUUID; }

    public void setAuthor(String author) { this.author = author; }

    public void setBrn(String brn) { this.brn = brn; }

    public void setCover(String cover) { this.cover = cover; }

    public void setMediaType(String mediaType) { this.mediaType = mediaType; }

    public void setProgress(float progress) { this.progress = progress; }

    public void setPublishDate(String publishDate) { this.publishDate = publishDate; }

    public void setPublisher(String publisher) { this.publisher = publisher; }

    public void setTime(long time) { this.time = time; }

    public void setTitle(String title) { this.title = title; }
}
