/*
 * List adapter for the reader's notes menu. It merges the active spine ids from SyncRecordDao and
 * SyncItemDao into one list of distinct page indexes in ascending order. Rows are drawn the same
 * way as the bookmark list, with a green pen icon. The constructor builds the list, and loadNotes
 * rebuilds it and refreshes the list view.
 */
package com.ralrelix.assetreader.adapter;

import android.content.Context;
import android.graphics.Bitmap;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.util.PageBitmapLoader;
import com.ralrelix.dao.sync.SyncItemDao;
import com.ralrelix.dao.sync.SyncRecordDao;
import com.ralrelix.domain.Asset;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class NoteAdapter extends BaseAdapter {

    public NoteAdapter(Context context, Asset asset) {
        this.inflater = LayoutInflater.from(context);
        this.asset = asset;
        this.context = context;
        loadNotes();
    }

    @Override
    public final int getCount() {
        return this.pageIndexes != null ? this.pageIndexes.size() : 0;
    }

    @Override
    public final Object getItem(int position) {
        return getPageIndex(position);
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    /**
     * Returns the page index at the given row, or null only if the list was never built.
     */
    public final Integer getPageIndex(int index) {
        if (this.pageIndexes != null) {
            return this.pageIndexes.get(index);
        }
        return null;
    }

    @Override
    public final View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder vh;
        // New rows cache their child views in a ViewHolder tag; recycled rows reuse it.
        if (convertView == null) {
            convertView = this.inflater.inflate(R.layout.reader_menu_note_item, (ViewGroup) null);
            vh = new ViewHolder();
            vh.text = (TextView) convertView.findViewById(R.id.note_item_text);
            vh.numText = (TextView) convertView.findViewById(R.id.note_item_num_text);
            vh.thumbnail = (ImageView) convertView.findViewById(R.id.note_item_img);
            vh.icon = (ImageView) convertView.findViewById(R.id.note_item_img_icon);
            convertView.setTag(vh);
        } else {
            vh = (ViewHolder) convertView.getTag();
        }
        Integer pageIndex = this.pageIndexes.get(position);
        // The shown number is 1-based; a page index of -1 for an unknown spine id shows as 0.
        vh.numText.setText(String.valueOf(pageIndex.intValue() + 1));
        vh.numText.setContentDescription(this.context.getString(R.string.reader_toc_page_desc) + String.valueOf(pageIndex.intValue() + 1) + this.context.getString(R.string.reader_toc_page_unit_desc));
        // Thumbnail failures, including Error, are only logged, so a recycled row keeps its old
        // bitmap.
        try {
            Bitmap bitmap = PageBitmapLoader.loadBitmap(this.asset.getOpf().language, (String) this.asset.getOpf().resourceItems.get(pageIndex.intValue()));
            vh.thumbnail.setImageBitmap(bitmap);
        } catch (Error e) {
            e.printStackTrace();
        } catch (Exception e2) {
            e2.printStackTrace();
        }
        vh.icon.setImageResource(R.drawable.reader_menu_edit_greenpen_icon);
        return convertView;
    }

    public final void loadNotes() {
        // Pages come from two sources, which may overlap; the loops below merge them into distinct
        // indexes.
        List<String> syncSpines = new SyncRecordDao().getActiveIds(this.asset.getSerialId());
        List<String> itemSpines = new SyncItemDao().queryActiveIds(this.asset.getSerialId());
        this.pageIndexes = new ArrayList();
        for (String spineId : syncSpines) {
            int index = this.asset.getOpf().spineItems.indexOf(spineId);
            // contains with a boxed int compares by value, so a page repeated within one source or
            // across both sources appears only once.
            if (!this.pageIndexes.contains(index)) {
                this.pageIndexes.add(index);
            }
        }
        // Insert the remaining pages in order, appending those past the end
        for (String spineId2 : itemSpines) {
            int index2 = this.asset.getOpf().spineItems.indexOf(spineId2);
            if (!this.pageIndexes.contains(index2)) {
                int idx = 0;
                // Finds the first entry greater than index2 and inserts before it; for example,
                // [2, 5] with index2 = 3 stops at idx 1 and gives [2, 3, 5].
                while (true) {
                    if (idx >= this.pageIndexes.size()) {
                        break;
                    } else if (this.pageIndexes.get(idx).intValue() > index2) {
                        this.pageIndexes.add(idx, index2);
                        break;
                    } else {
                        idx++;
                    }
                }
                // If the scan ran off the end, nothing was inserted, so the page is appended; for
                // example, [2, 5] with 9 gives [2, 5, 9]. After an insert, idx is below the new
                // size, so the page is not added twice.
                if (idx == this.pageIndexes.size()) {
                    this.pageIndexes.add(index2);
                }
            }
        }
        // The first loop adds pages in query order, so this sort is what guarantees ascending
        // order; the ordered inserts alone keep order only in a list that is already sorted.
        Collections.sort(this.pageIndexes);
        notifyDataSetChanged();
    }

    private List<Integer> pageIndexes;
    private final LayoutInflater inflater;
    private final Asset asset;
    private final Context context;

    final class ViewHolder {

        ViewHolder() {
        }

        ImageView icon;
        ImageView thumbnail;
        TextView text;
        TextView numText;
    }
}
