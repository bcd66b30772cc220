package com.ralrelix.domain;

public final class SyncItem extends SyncEntity {

    public String key;
    public String publisher;
    public String author;
    public String value;
    public String title;
    /** When the older reader (AssetReaderActivity) added the bookmark, as its date text */
    public String createTime;

    public SyncItem(String value, String title) {
        this.value = value;
        this.title = title;
    }

}
