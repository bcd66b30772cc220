/*
 * Builds the reader's side menu from views found inside contentView. The four tab labels (table of
 * contents, notes, bookmarks and info) all share one ClickDispatcher in mode 1. A programmatic
 * click on the table-of-contents tab selects it first. The adapters, callback and current tab are
 * not set by this constructor; other code fills them in. List item clicks then go through
 * ReaderMenuItemClickListener, and bookmark edits go through the shared BookmarkEditDialog.
 */
package app.reader.menu;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ListView;
import android.widget.ProgressBar;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.domain.Asset;

import reader.adapters.ReaderResultAdapter;
import app.server.ClickDispatcher;

import java.util.List;

import menu.ReaderMenuCallback;

public final class ReaderMenu {
    public ReaderMenuCallback callback;
    public TocAdapter tocAdapter;
    public BookmarkAdapter bookmarkAdapter;
    public ReaderResultAdapter annotationAdapter;
    public int currentTabId;
    /**
     * This single dialog instance is shared by every bookmark row, and its fields are reset on
     * each edit.
     */
    public final BookmarkEditDialog bookmarkEditDialog;
    public final ReaderActivity activity;
    public final Context context;
    public final List tocEntries;
    public final Asset asset;
    public final View emptyView;
    public final ImageView emptyIcon;
    public final TextView emptyTitle;
    public final TextView emptyHint;
    public final ListView listView;
    public final LinearLayout tabBar;
    public final View infoPanel;
    public final ProgressBar progressBar;

    public ReaderMenu(Context context, RelativeLayout contentView, Asset asset, List tocEntries) {
        // The dispatcher only receives this reference now. It is first invoked by the performClick
        // at the end of the constructor, after the final fields are assigned.
        ClickDispatcher mbl = new ClickDispatcher(this, 1);
        this.bookmarkEditDialog = new BookmarkEditDialog(this);
        // The context must be a ReaderActivity, because the cast throws for any other Context.
        this.activity = (ReaderActivity) context;
        this.context = context;
        this.tocEntries = tocEntries;
        this.asset = asset;
        this.emptyView = contentView.findViewById(R.id.reader_menu_no_bookmark);
        this.emptyIcon = (ImageView) this.emptyView.findViewById(R.id.reader_menu_no_bookmark_icon);
        this.emptyTitle = (TextView) this.emptyView.findViewById(R.id.reader_menu_no_bookmark_hint_title);
        this.emptyHint = (TextView) this.emptyView.findViewById(R.id.reader_menu_no_bookmark_hint);
        this.listView = (ListView) contentView.findViewById(R.id.reader_menu_list_view);
        this.tabBar = (LinearLayout) contentView.findViewById(R.id.reader_menu_tabs);
        this.infoPanel = contentView.findViewById(R.id.reader_menu_info_view);
        TextView tocTab = (TextView) contentView.findViewById(R.id.reader_menu_toc_text);
        TextView noteTab = (TextView) contentView.findViewById(R.id.reader_menu_note_text);
        TextView bookmarkTab = (TextView) contentView.findViewById(R.id.reader_menu_bookmark_text);
        TextView infoTab = (TextView) contentView.findViewById(R.id.reader_menu_info_text);
        this.progressBar = (ProgressBar) contentView.findViewById(R.id.reader_menu_progress);
        tocTab.setOnClickListener(mbl);
        noteTab.setOnClickListener(mbl);
        bookmarkTab.setOnClickListener(mbl);
        infoTab.setOnClickListener(mbl);
        // performClick runs the listener synchronously, so it must stay after every view lookup
        // above.
        tocTab.performClick();
    }
}
