/*
 * Places a scrolling view below an AppBarLayout in a CoordinatorLayout. onMeasureChild gives a
 * match_parent or wrap_content child the available height plus the bar's total scroll range minus
 * its measured height, so the view fills the space left once the bar collapses. layoutChild puts
 * the view under the bar's bottom, honouring margins, gravity and horizontal insets, then moves it
 * up by getOverlapOffset. When no AppBarLayout is found, measuring returns false and layout is
 * left to the coordinator with childOffset reset to 0.
 */
package app.ui.appbar;

import app.compat.AssetQuery;
import app.compat.GravityHelper;
import app.compat.ViewRegistry;
import app.compat.WindowInsetsData;

import app.coordinator.CoordinatorBehavior;
import app.coordinator.CoordinatorParams;

import android.graphics.Rect;
import android.view.View;

import androidx.coordinatorlayout.widget.CoordinatorLayout;

import com.google.android.material.appbar.AppBarLayout;

import java.util.WeakHashMap;

import app.util.AppHelper;

public abstract class OverlapScrollingBehavior extends OffsetBehavior {
    public final Rect childRect = new Rect();
    public int childOffset = 0;
    public final Rect resultRect = new Rect();
    /**
     * The largest upward shift of the child into the bar, and 0 turns the overlap off.
     */
    public int overlapTop;

    public OverlapScrollingBehavior() {}

    public OverlapScrollingBehavior(int offset) {
        super(0);
    }

    @Override
    public final boolean onMeasureChild(CoordinatorLayout coordinatorLayout, View view, int widthSpec, int widthUsed, int heightSpec) {
        int height = view.getLayoutParams().height;
        // Heights -1 (MATCH_PARENT) and -2 (WRAP_CONTENT) are measured here, and a fixed height
        // keeps the default measuring.
        if (height == -1 || height == -2) {
            AppBarLayout layouts = AppBarLayout.ScrollingViewBehavior.v(coordinatorLayout.j(view));
            if (layouts != null) {
                int size = View.MeasureSpec.getSize(heightSpec);
                // A zero size falls back to the coordinator's height; otherwise, when the bar fits
                // system windows, the top and bottom insets are added back.
                if (size > 0) {
                    WeakHashMap views = ViewRegistry.entries;
                    if (AssetQuery.getFitsSystemWindows(layouts)) {
                        WindowInsetsData windowInsets = coordinatorLayout.getLastWindowInsets();
                        if (windowInsets != null) {
                            int insetTop = windowInsets.getInsetTop();
                            size += windowInsets.getInsetBottom() + insetTop;
                        }
                    }
                } else {
                    size = coordinatorLayout.getHeight();
                }
                // For a range of 200, a size of 1000 and a bar of 300, the height is 900; mode
                // 1073741824 is EXACTLY for match_parent and Integer.MIN_VALUE is AT_MOST for
                // wrap_content.
                coordinatorLayout.q(widthSpec, widthUsed,
                        View.MeasureSpec.makeMeasureSpec(layouts.getTotalScrollRange() + size - layouts.getMeasuredHeight(),
                                height == -1 ? 1073741824 : Integer.MIN_VALUE), view);
                return true;
            }
        }
        return false;
    }

    @Override
    public final void layoutChild(CoordinatorLayout coordinatorLayout, View view, int layoutDirection) {
        AppBarLayout layouts = AppBarLayout.ScrollingViewBehavior.v(coordinatorLayout.j(view));
        if (layouts != null) {
            CoordinatorParams layoutParams = (CoordinatorParams) view.getLayoutParams();
            int gravity = layoutParams.gravity;
            if (gravity == 0) {
                // Gravity 0 defaults to 8388659, which is TOP | START.
                gravity = 8388659;
            }
            Rect rect = this.childRect;
            int paddingLeft = coordinatorLayout.getPaddingLeft() + layoutParams.leftMargin;
            int bottom = layouts.getBottom() + layoutParams.topMargin;
            // The frame starts at the bar's bottom plus the top margin and reaches one coordinator
            // height further down, so the child may extend past the visible area.
            rect.set(paddingLeft, bottom, (coordinatorLayout.getWidth() - coordinatorLayout.getPaddingRight()) - layoutParams.rightMargin, ((coordinatorLayout.getHeight() + layouts.getBottom()) - coordinatorLayout.getPaddingBottom()) - layoutParams.bottomMargin);
            WindowInsetsData windowInsets = coordinatorLayout.getLastWindowInsets();
            if (windowInsets != null) {
                WeakHashMap views = ViewRegistry.entries;
                // Left and right insets are removed only when the coordinator fits system windows
                // and the child does not.
                if (AssetQuery.getFitsSystemWindows(coordinatorLayout) && !AssetQuery.getFitsSystemWindows(view)) {
                    rect.left = windowInsets.getInsetLeft() + rect.left;
                    rect.right -= windowInsets.getInsetRight();
                }
            }
            Rect resultRect = this.resultRect;
            GravityHelper.apply(gravity, view.getMeasuredWidth(), view.getMeasuredHeight(), this.childRect, resultRect, layoutDirection);
            int overlapOffset = getOverlapOffset(layouts);
            view.layout(resultRect.left, resultRect.top - overlapOffset, resultRect.right, resultRect.bottom - overlapOffset);
            // Records how far gravity placed the child's top below the bar's bottom, measured
            // before the overlap shift.
            this.childOffset = resultRect.top - layouts.getBottom();
            return;
        }
        coordinatorLayout.p(view, layoutDirection);
        this.childOffset = 0;
    }

    public final int getOverlapOffset(View view) {
        int appBarOffset;
        int overlap = this.overlapTop;
        float ratio = 0.0f;
        if (overlap == 0) {
            return 0;
        }
        if (view instanceof AppBarLayout) {
            AppBarLayout appBarLayout = (AppBarLayout) view;
            int totalScrollRange = appBarLayout.getTotalScrollRange();
            int downNestedPreScrollRange = appBarLayout.getDownNestedPreScrollRange();
            // A bar behaviour that is not a BaseBehavior counts as offset 0, which gives a ratio
            // of 1 and the full overlap.
            CoordinatorBehavior behavior = ((CoordinatorParams) appBarLayout.getLayoutParams()).behavior;
            if (behavior instanceof AppBarLayout.BaseBehavior) {
                appBarOffset = ((AppBarLayout.BaseBehavior) behavior).u();
            } else {
                appBarOffset = 0;
            }
            if (downNestedPreScrollRange == 0 || totalScrollRange + appBarOffset > downNestedPreScrollRange) {
                int range = totalScrollRange - downNestedPreScrollRange;
                if (range != 0) {
                    // With a total of 300, a down range of 0 and an offset of -150, the ratio is
                    // -150 / 300 + 1 = 0.5, so half of overlapTop is used, and an offset of -300
                    // gives 0.
                    ratio = (((float) appBarOffset) / ((float) range)) + 1.0f;
                }
            }
        }
        // The product is truncated toward zero and kept within 0..overlapTop.
        return AppHelper.clamp((int) (ratio * ((float) this.overlapTop)), 0, overlap);
    }
}
