/*
 * Holds a filter row that shows a tag image beside its label and selection mark. All three views
 * are looked up once in the constructor, and the label and mark use the same ids as the plain
 * filter row.
 */
package com.ralrelix.zalnetor.filter;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.zalnetor.R;

public final class FilterTagViewHolder extends RecyclerView.ViewHolder {
    public final ImageView tagImage;
    public final TextView label;
    public final ImageView selectImage;

    public FilterTagViewHolder(final View view) {
        super(view);
        this.tagImage = view.findViewById(R.id.asset_box_filter_tag);
        this.label = view.findViewById(R.id.asset_box_filter_text);
        this.selectImage = view.findViewById(R.id.asset_box_filter_select_img);
    }
}
