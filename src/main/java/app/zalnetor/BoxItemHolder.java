/*
 * Caches the cover image, like-date text and like button of one book row, looking each up once in
 * the constructor so an adapter can rebind them without searching the view tree; a missing id
 * leaves the field null.
 */
package app.zalnetor;

import android.view.View;
import android.widget.ImageButton;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

/**
 * 書籍項目的 ViewHolder（封面 + 按讚）
 */
public class BoxItemHolder extends RecyclerView.ViewHolder {

    public final ImageView coverView;
    public final TextView likeDateView;
    public final ImageButton likeButton;

    public BoxItemHolder(View itemView) {
        super(itemView);
        coverView = (ImageView) itemView.findViewById(R.id.box_item_cover);
        likeDateView = (TextView) itemView.findViewById(R.id.box_asset_like_date_layout);
        likeButton = (ImageButton) itemView.findViewById(R.id.box_item_like);
    }
}
