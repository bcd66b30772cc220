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

public final class ReaderMenu {
    public ReaderMenuHost pageHost;
    public TocAdapter noteIndex;
    public BookmarkAdapter bookmarkAdapter;
    public ReaderResultAdapter tocData;
    public int currentIndex;
    public final BookmarkEditDialog bookmarkDialog;
    public final ReaderActivity activity;
    public final Context context;
    public final List items;
    public final Asset asset;
    public final View noBookmarkView;
    public final ImageView noBookmarkIcon;
    public final TextView noBookmarkTitle;
    public final TextView noBookmarkHint;
    public final ListView listView;
    public final LinearLayout tabs;
    public final View infoView;
    public final ProgressBar progressBar;

    public ReaderMenu(Context context, RelativeLayout contentView, Asset asset, List items) {
        ClickDispatcher mbl = new ClickDispatcher(this, 1);
        this.bookmarkDialog = new BookmarkEditDialog(this);
        this.activity = (ReaderActivity) context;
        this.context = context;
        this.items = items;
        this.asset = asset;
        this.noBookmarkView = contentView.findViewById(R.id.reader_menu_no_bookmark);
        this.noBookmarkIcon = (ImageView) this.noBookmarkView.findViewById(R.id.reader_menu_no_bookmark_icon);
        this.noBookmarkTitle = (TextView) this.noBookmarkView.findViewById(R.id.reader_menu_no_bookmark_hint_title);
        this.noBookmarkHint = (TextView) this.noBookmarkView.findViewById(R.id.reader_menu_no_bookmark_hint);
        this.listView = (ListView) contentView.findViewById(R.id.reader_menu_list_view);
        this.tabs = (LinearLayout) contentView.findViewById(R.id.reader_menu_tabs);
        this.infoView = contentView.findViewById(R.id.reader_menu_info_view);
        TextView tocTab = (TextView) contentView.findViewById(R.id.reader_menu_toc_text);
        TextView noteTab = (TextView) contentView.findViewById(R.id.reader_menu_note_text);
        TextView bookmarkTab = (TextView) contentView.findViewById(R.id.reader_menu_bookmark_text);
        TextView infoTab = (TextView) contentView.findViewById(R.id.reader_menu_info_text);
        this.progressBar = (ProgressBar) contentView.findViewById(R.id.reader_menu_progress);
        tocTab.setOnClickListener(mbl);
        noteTab.setOnClickListener(mbl);
        bookmarkTab.setOnClickListener(mbl);
        infoTab.setOnClickListener(mbl);
        tocTab.performClick();
    }
}
