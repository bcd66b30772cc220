/*
 * Holder for one selectable asset row in the batch list, with checkbox, cover, title and size
 * looked up once by id. The check, title and size ids are shared with BatchUnknownViewHolder; only
 * this holder also reads batch_item_cover, which stays null in a layout without it.
 */
package app.zalnetor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import jaltetix.com.einkbox.R;

public final class BatchItemViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    /** Checkbox, 勾選/取消勾選 */
    public final CheckBox checkBox;

    /** 封面圖片 */
    public final ImageView coverView;

    /** 書名 */
    public final TextView titleView;

    /** 檔案大小 */
    public final TextView sizeView;

    public BatchItemViewHolder(View itemView) {
        super(itemView);

        this.checkBox = itemView.findViewById(R.id.batch_item_check);
        this.coverView = itemView.findViewById(R.id.batch_item_cover);
        this.titleView = itemView.findViewById(R.id.batch_item_title);
        this.sizeView = itemView.findViewById(R.id.batch_item_size);
    }
}
