/*
 * Holder for the unknown-group row of the batch list. It reads the same checkbox, title and size
 * ids as BatchItemViewHolder but has no cover. BatchAssetAdapter fills the title with the unknown
 * count and the size with the total in MB.
 */
package app.zalnetor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.TextView;

import jaltetix.com.einkbox.R;

public final class BatchUnknownViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    /** Checkbox, 勾選/取消勾選 */
    public final CheckBox checkBox;

    /** 標題 */
    public final TextView titleView;

    /** 檔案大小 */
    public final TextView sizeView;

    public BatchUnknownViewHolder(View itemView) {
        super(itemView);

        this.checkBox = itemView.findViewById(R.id.batch_item_check);
        this.titleView = itemView.findViewById(R.id.batch_item_title);
        this.sizeView = itemView.findViewById(R.id.batch_item_size);
    }
}
