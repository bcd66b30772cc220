/*
 * One file of a book queued by the older video screen's loader (assetloader.AssetLoader): the live
 * DownloadRequest, carrying as well the folder of the book's content the file belongs under.
 */
package com.ralrelix.domain;

public final class AssetPage extends DownloadRequest {
    public final String contentPath;

    public AssetPage(String userId, String vendor, String assetId, String partName, String mimetype,
                     String serialId, ResourceType type, String contentPath) {
        super(userId, vendor, assetId, partName, mimetype, serialId, type, false);
        this.contentPath = contentPath;
    }
}
