/*
 * Local edit record for one piece of reading data (category list, freehand page ...) waiting to be
 * synced: whose it is, which asset/page/key it covers, its data type and edit state, the server
 * object id and when it was changed (seconds).
 */
package com.ralrelix.domain;

public class SyncRecord {
    public long id;
    public String vendor;
    public String userId;
    public String assetId;
    public String pageId;
    public String recordKey;
    public String dataKey;
    public String dataType;
    public String editState;
    public String state;
    public String content;
    public String objectId;
    public long timestamp;
    public long updateTime;
}
