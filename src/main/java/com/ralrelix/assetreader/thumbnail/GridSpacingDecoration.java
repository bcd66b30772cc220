/*
 * Shifts each thumbnail cell sideways by an amount that depends on its grid column. The
 * constructor precomputes one left offset per column. getItemOffsets sets that offset as the left
 * inset and its negative as the right inset, so a cell moves without changing its width. Nothing
 * is drawn.
 */
package com.ralrelix.assetreader.thumbnail;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private Map<Integer, Integer> offsets = new HashMap();

    @Override
    public final void onDraw(Canvas canvas, RecyclerView recyclerView, RecyclerView.State state) {
    }

    public GridSpacingDecoration(int cellSize, int spacing, int offset, int columns) {
        int left = 0;
        for (int column = 0; column < columns; column++) {
            // Column 0 gets spacing; each later column adds cellSize minus offset to the previous
            // value. For cellSize 100, spacing 10, offset 80 and 3 columns the offsets are 10, 30
            // and 50.
            left = (column == 0 ? spacing : cellSize) - ((column == 0 ? 0 : offset) - left);
            this.offsets.put(column, left);
        }
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        // Views held by any other holder type keep their default offsets.
        if (recyclerView.getChildViewHolder(view) instanceof ThumbnailViewHolder) {
            int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
            // The map only holds columns 0 to columns-1, so the layout's span count must not
            // exceed the column count passed to the constructor.
            int childLayoutPosition = recyclerView.getChildLayoutPosition(view) % spanCount;
            rect.left = (this.offsets.get(Integer.valueOf(childLayoutPosition))).intValue();
            rect.right = (this.offsets.get(Integer.valueOf(childLayoutPosition))).intValue() * -1;
        }
    }
}
