/*
 * Wraps a BatchAssetAdapter and inserts title rows at the adapter positions held in sections. A
 * header position is answered here; any other position is passed to the batch adapter after
 * toInnerPosition removes the headers before it. View types are shifted by one: 1 means a header,
 * and inner types 1 and 2 become 2 and 3. A mode 0 DelegatingCallback keeps sectionsVisible in
 * step with whether the batch adapter has rows.
 */
package app.zalnetor;

import android.content.Context;
import android.util.SparseArray;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import jaltetix.com.einkbox.R;

import sorting.BookComparator;

import java.util.Arrays;

public final class SectionedAssetAdapter extends androidx.recyclerview.widget.RecyclerView.Adapter {

    /** 多列模式 */
    public final BatchAssetAdapter batchAdapter;
    public final Context context;

    /** adapter position -> section header */
    public final SparseArray sections = new SparseArray();

    /**
     * When false, getItemCount() returns 0, so no header or item row is shown.
     */
    public boolean sectionsVisible = true;

    public SectionedAssetAdapter(androidx.fragment.app.FragmentActivity context, BatchAssetAdapter batchAdapter) {
        this.batchAdapter = batchAdapter;
        this.context = context;
        batchAdapter.registerAdapterDataObserver(new DelegatingCallback(this, 0));
    }

    @Override
    public final int getItemCount() {
        return sectionsVisible ? batchAdapter.getItemCount() + sections.size() : 0;
    }

    @Override
    public final long getItemId(int position) {
        // Header ids count down from Integer.MAX_VALUE by the header's index, for example
        // MAX_VALUE and MAX_VALUE - 1 for the first two, so each header gets its own id. Item ids
        // come from the batch adapter at the inner position.
        SectionHeader header = (SectionHeader) sections.get(position);
        return (header != null
                ? Integer.MAX_VALUE - sections.indexOfKey(position)
                : batchAdapter.getItemId(toInnerPosition(position)));
    }

    @Override
    public final int getItemViewType(int position) {
        return ((sections.get(position) != null) ? 1 : batchAdapter.getItemViewType(toInnerPosition(position)) + 1);
    }

    @Override
    public final void onBindViewHolder(androidx.recyclerview.widget.RecyclerView.ViewHolder holder, int position) {
        holder.setIsRecyclable(false);

        final boolean isSection = (sections.get(position) != null);
        if (isSection) {
            ((SectionTitleViewHolder) holder).titleView.setText(((SectionHeader) sections.get(position)).title);
            // Titles are matched to groups by string: buy to items1, lend to items2, hi to items3.
            // A title is hidden when its list is null or empty; a title matching none of these
            // leaves visibility untouched.
            if (context.getString(R.string.batch_asset_type_buy).equals(((SectionHeader) sections.get(position)).title.toString())) {
                if (batchAdapter.items1 != null && batchAdapter.items1.size() != 0) {
                    ((SectionTitleViewHolder) holder).titleView.setVisibility(View.VISIBLE);
                } else {
                    ((SectionTitleViewHolder) holder).titleView.setVisibility(View.GONE);
                }
            } else if (context.getString(R.string.batch_asset_type_lend).equals(((SectionHeader) sections.get(position)).title.toString())) {
                if (batchAdapter.items2 != null && batchAdapter.items2.size() != 0) {
                    ((SectionTitleViewHolder) holder).titleView.setVisibility(View.VISIBLE);
                } else {
                    ((SectionTitleViewHolder) holder).titleView.setVisibility(View.GONE);
                }
            } else if (context.getString(R.string.tab_hi).equals(((SectionHeader) sections.get(position)).title.toString())) {
                if (batchAdapter.items3 != null && batchAdapter.items3.size() != 0) {
                    ((SectionTitleViewHolder) holder).titleView.setVisibility(View.VISIBLE);
                } else {
                    ((SectionTitleViewHolder) holder).titleView.setVisibility(View.GONE);
                }
            }
        } else {
            batchAdapter.onBindViewHolder(holder, toInnerPosition(position));
        }
    }

    @Override
    public final androidx.recyclerview.widget.RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 1) {
            final View view = LayoutInflater.from(context).inflate(R.layout.asset_box_batch_section, parent, false);
            return new SectionTitleViewHolder(view);
        } else {
            return batchAdapter.onCreateViewHolder(parent, viewType - 1);
        }
    }

    /**
     * Subtracts the headers at or before position. SparseArray keeps keys in ascending order, so
     * the loop can stop at the first later header. With headers at 0 and 3, position 2 maps to 1
     * and position 4 maps to 2; a header at 0 maps to -1.
     */
    public final int toInnerPosition(int position) {
        if (position == 0 && sections.get(position) != null) {
            return -1;
        }

        int counter = 0;
        for (int i = 0; i < sections.size(); i++) {
            int key = ((SectionHeader) sections.valueAt(i)).adapterPosition;
            if (key <= position) {
                --counter;
            } else {
                break;
            }
        }
        return position + counter;
    }

    /**
     * startIndex becomes the adapter position directly, so callers must pass positions that
     * already count the earlier headers. Old headers are cleared first, so a null array leaves
     * none.
     */
    public final void setSections(SectionHeader[] sections) {
        this.sections.clear();

        if (sections == null) return;

        Arrays.sort(sections, new BookComparator(6));

        for (int counter = 0; counter < sections.length; counter++) {
            SectionHeader section = sections[counter];
            section.adapterPosition = section.startIndex;
            this.sections.append(section.adapterPosition, section);
        }
    }
}
