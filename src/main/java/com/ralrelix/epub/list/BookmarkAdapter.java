/*
 * Builds a list adapter for EPUB bookmarks that works like the annotation list: reload collects
 * bookmarks spine by spine, assigns each a whole-book page from the per-spine page counts, and
 * sorts them by that page. Each row shows the chapter title, looked up from the hosting
 * NewEpubActivity by the bookmark's item id, and the book page with a spoken description. The
 * context passed in must be that activity.
 */
package com.ralrelix.epub.list;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.R;
import com.ralrelix.domain.epub.EpubCFIBookmark;
import com.ralrelix.newepub.NewEpubActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;
import java.util.Map;

/**
 * Adapter used to display bookmark list
 */
@SuppressWarnings("rawtypes")
public final class BookmarkAdapter extends BaseAdapter {

    final class ViewHolder {
        TextView title;
        TextView pageNo;
    }

    /**
     * Taken from the constructor context by cast; supplies chapter titles and the page-label
     * strings.
     */
    private NewEpubActivity activity;
    private LayoutInflater inflater;
    private Map<String, Integer> pageCounts;
    private List<String> spineIds;
    public List<EpubCFIBookmark> bookmarks;
    private ViewHolder holder;

    public BookmarkAdapter(Context context, Map<String, Integer> pageCounts, Map<String, List<EpubCFIBookmark>> bookmarkMap, List<String> spineIds) {
        int seed = FirebaseInstanceId$1.subSequence();
        this.inflater = (LayoutInflater) context.getSystemService(FirebaseInstanceId$1.subSequence(899,
                seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(46, "")
                : ""));
        // A context that is not a NewEpubActivity throws ClassCastException here.
        this.activity = (NewEpubActivity) context;
        this.spineIds = spineIds;
        // Runs after spineIds is set, which reload and computeBookPage depend on.
        this.reload(pageCounts, bookmarkMap);
    }

    public final void reload(Map<String, Integer> pageCounts, Map<String, List<EpubCFIBookmark>> bookmarkMap) {
        // Must precede the loop, because computeBookPage reads pageCounts for every bookmark.
        this.pageCounts = pageCounts;
        if (this.bookmarks == null) {
            this.bookmarks = new ArrayList<>();
        }
        // Clearing the same list keeps the public bookmarks reference valid for callers that hold
        // it.
        this.bookmarks.clear();
        for (String spineId : this.spineIds) {
            if (bookmarkMap.containsKey(spineId)) {
                for (final EpubCFIBookmark bookmark : bookmarkMap.get(spineId)) {
                    // Writes the book-wide page onto the bookmark object itself.
                    bookmark.setPageNumberOfBook(this.computeBookPage(bookmark));
                    this.bookmarks.add(bookmark);
                }
            }
        }
        // sorting by page number
        Collections.sort(this.bookmarks, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                EpubCFIBookmark a = (EpubCFIBookmark) first;
                EpubCFIBookmark b = (EpubCFIBookmark) second;
                // Ascending page order; the sort is stable, so bookmarks on equal pages keep spine
                // order.
                return a.getPageNumberOfBook() - b.getPageNumberOfBook();
            }
        });
    }

    /**
     * Adds the page counts of every spine item before the bookmark's item to its own zero-based
     * page plus one. Example: spineIds [x, y], counts {x:12, y:7}, bookmark in y on page 0:
     * indexOf is 1, pageNo becomes 12, then 12 + 1 = 13. A null map, or a preceding item lacking a
     * count, gives 0.
     */
    private int computeBookPage(EpubCFIBookmark bookmark) {

        if (this.pageCounts == null) {
            return 0;
        }
        final int indexOf = this.spineIds.indexOf(bookmark.getItemId());
        int pageNo = 0;
        for (int i = 0; i < this.pageCounts.size(); ++i) {
            // An unknown item id gives indexOf -1, which returns at i = 0 with only the page plus
            // one.
            if (i >= indexOf) {

                return pageNo + (bookmark.getPageNumber() + 1);
            }
            final Integer pageCount = pageCounts.get(spineIds.get(i));
            if (pageCount == null) {
                return 0;
            }
            pageNo += pageCount;
        }
        // Reached if pageCounts runs out before indexOf, returning the summed counts without the
        // bookmark's own page.
        return pageNo;
    }

    @Override
    public final int getCount() {
        if (this.bookmarks != null) {
            return this.bookmarks.size();
        }
        return 0;
    }

    @Override
    public final Object getItem(int position) {
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0L;
    }

    @Override
    public final View getView(final int position, View view, final ViewGroup viewGroup) {
        // Inflates a row and caches its holder once; recycled views reuse the holder from their
        // tag.
        if (view == null) {
            view = this.inflater.inflate(R.layout.epub_mark_item, null);
            this.holder = new ViewHolder();
            this.holder.title = (TextView) view.findViewById(R.id.title);
            this.holder.pageNo = (TextView) view.findViewById(R.id.pageNo);
            view.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) view.getTag();
        }
        final EpubCFIBookmark bookmark = this.bookmarks.get(position);
        // The title is the chapter title of the bookmark's spine item, not text stored on the
        // bookmark.
        this.holder.title.setText(this.activity.getChapterTitle(bookmark.getItemId()));
        this.holder.pageNo.setText(String.valueOf(bookmark.getPageNumberOfBook()));
        this.holder.pageNo.setContentDescription(this.activity.getString(R.string.reader_toc_page_desc) + String.valueOf(bookmark.getPageNumberOfBook()) + this.activity.getString(R.string.reader_toc_page_unit_desc));
        return view;
    }

}
