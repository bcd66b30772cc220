/*
 * The filter drawer of the older shelf's purchased tab: first the tags of the library that has tags
 * (SyncRecordDao4; a tap picks or drops the tag, kept in selected), then the format, type and download
 * filters as FilterAdapter lists them (firstSectionKeys, secondSectionKeys, thirdSectionKeys; a tap
 * writes the tick to the section's preferences). Written from its caller (zalnetor.ZalneTorActivity):
 * the class was missing from the tree.
 */
package com.ralrelix.zalnetor.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.dao.SyncRecordDao4;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.SyncTag;
import com.ralrelix.zalnetor.R;

import java.util.ArrayList;
import java.util.List;

public final class TagFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_TAG = 0;
    private static final int TYPE_ITEM = 1;
    private final Context context;
    private final View.OnClickListener clickListener;
    private final FilterAdapter filters;
    private final List<Integer> sectionSizes = new ArrayList<Integer>();
    public final String[] firstSectionKeys;
    public final String[] secondSectionKeys;
    public final String[] thirdSectionKeys;
    public List<SyncTag> tags = new ArrayList<SyncTag>();
    public List<String> selected = new ArrayList<String>();

    public TagFilterAdapter(Context context, View.OnClickListener clickListener) {
        this.context = context;
        this.clickListener = clickListener;
        this.filters = new FilterAdapter(context, clickListener);
        this.firstSectionKeys = filters.formats;
        this.secondSectionKeys = filters.types;
        this.thirdSectionKeys = filters.downloads;
        updateSections();
    }

    /** Reads the tags again and sizes the sections: tags, formats, types, downloads. */
    public final void updateSections() {
        tags = new ArrayList<SyncTag>();
        SyncRecordDao4 dao = new SyncRecordDao4();
        for (BookState book : BookList.getInstance().getAll()) {
            if (book.accountKey == null) {
                continue;
            }
            List<SyncTag> found = dao.queryList(book.vendor, book.accountKey.userId);
            if (found.size() > 0) {
                tags = found;
                break;
            }
        }
        sectionSizes.clear();
        sectionSizes.add(tags.size());
        sectionSizes.add(firstSectionKeys.length);
        sectionSizes.add(secondSectionKeys.length);
        sectionSizes.add(thirdSectionKeys.length);
    }

    public final int getSectionSize(int section) {
        return sectionSizes.get(section);
    }

    /** Rows up to the end of the given section (the first argument is not used, as in FilterAdapter). */
    public final int getSectionOffset(int unused, int section) {
        int offset = 0;
        for (int i = 0; i < sectionSizes.size() && i <= section; i++) {
            offset += sectionSizes.get(i);
        }
        return offset;
    }

    /** Preferences of the filter section at this row; null for a tag row. */
    public final String getPrefsName(int position) {
        int tagCount = getSectionOffset(0, 0);
        return position < tagCount ? null : filters.getPrefsName(position - tagCount);
    }

    @Override
    public int getItemViewType(int position) {
        return position < getSectionOffset(0, 0) ? TYPE_TAG : TYPE_ITEM;
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_TAG) {
            return new FilterTagViewHolder(LayoutInflater.from(context).inflate(R.layout.shelf2_filter_tag_item, parent, false));
        }
        return filters.onCreateViewHolder(parent, viewType);
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int tagCount = getSectionOffset(0, 0);
        if (position < tagCount) {
            FilterTagViewHolder tagHolder = (FilterTagViewHolder) holder;
            SyncTag tag = tags.get(position);
            tagHolder.label.setText(tag.name);
            tagHolder.selectImage.setVisibility(selected.contains(tag.code) ? View.VISIBLE : View.INVISIBLE);
        } else {
            filters.onBindViewHolder(holder, position - tagCount);
        }
        holder.itemView.setTag(position);
        holder.itemView.setOnClickListener(clickListener);
    }

    @Override
    public int getItemCount() {
        return getSectionOffset(0, 3);
    }
}
