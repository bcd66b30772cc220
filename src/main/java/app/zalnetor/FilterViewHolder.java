/*
 * Holds the three views of a filter or sort row: the clickable row layout, the label, and the
 * check image that OptionAdapter shows or hides.
 */
package app.zalnetor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

public final class FilterViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout itemLayout;
    public final TextView titleView;
    public final ImageView checkBoxView;

    public FilterViewHolder(View view) {
        super(view);
        this.itemLayout = (LinearLayout)view.findViewById(R.id.linear_box_filter_item);
        this.titleView = (TextView)view.findViewById(R.id.txt_filter);
        this.checkBoxView = (ImageView)view.findViewById(R.id.checkbox_filter);
    }
}
