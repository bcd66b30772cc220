/*
 * Plain data holder for one download: name, path, URL, progress and MIME type.
 */
package com.ralrelix.domain;

public final class DownloadTask {

    public String name;
    public String path;
    public String url;
    public int progress;
    public String mimetype;

}
