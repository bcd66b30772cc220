/*
 * The older shelf's filter drawer list: the items of a filter adapter (FilterAdapter, TagFilterAdapter,
 * BasicFilterAdapter) with a title row before each section. A Section is the row where its title stands
 * in this list (titles included) and its name; an item row stands for the inner adapter's item with the
 * titles before it taken off, so the inner adapter binds it and its clicks carry the inner position. The
 * title of the selected section is underlined in indicatorColor. Written from its caller
 * (zalnetor.ZalneTorActivity): the class was missing from the tree.
 */
package com.ralrelix.zalnetor.filter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.zalnetor.R;

public final class SectionFilterAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    private static final int TYPE_SECTION = 0;

    public static final class Section {
        public final int offset;
        public final String name;

        public Section(int offset, String name) {
            this.offset = offset;
            this.name = name;
        }
    }

    private final Context context;
    private final RecyclerView recycler;
    private final RecyclerView.Adapter inner;
    private Section[] sections = new Section[0];
    public int indicatorColor;
    public int selection;

    public SectionFilterAdapter(Context context, RecyclerView recycler, RecyclerView.Adapter inner) {
        this.context = context;
        this.recycler = recycler;
        this.inner = inner;
    }

    public final void setSections(Section[] sections) {
        this.sections = sections;
    }

    private int sectionAt(int position) {
        for (int i = 0; i < sections.length; i++) {
            if (sections[i].offset == position) {
                return i;
            }
        }
        return -1;
    }

    /** The inner adapter's position of a row that is not a title. */
    public final int innerPosition(int position) {
        int titles = 0;
        for (Section section : sections) {
            if (section.offset <= position) {
                titles++;
            }
        }
        return position - titles;
    }

    @Override
    public int getItemViewType(int position) {
        return sectionAt(position) >= 0 ? TYPE_SECTION : 1 + inner.getItemViewType(innerPosition(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        if (viewType == TYPE_SECTION) {
            return new FilterSectionViewHolder(LayoutInflater.from(context).inflate(R.layout.shelf2_filter_section, parent, false));
        }
        return inner.onCreateViewHolder(parent, viewType - 1);
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int index = sectionAt(position);
        if (index >= 0) {
            FilterSectionViewHolder section = (FilterSectionViewHolder) holder;
            section.titleText.setText(sections[index].name);
            section.titleLine.setBackgroundColor(indicatorColor);
            section.titleLine.setVisibility(index == selection ? View.VISIBLE : View.INVISIBLE);
            return;
        }
        inner.onBindViewHolder(holder, innerPosition(position));
    }

    @Override
    public int getItemCount() {
        return inner.getItemCount() + sections.length;
    }
}
