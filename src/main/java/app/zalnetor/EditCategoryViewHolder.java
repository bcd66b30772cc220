/*
 * Finds the views of an edit-mode category row once at creation: the row layout whose background
 * marks a pending delete, the delete toggle whose selected flag drives
 * CategoryAdapter.updateSelectionState, the title, the add icon and the confirm-delete button.
 */
package app.zalnetor;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

public final class EditCategoryViewHolder extends RecyclerView.ViewHolder {
    public final LinearLayout itemLayout;
    public final ImageView deleteIcon;
    public final TextView titleView;
    public final ImageView addIcon;
    public final TextView confirmDeleteView;

    public EditCategoryViewHolder(View view) {
        super(view);
        this.itemLayout = (LinearLayout)view.findViewById(R.id.linear_edit_category_item);
        this.deleteIcon = (ImageView)view.findViewById(R.id.icon_category_delete);
        this.titleView = (TextView)view.findViewById(R.id.category_title);
        this.addIcon = (ImageView)view.findViewById(R.id.icon_category_add);
        this.confirmDeleteView = (TextView)view.findViewById(R.id.btn_category_confirm_delete);
    }
}
