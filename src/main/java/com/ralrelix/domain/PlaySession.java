/*
 * One reading/playing session of an asset: who read which book, from where to where (location,
 * percent, position), when, on which device and for how long. Kept for sync like the other records.
 */
package com.ralrelix.domain;

public class PlaySession extends SyncBase {
    public String sessionId;
    public String userId;
    public String ownerCode;
    public String bookId;
    public String assetId;
    public int readType;
    public String startLocation;
    public String endLocation;
    public long startTime;
    public long endTime;
    public String deviceId;
    public int pageCount;
    public double startPercent;
    public double endPercent;
    public int duration;
    public double startPosition;
    public double endPosition;
    public int playCount;
    public String remark;
    // members of the older reader's record (AssetReaderActivity): its own id, the book's uuid and ref id,
    // whether the book reflows (1) or has fixed pages (0), its type label and source, and the page read
    public String id;
    public String assetUuid;
    public int reflowable;
    public String label;
    public String detail;
    public String refId;
    public int pages;
    public int pageIndex;
    // the older video screen's record: the indexes of the item played from and to
    public int startIndex;
    public int endIndex;
}
