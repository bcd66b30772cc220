/*
 * Mutable bean grouping the environment for opening one book: its path, annotation and media
 * flags, a Metadata object, and strings for unit, platform, device, format, localization and media
 * server. Each field has a plain getter and setter. Each field stays null or false until it is
 * set.
 */
package com.ralrelix.frontepub;

public class FrontEnv {
    private String bookPath;
    private boolean enableAnnotation;
    private boolean isMedia;
    /**
     * Held by reference, so getMetadata returns the same object and changes made through it are
     * seen by every holder of this FrontEnv.
     */
    private Metadata metadata;
    private String unit;
    private String platform;
    private String device;
    private String format;
    private String localization;
    private String mediaServer;


    public String getBookPath() {
        return bookPath;
    }


    public void setBookPath(String bookPath) {
        this.bookPath = bookPath;
    }


    public boolean isEnableAnnotation() {
        return enableAnnotation;
    }


    public void setEnableAnnotation(boolean enableAnnotation) {
        this.enableAnnotation = enableAnnotation;
    }


    public boolean isMedia() {
        return isMedia;
    }


    /**
     * The setter is named setMedia, not setIsMedia; it pairs with isMedia() as the accessors for
     * the isMedia field.
     */
    public void setMedia(boolean isMedia) {
        this.isMedia = isMedia;
    }


    public Metadata getMetadata() {
        return metadata;
    }


    public void setMetadata(Metadata metadata) {
        this.metadata = metadata;
    }


    public String getUnit() {
        return unit;
    }


    public void setUnit(String unit) {
        this.unit = unit;
    }


    public String getPlatform() {
        return platform;
    }


    public void setPlatform(String platform) {
        this.platform = platform;
    }


    public String getDevice() {
        return device;
    }


    public void setDevice(String device) {
        this.device = device;
    }


    public String getFormat() {
        return format;
    }


    public void setFormat(String format) {
        this.format = format;
    }


    public String getLocalization() {
        return localization;
    }


    public void setLocalization(String localization) {
        this.localization = localization;
    }


    public String getMediaServer() {
        return mediaServer;
    }


    public void setMediaServer(String mediaServer) {
        this.mediaServer = mediaServer;
    }


    public FrontEnv() {
        super();
    }
}
