/*
 * One file of a book to fetch: whose book (user, vendor, asset id), which part and format, the
 * shelf serial id, what kind of resource it is, and its queue state.
 */
package com.ralrelix.domain;

public class DownloadRequest {
    public String userId;
    public String vendor;
    public String uuid;
    public String assetId;
    public String partName;
    public String mimetype;
    public String serialId;
    public ResourceType type;
    public boolean finished;
    public int state;
    public int retryCount;
    /** When the request was queued (ms). */
    public long timestamp = System.currentTimeMillis();

    public DownloadRequest(String userId, String vendor, String uuid, String partName, String mimetype,
                           String serialId, ResourceType type, boolean finished) {
        this.userId = userId;
        this.vendor = vendor;
        this.uuid = uuid;
        this.assetId = uuid;
        this.partName = partName;
        this.mimetype = mimetype;
        this.serialId = serialId;
        this.type = type;
        this.finished = finished;
    }
}
