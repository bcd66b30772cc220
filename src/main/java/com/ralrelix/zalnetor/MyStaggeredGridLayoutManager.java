/*
 * A staggered grid layout manager that lays out children just as its parent does, but catches an
 * IndexOutOfBoundsException thrown there and prints its stack trace instead of letting it
 * propagate out of the layout pass.
 */
package com.ralrelix.zalnetor;

import android.content.Context;
import android.util.AttributeSet;

import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.StaggeredGridLayoutManager;

/**
 *    瀑布流布局，布局子项时捕获越界异常
 */
public class MyStaggeredGridLayoutManager extends StaggeredGridLayoutManager {
    public MyStaggeredGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public MyStaggeredGridLayoutManager(int spanCount, int orientation) {
        // The orientation argument is ignored, so grids built through this constructor are always
        // vertical.
        super(spanCount, StaggeredGridLayoutManager.VERTICAL);
    }

    @Override
    public void onLayoutChildren(RecyclerView.Recycler recycler, RecyclerView.State state) {
        try {
            super.onLayoutChildren(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            // A caught exception ends this layout pass where it stopped, and no retry is made.
            e.printStackTrace();
        }
    }
}
