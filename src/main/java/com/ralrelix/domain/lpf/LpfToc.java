/*
 * One table-of-contents entry of an LPF audiobook: the href of the target (a file, optionally with
 * a "#t=start,end" media fragment) and the title shown for it.
 */
package com.ralrelix.domain.lpf;

public class LpfToc {
    private String href;
    private String title;

    public LpfToc() {
    }

    public LpfToc(String href, String title) {
        this.href = href;
        this.title = title;
    }

    public String getHref() {
        return href;
    }

    public String getTitle() {
        return title;
    }

    public void setHref(String href) {
        this.href = href;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String toString() {
        return "LpfToc{href='" + href + "', title='" + title + "'}";
    }
}
