/*
 * Handles clicks on a category row's delete icon, with the action fixed at construction. Action 0
 * toggles the icon's selected state; any other action only clears a selected icon and ignores an
 * unselected one. Whenever the state changes, CategoryAdapter.updateSelectionState is called with
 * the row's holder.
 */
package app.zalnetor;

import android.view.View;
import android.widget.ImageView;

public final class AiTopicSelectListener implements View.OnClickListener {
    public final int action;
    public final CategoryAdapter adapter;
    public final EditCategoryViewHolder holder;

    public AiTopicSelectListener(CategoryAdapter categoryAdapter, EditCategoryViewHolder editCategoryViewHolder, int i) {
        this.action = i;
        this.adapter = categoryAdapter;
        this.holder = editCategoryViewHolder;
    }

    @Override // android.view.View.OnClickListener
    public final void onClick(View view) {
        EditCategoryViewHolder editCategoryViewHolder = this.holder;
        ImageView imageView = editCategoryViewHolder.deleteIcon;
        CategoryAdapter categoryAdapter = this.adapter;
        switch (this.action) {
            case 0:
                // Each branch changes the selected state before calling updateSelectionState, so
                // that call sees the new value.
                if (imageView.isSelected()) {
                    editCategoryViewHolder.deleteIcon.setSelected(false);
                    categoryAdapter.getClass();
                    CategoryAdapter.updateSelectionState(editCategoryViewHolder);
                    return;
                }
                editCategoryViewHolder.deleteIcon.setSelected(true);
                categoryAdapter.getClass();
                CategoryAdapter.updateSelectionState(editCategoryViewHolder);
                return;
            default:
                // An unselected icon is left alone, and updateSelectionState is not called.
                if (imageView.isSelected()) {
                    editCategoryViewHolder.deleteIcon.setSelected(false);
                    categoryAdapter.getClass();
                    CategoryAdapter.updateSelectionState(editCategoryViewHolder);
                    return;
                }
                return;
        }
    }
}
