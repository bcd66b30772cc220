/*
 * Builds a list adapter for EPUB annotations. reload gathers each spine item's annotations in
 * spine order, stamps each with a whole-book page number derived from the per-spine page counts,
 * and sorts the list by that number. getView then renders one row per entry with the annotation
 * text, its book page, a spoken page description, an optional highlight color and its notes.
 * pageCounts and spineIds are state shared with computeBookPage, so reload stores the counts
 * before computing any page.
 */
package com.ralrelix.epub.list;

import android.content.Context;
import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.R;
import com.ralrelix.domain.epub.EpubCFIAnnotation;
import com.radaee.util.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Adapter used to display annotation list
 */
@SuppressWarnings("rawtypes")
public final class AnnotationAdapter extends BaseAdapter {

    final class ViewHolder {
        TextView title;
        TextView pageNo;
        TextView memo;
    }

    private final LayoutInflater inflater;
    private final Context context;
    /**
     * Page count per spine id; when null, every computed book page is 0.
     */
    private Map<String, Integer> pageCounts;
    /**
     * Spine ids in reading order; both the gathering order in reload and the page offsets in
     * computeBookPage follow this list.
     */
    private List<String> spineIds;
    /**
     * Rebuilt in place by reload and read by position in getCount and getView.
     */
    public ArrayList<EpubCFIAnnotation> annotations;
    private ViewHolder holder;

    public AnnotationAdapter(Context context, Map<String, Integer> pageCounts, Map<String, List<EpubCFIAnnotation>> annotationsMap, List<String> spineIds) {
        int seed = FirebaseInstanceId$1.subSequence();
        this.inflater = (LayoutInflater) context.getSystemService(FirebaseInstanceId$1.subSequence(91,
                seed * 2 % seed != 0 ? c_2.a("", 107)
                : ""));
        this.context = context;
        this.spineIds = spineIds;
        // spineIds must already be set here, since reload iterates it and computeBookPage indexes
        // into it.
        this.reload(pageCounts, annotationsMap);
    }

    public final void reload(Map<String, Integer> pageCounts, Map<String, List<EpubCFIAnnotation>> annotationsMap) {
        // Stored first because computeBookPage reads this field for each annotation below.
        this.pageCounts = pageCounts;
        if (this.annotations == null) {
            this.annotations = new ArrayList<>();
        }
        // The same list object is reused, so anyone holding the public annotations reference sees
        // the new contents.
        this.annotations.clear();
        for (String spineId : this.spineIds) {
            // Spine ids with no entry in the map contribute nothing; an id repeated in spineIds
            // would add its annotations again.
            if (annotationsMap.containsKey(spineId)) {
                for (EpubCFIAnnotation annotation : annotationsMap.get(spineId)) {
                    // The annotation object itself is updated with its book-wide page.
                    annotation.setPageNumberOfBook(this.computeBookPage(annotation));
                    this.annotations.add(annotation);
                }
            }
        }
        // sorting by page number
        Collections.sort(this.annotations, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                EpubCFIAnnotation a = (EpubCFIAnnotation) first;
                EpubCFIAnnotation b = (EpubCFIAnnotation) second;
                // Ascending by book page; Collections.sort is stable, so annotations on the same
                // page keep their spine-gathering order.
                return a.getPageNumberOfBook() - b.getPageNumberOfBook();
            }
        });
    }

    /**
     * Sums the page counts of the spine items before the annotation's item, then adds its
     * zero-based page plus one. Example: spineIds [a, b, c], counts {a:10, b:5, c:8}, annotation
     * in c at page 2: indexOf is 2, pageNo grows to 10 then 15, and at i = 2 the result is 15 + 3
     * = 18.
     */
    private int computeBookPage(EpubCFIAnnotation annotation) {
        if (this.pageCounts == null) {
            return 0;
        }
        final int indexOf = this.spineIds.indexOf(annotation.getItemId());
        int pageNo = 0;
        for (int i = 0; i < this.pageCounts.size(); ++i) {
            // An item id not found in spineIds gives indexOf -1, so this fires at i = 0 and
            // returns only the in-item page plus one.
            if (i >= indexOf) {

                return pageNo + (annotation.getPageNumber() + 1);
            }
            final Integer pageCount = pageCounts.get(spineIds.get(i));
            if (pageCount == null) {
                // A preceding spine item without a count makes the whole result 0.
                return 0;
            }
            pageNo += pageCount;
        }
        // Reached when the loop ends before i reaches indexOf, returning only the preceding
        // counts; an empty pageCounts map gives 0.
        return pageNo;
    }

    @Override
    public final int getCount() {
        if (this.annotations != null) {
            return this.annotations.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(final int position) {
        return null;
    }

    @Override
    public final long getItemId(final int position) {
        return 0L;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup viewGroup) {
        // A new row is inflated and its TextViews cached in the view's tag; a recycled row reuses
        // that cached holder.
        if (view == null) {
            view = this.inflater.inflate(R.layout.epub_annotation_item, null);
            this.holder = new ViewHolder();
            this.holder.title = (TextView) view.findViewById(R.id.title);
            this.holder.pageNo = (TextView) view.findViewById(R.id.pageNo);
            this.holder.memo = (TextView) view.findViewById(R.id.memo);
            view.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) view.getTag();
        }
        final EpubCFIAnnotation epubCFIAnnotation = this.annotations.get(position);
        this.holder.title.setText(epubCFIAnnotation.getText());
        this.holder.pageNo.setText(String.valueOf(epubCFIAnnotation.getPageNumberOfBook()));
        // The spoken page label is the prefix string, the page number and the unit string joined
        // together.
        this.holder.pageNo.setContentDescription(this.context.getString(R.string.reader_toc_page_desc) + String.valueOf(epubCFIAnnotation.getPageNumberOfBook()) + this.context.getString(R.string.reader_toc_page_unit_desc));
        if (epubCFIAnnotation.getColor() != null) {
            // Color.parseColor throws IllegalArgumentException for a color string it cannot parse.
            this.holder.title.setBackgroundColor(Color.parseColor(epubCFIAnnotation.getColor()));
        }
        this.holder.memo.setText(epubCFIAnnotation.getNotes());
        return view;
    }

}
