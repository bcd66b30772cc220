/*
 * Binds a list of AssetInfo rows to one of two row layouts chosen for all rows at once by mode.
 * Mode 2 gives edit rows with add, delete and confirm-delete controls; any other mode gives select
 * rows with a check icon. In both, the isbn field supplies the shown name and the title field
 * identifies the row. A select row is marked by matching that title against selectedIds during
 * multi-select, or against the id stored in CATEGORY_TAG_SELECTED. The three listener fields are
 * read at bind time, with the position kept in the view tag, so they must be set before rows bind.
 */
package app.zalnetor;

import android.content.SharedPreferences;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.fragment.app.FragmentActivity;
import androidx.recyclerview.widget.RecyclerView;

import app.storage.AssetDao;

import com.ralrelix.domain.AssetInfo;

import jaltetix.com.einkbox.R;

import java.util.ArrayList;
import java.util.List;

public final class CategoryAdapter extends RecyclerView.Adapter {
    public final LayoutInflater inflater;
    public final SharedPreferences selectedTagPrefs;
    public final SharedPreferences assetSettingPrefs;
    public final AssetDao countHelper;
    public List items;
    /**
     * Every row gets view type 2 when this is 2 and 0 otherwise, so rows already bound keep their
     * old layout until they are bound again.
     */
    public int mode = 0;
    public boolean inSelectMode;
    /**
     * Titles of rows picked during multi-select; null is treated by g as nothing selected.
     */
    public List selectedIds;
    public View.OnClickListener itemClickListener;
    public View.OnClickListener confirmDeleteListener;
    public View.OnClickListener addCategoryListener;

    public CategoryAdapter(FragmentActivity activity, ArrayList items) {
        this.inflater = LayoutInflater.from(activity);
        this.items = items;
        this.selectedTagPrefs = activity.getSharedPreferences("CATEGORY_TAG_SELECTED", 0);
        this.assetSettingPrefs = activity.getSharedPreferences("ASSET_CATEGORY_SETTING", 0);
        this.countHelper = new AssetDao(2);
    }

    @Override
    public final int getItemCount() {
        // A null list reports zero rows instead of throwing.
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public final int getItemViewType(int position) {
        return this.mode == 2 ? 2 : 0;
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == 2) {
            View view = this.inflater.inflate(R.layout.adapter_box_category_edit, parent, false);
            return new EditCategoryViewHolder(view);
        } else {
            View view = this.inflater.inflate(R.layout.adapter_box_category_select, parent, false);
            return new SelectCategoryViewHolder(view);
        }
    }

    @Override
    public final void onViewRecycled(RecyclerView.ViewHolder holder) {
        // Only edit rows have a delete icon; clearing its selected flag means a holder passed here
        // shows no pending delete when updateSelectionState runs on its next bind.
        if (holder.getItemViewType() != 0) {
            if (holder instanceof EditCategoryViewHolder) {
                ((EditCategoryViewHolder)holder).deleteIcon.setSelected(false);
            }
        }
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        AssetInfo info = (AssetInfo) this.items.get(position);
        String categoryName = ((AssetInfo) this.items.get(position)).isbn;
        String issueName = info.title;
        // The branch below casts the holder by this value, so it must match the class created in
        // i: 0 for select rows, 2 for edit rows.
        int viewType = holder.getItemViewType();

        if (viewType == 0) {
            SelectCategoryViewHolder selectHolder = (SelectCategoryViewHolder) holder;
            selectHolder.titleView.setText(categoryName);
            selectHolder.itemLayout.setTag(position);
            selectHolder.itemLayout.setOnClickListener(this.itemClickListener);
            // During multi-select the choice comes only from selectedIds; the stored tag
            // preference is not consulted.
            if (this.inSelectMode) {
                if (this.selectedIds != null && this.selectedIds.contains(issueName)) {
                    selectHolder.itemLayout.setSelected(true);
                    selectHolder.selectIcon.setVisibility(0);
                } else {
                    selectHolder.itemLayout.setSelected(false);
                    selectHolder.selectIcon.setVisibility(4);
                }
            } else {
                String selectedId = "-1";
                // A title of "-1" shows just the name; any other row appends the size of the list
                // listActiveIds returns, e.g. "Novels (3)".
                if ("-1".equals(info.title)) {
                    selectHolder.titleView.setText(categoryName);
                } else {
                    selectHolder.titleView.setText(categoryName + " (" + this.countHelper.listActiveIds(info.publisher, info.author, info.title).size() + ")");
                }

                String root = info.publisher;
                String buyer = info.author;
                // The saved tag is read only while categoryBuyType is unset (-1); otherwise
                // selectedId stays "-1" and only a row whose title is "-1" gets marked.
                if (this.assetSettingPrefs.getInt("categoryBuyType", -1) == -1) {
                    if (this.selectedTagPrefs != null) {
                        // The key joins publisher and author with a colon, e.g. "p1:a1"; a missing
                        // key yields "-1".
                        selectedId = this.selectedTagPrefs.getString(root + ":" + buyer, "-1");
                    }
                }

                if (selectedId.equals(issueName)) {
                    selectHolder.itemLayout.setSelected(true);
                    selectHolder.selectIcon.setVisibility(0);
                } else {
                    selectHolder.itemLayout.setSelected(false);
                    selectHolder.selectIcon.setVisibility(4);
                }
            }
        } else if (viewType == 2) {
            EditCategoryViewHolder editHolder = (EditCategoryViewHolder) holder;
            // Unlike select rows, edit rows always show the count, even when the title is "-1".
            editHolder.titleView.setText(categoryName + " (" + this.countHelper.listActiveIds(info.publisher, info.author, issueName).size() + ")");
            editHolder.addIcon.setTag(position);
            editHolder.addIcon.setOnClickListener(this.addCategoryListener);
            // Restores the look that matches the delete icon's current selected flag before
            // listeners are attached, so a reused row cannot show stale controls.
            updateSelectionState(editHolder);
            editHolder.deleteIcon.setOnClickListener(new AiTopicSelectListener(this, editHolder, 0));
            editHolder.itemLayout.setOnClickListener(new AiTopicSelectListener(this, editHolder, 1));
            // The position tags let the shared add and confirm-delete listeners find which item
            // was tapped.
            editHolder.confirmDeleteView.setTag(position);
            editHolder.confirmDeleteView.setOnClickListener(this.confirmDeleteListener);
        }
    }

    /**
     * Edit rows switch between a normal look (white background, add icon VISIBLE, confirm button
     * GONE) and a delete-pending look (gray background, add icon GONE, confirm button VISIBLE),
     * decided only by the delete icon's selected flag.
     */
    public static void updateSelectionState(EditCategoryViewHolder holder) {
        if (holder.deleteIcon.isSelected()) {
            holder.itemLayout.setBackgroundColor(-7829368);
            holder.addIcon.setVisibility(8);
            holder.confirmDeleteView.setVisibility(0);
        } else {
            holder.itemLayout.setBackgroundColor(-1);
            holder.addIcon.setVisibility(0);
            holder.confirmDeleteView.setVisibility(8);
        }

    }

}
