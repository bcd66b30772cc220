/*
 * Draws a divider drawable below each grid item whose adapter position equals one of the given
 * entries' positions, and reserves space below every item. The list is stored as given, with no
 * copy made, so changes the caller makes to it show up on the next draw. The pager adapter passes
 * it the section end entries.
 */
package com.ralrelix.zalnetor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

import java.util.List;

/** {@link ItemDecoration} for drawing the divider between sections in the grid. */
public final class SectionDividerDecoration extends RecyclerView.ItemDecoration {
    private final Drawable divider;

    private final List<SectionAdapter.SectionEntry> sections;

    /**
     * Class constructor.
     * 
     * @param context application context
     * @param sections entries whose positions are followed by a divider
     */
    public SectionDividerDecoration(Context context, List<SectionAdapter.SectionEntry> sections) {
        // Loaded once and reused for every divider; onDrawOver moves it with setBounds before each
        // draw.
        Drawable divider = context.getResources().getDrawable(R.drawable.asset_box_section_divider);
        this.divider = divider;

        this.sections = sections;
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Nothing is drawn beneath the items; the dividers are drawn in onDrawOver so that they
        // appear on top of the item views.
        super.onDraw(canvas, parent, state);
    }

    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        // Dividers span the parent's width inside its horizontal padding.
        int l = parent.getPaddingLeft();
        int r = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();

            // The child's adapter position is compared with every entry, so each frame costs the
            // number of attached children times the number of entries.
            int position = params.getViewPosition();

            boolean drawDivider = false;
            for (SectionAdapter.SectionEntry entry : sections) {
                if (entry.position == position) {
                    drawDivider = true;
                    break;
                }
            }
            
            if (drawDivider) {
                // The divider's top edge sits just below the child's bottom margin, and its height
                // is the drawable's intrinsic height.
                int t = child.getBottom() + params.bottomMargin;
                int b = t + this.divider.getIntrinsicHeight();
                this.divider.setBounds(l, t, r, b);
                this.divider.draw(canvas);
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        // Every item gets this bottom offset, whether or not a divider follows it, and the offset
        // equals the drawable's intrinsic width.
        outRect.set(0, 0, 0,
                this.divider.getIntrinsicWidth());
    }

}
