/*
 * One entry of the publication manifest's resources list: a file (url, or href) with its relation,
 * for example rel "cover" for the cover image.
 */
package com.ralrelix.domain.lpf;

public class LpfResource {
    private String rel;
    private String url;
    private String href;

    public String getHref() {
        return href;
    }

    public String getRel() {
        return rel;
    }

    public String getUrl() {
        return url;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setRel(String rel) {
        this.rel = rel;
    }

    public void setUrl(String url) {
        this.url = url;
    }

    @Override
    public String toString() {
        return "LpfResource{rel='" + rel + "', url='" + url + "', href='" + href + "'}";
    }
}
