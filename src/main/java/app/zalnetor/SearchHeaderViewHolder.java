/*
 * Holder for a search result header row; it keeps only the search_item_header text view, found
 * once from the item view at construction.
 */
package app.zalnetor;

import android.view.View;
import android.widget.TextView;

import jaltetix.com.einkbox.R;

public final class SearchHeaderViewHolder extends androidx.recyclerview.widget.RecyclerView.ViewHolder {


    public final TextView headerView;

    public SearchHeaderViewHolder(View itemView) {
        super(itemView);
        this.headerView = itemView.findViewById(R.id.search_item_header);
    }
}
