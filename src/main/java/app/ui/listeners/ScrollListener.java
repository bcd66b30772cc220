/*
 * Routes AbsListView scroll callbacks to a target object whose kind depends on type. For type 0
 * the target is a PDFPageGridView and only onScroll does anything. For other types the target is a
 * G0_2, and the start of a touch scroll triggers its x runnable at once.
 */
package app.ui.listeners;

import android.widget.AbsListView;
import android.widget.PopupWindow;

import androidx.appcompat.widget.G0_2;

import com.radaee.util.PDFPageGridView;

public final class ScrollListener implements AbsListView.OnScrollListener {
    public final Object target;
    public final int type;

    public ScrollListener(Object target, int type) {
        this.type = type;
        this.target = target;
    }

    private final void notifyScroll(AbsListView listView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
    }

    private final void notifyScrollState(AbsListView listView, int scrollState) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int firstVisibleItem, int visibleItemCount, int totalItemCount) {
        switch (this.type) {
            case 0:
                int gridValue = PDFPageGridView.a;
                ((PDFPageGridView) this.target).getClass();
                return;
            default:
                return;
        }
    }

    @Override
    public final void onScrollStateChanged(AbsListView absListView, int scrollState) {
        switch (this.type) {
            case 0:
                return;
            default:
                // Only the start of a finger drag acts here; flings and the idle state are
                // ignored.
                if (scrollState == SCROLL_STATE_TOUCH_SCROLL) {
                    G0_2 listPopup = (G0_2) this.target;
                    // x runs only when F's input method mode is not INPUT_METHOD_NOT_NEEDED and F
                    // has a content view. x is taken off B's pending callbacks first and then run
                    // directly.
                    if (!(listPopup.F.getInputMethodMode() == PopupWindow.INPUT_METHOD_NOT_NEEDED || listPopup.F.getContentView() == null)) {
                        listPopup.B.removeCallbacks(listPopup.x);
                        listPopup.x.run();
                        return;
                    }
                    return;
                }
                return;
        }
    }
}
