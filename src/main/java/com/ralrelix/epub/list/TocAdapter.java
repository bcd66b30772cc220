/*
 * Builds a table-of-contents list adapter over TreeNode items. At construction, computePageNumbers
 * resolves each node's title to an entry of chapterPaths plus an optional anchor. It turns the
 * chapter index into a one-based book page by summing the page counts of earlier chapters, adds an
 * in-chapter page from the activity when there is an anchor, and writes the result into
 * node.depth. getView indents each row by a depth taken from node.path, shows the path with a
 * pattern stripped as the title, and shows node.depth as the page.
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
import com.ralrelix.domain.TreeNode;
import com.ralrelix.newepub.NewEpubActivity;
import com.radaee.util.c_2;

import java.util.List;
import java.util.Map;

public final class TocAdapter extends BaseAdapter {
    /**
     * Parallel to chapterIds: the index found in chapterPaths selects which ids' page counts are
     * summed.
     */
    private final List<String> chapterPaths;
    private final List<String> chapterIds;
    public List<TreeNode> items;
    /**
     * The constructor context cast to NewEpubActivity; it provides in-chapter anchor pages and the
     * page-label strings.
     */
    private NewEpubActivity activity;
    private LayoutInflater inflater;
    private final String separator;

    final class ViewHolder {
        TextView title;
        TextView pageNo;
    }

    private ViewHolder holder;

    public TocAdapter(Context context, List<TreeNode> items, Map<String, Integer> map, List<String> chapterPaths, List<String> chapterIds) {
        int seed = FirebaseInstanceId$1.subSequence();
        separator = FirebaseInstanceId$1.subSequence(16,
                seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(28, "") : "");
        this.items = items;
        this.activity = (NewEpubActivity) context;
        int inflaterSeed = FirebaseInstanceId$1.subSequence();
        this.inflater = (LayoutInflater) context.getSystemService(FirebaseInstanceId$1.subSequence(19,
                inflaterSeed * 3 % inflaterSeed != 0 ? FirebaseInstanceId$1.subSequence(116, "")
                : ""));
        this.chapterPaths = chapterPaths;
        this.chapterIds = chapterIds;
        // Runs last, so items, chapterPaths and chapterIds are already set.
        this.computePageNumbers(map);
    }

    /**
     * Each node's page starts at 1, adds the count of every chapter before it, then adds an
     * in-chapter page for an anchor. Example: chapterIds [c1, c2, c3], counts {c1:4, c2:6}, and a
     * node resolving to index 2 with an anchor worth 3: 1 + 4 + 6 + 3 = 14.
     */
    public final void computePageNumbers(final Map<String, Integer> pageNumbersOfSpines) {
        for (int i = 0; i < this.items.size(); ++i) {
            final TreeNode node = this.items.get(i);
            String chapterPath = node.title;
            String chapterAnchor = null;
            // Stays 1 when the resolved path is not in chapterPaths.
            int pageNumber = 1;  // default page number
            if (chapterPath.contains("")) {
                chapterPath = chapterPath.substring(chapterPath.lastIndexOf("") + 1, chapterPath.length());
            }

            // Reads the first chapter path, so chapterPaths must be non-empty.
            if (this.chapterPaths.get(0).contains("")) {
                chapterPath = this.chapterPaths.get(0).substring(0, this.chapterPaths.get(0).lastIndexOf("") + 1) + chapterPath;
            }

            if (chapterPath.contains("")) {
                final String[] pathAnchorSplit = chapterPath.split("");
                chapterPath = pathAnchorSplit[0];
                // Needs the split to yield at least two pieces; otherwise this index throws.
                chapterAnchor = pathAnchorSplit[1];
            }

            final int indexInChapterPaths = this.chapterPaths.indexOf(chapterPath);
            if (indexInChapterPaths >= 0) {
                pageNumber = 1;
                for (int j = 0; j < indexInChapterPaths; ++j) {
                    Integer eachPageCount = pageNumbersOfSpines.get(this.chapterIds.get(j));
                    if (eachPageCount == null) {
                        // A missing count for an earlier chapter resets the page to 0 and stops
                        // summing; an anchor offset is still added afterwards.
                        pageNumber = 0;
                        break;
                    }
                    pageNumber += eachPageCount;
                }
                //计算小节点的页号，注意添加上大节点的页号
                //calculate the page number of the smaller node, note the page number of the larger node is added
                if (chapterAnchor != null) {
                    // Looked up by the chapter's id and the anchor; a null result leaves the page
                    // unchanged.
                    Integer smallPageNumber = this.activity.getSmallNcxPageNumber(this.chapterIds.get(indexInChapterPaths), chapterAnchor);
                    if (smallPageNumber != null) {
                        pageNumber += smallPageNumber;
                    }
                }
            }

            // node.depth carries the page number here, and getView displays it.
            node.depth = pageNumber;
        }
    }


    @Override
    public final int getCount() {
        return this.items.size();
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
    public final View getView(int position, View convertView, ViewGroup parent) {
        if (convertView == null) {
            // Inflates a row and caches its holder once; recycled views reuse the holder from
            // their tag.
            convertView = this.inflater.inflate(R.layout.epub_ncx_item, null);
            this.holder = new ViewHolder();
            this.holder.title = convertView.findViewById(R.id.title);
            this.holder.pageNo = convertView.findViewById(R.id.pageNo);
            convertView.setTag(this.holder);
        } else {
            this.holder = (ViewHolder) convertView.getTag();
        }

        TreeNode node = this.items.get(position);
        if (node.children != null) {
            holder.title.setPadding(50, 0, 0, 0);
        } else {
            holder.title.setPadding(0, 0, 0, 0);
        }

        String path = node.path;
        // The depth is the number of characters removed by stripping a pattern, divided by 3; for
        // example, 6 characters removed gives depth 2 and, below, a 40-pixel left padding.
        int depthSeed = c_2.a();
        int depth = (path.length() - path.replaceAll(c_2.a(depthSeed * 5 % depthSeed == 0 ? ""
                : c_2.a("", 110), 79), "").length()) / 3;
        int titleSeed = c_2.a();
        // The displayed title is the path with that pattern's matches removed.
        this.holder.title.setText(path.replaceAll(c_2.a(titleSeed * 4 % titleSeed != 0
                ? FirebaseInstanceId$1.subSequence(68, "") : "", 171), ""));
        this.holder.title.setPadding(depth * 20, 0, 0, 0);
        this.holder.pageNo.setText(String.valueOf(node.depth));
        this.holder.pageNo.setContentDescription(this.activity.getString(R.string.reader_toc_page_desc) + String.valueOf(node.depth) + this.activity.getString(R.string.reader_toc_page_unit_desc));
        return convertView;
    }
}
