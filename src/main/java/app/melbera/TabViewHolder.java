/*
 * Row holder for the tab-setting list. It looks up the title, icon, visibility toggle and drag
 * handle views once, when the row is created, so binding code can use the fields instead of
 * repeating the lookups. ViewTouchListener in mode 0 receives one of these as its view when it
 * starts a drag.
 */
package app.melbera;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

public final class TabViewHolder extends RecyclerView.ViewHolder {
    public final ImageView dragView;
    public final ImageView iconView;
    public final TextView titleView;
    public final ImageView visibilityView;

    public TabViewHolder(View view) {
        super(view);
        this.titleView = (TextView) view.findViewById(R.id.tab_title);
        this.iconView = (ImageView) view.findViewById(R.id.tab_icon);
        this.visibilityView = (ImageView) view.findViewById(R.id.tab_visibility);
        this.dragView = (ImageView) view.findViewById(R.id.tab_drag);
    }
}
