/*
 * Asks the page script for bookmark data on the current page, passing the page's scroll offset and
 * whether it is treated as a cover. The cover flag is set for the first item of a book with a
 * cover, or for any fixed-layout book.
 */
package com.ralrelix.newepub;

public final class BookmarkFetchTask implements Runnable {
    public final int mode;
    public final BookmarkWebView webView;

    public BookmarkFetchTask(BookmarkWebView view, int state) {
        this.mode = state;
        this.webView = view;
    }

    @Override
    public void run() {
        switch (mode) {
            default: {
                BookmarkWebView view = this.webView;
                // Only the paging axis gets an offset: horizontal page 3 with width 1080 gives x
                // 3240 and y 0.
                int offsetX = view.vertical ? 0 : view.pageNumber * view.pageWidthPx;
                int offsetY = view.vertical ? view.pageNumber * view.pageHeightPx : 0;
                boolean isCover = (view.hostActivity.hasCover() && view.itemIndex == 0) || view.hostActivity.isFixedLayout();
                view.loadUrl("javascript:getBookmark('" + isCover + "'," + offsetX + "," + offsetY + ");");
            }
        }
    }
}
