/*
 * Fetches a book's content file (its DCF/OPF package) from the content server for the older
 * reader's DownloadLoader. The fetch is the live app.util.ServerRequest's (the older call names no
 * other user than the delegate user, so the request names that one); dcfPath is where the file was
 * written (null until fetchOpf succeeds).
 */
package com.ralrelix.downloader;

import app.util.ServerRequest;

import java.io.IOException;

public final class ContentDownloader {
    private final ServerRequest request;
    public String dcfPath;

    public ContentDownloader(String contentServer, String cid, String format, String assetId,
                             String delegateUserId, String uuid) {
        request = new ServerRequest(contentServer, cid, format, assetId, delegateUserId, uuid, delegateUserId);
    }

    /** Fetches the content file; its local path, or null when the server did not give it. */
    public String fetchOpf() throws IOException {
        String path = request.request();
        dcfPath = path;
        return path;
    }

    /** Fetches the book's detail page (url on the content server) into the book's folder. */
    public void setDetailUrl(String url) throws IOException {
        request.requestFile(url);
    }
}
