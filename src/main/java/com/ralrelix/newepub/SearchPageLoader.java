/*
 * Thread whose run calls loadPage on the given search view for one page number.
 */
package com.ralrelix.newepub;

public final class SearchPageLoader extends Thread {
    final NewSearchWebView view;
    final int page;

    public SearchPageLoader(NewSearchWebView view, int page) {
        this.view = view;
        this.page = page;
    }

    @Override
    public final void run() {
        view.loadPage(page);
    }
}
