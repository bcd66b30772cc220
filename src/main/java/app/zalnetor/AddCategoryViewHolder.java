/*
 * Looks up the row layout, cover image, title and checkbox of an add-category row once, when the
 * holder is created, so binding code can use these fields instead of searching the view again.
 */
package app.zalnetor;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

public final class AddCategoryViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout itemLayout;
    public final TextView titleView;
    public final ImageView coverView;
    public final CheckBox checkBox;

    public AddCategoryViewHolder(View view) {
        super(view);
        this.itemLayout = (LinearLayout)view.findViewById(R.id.linear_add_category_item);
        this.coverView = (ImageView)view.findViewById(R.id.icon_category_cover);
        this.titleView = (TextView)view.findViewById(R.id.add_category_title);
        this.checkBox = (CheckBox)view.findViewById(R.id.checkbox_category);
    }
}
