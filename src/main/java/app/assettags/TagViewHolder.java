/*
 * Holds one list row's views, looked up once per row when the holder is built. Binding code can
 * then reuse the container, title, check box, cover image and subtitle without repeating
 * findViewById each time a row is bound.
 */
package app.assettags;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

public final class TagViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout container;
    public final TextView titleView;
    public final CheckBox checkBox;
    public final ImageView coverView;
    public final TextView subtitleView;

    public TagViewHolder(android.view.View view) {
        super(view);
        container = (LinearLayout) view.findViewById(2131363652);
        titleView = (TextView) view.findViewById(2131363653);
        checkBox = (CheckBox) view.findViewById(2131363650);
        coverView = (ImageView) view.findViewById(2131363651);
        subtitleView = (TextView) view.findViewById(2131363654);
    }
}
