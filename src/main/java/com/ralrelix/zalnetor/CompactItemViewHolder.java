/*
 * Holds the cover, card, info text and wrap layout of a smaller grid cell, found by the same ids
 * as the book cell. Its index field does what position does in BookItemViewHolder:
 * GridSpacingDecoration takes index modulo the span count as the cell's column.
 */
package com.ralrelix.zalnetor;

import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.recyclerview.widget.RecyclerView;

public final class CompactItemViewHolder extends RecyclerView.ViewHolder {
    public int index;
    public ImageView coverImage;
    public CardView cardView;
    public TextView infoText;
    public RelativeLayout wrapLayout;

    public CompactItemViewHolder(View itemView) {
        super(itemView);
        // Starts at 0, which is the first column, until binding sets it.
        this.index = 0;
        this.infoText = (TextView)itemView.findViewById(R.id.box_item_info_text);
        this.coverImage = (ImageView)itemView.findViewById(R.id.box_item_cover);
        this.cardView = (CardView)itemView.findViewById(R.id.box_item_card_view);
        this.wrapLayout = (RelativeLayout)itemView.findViewById(R.id.box_item_wrap);
    }
}
