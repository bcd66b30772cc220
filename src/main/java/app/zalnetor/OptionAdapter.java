/*
 * Backs a checkmark list of either sort options or filter types, decided by which constructor
 * runs. The sort constructor sets mode 1, stores a preference key and default in valueKey and
 * defaultValue, and checks the row whose key equals the string saved in SORT_KEY. The filter
 * constructor sets mode 0, reuses those two fields for a per-row count array and a list of
 * FilterType rows, and checks each row whose id maps to true in FILTER_TYPE. Both modes use one
 * row layout and share clickListener, which learns the position from the item tag.
 */
package app.zalnetor;

import android.content.SharedPreferences;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

import java.io.Serializable;
import java.util.ArrayList;

public final class OptionAdapter extends RecyclerView.Adapter {
    /**
     * Decides how valueKey and defaultValue are cast during binding: 0 means filter list, anything
     * else means sort list.
     */
    public final int mode;
    public final LayoutInflater inflater;
    public final SharedPreferences sortPrefs;
    public final String[] labels;
    /**
     * Sort mode: keys[i] is the stored value for labels[i]. Filter mode: labels holds ids and keys
     * holds display names.
     */
    public final String[] keys;
    public View.OnClickListener clickListener;
    /**
     * Sort mode: the preference key string. Filter mode: the String[] of counts shown beside each
     * filter, indexed by row.
     */
    public final Serializable valueKey;
    /**
     * Sort mode: the key used when nothing is stored. Filter mode: the ArrayList of FilterType
     * rows.
     */
    public final Serializable defaultValue;

    public OptionAdapter(FragmentActivity activity, int sortType) {
        this.mode = 1;
        this.inflater = LayoutInflater.from(activity);
        // 1 selects purchase sorting and 2 lending sorting; any other value reuses the purchase
        // labels but saves under its own SUBSCRIPTION_SORT_KEY.
        switch(sortType) {
        case 1:
            this.labels = activity.getResources().getStringArray(R.array.buySortName);
            this.keys = activity.getResources().getStringArray(R.array.buySortNameKey);
            this.valueKey = "BUY_SORT_KEY";
            this.defaultValue = "buy_date_decrease";
            break;
        case 2:
            this.labels = activity.getResources().getStringArray(R.array.lendSortName);
            this.keys = activity.getResources().getStringArray(R.array.lendSortNameKey);
            this.valueKey = "LEND_SORT_KEY";
            this.defaultValue = "expired_date_decrease";
            break;
        default:
            this.labels = activity.getResources().getStringArray(R.array.buySortName);
            this.keys = activity.getResources().getStringArray(R.array.buySortNameKey);
            this.valueKey = "SUBSCRIPTION_SORT_KEY";
            this.defaultValue = "buy_date_decrease";
        }

        this.sortPrefs = activity.getSharedPreferences("SORT_KEY", 0);
    }

    public OptionAdapter(FragmentActivity activity, String[] counts) {
        this.mode = 0;
        this.inflater = LayoutInflater.from(activity);
        // Must have at least as many entries as there are filter types, since g reads it by row
        // position.
        this.valueKey = counts;
        this.defaultValue = new ArrayList();
        this.labels = activity.getResources().getStringArray(R.array.filter_type_id);
        this.keys = activity.getResources().getStringArray(R.array.filter_type_name);

        // Ids and names are paired by index, so a name array shorter than the id array makes this
        // loop throw.
        for(int i = 0; i < this.labels.length; ++i) {
            FilterType filterType = new FilterType();
            filterType.id = this.labels[i];
            filterType.name = this.keys[i];
            ((ArrayList)this.defaultValue).add(filterType);
        }
        this.sortPrefs = activity.getSharedPreferences("FILTER_TYPE", 0);
    }

    @Override
    public final int getItemCount() {
        // Both counts equal the number of label entries, since the filter list is built one item
        // per label.
        return this.mode != 0 ? this.labels.length : ((ArrayList)this.defaultValue).size();
    }

    @Override
    public void onViewRecycled(RecyclerView.ViewHolder holder) {
        if (this.mode != 0) {
            return;
        }
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        // Every mode inflates the same filter row layout.
        switch (this.mode) {
        case 0:
        default:
            View v = this.inflater.inflate(R.layout.adapter_box_filter, parent, false);
            return new FilterViewHolder(v);
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        switch(this.mode) {
        case 0: {
            FilterViewHolder filterHolder = (FilterViewHolder) holder;
            FilterType filterType = (FilterType)((ArrayList)this.defaultValue).get(position);
            // For example name "Books" with count "12" shows "Books (12)".
            filterHolder.titleView.setText(filterType.name + " (" + ((String[])this.valueKey)[position] + ")");
            boolean isUsing = true;
            if (this.sortPrefs != null) {
                // A filter with no stored boolean counts as unchecked.
                isUsing = this.sortPrefs.getBoolean(filterType.id, false);
            }

            if (isUsing) {
                filterHolder.checkBoxView.setVisibility(0);
                int checkedColorAttr = R.attr.filter_checked_color;
                TypedValue tv = new TypedValue();
                // Resolves filter_checked_color from the current theme; tv.data then holds the
                // color used for checked text.
                this.inflater.getContext().getTheme().resolveAttribute(checkedColorAttr, tv, true);
                filterHolder.titleView.setTextColor(tv.data);
            } else {
                filterHolder.checkBoxView.setVisibility(8);
                // Unchecked rows use opaque black text; -16777216 is 0xFF000000.
                filterHolder.titleView.setTextColor(-16777216);
            }

            filterHolder.itemLayout.setTag(position);
            filterHolder.itemLayout.setOnClickListener(this.clickListener);
            break;
        }
        default: {
            FilterViewHolder filterHolder = (FilterViewHolder) holder;
            filterHolder.titleView.setText(this.labels[position]);
            // The row whose key equals the stored sort is checked; with nothing stored in purchase
            // mode, only the row keyed buy_date_decrease is checked.
            if (this.keys[position].equals(this.sortPrefs.getString((String) this.valueKey, (String) this.defaultValue))) {
                filterHolder.checkBoxView.setVisibility(0);
                int checkedColorAttr = R.attr.filter_checked_color;
                TypedValue tv = new TypedValue();
                this.inflater.getContext().getTheme().resolveAttribute(checkedColorAttr, tv, true);
                filterHolder.titleView.setTextColor(tv.data);
            } else {
                filterHolder.checkBoxView.setVisibility(8);
                filterHolder.titleView.setTextColor(-16777216);
            }

            filterHolder.itemLayout.setTag(position);
            filterHolder.itemLayout.setOnClickListener(this.clickListener);
        }
        }

    }

    private final void bindPlaceholder(RecyclerView.ViewHolder holder) {
    }
}
