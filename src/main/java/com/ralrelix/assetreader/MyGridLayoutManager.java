/*
 * Grid layout manager with a fixed column count, used by ReaderThumbsActivity for its thumbnail
 * grid. It differs from GridLayoutManager only in g0, where an IndexOutOfBoundsException thrown by
 * the superclass is printed and dropped, so that pass ends early without crashing.
 */
package com.ralrelix.assetreader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class MyGridLayoutManager extends GridLayoutManager {
    public MyGridLayoutManager(Context context, int spanCount) {
        super(context, spanCount);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // An IndexOutOfBoundsException during this layout pass is logged instead of crashing.
    @Override
    public final void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
