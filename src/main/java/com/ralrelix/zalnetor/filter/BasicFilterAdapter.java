/*
 * Lists filter options in two sections, formats then types, read from string array resources, with
 * one checkable row per option. Row positions map to sections through the cumulative sizes in
 * sectionSizes. getSectionOffset gives the end of each section, and onBindViewHolder uses it to
 * pick the label from the matching array. getPrefsName picks the preferences file whose boolean
 * under that label decides whether the selection mark shows. updateSections must run after the
 * arrays are set, since it reads their lengths.
 */
package com.ralrelix.zalnetor.filter;

import android.content.Context;
import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.zalnetor.R;

import java.util.ArrayList;
import java.util.List;

public final class BasicFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Public and mutable; itemCount follows it only when updateSections runs.
     */
    public List<Integer> sectionSizes;
    private int itemCount;
    private final View.OnClickListener clickListener;
    public final String[] formats;
    public final String[] types;

    public BasicFilterAdapter(final Context context, final View.OnClickListener clickListener) {
        super();
        this.sectionSizes = new ArrayList<Integer>();
        this.context = context;
        this.clickListener = clickListener;
        this.formats = context.getResources().getStringArray(R.array.filter_format);
        this.types = context.getResources().getStringArray(R.array.filter_type);
        this.updateSections();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new FilterItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.asset_box_filter_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, final int p1) {
        final int sectionOffset = this.getSectionOffset(0, 0);
        String label = null;
        // Example with 3 formats and 4 types: the offsets are 3 and 7, so position 2 reads
        // formats[2] and position 5 reads types[2]; a position of 7 or more leaves label null.
        if (p1 < sectionOffset) {
            label = this.formats[p1];
        } else if (p1 < this.getSectionOffset(0, 1)) {
            label = this.types[p1 - this.getSectionOffset(0, 0)];
        }
        final FilterItemViewHolder filterItemViewHolder = (FilterItemViewHolder)holder;
        filterItemViewHolder.label.setText(label);
        final SharedPreferences sharedPreferences = this.context.getSharedPreferences(this.getPrefsName(p1), 0);
        int visibility;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE, so an unselected row keeps the space of its
        // mark; a missing key reads as false.
        if (sharedPreferences == null || sharedPreferences.getBoolean(label, false)) {
            visibility = 0;
        } else {
            visibility = 4;
        }
        filterItemViewHolder.selectImage.setVisibility(visibility);
        // The position tag lets the shared click listener tell which row was tapped.
        holder.itemView.setTag(p1);
        holder.itemView.setOnClickListener(this.clickListener);
    }

    @Override
    public final int getItemViewType(final int n) {
        // Every row uses the same view type, matching the single holder class created above.
        return 1;
    }

    // Name of the preferences file holding the selection state of the section at this position
    public final String getPrefsName(final int n) {
        // Returns null for positions past the last section.
        String subSequence = null;
        if (n < this.getSectionOffset(0, 0)) {
            final int seed = FirebaseInstanceId$1.subSequence();
            subSequence = FirebaseInstanceId$1.subSequence(765,
                    seed * 4 % seed != 0
                    ? FirebaseInstanceId$1.subSequence(28, "")
                    : "");
        }
        else if (n < this.getSectionOffset(0, 1)) {
            final int seed = FirebaseInstanceId$1.subSequence();
            subSequence = FirebaseInstanceId$1.subSequence(61,
                    seed * 3 % seed == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(33, ""));
        }
        return subSequence;
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    // Total size of the sections up to and including section n2
    public final int getSectionOffset(final int n, final int n2) {
        int n3 = 0;
        // n is not read. If n2 is at or past the last index, the loop runs to the end and returns
        // the total; with sizes 3 and 4, n2 0 gives 3, and n2 1 or 2 gives 7.
        for (int i = 0; i < this.sectionSizes.size(); ++i) {
            n3 += this.sectionSizes.get(i);
            if (n2 == i) {
                break;
            }
        }
        return n3;
    }

    public final void updateSections() {
        this.sectionSizes.clear();
        this.sectionSizes.add(this.formats.length);
        this.sectionSizes.add(this.types.length);
        // Asking for section 2 of a two-section list sums both sections, so itemCount is the
        // number of formats plus types.
        this.itemCount = this.getSectionOffset(0, 2);
    }
}
