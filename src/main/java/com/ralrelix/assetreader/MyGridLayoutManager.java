/*
 * Grid layout manager with a fixed column count, used by ReaderThumbsActivity for its thumbnail
 * grid. It differs from GridLayoutManager only in g0, where an IndexOutOfBoundsException thrown by
 * the superclass is printed and dropped, so that pass ends early without crashing.
 */
package com.ralrelix.assetreader;

import android.content.Context;
import android.util.AttributeSet;

import androidx.media3.session.n0_2;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.h0_2;

public class MyGridLayoutManager extends GridLayoutManager {
    public MyGridLayoutManager(int spanCount) {
        super(spanCount);
    }

    public MyGridLayoutManager(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    // An IndexOutOfBoundsException during this layout pass is logged instead of crashing.
    @Override
    public final void g0(n0_2 recycler, h0_2 state) {
        try {
            super.g0(recycler, state);
        } catch (IndexOutOfBoundsException e) {
            e.printStackTrace();
        }
    }
}
