/*
 * Mutable bean for one reading-order entry: name, url, href, encoding format and duration, all
 * kept as strings with no parsing or checks.
 */
package com.ralrelix.domain.lpf;

public class LpfReadingOrder {
    private String name;
    /**
     * url and href are separate fields with their own accessors; setting one never changes the
     * other.
     */
    private String url;
    private String encodingFormat;
    /**
     * duration is a raw string, returned exactly as it was set.
     */
    private String duration;
    private String href;

    public String getDuration() {
        return duration;
    }

    public String getEncodingFormat() {
        return encodingFormat;
    }

    public String getHref() {
        return href;
    }

    public String getName() {
        return name;
    }

    public String getUrl() {
        return url;
    }

    public void setDuration(String duration) {
        this.duration = duration;
    }

    public void setEncodingFormat(String encodingFormat) {
        this.encodingFormat = encodingFormat;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setName(String name) {
        this.name = name;
    }

    public void setUrl(String url) {
        this.url = url;
    }
}
