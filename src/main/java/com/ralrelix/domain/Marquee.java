/*
 * One news message of a library's store (the marquee): its text and publish date as the server lists
 * them, and, once stored, the library (vendor) it belongs to and its key (library + publish date).
 */
package com.ralrelix.domain;

public class Marquee {
    private String uuid;
    private String vendor;
    private String msg;
    private String publishDate;

    public String getUuid() {
        return uuid;
    }

    public void setUuid(String uuid) {
        this.uuid = uuid;
    }

    public String getVendor() {
        return vendor;
    }

    public void setVendor(String vendor) {
        this.vendor = vendor;
    }

    public String getMsg() {
        return msg;
    }

    public void setMsg(String msg) {
        this.msg = msg;
    }

    public String getPublishDate() {
        return publishDate;
    }

    public void setPublishDate(String publishDate) {
        this.publishDate = publishDate;
    }
}
