/*
 * Synced shelf record with path, name, label, URL and extra text, each null until set.
 */
package com.ralrelix.domain;

public final class SyncShelf extends SyncEntity {

    public String path;
    public String name;
    public String label;
    public String url;
    public String extra;

    public SyncShelf() {
    }

}
