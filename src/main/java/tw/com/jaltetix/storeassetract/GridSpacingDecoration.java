/*
 * Gives item views from the three store adapters each a horizontal shift per column and fixed top
 * and bottom offsets in a StaggeredGridLayoutManager. Other holders, such as headers, keep the
 * default offsets. The per-span shifts are computed once in the constructor and looked up by span
 * index.
 */
package tw.com.jaltetix.storeassetract;

import android.graphics.Canvas;
import android.graphics.Rect;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

import java.util.HashMap;
import java.util.Map;

public final class GridSpacingDecoration extends RecyclerView.ItemDecoration {
    private Map<Integer, Integer> spanOffsets = new HashMap();
    private int bottomOffset;
    private int topOffset;

    public GridSpacingDecoration(int defaultSpacing, int firstSpacing, int lastSpacing, int spanCount, int top, int bottom) {
        this.topOffset = top;
        this.bottomOffset = bottom;
        int lastCutOff = 0;

        int columnSize;
        for(int i = 0; i < spanCount; ++i) {
            columnSize = (i == 0) ? firstSpacing : defaultSpacing;
            int spacing = (i == 0) ? 0 : lastSpacing;
            // Each span's offset is its spacing minus lastSpacing plus the previous span's offset;
            // span 0 just takes firstSpacing. With firstSpacing 16, defaultSpacing 8, lastSpacing
            // 12 and three spans, the offsets are 16, 12 and 8.
            lastCutOff = columnSize - (spacing - lastCutOff);
            this.spanOffsets.put(i, lastCutOff);
        }

    }

    public final void onDraw(Canvas c, RecyclerView parent, RecyclerView.State state) {
        super.onDraw(c, parent, state);
    }

    public final void getItemOffsets(Rect outRect, View view, RecyclerView parent, RecyclerView.State state) {
        super.getItemOffsets(outRect, view, parent, state);
        RecyclerView.ViewHolder holder = parent.getChildViewHolder(view);
        if (holder instanceof MagazineAdapter.MagazineHolder || holder instanceof StoreAssetAdapter.BookHolder || holder instanceof StoreAssetAdapter2.VideoViewHolder) {
            // The layout manager must be a StaggeredGridLayoutManager, or this cast throws.
            int spanCount = ((StaggeredGridLayoutManager)parent.getLayoutManager()).getSpanCount();
            StaggeredGridLayoutManager.LayoutParams params = (StaggeredGridLayoutManager.LayoutParams)view.getLayoutParams();
            // The modulo keeps the span index within the keys filled by the constructor.
            int spanIndex = params.getSpanIndex() % spanCount;
            Integer margin = this.spanOffsets.get(spanIndex);
            // A span index with no stored offset, for example when the grid has more spans than at
            // construction, leaves the offsets untouched.
            if (margin != null) {
                outRect.left = margin;
                // Left and right cancel out, so the item keeps its width and is shifted sideways
                // by margin.
                outRect.right = margin * -1;
                outRect.top = this.topOffset;
                outRect.bottom = this.bottomOffset;
            }
        }

    }

}
