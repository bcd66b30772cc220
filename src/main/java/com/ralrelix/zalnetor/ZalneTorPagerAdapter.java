/*
 * Supplies the pages of a ViewPager, each a RecyclerView grid whose adapter is a SectionAdapter
 * wrapping the activity's page adapter. The constructor derives two sets of grid metrics from the
 * screen width: one for ordinary pages and one for the borrowed page, which is narrower by the
 * time line shift. Every page gets a top shadow; ordinary pages also get GridSpacingDecoration,
 * while the borrowed page's adapter and RecyclerView are kept in fields so buildSections can add
 * section entries, dividers and the time line. setSectionSizes replaces the section counts and,
 * once the borrowed page exists, removes the old section decorations and builds new ones.
 */
package com.ralrelix.zalnetor;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;
import androidx.viewpager.widget.PagerAdapter;
import com.ralrelix.assetreader.MyGridLayoutManager;

import com.ralrelix.assetboxbasic.ZalneTorBaseAdapter;

import java.util.ArrayList;
import java.util.List;

/**
 * The {@link PagerAdapter} implementation that shows one item grid per page
 * of the Asset Box.
 */
public final class ZalneTorPagerAdapter extends PagerAdapter {
    /**
     * Item count per section, in the same order as the asset_box_section title array. It must be
     * set before the borrowed page is instantiated, because buildSections reads it there.
     */
    private List<Integer> sectionSizes;
    
    private ZalneTorActivity fragment;

    private LayoutInflater inflater;

    private View.OnClickListener clickListener;

    private LinearLayout container;

    private SectionDividerDecoration sectionDivider;

    private TimelineDecoration timelineDecoration;

    /**
     * Set only when the borrowed page is instantiated; setSectionSizes checks it for null to tell
     * whether that page exists yet.
     */
    private SectionAdapter gridAdapter;

    private RecyclerView currentRecycler;
    
    /** Grid metrics for the pages other than the borrowed page. */
    private int cellSize;
    
    private int columns;
    
    private int gap;
    
    private int spacing;
    
    private int offset;

    /** Grid metrics for the borrowed page, whose width is reduced by the time line shift. */
    private int currentCellSize;
    
    private int currentColumns;
    
    private int currentGap;

    private int currentSpacing;

    private int currentOffset;

    /**
     * Multiple of the base unit used for the item spacing.
     */
    private final double spacingFactor = 2.0;

    /**
     * Multiple of the base unit used for the item gap.
     */
    private final double gapFactor = 14.0;

    /**
     * Class constructor.
     * 
     * @param activity ZalneTorActivity instance
     * @param layout layout handed to the section adapters
     * @param listener OnClickListener for item header click
     */
    public ZalneTorPagerAdapter(ZalneTorActivity activity, LinearLayout layout, View.OnClickListener listener) {
        this.inflater = LayoutInflater.from(activity);
        this.fragment = activity;
        this.container = layout;
        this.clickListener = listener;

        // Calculate the cell size of the items in the grid layout.
        double extra = 0;
        // With a width of 1080 and an item width of 300: columns is 3, the divisor is 48, extra is
        // 22.5, gap is 315, cellSize is 22, spacing is 45 and offset is 360 - 315 = 45. The screen
        // must be at least one item width wide, because columns is used as an integer divisor
        // below.
        this.columns = this.fragment.getResources().getDisplayMetrics().widthPixels / (int)this.fragment.getResources().getDimension(R.dimen.asset_box_free_item_width);
        extra = (this.fragment.getResources().getDisplayMetrics().widthPixels * 1.0) / (int)((this.columns * this.gapFactor) + (this.columns - 1) + 4.0);
        this.gap = (int)(gapFactor * extra);
        this.cellSize = (int)extra;
        this.spacing = (int)(spacingFactor * extra);
        this.offset = (this.fragment.getResources().getDisplayMetrics().widthPixels / this.columns) - this.gap;

        int horizontalMargin = (int)this.fragment.getResources().getDimension(R.dimen.asset_box_time_line_bound_shift);
        // The borrowed page's divisor adds 2 instead of 4, and its offset divides the full width
        // again. With a width of 1080 and a shift of 60: newWidth is 1020, columns is 3, the
        // divisor is 46, extra is about 22.17, gap is 310, cellSize is 22, spacing is 44 and
        // offset is 360 - 310 = 50.
        int newWidth = this.fragment.getResources().getDisplayMetrics().widthPixels - horizontalMargin;
        this.currentColumns = newWidth / (int)this.fragment.getResources().getDimension(R.dimen.asset_box_free_item_width);
        extra = (newWidth * 1.0) / (int)((this.currentColumns * this.gapFactor) + (this.currentColumns - 1) + 2);
        this.currentGap = (int)(gapFactor * extra);
        this.currentCellSize = (int)extra;
        this.currentSpacing = (int)(spacingFactor * extra);
        this.currentOffset = ((newWidth + horizontalMargin) / this.currentColumns) - this.currentGap;
    }

    @Override
    public int getCount() {
        return this.fragment.getPageCount();
    }

    @Override
    public boolean isViewFromObject(View view, Object obj) {
        return view == obj;
    }

