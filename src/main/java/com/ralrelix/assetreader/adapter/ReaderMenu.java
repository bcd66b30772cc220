/*
 * Drives the reader's side drawer, where one ListView switches between three tabs: table of
 * contents, notes and bookmarks. A single click listener serves all three tabs. It highlights the
 * tapped tab, puts a freshly built adapter and a matching item listener on the list, and records
 * the tab id in currentTab. An item tap resolves a page index and passes it on, then closes the
 * drawer. TOC taps go through tocListener, while note and bookmark taps go straight to the
 * activity's goToPage.
 */
package com.ralrelix.assetreader.adapter;

import android.content.Context;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.drawerlayout.widget.DrawerLayout;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.assetreader.AssetReaderActivity;
import com.ralrelix.assetreader.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.TreeNode;

import java.util.List;
import java.util.Map;

public final class ReaderMenu {
    final Context context;
    final LinearLayout contentRoot;
    final DrawerLayout drawer;
    final List<TreeNode> tocEntries;
    final Asset asset;
    final ListView listView;
    final LinearLayout tabContainer;
    final String tabLineTag;
    final String tabIconTag;
    /**
     * The owner must assign this before a TOC row is tapped, because the TOC item handler calls it
     * with no null check.
     */
    public PageSelectListener tocListener;
    AssetReaderActivity navigator;
    /**
     * Resource id of the tab last selected, which is one of the three tab ids.
     */
    public int currentTab;
    /**
     * A new adapter is built on every switch to the notes tab. NoteItemListener reads this field
     * when a row is tapped, so it always uses the current adapter.
     */
    public NoteAdapter noteAdapter;
    public BookmarkAdapter bookmarkAdapter;
    private View.OnClickListener tabClickListener = new View.OnClickListener() {
        @Override
        public final void onClick(View v) {
            // Every tab is cleared first so that only the tapped tab ends up highlighted. Each tab
            // child must hold views with both tags, or findViewWithTag returns null and this line
            // throws.
            for (int i = 0; i < tabContainer.getChildCount(); i++) {
                View e = tabContainer.getChildAt(i);
                e.findViewWithTag(tabLineTag).setVisibility(View.INVISIBLE);
                e.findViewWithTag(tabIconTag).setSelected(false);
            }
            View vLine = v.findViewWithTag(tabLineTag);
            View vIcon = v.findViewWithTag(tabIconTag);
            vLine.setVisibility(View.VISIBLE);
            vIcon.setSelected(true);

            // The tab id chooses what the list shows. An id that matches none of the three still
            // moves the highlight but leaves the list and currentTab unchanged.
            if (v.getId() == R.id.reader_menu_toc_tab) {
                refreshToc();
                ReaderMenu.this.currentTab = R.id.reader_menu_toc_tab;
            } else if (v.getId() == R.id.reader_menu_note_tab) {
                noteAdapter = new NoteAdapter(context, asset);
                listView.setAdapter(noteAdapter);
                listView.setOnItemClickListener(new NoteItemListener(ReaderMenu.this));
                ReaderMenu.this.currentTab = R.id.reader_menu_note_tab;
            } else if (v.getId() == R.id.reader_menu_bookmark_tab) {
                bookmarkAdapter = new BookmarkAdapter(context, asset);
                listView.setAdapter(bookmarkAdapter);
                listView.setOnItemClickListener(new BookmarkItemListener(ReaderMenu.this));
                ReaderMenu.this.currentTab = R.id.reader_menu_bookmark_tab;
            }
        }
    };

    public ReaderMenu(Context context, LinearLayout contentRoot, DrawerLayout drawerLayout, Asset asset, List<TreeNode> tree) {
        // The context must be an AssetReaderActivity, or this cast throws ClassCastException.
        this.navigator = (AssetReaderActivity) context;
        this.context = context;
        this.contentRoot = contentRoot;
        this.drawer = drawerLayout;
        this.tocEntries = tree;
        this.asset = asset;
        // These tag strings come from resources. The tab click handler uses them to find each
        // tab's underline view and icon view.
        this.tabLineTag = context.getString(R.string.reader_menu_tab_line);
        this.tabIconTag = context.getString(R.string.reader_menu_tab_icon);

        // The drawer title is read from the OPF rendition properties map.
        TextView lblTitle = (TextView) contentRoot.findViewById(R.id.reader_menu_title);
        Map<String, String> metadata = asset.getOpf().renditionProperties;
        int seed = FirebaseInstanceId$1.subSequence();
        lblTitle.setText(metadata.get(FirebaseInstanceId$1.subSequence(1155,
                seed * 5 % seed == 0 ? ""
                : com.radaee.util.c_2.a("", 40))));

        // Both views must be found before the simulated tab click below, because the click handler
        // uses them.
        listView = (ListView) contentRoot.findViewById(R.id.reader_menu_list_view);
        tabContainer = (LinearLayout) contentRoot.findViewById(R.id.reader_menu_tabs);

        RelativeLayout tabToc = (RelativeLayout) contentRoot.findViewById(R.id.reader_menu_toc_tab);
        RelativeLayout tabNote = (RelativeLayout) contentRoot.findViewById(R.id.reader_menu_note_tab);
        RelativeLayout tabBookmark = (RelativeLayout) contentRoot.findViewById(R.id.reader_menu_bookmark_tab);

        tabToc.setOnClickListener(tabClickListener);
        tabNote.setOnClickListener(tabClickListener);
        tabBookmark.setOnClickListener(tabClickListener);

        // Starts on the TOC tab. The click highlights it, fills the list and sets currentTab.
        tabToc.performClick();
        refreshToc();
    }

    public final void refreshToc() {
        // Each call replaces both the adapter and the item listener, so taps always resolve
        // against the rows on screen.
        final TocAdapter adapter = new TocAdapter(this.context, this.tocEntries, this.asset);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The row position indexes tocEntries directly, so the adapter's rows must keep
                // that order. The adapter then maps the entry's title back to a page.
                int page = adapter.findPageIndex(ReaderMenu.this.tocEntries.get(position).title);
                ReaderMenu.this.tocListener.onPageSelected2(page);
                drawer.closeDrawer(contentRoot);
            }
        });
    }
}
