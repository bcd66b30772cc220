/*
 * Looks up the checkbox, cover image and title views of one batch row once per holder, so
 * BatchItemAdapter can rebind reused rows without searching the view tree again.
 */
package app.melbera;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

public final class BatchItemViewHolder extends RecyclerView.ViewHolder {
    public final ImageView coverView;
    public final TextView titleView;
    public final CheckBox checkBox;
    public BatchItemViewHolder(View itemView) {
        super(itemView);
        checkBox = itemView.findViewById(R.id.batch_item_check);
        coverView = itemView.findViewById(R.id.batch_item_cover);
        titleView = itemView.findViewById(R.id.batch_item_title);
    }
}
