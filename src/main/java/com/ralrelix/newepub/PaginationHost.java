/*
 * Pagination and search callback of the EPUB views, told apart by owner: a NewEpubView (its page
 * web view has been laid out: the page is prepared and faded in) or a NewSearchDrawerLayout (a
 * search pass over one spine item ended: its hits join the drawer's results and the search goes on
 * with the next item; when nothing was found there the same step runs).
 */
package com.ralrelix.newepub;

import android.view.View;

import webview.bridge.PaginationListener;

public final class PaginationHost implements MarkerInterface, PaginationListener {
    public final Object owner;

    public PaginationHost(Object owner) {
        this.owner = owner;
    }

    @Override
    public void onComplete() {
        if (owner instanceof NewSearchDrawerLayout) {
            // the hits the search page reported for this spine item join the drawer's results
            NewSearchDrawerLayout drawer = (NewSearchDrawerLayout) owner;
            NewEpubActivity activity = (NewEpubActivity) drawer.activityRef.get();
            if (activity != null && activity.getSearchView().getSearchResultList() != null) {
                drawer.searchResults.addAll(activity.getSearchView().getSearchResultList());
            }
        }
        onPaginationComplete();
    }

    @Override
    public void onNotFound() {
        onPaginationComplete();
    }

    public final void onPaginationComplete() {
        if (owner instanceof NewEpubView) {
            ((NewEpubView) owner).activity.runOnUiThread(new UiActionRunnable(this, UiActionRunnable.PreparePageView));
        } else if (owner instanceof NewSearchDrawerLayout) {
            ((View) owner).post(new UiActionRunnable(owner, UiActionRunnable.ContinueSearch));
        }
    }
}
