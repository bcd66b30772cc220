/*
 * Holder for a section title row. SectionedAssetAdapter sets its text and hides it when the
 * matching group has no items.
 */
package app.zalnetor;

import android.view.View;
import android.widget.TextView;

import jaltetix.com.einkbox.R;

public final class SectionTitleViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {

    /** 標題 */
    public final TextView titleView;

    public SectionTitleViewHolder(View itemView) {
        super(itemView);

        this.titleView = itemView.findViewById(R.id.batch_section_title);
    }
}
