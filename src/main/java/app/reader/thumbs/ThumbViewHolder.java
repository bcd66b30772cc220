/*
 * Plain holder for one thumbnail item's views; ReaderThumbsAdapter fills every field right after
 * construction and reads them on each bind.
 */
package app.reader.thumbs;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class ThumbViewHolder extends RecyclerView.ViewHolder {
    public TextView leftText;
    public TextView rightText;
    public ImageView leftImage;
    public ImageView rightImage;
    public View leftMask;
    public View rightMask;
    public View centerLine;
    public View singleCoverBorder;

    public ThumbViewHolder(View itemView) {
        super(itemView);
    }
}
