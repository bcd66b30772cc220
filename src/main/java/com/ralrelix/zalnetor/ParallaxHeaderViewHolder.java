/*
 * Holds the header container and the default header of the grid's parallax header. recycleChildren
 * empties the container: it drops the images and tags of the recentImg and sticker views inside
 * each child, then removes all the children in one call.
 */
package com.ralrelix.zalnetor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for the parallax header of the grid.
 */
public final class ParallaxHeaderViewHolder extends RecyclerView.ViewHolder {
    public RelativeLayout defaultHeader;
	public RelativeLayout headerContainer;
	
    public ParallaxHeaderViewHolder(View itemView) {
        super(itemView);
        this.headerContainer = (RelativeLayout)itemView.findViewById(R.id.parallax_header);
        this.defaultHeader = (RelativeLayout)itemView.findViewById(R.id.parallax_header_default);
    }

    /**
     * Releases the images of the child views of the header container and
     * removes them.
     */
    public final void recycleChildren() {
        // Each child must contain a recentImg and a sticker ImageView, each with a drawable set,
        // or the calls below throw a NullPointerException.
        for (int i = 0; i < this.headerContainer.getChildCount(); i++) {
            View view = this.headerContainer.getChildAt(i);
            ImageView cover = (ImageView)view.findViewById(R.id.recentImg);
            // The callback is detached before the image is cleared, so the drawable no longer
            // refers to the view.
            cover.getDrawable().setCallback(null);
            cover.setImageBitmap(null);
            cover.setTag(null);

            ImageView sticker = (ImageView)view.findViewById(R.id.sticker);
            sticker.getDrawable().setCallback(null);
            sticker.setImageDrawable(null);
            sticker.setTag(null);
        }
        // Children are removed only after the loop, because removing them inside it would shift
        // the indices and skip children.
        this.headerContainer.removeAllViews();
    }
}
