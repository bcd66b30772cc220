/*
 * Mutable bean describing the environment a video is opened in: book and media file paths, device,
 * format, localization and platform strings. Each field has a plain getter and setter with no
 * checks, so any field left unset reads back as null.
 */
package com.ralrelix.frontepub.video;

public class VideoFrontEnv {
    private String bookPath;
    private String device;
    private String format;
    private String localization;
    /**
     * Kept apart from bookPath; the two paths are set independently and neither is derived from
     * the other.
     */
    private String mediaFilePath;
    private String platform;

    public String getBookPath() {
        return this.bookPath;
    }

    public String getDevice() {
        return this.device;
    }

    public String getFormat() {
        return this.format;
    }

    public String getLocalization() {
        return this.localization;
    }

    public String getMediaFilePath() {
        return this.mediaFilePath;
    }

    public String getPlatform() {
        return this.platform;
    }

    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }

    public void setDevice(String device) {
        this.device = device;
    }

    public void setFormat(String format) {
        this.format = format;
    }

    public void setLocalization(String localization) {
        this.localization = localization;
    }

    public void setMediaFilePath(String mediaFilePath) {
        this.mediaFilePath = mediaFilePath;
    }

    public void setPlatform(String platform) {
        this.platform = platform;
    }
}
