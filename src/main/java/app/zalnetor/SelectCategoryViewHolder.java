/*
 * Finds the views of a select-mode category row once at creation: the row layout whose selected
 * state marks the current choice, the title that may carry a count, and the check icon
 * CategoryAdapter shows or hides.
 */
package app.zalnetor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

public final class SelectCategoryViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout itemLayout;
    public final TextView titleView;
    public final ImageView selectIcon;

    public SelectCategoryViewHolder(View view) {
        super(view);
        this.itemLayout = (LinearLayout)view.findViewById(R.id.linear_category_item);
        this.titleView = (TextView)view.findViewById(R.id.category_title);
        this.selectIcon = (ImageView)view.findViewById(R.id.icon_category_select);
    }
}
