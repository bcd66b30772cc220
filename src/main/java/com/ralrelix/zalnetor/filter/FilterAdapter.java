/*
 * Rows run through three sections, formats, types and downloads, each read from a string array
 * resource. getSectionOffset turns the cumulative section sizes into boundaries. onBindViewHolder
 * uses those boundaries to choose the label array and the index into it. getPrefsName chooses the
 * preferences file whose boolean under that label controls the selection mark. The constructor
 * fills the three arrays before calling updateSections, which reads their lengths.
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
import com.radaee.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

public final class FilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private final Context context;
    /**
     * Holds one size per section, in order; only updateSections rebuilds it.
     */
    private List<Integer> sectionSizes;
    private int itemCount;
    public final String[] formats;
    public final String[] types;
    public final String[] downloads;
    private final View.OnClickListener clickListener;

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(final ViewGroup parent, final int viewType) {
        return new FilterItemViewHolder(LayoutInflater.from(this.context).inflate(R.layout.asset_box_filter_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(final RecyclerView.ViewHolder holder, int i) {
        final int sectionOffset = this.getSectionOffset(0, 0);
        String label = null;
        // Example with sizes 3, 4 and 2: the boundaries are 3, 7 and 9, so position 8 reads
        // downloads[1], and position 9 or more leaves label null.
        if (i < sectionOffset) {
            label = this.formats[i];
        }
        else if (i < this.getSectionOffset(0, 1)) {
            label = this.types[i - this.getSectionOffset(0, 0)];
        }
        else if (i < this.getSectionOffset(0, 2)) {
            label = this.downloads[i - this.getSectionOffset(0, 1)];
        }
        final FilterItemViewHolder filterItemViewHolder = (FilterItemViewHolder) holder;
        filterItemViewHolder.label.setText(label);
        final SharedPreferences sharedPreferences = this.context.getSharedPreferences(this.getPrefsName(i), 0);
        int visibility;
        // 0 is View.VISIBLE and 4 is View.INVISIBLE; a missing key reads as false, so the mark
        // starts hidden.
        if (sharedPreferences == null || sharedPreferences.getBoolean(label, false)) {
            visibility = 0;
        }
        else {
            visibility = 4;
        }
        filterItemViewHolder.selectImage.setVisibility(visibility);
        // Tagging the position lets the shared listener map a click back to its row.
        holder.itemView.setTag(i);
        holder.itemView.setOnClickListener(this.clickListener);
    }

    // Name of the preferences file holding the selection state of the section at this position
    public final String getPrefsName(final int n) {
        // Null is returned for positions past the third section.
        String subSequence = null;
        if (n < this.getSectionOffset(0, 0)) {
            final int seed = StringDecoder.seed();
            subSequence = StringDecoder.decode(seed * 2 % seed == 0 ? "" : StringDecoder.decode("", 30), 164);
        }
        else if (n < this.getSectionOffset(0, 1)) {
            final int seed = StringDecoder.seed();
            subSequence = StringDecoder.decode(seed * 4 % seed == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(21, ""), -28);
        }
        else if (n < this.getSectionOffset(0, 2)) {
            final int seed = StringDecoder.seed();
            subSequence = StringDecoder.decode(seed * 4 % seed != 0
                    ? FirebaseInstanceId$1.subSequence(102, "")
                    : "", 182);
        }
        return subSequence;
    }

    @Override
    public final int getItemCount() {
        return this.itemCount;
    }

    @Override
    public final int getItemViewType(final int n) {
        return 1;
    }

    public final int getSectionSize(final int n) {
        // n must be 0, 1 or 2; any other value throws IndexOutOfBoundsException.
        return this.sectionSizes.get(n);
    }

    // Total size of the sections up to and including section n2
    public final int getSectionOffset(final int n, final int n2) {
        // n is ignored; the sum stops after section n2, or covers all sections if n2 is past the
        // end.
        int n3 = 0;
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
        this.sectionSizes.add(this.downloads.length);
        // Section 2 is the last one here, so itemCount is the sum of all three array lengths.
        this.itemCount = this.getSectionOffset(0, 2);
    }

    public FilterAdapter(final Context context, final View.OnClickListener clickListener) {
        super();
        this.sectionSizes = new ArrayList<Integer>();
        this.context = context;
        this.clickListener = clickListener;
        this.formats = context.getResources().getStringArray(R.array.filter_format);
        this.types = context.getResources().getStringArray(R.array.filter_type);
        this.downloads = context.getResources().getStringArray(R.array.filter_download);
        this.updateSections();
    }
}
