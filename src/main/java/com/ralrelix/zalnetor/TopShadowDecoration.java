/*
 * Draws a shadow drawable over the bottom edge of the item at adapter position 0, on top of the
 * item views and across the parent's width inside its padding. No other item gets a shadow and no
 * item offsets are reserved, so the shadow overlaps the lower part of that first item.
 */
package com.ralrelix.zalnetor;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.view.View;

import androidx.recyclerview.widget.RecyclerView;

public final class TopShadowDecoration extends RecyclerView.ItemDecoration {
    private final Drawable topShadow;
    
    public TopShadowDecoration(Context actContext) {
        super();
        // Loaded once and moved with setBounds before each draw.
        this.topShadow = actContext.getResources().getDrawable(R.drawable.asset_bg_topshadow);
    }
    
    @Override
    public void onDrawOver(Canvas canvas, RecyclerView parent, RecyclerView.State state) {
        int l = parent.getPaddingLeft();
        int r = parent.getWidth() - parent.getPaddingRight();

        int childCount = parent.getChildCount();
        for (int i = 0; i < childCount; i++) {
            View child = parent.getChildAt(i);
            RecyclerView.LayoutParams params = (RecyclerView.LayoutParams)child.getLayoutParams();

            int position = params.getViewPosition();

            // Only the item at adapter position 0 gets the shadow, and only while it is attached
            // as a child.
            boolean drawShadow = position == 0;
            
            if (drawShadow) {
                // The shadow ends at the child's bottom and rises by its intrinsic height, so it
                // lies inside the child.
                int t = child.getBottom() - this.topShadow.getIntrinsicHeight();
                int b = child.getBottom();
                this.topShadow.setBounds(l, t, r, b);
                this.topShadow.draw(canvas);
            }
        }
    }
}
