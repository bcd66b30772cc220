/*
 * Holds the container, cover image and selection checkbox of one asset list item, looked up once
 * in the constructor, so an adapter can rebind them without searching the view again.
 */
package app.zalnetor.viewholder;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

public final class AssetViewHolder extends RecyclerView.ViewHolder {

    public final CheckBox checkBox;
    public final RelativeLayout container;
    public final ImageView cover;
    public AssetViewHolder(View view) {
        super(view);

        container = (RelativeLayout) view.findViewById(R.id.asset_box_item_container);
        cover = (ImageView) view.findViewById(R.id.asset_thumb);
        checkBox = (CheckBox) view.findViewById(R.id.asset_checkbox);
    }
}
