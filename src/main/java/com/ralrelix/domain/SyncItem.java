package com.ralrelix.domain;

public final class SyncItem extends SyncEntity {

    public String key;
    public String publisher;
    public String author;
    public String value;
    public String title;

    public SyncItem(String value, String title) {
        this.value = value;
        this.title = title;
    }

}
