/*
 * Holds the views of one thumbnail spread: an image, a text label and a clickable mask for both
 * the left and the right page, plus the image and text wrappers whose sizes ThumbnailAdapter sets
 * on every bind.
 */
package com.ralrelix.assetreader.thumbnail;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.assetreader.R;

public final class ThumbnailViewHolder extends RecyclerView.ViewHolder {
    public ImageView leftImage;
    public ImageView rightImage;
    /**
     * The masks carry the page tag, the click listener and the selection colour set by the
     * adapter.
     */
    public View leftMask;
    public View rightMask;
    public RelativeLayout imageWrapper;
    public TextView leftText;
    public TextView rightText;
    public LinearLayout textWrapper;

    /**
     * Each view is looked up once here, so binding does no searching. Each id has to be present in
     * the view passed in, or its field stays null.
     */
    public ThumbnailViewHolder(View view) {
        super(view);
        this.textWrapper = view.findViewById(R.id.reader_thumb_text_wrapper);
        this.imageWrapper = view.findViewById(R.id.reader_thumb_img_wrapper);
        this.leftText = view.findViewById(R.id.reader_thumb_left_text);
        this.rightText = view.findViewById(R.id.reader_thumb_right_text);
        this.leftImage = view.findViewById(R.id.reader_thumb_left_img);
        this.rightImage = view.findViewById(R.id.reader_thumb_right_img);
        this.leftMask = view.findViewById(R.id.reader_thumb_left_mask);
        this.rightMask = view.findViewById(R.id.reader_thumb_right_mask);
    }
}
