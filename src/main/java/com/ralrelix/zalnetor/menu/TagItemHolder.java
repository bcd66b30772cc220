/*
 * RecyclerView view holder for a tag row. It caches the tag image, the selection image and the
 * text view once, at creation, and shares the image id with TagEditHolder.
 */
package com.ralrelix.zalnetor.menu;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.zalnetor.R;

public final class TagItemHolder extends RecyclerView.ViewHolder {
	public final ImageView tagImage;
	public final ImageView tagSelectImage;
	public final TextView tagText;

	public TagItemHolder(View view) {
		super(view);
		this.tagImage = (ImageView) view.findViewById(R.id.asset_box_add_tag_img);
		this.tagSelectImage = (ImageView) view.findViewById(R.id.asset_box_add_tag_select_img);
		this.tagText = (TextView) view.findViewById(R.id.asset_box_add_tag_text);
	}
}
