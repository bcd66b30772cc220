/*
 * Stand-in for com.evernote.edam.type.ResourceAttributes (Evernote SDK, not served): the file name.
 */
package com.evernote.edam.type;

public class ResourceAttributes {
    private String fileName;

    public void setFileName(String fileName) {
        this.fileName = fileName;
    }
}
