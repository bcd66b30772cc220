/*
 * Serializable shelf entry for a stored asset, with progress, hash and timestamps. The constructor
 * sets only title, asset type and path, leaving the other fields at null or zero.
 */
package com.ralrelix.domain;

import java.io.Serializable;

public final class ShelfBook extends SyncBase implements Serializable {

    public String bookId;
    public String bookTitle;
    public AssetType assetType;
    public String bookPath;
    public String bookCover;
    public float progressRatio;
    public String bookHash;
    public long addedTime;
    public long lastOpenedTime;

    public ShelfBook(String bookTitle, AssetType assetType, String bookPath) {
        this.bookTitle = bookTitle;
        this.assetType = assetType;
        this.bookPath = bookPath;
    }
}
