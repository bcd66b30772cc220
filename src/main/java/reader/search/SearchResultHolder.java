/*
 * A bare view holder for an import-search result row. Its three view fields stay null until
 * SearchResultAdapter's onCreateViewHolder assigns them from the inflated layout.
 */
package reader.search;

import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class SearchResultHolder extends RecyclerView.ViewHolder {

    public RelativeLayout searchItem;
    public TextView titleView;
    public TextView pageNumView;

    public SearchResultHolder(View itemView) {
        super(itemView);
    }
}
