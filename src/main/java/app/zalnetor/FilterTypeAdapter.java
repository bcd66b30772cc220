/*
 * List of the book types in the AI search filter dialog. Each row is a RequestState: its key is
 * the type's label and done says whether the type is chosen (the selected mark shows). The count
 * of matching books from selectedTypes, when given, follows the label. A tap goes to listener
 * with the row position as the view's tag.
 * The same adapter lists the shelf's source tabs in the tab-setting dialog when it is built with
 * that dialog as owner: each row is a BoxTabInfo shown by its title, its visibility mark selected
 * while the tab is shown; a tap on the mark goes to listener with the row position as its tag.
 */
package app.zalnetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import ai.lightbox.LibraryViewHolder2;
import ai.lightbox.RequestState;

import app.melbera.TabViewHolder;

import jaltetix.com.einkbox.R;
import jaltetix.com.einkbox.menu.BoxTabInfo;

import java.util.List;

public final class FilterTypeAdapter extends RecyclerView.Adapter {
    public Context context;
    public List types;
    public int[] selectedTypes;
    public View.OnClickListener listener;
    /** The tab-setting dialog this adapter serves, or null in the AI search filter. */
    public Object owner;

    public FilterTypeAdapter() {
    }

    public FilterTypeAdapter(Context context, List types, View.OnClickListener listener, Object owner) {
        this.context = context;
        this.types = types;
        this.listener = listener;
        this.owner = owner;
    }

    public final void notifyDataChanged() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        return this.types == null ? 0 : this.types.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (this.owner != null) {
            return new TabViewHolder(LayoutInflater.from(this.context).inflate(R.layout.asset_box_tab_setting_item, parent, false));
        }
        return new LibraryViewHolder2(LayoutInflater.from(this.context).inflate(R.layout.asset_box_ai_search_library_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (holder instanceof TabViewHolder) {
            TabViewHolder tabRow = (TabViewHolder) holder;
            BoxTabInfo tab = (BoxTabInfo) this.types.get(position);
            tabRow.titleView.setText(tab.getTitle());
            tabRow.visibilityView.setSelected(tab.isVisible());
            tabRow.visibilityView.setTag(Integer.valueOf(position));
            tabRow.visibilityView.setOnClickListener(this.listener);
            return;
        }
        LibraryViewHolder2 row = (LibraryViewHolder2) holder;
        RequestState type = (RequestState) this.types.get(position);
        String count = this.selectedTypes != null && position < this.selectedTypes.length ? " (" + this.selectedTypes[position] + ")" : "";
        row.titleView.setText(type.key + count);
        row.checkBox.setVisibility(View.GONE);
        row.selectedIcon.setVisibility(type.done ? View.VISIBLE : View.GONE);
        row.countView.setText(String.valueOf(position + 1));
        row.itemLayout.setTag(Integer.valueOf(position));
        row.itemLayout.setOnClickListener(this.listener);
    }
}
