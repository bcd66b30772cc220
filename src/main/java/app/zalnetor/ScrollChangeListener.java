/*
 * Keeps the tab strip's left and right arrows in step with horizontal scrolling of the asset box
 * tabs.
 */
package app.zalnetor;

import android.view.View;

public final class ScrollChangeListener implements View.OnScrollChangeListener {
    public final ZalneTorBase activity;

    public ScrollChangeListener(ZalneTorBase activity) {
        this.activity = activity;
    }

    @Override
    public final void onScrollChange(View v, int scrollX, int scrollY, int oldScrollX, int oldScrollY) {
        ZalneTorBase activity = this.activity;
        activity.boxTabArrowLeft.setVisibility(scrollX == 0 ? View.INVISIBLE : View.VISIBLE);
        v.getWidth();
        View currentTabView = activity.boxTabScrollView.getChildAt(0);
        int tabWidth = currentTabView.getWidth();
        int parentWidth = activity.boxTabScrollView.getWidth();
        // Reads the strip's first child, so the scroll view must hold one; e.g. content 600 wide,
        // view 400 and scrollX 200 reach the end, which hides the right arrow.
        activity.boxTabArrowRight.setVisibility(scrollX + parentWidth >= tabWidth ? View.INVISIBLE : View.VISIBLE);
    }
}
