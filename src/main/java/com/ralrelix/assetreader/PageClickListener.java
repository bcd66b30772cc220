/*
 * Click listener for a ReaderActivity, chosen by kind. Kind 0 posts a w0 runnable to the reader's
 * handler with a 300 ms delay. Kind 1 moves back one page, and any other kind moves forward one
 * page.
 */
package com.ralrelix.assetreader;

import android.view.View;

import androidx.appcompat.widget.w0;

public final class PageClickListener implements View.OnClickListener {
    public final int kind;
    public final ReaderActivity reader;

    @Override
    public final void onClick(View view) {
        switch (kind) {
            case 0:
                reader.handler.postDelayed(new w0(this, 10), 300L);
                return;
            case 1:
                // Edit mode is switched off for the move and the paint controller is reattached to
                // the page now shown. The pager ends in edit mode with scrolling turned off.
                reader.pager.setEditMode(false);
                reader.moveToPosition(reader.pager.getCurrentItem() - 1);
                reader.paintController.bindPage(reader.pager.getCurrentChild());
                reader.pager.setCanScroll(false);
                reader.pager.setEditMode(true);
                return;
            default:
                reader.pager.setEditMode(false);
                reader.moveToPosition(this.reader.pager.getCurrentItem() + 1);
                reader.paintController.bindPage(reader.pager.getCurrentChild());
                reader.pager.setCanScroll(false);
                reader.pager.setEditMode(true);
        }
    }

    public PageClickListener(ReaderActivity readerActivity, int i) {
        this.kind = i;
        this.reader = readerActivity;
    }
}
