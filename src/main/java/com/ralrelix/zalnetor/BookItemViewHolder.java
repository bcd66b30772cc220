/*
 * Holds the child views of one book cell in the grid, looked up once by resource id so that
 * binding code can set them directly. The position field is read by GridSpacingDecoration and
 * TimelineDecoration to choose the cell's column offset, so whatever binds the holder has to keep
 * it in step with the item's index. clearCover releases the cover image before the holder is
 * reused.
 */
package com.ralrelix.zalnetor;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

import com.bumptech.glide.Glide;

public final class BookItemViewHolder extends RecyclerView.ViewHolder {
    public int position;
    public ImageView coverImage;
    public CardView cardView;
    public TextView infoText;
    public ImageView downloadIcon;
    public RelativeLayout downloadLayout;
    public ProgressBar downloadProgress;
    public TextView downloadText;
    public View moreArea;
    public TextView moreText;
    public View moreDivider;
    public RelativeLayout stickerLayout;
    public TextView daysTitle;
    public TextView days;
    public ProgressBar readingProgress;
    public RelativeLayout wrapLayout;
    public RelativeLayout reserveLayout;
    public TextView reservePosition;

    public BookItemViewHolder(View itemView) {
        super(itemView);
        // Starts at 0, so until binding sets it, both decorations place this cell in the first
        // column.
        this.position = 0;
        // findViewById returns null when the inflated layout has no view with that id; the casts
        // throw only when the id exists on a view of another type.
        this.infoText = (TextView)itemView.findViewById(R.id.box_item_info_text);
        this.coverImage = (ImageView)itemView.findViewById(R.id.box_item_cover);
        this.moreArea = itemView.findViewById(R.id.box_item_more_area);
        this.moreText = (TextView)itemView.findViewById(R.id.box_item_more);
        this.stickerLayout = (RelativeLayout)itemView.findViewById(R.id.box_item_sticker);
        this.daysTitle = (TextView)itemView.findViewById(R.id.box_item_days_title);
        this.days = (TextView)itemView.findViewById(R.id.box_item_days);
        this.downloadLayout = (RelativeLayout)itemView.findViewById(R.id.box_item_download_layout);
        this.downloadProgress = (ProgressBar)itemView.findViewById(R.id.box_item_download_progress);
        this.downloadText = (TextView)itemView.findViewById(R.id.box_item_download_text);
        this.downloadIcon = (ImageView)itemView.findViewById(R.id.box_item_download_icon);
        this.moreDivider = itemView.findViewById(R.id.box_item_more_div);
        this.readingProgress = (ProgressBar)itemView.findViewById(R.id.box_item_reading_progress);
        this.cardView = (CardView)itemView.findViewById(R.id.box_item_card_view);
        this.wrapLayout = (RelativeLayout)itemView.findViewById(R.id.box_item_wrap);
        this.reserveLayout = (RelativeLayout)itemView.findViewById(R.id.box_item_reserve_layout);
        this.reservePosition = (TextView)itemView.findViewById(R.id.box_item_reserve_position);
    }

    /**
     * Clears the cover in three steps. Glide's clear cancels any pending load into the view and
     * releases its resource. Detaching the drawable's callback stops the old drawable from
     * referring to the view. Setting the bitmap to null leaves nothing stale on screen when the
     * holder is rebound.
     */
    public final void clearCover() {
        Glide.with(this.coverImage).clear(this.coverImage);
        // The view may have no drawable at all, for example when nothing was ever loaded into it.
        if (this.coverImage.getDrawable() != null) {
            this.coverImage.getDrawable().setCallback(null);
        }
        this.coverImage.setImageBitmap(null);
    }
}
