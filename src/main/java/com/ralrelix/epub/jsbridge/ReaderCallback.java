/*
 * Callbacks for when the reader is ready and when the page count or current page changes.
 */
package com.ralrelix.epub.jsbridge;

public interface ReaderCallback {
    void onReady();
    void onPageChanged(int pageCount, int currentPage);
}
