/*
 * Moves the reader back one page, following the same order as the forward handler: edit mode off,
 * page index minus one, paint controller rebound to the new child, then scrolling locked and edit
 * mode back on.
 */
package com.ralrelix.assetreader;

import android.view.View;

final class PreviousPageListener implements View.OnClickListener {
    PreviousPageListener(AssetReaderActivity a) {
        this.activity = a;
    }

    @Override
    public final void onClick(View v) {
        this.activity.pager.setEditMode(false);
        this.activity.setCurrentPage(this.activity.pager.getCurrentItem() - 1);
        this.activity.paintController.bindPageView(this.activity.pager.getCurrentChild());
        this.activity.pager.setCanScroll(false);
        this.activity.pager.setEditMode(true);
    }

    final AssetReaderActivity activity;
}
