/*
 * Pairs an asset with optional download settings and a target path; the one-argument constructor
 * leaves options and path null.
 */
package com.ralrelix.downloader;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.ResourceType;

public final class DownloadTask {

    public Asset asset;
    public ResourceType options;
    public String path;
    /**
     * Package-private and set by neither constructor, so it stays null unless code in this package
     * assigns it.
     */
    String name;

    public DownloadTask(Asset asset) {
        this.asset = asset;
    }

    public DownloadTask(Asset asset, ResourceType options, String path) {
        this.asset = asset;
        this.options = options;
        this.path = path;
    }
}
