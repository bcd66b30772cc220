/*
 * The grid of one page of the older shelf: a top row that keeps the items below the shelf's tab bar
 * (container), then the page's books (the page adapter binds them). On the borrowed page the books
 * stand in sections: a title row where a section starts (starts) and a spacer where it ends (ends), at
 * the rows ZalneTorPagerAdapter counts; the time line and dividers are drawn at those rows. On pages
 * where books are clickable a long press opens the book. Written from its callers (ZalneTorPagerAdapter,
 * TimelineDecoration, SectionDividerDecoration): the class was missing from the tree.
 */
package com.ralrelix.zalnetor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.ralrelix.assetboxbasic.ZalneTorBaseAdapter;

public final class SectionAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_TOP = -1;
    static final int TYPE_HEADER = -2;
    static final int TYPE_END = -3;

    /** A row of the grid (counted with the top row and the section rows) and its title. */
    public static final class SectionEntry {
        public final int position;
        public final String title;

        public SectionEntry(int position, String title) {
            this.position = position;
            this.title = title;
        }
    }

    private final ZalneTorActivity activity;
    private final ZalneTorBaseAdapter adapter;
    private final boolean clickable;
    private final int page;
    private final View.OnClickListener listener;
    private SectionEntry[] starts = new SectionEntry[0];
    private SectionEntry[] ends = new SectionEntry[0];
    public int gap;
    public LinearLayout container;

    public SectionAdapter(ZalneTorActivity activity, RecyclerView recycler, ZalneTorBaseAdapter adapter, boolean clickable,
                          int page, View.OnClickListener listener) {
        this.activity = activity;
        this.adapter = adapter;
        this.clickable = clickable;
        this.page = page;
        this.listener = listener;
        adapter.registerAdapterDataObserver(new RecyclerView.AdapterDataObserver() {
            @Override
            public void onChanged() {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeChanged(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeInserted(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }

            @Override
            public void onItemRangeRemoved(int positionStart, int itemCount) {
                notifyDataSetChanged();
            }
        });
        if (recycler.getLayoutManager() instanceof GridLayoutManager) {
            final GridLayoutManager grid = (GridLayoutManager) recycler.getLayoutManager();
            grid.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                @Override
                public int getSpanSize(int position) {
                    return getItemViewType(position) < 0 ? grid.getSpanCount() : 1;
                }
            });
        }
    }

    public final void setStarts(SectionEntry[] starts) {
        this.starts = starts;
    }

    public final void setEnds(SectionEntry[] ends) {
        this.ends = ends;
    }

    public final void clearSections() {
        starts = new SectionEntry[0];
        ends = new SectionEntry[0];
    }

    private static SectionEntry find(SectionEntry[] entries, int position) {
        for (SectionEntry entry : entries) {
            if (entry.position == position) {
                return entry;
            }
        }
        return null;
    }

    /** The page adapter's index of a book row: the row less the top row and the section rows before it. */
    public final int assetIndex(int position) {
        int before = 1;
        for (SectionEntry entry : starts) {
            if (entry.position < position) {
                before++;
            }
        }
        for (SectionEntry entry : ends) {
            if (entry.position < position) {
                before++;
            }
        }
        return position - before;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_TOP;
        }
        if (find(starts, position) != null) {
            return TYPE_HEADER;
        }
        if (find(ends, position) != null) {
            return TYPE_END;
        }
        return adapter.getItemViewType(assetIndex(position));
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        LayoutInflater inflater = LayoutInflater.from(parent.getContext());
        switch (viewType) {
            case TYPE_TOP:
                return new StubViewHolder(inflater.inflate(R.layout.shelf2_section_top, parent, false));
            case TYPE_HEADER:
                return new SectionHeaderViewHolder(inflater.inflate(R.layout.shelf2_section_header, parent, false));
            case TYPE_END:
                return new BlankViewHolder(inflater.inflate(R.layout.shelf2_section_end, parent, false));
            default:
                return adapter.onCreateViewHolder(parent, viewType);
        }
    }

    @Override
    @SuppressWarnings("unchecked")
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_TOP) {
            if (container != null && container.getHeight() > 0) {
                holder.itemView.getLayoutParams().height = container.getHeight();
            }
            return;
        }
        if (type == TYPE_HEADER) {
            ((SectionHeaderViewHolder) holder).headerText.setText(find(starts, position).title);
            return;
        }
        if (type == TYPE_END) {
            return;
        }
        int index = assetIndex(position);
        adapter.onBindViewHolder(holder, index);
        if (clickable && listener != null) {
            holder.itemView.setTag(adapter.getAsset(index));
            holder.itemView.setOnLongClickListener(new View.OnLongClickListener() {
                @Override
                public boolean onLongClick(View v) {
                    listener.onClick(v);
                    return true;
                }
            });
        }
    }

    @Override
    public int getItemCount() {
        return 1 + adapter.getItemCount() + starts.length + ends.length;
    }
}
