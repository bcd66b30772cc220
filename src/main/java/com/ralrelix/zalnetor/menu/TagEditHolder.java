/*
 * RecyclerView view holder for the tag-entry row. It looks up the row's image and edit field once,
 * at creation, so binding needs no further view lookups.
 */
package com.ralrelix.zalnetor.menu;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.zalnetor.R;

public final class TagEditHolder extends RecyclerView.ViewHolder {
	public final EditText tagEdit;
	public final ImageView tagImage;

	public TagEditHolder(View view) {
		super(view);
		this.tagImage = (ImageView) view.findViewById(R.id.asset_box_add_tag_img);
		this.tagEdit = (EditText) view.findViewById(R.id.asset_box_add_tag_edit);
	}
}
