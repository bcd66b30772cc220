/*
 * A user's shelf category (tag) record with the sync bookkeeping of SyncBase: its ids, name,
 * owner (user, vendor) and the descriptive fields read back from the table.
 */
package com.ralrelix.domain;

public class AssetInfo extends SyncBase {
    public String id;
    public String tagId;
    public String name;
    public String userId;
    public String vendor;
    public String title;
    public String author;
    public String publisher;
    public String isbn;
    public int year;
}
