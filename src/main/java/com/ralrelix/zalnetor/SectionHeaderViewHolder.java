package com.ralrelix.zalnetor;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

/**
 * View holder for a section header item in the grid.
 */
public final class SectionHeaderViewHolder extends RecyclerView.ViewHolder {
    public final TextView headerText;

    public SectionHeaderViewHolder(View itemView) {
        super(itemView);
        this.headerText = (TextView)itemView.findViewById(R.id.asset_box_section_header_text);
    }
}
