/*
 * Stand-in for com.evernote.edam.type.Resource (Evernote SDK, not served): an attachment's data,
 * mime type and attributes.
 */
package com.evernote.edam.type;

import com.evernote.client.conn.mobile.FileData;

public class Resource {
    private FileData data;
    private String mime;
    private ResourceAttributes attributes;

    public FileData getData() {
        return data;
    }

    public void setData(FileData data) {
        this.data = data;
    }

    public String getMime() {
        return mime;
    }

    public void setMime(String mime) {
        this.mime = mime;
    }

    public void setAttributes(ResourceAttributes attributes) {
        this.attributes = attributes;
    }
}
