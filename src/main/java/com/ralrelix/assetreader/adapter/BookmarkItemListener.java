/*
 * Handles a tap in the bookmark list. The menu's bookmark adapter maps the tapped row to a page
 * index, the reader jumps to that page, and the drawer closes.
 */
package com.ralrelix.assetreader.adapter;

import android.view.View;
import android.widget.AdapterView;

final class BookmarkItemListener implements AdapterView.OnItemClickListener {
    final ReaderMenu menu;

    BookmarkItemListener(ReaderMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int page = this.menu.bookmarkAdapter.getPageIndex(position);
        this.menu.navigator.goToPage(page);
        this.menu.drawer.closeDrawer(this.menu.contentRoot);
    }
}
