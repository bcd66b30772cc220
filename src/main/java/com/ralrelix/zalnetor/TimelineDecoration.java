/*
 * Draws a vertical time line beside the item rows of the borrowed-items grid and shifts each book
 * cell sideways by an offset for its column within its section. Drawing skips position 0, section
 * end positions, section header positions and TextView children. The per-column offsets are worked
 * out once in the constructor, with the same recurrence as GridSpacingDecoration but with the time
 * line shift dimension as the offset of the first column. getItemOffsets subtracts section sizes
 * from the cell's position to find its column inside its own section.
 */
package com.ralrelix.zalnetor;

import android.app.Activity;
import android.content.Context;
import android.graphics.Canvas;
import android.graphics.Rect;
import android.graphics.drawable.Drawable;
import android.util.DisplayMetrics;
import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

/** {@link ItemDecoration} for drawing the time line beside the section items in the grid. */
public final class TimelineDecoration extends RecyclerView.ItemDecoration {
    private final Drawable timelineDrawable;

    private final List<SectionAdapter.SectionEntry> sectionHeaders;

    private final List<SectionAdapter.SectionEntry> sectionEnds;

    private final List<Integer> sectionSizes;

    private final Context context;

    /**
     * Maps each column from 0 to columns - 1 to its left offset; the right offset is the negated
     * value, so a cell moves sideways without changing its width.
     */
    private Map<Integer, Integer> columnOffsets = new HashMap();

    /**
     * Class constructor.
     * 
     * @param context activity context
     * @param sectionHeaders list of section headers with their start positions
     * @param sectionEnds list of section end entries
     * @param sectionSizes number of items in each section
     */
    public TimelineDecoration(Context context, List<SectionAdapter.SectionEntry> sectionHeaders, List<SectionAdapter.SectionEntry> sectionEnds, List<Integer> sectionSizes,
                              int cellSize, int offset, int columns) {
        this.context = context;
        Drawable timeline = context.getResources().getDrawable(R.drawable.asset_box_time_line);
        this.timelineDrawable = timeline;
        this.sectionHeaders = sectionHeaders;
        this.sectionEnds = sectionEnds;
        this.sectionSizes = sectionSizes;
        // The context must be an Activity, because the next line casts it to one to read the
        // display metrics.
        DisplayMetrics metrics = new DisplayMetrics();
        ((Activity)context).getWindowManager().getDefaultDisplay().getMetrics(metrics);
        // The loop sets column 0 to left and each later column to cellSize - offset plus the
        // previous column's value. With left 40, cellSize 10, offset 30 and three columns, the
        // offsets come out as 40, 20 and 0.
        int left = (int)context.getResources().getDimension(R.dimen.asset_box_time_line_bound_shift);
        int decoration = 0;
        for (int i = 0; i < columns; ++i) {
            int itemSizeForI = i == 0 ? left : cellSize;
            int strideForI = i == 0 ? 0 : offset;
            decoration = itemSizeForI - (strideForI - decoration);
            this.columnOffsets.put(i, decoration);
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int childCount = parent.getChildCount();

        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();
            int position = params.getViewPosition();

            // Position 0 is handled like a section end, so no line is drawn beside it.
            boolean matchSectionEnd = position == 0;
            if (!matchSectionEnd) {
                for (SectionAdapter.SectionEntry entry : sectionEnds) {
                    if (entry.position == position) {
                        matchSectionEnd = true;
                        break;
                    }
                }
            }

            if (!matchSectionEnd) {
                boolean matchSectionHeader = false;

                for (SectionAdapter.SectionEntry entry : sectionHeaders) {
                    if (entry.position == position) {
                        matchSectionHeader = true;
                        break;
                    }
                }

                if (!matchSectionHeader) {
                    // Children that are themselves TextViews get no line either.
                    if (!(child instanceof TextView)) {
                        // The segment covers the child's full height including its vertical
                        // margins, so adjoining rows join into one unbroken line.
                        int t = child.getTop() - params.topMargin;
                        int b = child.getBottom() + params.bottomMargin;
                        // The horizontal bounds come from fixed dimensions rather than from the
                        // child, so every segment lines up in the same place.
                        int l = (int)context.getResources().getDimension(R.dimen.asset_box_time_line_bound_left);
                        int r = (int)context.getResources().getDimension(R.dimen.asset_box_time_line_bound_right);

                        this.timelineDrawable.setBounds(l, t, r, b);
                        this.timelineDrawable.draw(canvas);
                    }
                }
            }
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        // Only book cells are shifted; every other holder keeps the default offsets of zero.
        if (holder instanceof BookItemViewHolder) {
            GridLayoutManager mgr = (GridLayoutManager)parent.getLayoutManager();
            int spanCount = mgr.getSpanCount();
            int position = ((BookItemViewHolder)holder).position;

            // Subtracts the size of each earlier section until the remainder is smaller than the
            // current one. With sizes 5 and 3 and position 6: 5 is not above 6, so 6 becomes 1;
            // then 3 is above 1, so the loop stops, leaving 1.
            for (Integer size: this.sectionSizes) {
                if (size.intValue() > position) {
                    break;
                }
                position -= size.intValue();
            }
            // The column must be a key of columnOffsets, otherwise get returns null and intValue
            // throws; the pager adapter guarantees this by passing the same column count here and
            // to the grid layout manager.
            int column = position % spanCount;
            outRect.left = this.columnOffsets.get(column).intValue();
            outRect.right = this.columnOffsets.get(column).intValue() * -1;
        }
    }

}
