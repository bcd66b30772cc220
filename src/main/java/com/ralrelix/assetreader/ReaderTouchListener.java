/*
 * Touch listener for a ReaderActivity, chosen by kind. Kinds 0 to 2 consume every event: kind 0
 * hides a visible free-end view on release, and kinds 1 and 2 hide the bookmark or search menu on
 * press. The default kind only sets AppUtils.cacheEnabled and lets the event pass on.
 */
package com.ralrelix.assetreader;

import android.view.MotionEvent;
import android.view.View;

import com.ralrelix.domain.AppUtils;

public final class ReaderTouchListener implements View.OnTouchListener {

    public final int kind;
    public final ReaderActivity reader;

    @Override
    public final boolean onTouch(View view, MotionEvent motionEvent) {
        switch (kind) {
            case 0:
                if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    ReaderActivity readerActivity = this.reader;
                    View view2 = readerActivity.freeEndView;
                    if (view2 != null && view2.getVisibility() == View.VISIBLE) {
                        readerActivity.freeEndView.setVisibility(View.GONE);
                    }
                }
                // Returning true marks the event as consumed, so the view's own touch handling
                // does not run.
                return true;
            case 1:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) this.reader.hideBookmarkMenu();
                return true;
            case 2:
                if (motionEvent.getAction() == MotionEvent.ACTION_DOWN) this.reader.hideSearchMenu();
                return true;
            default:
                // The flag turns on only for a press in edit mode and turns off for any release; a
                // press outside edit mode leaves it unchanged.
                if (this.reader.penEditing && motionEvent.getAction() == MotionEvent.ACTION_DOWN) {
                    AppUtils.cacheEnabled = true;
                } else if (motionEvent.getAction() == MotionEvent.ACTION_UP) {
                    AppUtils.cacheEnabled = false;
                }
                motionEvent.getAction();
                return false;
        }
    }

    public ReaderTouchListener(ReaderActivity readerActivity, int i) {
        this.kind = i;
        this.reader = readerActivity;
    }
}
