/*
 * A view holder for a catalog-search result row. As with the import holder, the adapter fills its
 * row, title and page views after construction.
 */
package reader.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchResultCatalogHolder extends RecyclerView.ViewHolder {

    public RelativeLayout searchItem;
    public TextView titleView;
    public TextView pageNumView;

    public SearchResultCatalogHolder(View itemView) {
        super(itemView);
    }
}
