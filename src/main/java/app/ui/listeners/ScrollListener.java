package app.ui.listeners;

import android.widget.AbsListView;

import androidx.appcompat.widget.G0_2;

import com.radaee.util.PDFPageGridView;

public final class ScrollListener implements AbsListView.OnScrollListener {
    public final Object target;
    public final int type;

    public ScrollListener(Object obj, int type) {
        this.type = type;
        this.target = obj;
    }

    private final void notifyScroll(AbsListView listView, int i, int i2, int i3) {
    }

    private final void notifyScrollState(AbsListView listView, int i) {
    }

    @Override
    public final void onScroll(AbsListView absListView, int i, int i2, int i3) {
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
    public final void onScrollStateChanged(AbsListView absListView, int i) {
        switch (this.type) {
            case 0:
                return;
            default:
                if (i == 1) {
                    G0_2 listPopup = (G0_2) this.target;
                    if (!(listPopup.F.getInputMethodMode() == 2 || listPopup.F.getContentView() == null)) {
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
