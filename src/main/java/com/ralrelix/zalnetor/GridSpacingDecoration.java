package com.ralrelix.zalnetor;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import java.util.HashMap;
import java.util.Map;

/**
 * An {@link ItemDecoration} that shifts grid items horizontally by an offset
 * computed for their column.
 */
public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private Map<Integer, Integer> spacingByColumn = new HashMap();

    /**
     * Class constructor.
     * 
     * @param itemSize offset added for each column after the first
     * @param topMargin offset of the first column
     * @param stride amount subtracted for each column after the first
     * @param columns number of columns in the grid
     */
    public GridSpacingDecoration(int itemSize, int topMargin, int stride, int columns) {
        int decoration = 0;
        for (int i = 0; i < columns; i++) {
            int itemSizeForI = i == 0 ? topMargin : itemSize;
            int strideForI = i == 0 ? 0 : stride;
            decoration = itemSizeForI - (strideForI - decoration);
            this.spacingByColumn.put(i, decoration);
        }
    }

    @Override
    public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder instanceof BookItemViewHolder) {
            int spanCount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
            int column = ((BookItemViewHolder)holder).position % spanCount;
            outRect.left = this.spacingByColumn.get(column).intValue();
            outRect.right = this.spacingByColumn.get(column).intValue() * -1;
        } else if (holder instanceof CompactItemViewHolder) {
            int spanCount = ((GridLayoutManager)parent.getLayoutManager()).getSpanCount();
            int column = ((CompactItemViewHolder)holder).index % spanCount;
            outRect.left = this.spacingByColumn.get(column).intValue();
            outRect.right = this.spacingByColumn.get(column).intValue() * -1;
        }
    }

    @Override
    public void onDraw(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
    }
}