    @Override
    public Object instantiateItem(ViewGroup container, int position) {
        RecyclerView recyclerview = (RecyclerView)this.inflater.inflate(R.layout.asset_box_pager_item, null);
        recyclerview.setHasFixedSize(true);
        GridLayoutManager layoutManagerGrid = new MyGridLayoutManager(this.fragment, columnsFor(position));
        recyclerview.setLayoutManager(layoutManagerGrid);
        // Every page gets the top shadow, and it is added before the other decorations, so
        // RecyclerView calls it first when drawing.
        recyclerview.addItemDecoration(new TopShadowDecoration(this.fragment));
        
        RecyclerView.ItemAnimator animator = recyclerview.getItemAnimator();
        // With change animations off, a rebound item updates in place instead of cross-fading.
        if (animator instanceof SimpleItemAnimator) {
            ((SimpleItemAnimator)animator).setSupportsChangeAnimations(false);
        }
        
        ZalneTorBaseAdapter adapter = this.fragment.getPage(position);
        // The page adapter's setPosition is given the gap value, not the page position.
        adapter.setPosition(gapFor(position));
        // Items on the free and collection pages are made not clickable.
        boolean clickable = position != this.fragment.freeIndex && position != this.fragment.collectionIndex;
        SectionAdapter sectionAdapter = new SectionAdapter(this.fragment, recyclerview, adapter, clickable, position, this.clickListener);
        sectionAdapter.gap = gapFor(position);

        sectionAdapter.container = this.container;
        recyclerview.setAdapter(sectionAdapter);
        
        // Only one borrowed page is tracked; if it is instantiated again, the fields are pointed
        // at the newest RecyclerView and adapter, and buildSections decorates that one.
        if (position == this.fragment.borrowedIndex) {
            // Grid for borrowed items has additional decorations.
            this.gridAdapter = sectionAdapter;
            this.currentRecycler = recyclerview;
            buildSections(); 
        } else {
            // cellSize is passed as the per-column step, spacing as the first column's offset and
            // offset as the stride.
            recyclerview.addItemDecoration(new GridSpacingDecoration(cellSize, spacing, offset, columnsFor(position)));
        }
        // The view goes into the container passed in by the pager, not into the container field.
        // The returned view itself is the page key, which isViewFromObject compares by identity.
        container.addView(recyclerview);
        return recyclerview;
    }

    /** Returns the number of column for the grid given position. */
    private int columnsFor(int position) {
        if (position == this.fragment.borrowedIndex) {
            return this.currentColumns; 
        } else {
            return this.columns;
        }
    }

    /** Returns the size of the gap between items. */
    private int gapFor(int position) {
        if (position == this.fragment.borrowedIndex) {
            return this.currentGap;
        } else {
            return this.gap;
        }
    }

    @Override
    public void destroyItem(ViewGroup arg0, int arg1, Object arg2) {
        arg0.removeView((View)arg2);
    }

    /**
     * Before the borrowed page exists, the sizes are only stored for its instantiation. After
     * that, the old entries and decorations are removed before new ones are built, so the
     * decorations do not pile up.
     */
    public void setSectionSizes(List<Integer> newSizes) {
        sectionSizes = newSizes;
        
        if (this.gridAdapter != null) {
            resetSections();
            buildSections();
        }
    }

    /**
     * Each non-empty section takes one position for its start entry, then its items and one more,
     * which is where its end entry sits. With sizes 2, 0 and 3: the starts are at 1 and 5 and the
     * ends at 4 and 9, and the empty section adds no entries. The title array must have at least
     * as many titles as there are sizes.
     */
    private void buildSections() {
        List<SectionAdapter.SectionEntry> starts = new ArrayList();
        List<SectionAdapter.SectionEntry> ends = new ArrayList();
        int position = 0;
        String[] header_titles = this.fragment.getResources().getStringArray(R.array.asset_box_section);
        for (int i = 0; i < this.sectionSizes.size(); i++) {
            int n = this.sectionSizes.get(i).intValue();
            if (n > 0) {
                position++;
                starts.add(new SectionAdapter.SectionEntry(position, header_titles[i]));
                position = position + 1 + n;
                ends.add(new SectionAdapter.SectionEntry(position, ""));
            }
        }
        // When every section is empty, position stays 0, so no entries are set and no decorations
        // are added.
        if (position > 0) {
            SectionAdapter.SectionEntry[] entries = new SectionAdapter.SectionEntry[starts.size()];
            this.gridAdapter.setStarts((SectionAdapter.SectionEntry[])starts.toArray(entries));
            this.gridAdapter.setEnds((SectionAdapter.SectionEntry[])ends.toArray(new SectionAdapter.SectionEntry[ends.size()]));
            this.gridAdapter.notifyDataSetChanged();

            // 设置分割线
            this.sectionDivider = new SectionDividerDecoration(this.fragment, ends);
            // 设置左边的时间轴
            this.timelineDecoration = new TimelineDecoration(this.fragment, starts, ends, this.sectionSizes, this.currentCellSize, this.currentOffset,
                    this.currentColumns);
            // These decorations are added on every build, and only resetSections removes them,
            // which setSectionSizes calls first but instantiateItem does not.
            this.currentRecycler.addItemDecoration(this.sectionDivider);
            this.currentRecycler.addItemDecoration(this.timelineDecoration);
        }
    }

    private void resetSections() {
        // Both decorations are always created together in buildSections, so checking one is enough
        // to know both exist.
        if (this.sectionDivider != null) {
            this.currentRecycler.removeItemDecoration(this.sectionDivider);
            this.currentRecycler.removeItemDecoration(this.timelineDecoration);
        }
        // Notifying here redraws the grid without the old sections before buildSections adds the
        // new ones.
        this.gridAdapter.clearSections();
        this.gridAdapter.notifyDataSetChanged();
    }
}
