/*
 * List adapter shared by three selection lists.
 * Mode 0 (ArchiveBatchDialog): one row per key in titles; the map at the same index of
 * archiveIds holds the row's "title", "fileSize" and, when the file exists, "coverPath". The row
 * is checked when selectedKeys holds its key; its view carries its position under
 * batch_position_tag and clicks go to itemClickListener.
 * Mode 1 (tag editing): items with checkedItems and clickListener; the owner sets them.
 * Mode 2 (recent AI keywords): one row per keyword in items; tapping the text submits it through
 * selectListener, the remove button deletes it through removeListener; both read the keyword from
 * the view's tag.
 */
package app.zalnetor;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import jaltetix.com.einkbox.R;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;

public final class ArchiveSelectAdapter extends RecyclerView.Adapter {
    public final int mode;
    public final Context context;
    public List titles;
    public List archiveIds;
    public List selectedKeys = new ArrayList();
    public View.OnClickListener itemClickListener;
    public List items = new ArrayList();
    public List checkedItems = new ArrayList();
    public View.OnClickListener clickListener;
    public View.OnClickListener selectListener;
    public View.OnClickListener removeListener;

    public ArchiveSelectAdapter(Context context, List titles, List archiveIds) {
        this.mode = 0;
        this.context = context;
        this.titles = titles;
        this.archiveIds = archiveIds;
    }

    public ArchiveSelectAdapter(Context context) {
        this.mode = 1;
        this.context = context;
    }

    public ArchiveSelectAdapter(Context context, List items) {
        this(context);
        this.items = items;
    }

    public ArchiveSelectAdapter(Context context, View.OnClickListener selectListener, View.OnClickListener removeListener) {
        this.mode = 2;
        this.context = context;
        this.selectListener = selectListener;
        this.removeListener = removeListener;
    }

    public final void refresh() {
        notifyDataSetChanged();
    }

    @Override
    public final int getItemCount() {
        List list = this.mode == 0 ? this.titles : this.items;
        return list == null ? 0 : list.size();
    }

    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(this.context);
        if (this.mode == 2) {
            return new KeywordHolder(inflater.inflate(R.layout.asset_box_search_history_item, parent, false));
        }
        return new BatchItemViewHolder(inflater.inflate(R.layout.asset_box_collection_batch_item, parent, false));
    }

    @Override
    public final void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        if (this.mode == 2) {
            KeywordHolder row = (KeywordHolder) holder;
            String keyword = (String) this.items.get(position);
            row.textView.setText(keyword);
            row.textView.setTag(keyword);
            row.textView.setOnClickListener(this.selectListener);
            row.removeButton.setTag(keyword);
            row.removeButton.setOnClickListener(this.removeListener);
            return;
        }
        BatchItemViewHolder row = (BatchItemViewHolder) holder;
        Object key;
        String title;
        if (this.mode == 0) {
            key = this.titles.get(position);
            Map info = (Map) this.archiveIds.get(position);
            title = (String) info.get("title");
        } else {
            key = this.items.get(position);
            title = String.valueOf(key);
        }
        row.titleView.setText(title);
        List checked = this.mode == 0 ? this.selectedKeys : this.checkedItems;
        row.checkBox.setChecked(checked != null && checked.contains(key));
        row.itemView.setTag(R.id.batch_position_tag, Integer.valueOf(position));
        row.itemView.setTag(Integer.valueOf(position));
        row.itemView.setOnClickListener(this.mode == 0 ? this.itemClickListener : this.clickListener);
    }

    public static final class KeywordHolder extends RecyclerView.ViewHolder {
        public final TextView textView;
        public final View removeButton;

        public KeywordHolder(View view) {
            super(view);
            this.textView = view.findViewById(R.id.queryHistoryText);
            this.removeButton = view.findViewById(R.id.btn_history_remove);
        }
    }
}
