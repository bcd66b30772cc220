/*
 * Holds a section row's header layout, whose height BatchAdapter sets to show or hide it, and its
 * title text view.
 */
package com.ralrelix.zalnetor.batch;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.zalnetor.R;

public final class SectionViewHolder extends RecyclerView.ViewHolder {
	public LinearLayout header;
	public TextView title;

	public SectionViewHolder(View itemView) {
		super(itemView);
		header = (LinearLayout) itemView.findViewById(R.id.header);
		title = (TextView) itemView.findViewById(R.id.multiActionSectionTitle);
	}
}
