/*
 * Handles a tap in the notes list. The menu's current note adapter maps the row position to a
 * page, the activity navigates there, and the drawer closes.
 */
package com.ralrelix.assetreader.adapter;

import android.view.View;
import android.widget.AdapterView;

final class NoteItemListener implements AdapterView.OnItemClickListener {
    final ReaderMenu menu;

    NoteItemListener(ReaderMenu menu) {
        this.menu = menu;
    }

    @Override
    public final void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        int page = this.menu.noteAdapter.getPageIndex(position);
        this.menu.navigator.goToPage(page);
        this.menu.drawer.closeDrawer(this.menu.contentRoot);
    }
}
