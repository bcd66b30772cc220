/*
 * Format is a serializable bean for one stored format of an asset. It holds the file's size and
 * remote size, downloaded and total item counts, MIME type, new-file flag, last read time and
 * hash. Each field has a plain getter and setter with no checks, and hasNewFile starts false while
 * every other field starts at zero or null.
 */
package com.ralrelix.domain;

import java.io.Serializable;

public class Format implements Serializable {

    private String  assetSerialId;

    private long    size;

    private long    downloadedItem;

    private String  mimetype;

    private boolean hasNewFile = false;

    private long    totalItem;

    private long    lastReadTime;
    private long    remoteSize;
    private String  hash;

    public String getAssetSerialId() {
        return assetSerialId;
    }

    public void setAssetSerialId(String assetSerialId) {
        this.assetSerialId = assetSerialId;
    }

    public long getDownloadedItem() {
        return downloadedItem;
    }

    public void setDownloadedItem(long downloadedItem) {
        this.downloadedItem = downloadedItem;
    }

    public String getMimetype() {
        return mimetype;
    }

    public void setMimetype(String mimetype) {
        this.mimetype = mimetype;
    }

    public long getSize() {
        return size;
    }

    public void setSize(long size) {
        this.size = size;
    }

    public boolean isHasNewFile() {
        return hasNewFile;
    }

    public void setHasNewFile(boolean hasNewFile) {
        this.hasNewFile = hasNewFile;
    }

    /**
     * This getter and the setter below read and write totalItem; their names do not match the
     * field name.
     */
    public long getTotalItemOrSize() {
        return totalItem;
    }

    public void setTotalItemOrSize(long totalItem) {
        this.totalItem = totalItem;
    }

    public long getLastReadTime() {
        return lastReadTime;
    }

    public void setLastReadTime(long lastReadTime) {
        this.lastReadTime = lastReadTime;
    }

    public long getRemoteSize() {
        return remoteSize;
    }

    public void setRemoteSize(long remoteSize) {
        this.remoteSize = remoteSize;
    }

    public String getHash() {
        return hash;
    }

    public void setHash(String hash) {
        this.hash = hash;
    }
}
