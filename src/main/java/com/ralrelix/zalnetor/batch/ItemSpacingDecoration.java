/*
 * Shifts each grid item sideways by a fixed amount for its column and adds fixed space above and
 * below it; the shifts are computed once in the constructor from the geometry BatchActivity passes
 * in.
 */
package com.ralrelix.zalnetor.batch;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.HashMap;
import java.util.Map;

public final class ItemSpacingDecoration extends RecyclerView.ItemDecoration {
	private Map<Integer, Integer> offsets = new HashMap<>();
	private int top;
	private int bottom;

	public ItemSpacingDecoration(int cellWidth, int cellBottomOffset, int cellRightOffset, int columnCount, int top, int bottom) {
		this.top = top;
		this.bottom = bottom;

		// 预先算出每一列的左偏移
		int left = 0;
		for (int i = 0; i < columnCount; i++) {
			int p = i == 0 ? cellBottomOffset : cellWidth;
			int q = i == 0 ? 0 : cellRightOffset;
			left = p - (q - left);
			offsets.put(Integer.valueOf(i), left);
		}
	}

	@Override
	public void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
		super.onDraw(c, parent, state);
	}

	@Override
	public void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
		super.getItemOffsets(outRect, view, parent, state);
		RecyclerView.ViewHolder vh = parent.getChildViewHolder(view);
		// Only item rows are shifted; section headers keep the default offsets.
		if (vh instanceof ItemViewHolder) {
			StaggeredGridLayoutManager layoutManager = (StaggeredGridLayoutManager) parent.getLayoutManager();
			int spanCount = layoutManager.getSpanCount();
			StaggeredGridLayoutManager.LayoutParams lp = (StaggeredGridLayoutManager.LayoutParams) view.getLayoutParams();
			// The column comes from the span index the layout manager assigned; a column with no
			// stored offset is left unchanged.
			int column = lp.getSpanIndex() % spanCount;

			Integer left = offsets.get(Integer.valueOf(column));
			if (left != null) {
				outRect.left = left.intValue();
				// Right is the negative of left, so the item moves sideways without changing its
				// total width.
				outRect.right = left.intValue() * -1;
				outRect.top = top;
				outRect.bottom = bottom;
			}
		}
	}
}
