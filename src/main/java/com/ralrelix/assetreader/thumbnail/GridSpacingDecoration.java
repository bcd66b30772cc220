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

    public GridSpacingDecoration(int i, int i2, int i3, int i4) {
        int i5 = 0;
        for (int i6 = 0; i6 < i4; i6++) {
            i5 = (i6 == 0 ? i2 : i) - ((i6 == 0 ? 0 : i3) - i5);
            this.offsets.put(i6, i5);
        }
    }

    @Override
    public final void getItemOffsets(Rect rect, View view, RecyclerView recyclerView, RecyclerView.State state) {
        if (recyclerView.getChildViewHolder(view) instanceof ThumbnailViewHolder) {
            int spanCount = ((GridLayoutManager) recyclerView.getLayoutManager()).getSpanCount();
            int childLayoutPosition = recyclerView.getChildLayoutPosition(view) % spanCount;
            rect.left = (this.offsets.get(Integer.valueOf(childLayoutPosition))).intValue();
            rect.right = (this.offsets.get(Integer.valueOf(childLayoutPosition))).intValue() * -1;
        }
    }
}
