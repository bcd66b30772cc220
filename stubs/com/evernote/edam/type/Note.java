/*
 * Stand-in for com.evernote.edam.type.Note (Evernote SDK, not served): the fields the app sets
 * and reads.
 */
package com.evernote.edam.type;

import java.util.ArrayList;
import java.util.List;

public class Note {
    private String guid;
    private String title;
    private String content;
    private String notebookGuid;
    private List<Resource> resources;
    private long deleted;
    private boolean deletedSet;

    public void setGuid(String guid) {
        this.guid = guid;
    }

    public String getGuid() {
        return guid;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setNotebookGuid(String notebookGuid) {
        this.notebookGuid = notebookGuid;
    }

    public void addToResources(Resource resource) {
        if (resources == null) {
            resources = new ArrayList<>();
        }
        resources.add(resource);
    }

    /** True when the note has a deletion time, i.e. it sits in the trash. */
    public boolean isSetDeleted() {
        return deletedSet;
    }
}
