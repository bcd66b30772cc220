/*
 * Holds an item row's layout, cover, selection mask and title views, looked up once so
 * BatchAdapter can size and fill them on each bind and BatchActivity can clear the cover on
 * destroy.
 */
package com.ralrelix.zalnetor.batch;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.zalnetor.R;

public final class ItemViewHolder extends RecyclerView.ViewHolder {
	public LinearLayout itemLayout;
	public ImageView cover;
	public View mask;
	public TextView title;

	public ItemViewHolder(View itemView) {
		super(itemView);
		itemLayout = (LinearLayout) itemView.findViewById(R.id.multiActionItem);
		cover = (ImageView) itemView.findViewById(R.id.multiActionCover);
		mask = itemView.findViewById(R.id.multiActionMask);
		title = (TextView) itemView.findViewById(R.id.multiActionTitle);
	}
}
