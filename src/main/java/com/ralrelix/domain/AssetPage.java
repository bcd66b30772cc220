/*
 * One downloadable file of a book in the older reader's page store (PageDao): whose it is (user,
 * vendor, asset), which page or part, where it lies, what kind of resource it is and whether it has
 * arrived. Written from its callers (PageDao, downloader.DownloadListener); the kind is the app's
 * ResourceType.
 */
package com.ralrelix.domain;

public final class AssetPage {
    public final String userId;
    public final String vendor;
    public final String assetId;
    public final String pageId;
    public final String path;
    public final String label;
    public final ResourceType downloadOptions;
    public final boolean complete;
    /** Place of the page in the book's reading order. */
    public int position;

    public AssetPage(String userId, String vendor, String assetId, String pageId, String path, String label,
                     ResourceType downloadOptions, boolean complete) {
        this.userId = userId;
        this.vendor = vendor;
        this.assetId = assetId;
        this.pageId = pageId;
        this.path = path;
        this.label = label;
        this.downloadOptions = downloadOptions;
        this.complete = complete;
    }
}
