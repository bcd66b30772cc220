/*
 * A downloadable page of a paged asset and the kinds of page (DownloadOptions). Only the type the
 * second shelf's download callback reaches through downloader.DownloadTask is written here; the page
 * itself (PageDao, AssetLoader) belongs with the older reader's download queue.
 */
package com.ralrelix.domain;

public final class AssetPage {

    /** Kind of a downloaded page; value is the code stored with it. */
    public enum DownloadOptions {
        INFO("info"),
        PAGE("page");

        public final String value;

        DownloadOptions(String value) {
            this.value = value;
        }
    }
}
