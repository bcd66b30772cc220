/*
 * Before AiSearchLibraryDialogFragment's container is drawn, caps the library list's height so the
 * list and a label both fit. It measures the label at the container's width, then subtracts the
 * label's height and a 10 dp gap from the container height. The recycler's layout height shrinks
 * to that limit only if its unconstrained measured height is larger.
 */
package ai.lightbox;

import android.util.TypedValue;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.TextView;

public final class MeasureOnPreDrawListener implements ViewTreeObserver.OnPreDrawListener {
    public final View container;
    public final AiSearchLibraryDialogFragment host;

    public final TextView label;

    public MeasureOnPreDrawListener(AiSearchLibraryDialogFragment host, View container, TextView estAvailableDatabasesLabel) {
        this.host = host;
        this.container = container;
        this.label = estAvailableDatabasesLabel;
    }

    @Override
    public boolean onPreDraw() {

        // While the tip is not shown, the listener stays registered and just lets each draw go
        // ahead.
        if (this.host.showNlpiTip) {
            // Removed before measuring, so the adjustment runs once per registration.
            container.getViewTreeObserver().removeOnPreDrawListener(this);
            int maxHeight = container.getHeight();
            int maxWidth = container.getMeasuredWidth();
            int maxWidthSpec = View.MeasureSpec.makeMeasureSpec(maxWidth, View.MeasureSpec.EXACTLY);
            int unspecified = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED);
            TextView nlpiLabel = this.label;
            nlpiLabel.measure(maxWidthSpec, unspecified);
            // Example: a container of 800 px, a label of 120 px and 10 dp at density 2 (20 px)
            // give a limit of 660 px; the cast drops any fractional pixel.
            int maxHeight2 = (maxHeight - nlpiLabel.getMeasuredHeight()) - ((int) TypedValue.applyDimension(TypedValue.COMPLEX_UNIT_DIP, 10.0f, this.host.recyclerView.getContext().getResources().getDisplayMetrics()));
            View recycle = this.host.recyclerView;
            recycle.measure(View.MeasureSpec.makeMeasureSpec(recycle.getWidth(), View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED));
            if (this.host.recyclerView.getMeasuredHeight() > maxHeight2) {
                ViewGroup.LayoutParams layoutParams = this.host.recyclerView.getLayoutParams();
                layoutParams.height = maxHeight2;
                this.host.recyclerView.setLayoutParams(layoutParams);
            }
        }
        // Returning true lets the current draw proceed.
        return true;

    }
}
