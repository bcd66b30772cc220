/*
 * Stand-in for com.evernote.edam.type.Notebook (Evernote SDK, not served): name and guid.
 */
package com.evernote.edam.type;

public class Notebook {
    private String guid;
    private String name;

    public String getGuid() {
        return guid;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
