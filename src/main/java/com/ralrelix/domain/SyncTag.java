/*
 * Synced tag record holding name, code, colour, parent id and sort order, with no logic.
 */
package com.ralrelix.domain;

public final class SyncTag extends SyncEntity {

    public String name;
    public String code;
    public String color;
    public String parentId;
    public int sortOrder;

}
