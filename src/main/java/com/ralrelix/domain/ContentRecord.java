/*
 * One reading or playing event of a book (kept for the reading statistics): which book and user,
 * when it started and ended, and where in the content it began and stopped.
 */
package com.ralrelix.domain;

public class ContentRecord extends SyncBase {
    public String recordId;
    public String uuid;
    public String parentUuid;
    public String sessionId;
    public String session;
    public String vendor;
    public String userId;
    public String bookId;
    public String brn;
    public String assetId;
    public String assetUuid;
    public String assetUUID;
    public String refId;
    public String content;
    public String note;
    public String platform;
    public String sourceUrl;
    public int type;
    public int eventType;
    public int mediaType;
    public int flags;
    public long startTime;
    public long endTime;
    public long start;
    public long duration;
    public long position;
    public long fileSize;
    public float speed;
    public float volume;
    public float startRatio;
    public float endRatio;
    public float minPct;
    public float maxPct;
    public int spineIndex;
    public int spinePageCount;
    public int totalPages;
    public double spineStartRatio;
    public double spineEndRatio;
    public double x1;
    public double x2;
    public double y1;
}
