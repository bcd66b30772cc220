/*
 * A plain holder for lists of book states, download tasks and named strings, plus a separate
 * count.
 */
package com.ralrelix.vo;

import com.ralrelix.domain.BookState;
import com.ralrelix.domain.DownloadTask;
import com.ralrelix.domain.NamedStrings;

import java.util.List;

public final class AssetSnapshot {

    public List<BookState> assets;
    public List<DownloadTask> reserves;
    public List<NamedStrings> collects;
    public int count;
}
