/*
 * Gives the grid layout manager a span size for each adapter position in the asset box list,
 * widening the final item and, in box type 8, the header entries. Both kinds compute the span with
 * the same expression.
 */
package app.zalnetor;

import com.ralrelix.domain.AssetBase;

import androidx.recyclerview.widget.GridLayoutManager;

import jaltetix.com.einkbox.MyGridLayoutManager;

public final class HeaderSpanLookup extends GridLayoutManager.SpanSizeLookup {
    public final int kind;
    public final ZalneTorBase activity;
    public final MyGridLayoutManager manager;

    public HeaderSpanLookup(ZalneTorBase activity, MyGridLayoutManager manager, int kind) {
        this.kind = kind;
        this.activity = activity;
        this.manager = manager;
    }

    // the last item and search headers span the whole row
    @Override
    public final int getSpanSize(int position) {
        switch (kind) {
            case 0: {
                ZalneTorBase activity = this.activity;
                // In box type 8, searchList is indexed by adapter position, so it must line up
                // with the adapter's items; e.g. with 10 items, position 9 gets manager.getSpanCount() and a
                // non-header middle entry gets 1.
                return activity.boxRecyclerView.getAdapter().getItemCount() - 1 == position ? manager.getSpanCount() : (activity.boxType == 8 && "header".equals(((AssetBase) activity.searchList.get(position)).getType())) ? manager.getSpanCount() : 1;
            }

            default: {
                ZalneTorBase activity = this.activity;
                return activity.boxRecyclerView.getAdapter().getItemCount() - 1 == position ? manager.getSpanCount() : (activity.boxType == 8 && "header".equals(((AssetBase) activity.searchList.get(position)).getType())) ? manager.getSpanCount() : 1;
            }
        }
    }
}
