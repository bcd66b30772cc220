/*
 * Holds the title, check box, count, selected icon and row layout of one library row. They are
 * looked up once when the holder is created, so a recycled row reuses them without searching the
 * view tree again. Each field is final and is null if the row layout lacks that id.
 */
package ai.lightbox;

import android.view.View;
import android.widget.CheckBox;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

public final class LibraryViewHolder2 extends RecyclerView.ViewHolder {
    public final TextView titleView;
    public final CheckBox checkBox;
    public final TextView countView;
    public final ImageView selectedIcon;
    public final View itemLayout;

    public LibraryViewHolder2(View itemView) {
        super(itemView);
        titleView = (TextView) itemView.findViewById(R.id.library_title);
        checkBox = (CheckBox) itemView.findViewById(R.id.library_item_check);
        countView = (TextView) itemView.findViewById(R.id.library_number);
        selectedIcon = (ImageView) itemView.findViewById(R.id.filter_item_selected);
        itemLayout = itemView.findViewById(R.id.library_item);
    }
}
