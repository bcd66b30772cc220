/*
 * Holds the views of a filter section header, a divider line and a title text, found once when the
 * holder is built so binding can set them without searching the layout again.
 */
package com.ralrelix.zalnetor.filter;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.zalnetor.R;

public final class FilterSectionViewHolder extends RecyclerView.ViewHolder {
    public final View titleLine;
    public final TextView titleText;

    public FilterSectionViewHolder(final View view) {
        super(view);
        this.titleLine = view.findViewById(R.id.filter_section_title_line);
        this.titleText = view.findViewById(R.id.filter_section_title);
    }
}
