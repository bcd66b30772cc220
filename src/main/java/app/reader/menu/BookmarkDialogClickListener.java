/*
 * Handles the cancel and OK buttons of the bookmark edit dialog. Mode 0 only dismisses the dialog.
 * Any other mode copies the edited text into the bookmark's sourceUrl, refreshes its update time,
 * saves it through AssetDao, reloads the bookmark list and then dismisses.
 */
package app.reader.menu;

import android.view.View;

import app.storage.AssetDao;

public final class BookmarkDialogClickListener implements View.OnClickListener {
    public final int mode;
    public final BookmarkEditDialog menu;

    public BookmarkDialogClickListener(BookmarkEditDialog bookmarkEditDialog, int v) {
        this.mode = v;
        this.menu = bookmarkEditDialog;
    }

    @Override
    public final void onClick(View view) {
        int i = this.mode;
        if (i != 0) {
            AssetDao db = new AssetDao(0);
            BookmarkEditDialog bookmarkEditDialog = this.menu;
            bookmarkEditDialog.bookmark.sourceUrl = bookmarkEditDialog.editText.getText().toString();
            bookmarkEditDialog.bookmark.refreshUpdateTime();
            db.updateSyncRecord(bookmarkEditDialog.bookmark);
            // The list is reloaded after the database update, so it already shows the saved text.
            bookmarkEditDialog.menu.bookmarkAdapter.loadBookmarks();
            bookmarkEditDialog.dialog.dismiss();
            return;
        }
        this.menu.dialog.dismiss();
    }
}
