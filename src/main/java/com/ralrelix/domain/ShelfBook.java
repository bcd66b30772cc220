/*
 * Serializable shelf entry for a stored asset, with progress, hash and timestamps. The constructor
 * sets only the book's id (its serial id), asset type and path, leaving the other fields at null or zero.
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

    public ShelfBook(String bookId, AssetType assetType, String bookPath) {
        // the book's serial id: the shelf reads it as bookId, the progress list as bookTitle
        this.bookId = this.bookTitle = bookId;
        this.assetType = assetType;
        this.bookPath = bookPath;
    }
}
