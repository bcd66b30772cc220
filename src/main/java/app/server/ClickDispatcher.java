package app.server;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.assetreader.search.SearchResultMenu;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.ralrelix3.PelteToActivity;
import compat.ColorCompat;
import decode.StringDecoder;
import dialog.DialogClickListener;
import app.reader.menu.BookmarkAdapter;
import app.reader.menu.BookmarkEditDialog;
import app.reader.menu.ReaderMenu;
import app.reader.menu.ReaderMenuItemClickListener;
import app.reader.menu.TocAdapter;
import reader.adapters.ReaderResultAdapter;
import app.reader.paint.PaintColorPopup;
import app.reader.paint.PaintToolbar;
import touch.TouchBlocker;

import android.app.AlertDialog;
import android.content.Context;
import android.graphics.BitmapFactory;
import android.view.View;
import android.widget.CheckedTextView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;


import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Date;

/**
 * Shared click listener; {@code mode} selects which kind of {@code target} the click is handled for.
 */
public final class ClickDispatcher implements View.OnClickListener {

    public final int mode;
    public final Object target;

    public ClickDispatcher(Object obj, int i) {
        this.mode = i;
        this.target = obj;
    }

    @Override
    public final void onClick(View view) {
        switch (this.mode) {
            case 0:
                StoreWebController storeWebController = (StoreWebController) this.target;
                if (storeWebController.actionButton.getText().equals(((PelteToActivity) storeWebController.activityRef.get()).getString(2131820944))) {
                    int s = b_2.s();
                    ((PelteToActivity) storeWebController.activityRef.get()).onSelectFolder(b_2.t(3, s * 5 % s != 0 ? StringDecoder.decode(89, "") : ""));
                } else if (storeWebController.actionButton.getText().equals(((PelteToActivity) storeWebController.activityRef.get()).getString(2131820945))) {
                    int s12 = b_2.s();
                    AlertDialog.Builder message = new AlertDialog.Builder((Context) storeWebController.activityRef.get()).setMessage(b_2.t(5, s12 * 2 % s12 != 0 ? StringDecoder.decode(35, "") : ""));
                    int s13 = b_2.s();
                    AlertDialog.Builder negative = message.setNegativeButton(b_2.t(1007, s13 * 2 % s13 != 0 ? StringDecoder.decode(104, "") : ""), null);
                    int s14 = b_2.s();
                    negative.setPositiveButton(b_2.t(108, s14 * 5 % s14 == 0 ? "" : StringDecoder.decode(43, "")), new DialogClickListener(this, 16)).show();
                    return;
                }
                return;
            case 1:
                for (int i = 0; i < ((ReaderMenu) this.target).tabBar.getChildCount(); i++) {
                    TextView textView = (TextView) ((ReaderMenu) this.target).tabBar.getChildAt(i);
                    textView.setBackgroundColor(-1);
                    textView.setTypeface(null, 0);
                    textView.setTextColor(((ReaderMenu) this.target).context.getColor(R.color.gray_9C9B9C));
                }
                ((ReaderMenu) this.target).progressBar.setVisibility(8);
                ((ReaderMenu) this.target).listView.setVisibility(0);
                TextView textView2 = (TextView) view;
                textView2.setTextColor(((ReaderMenu) this.target).context.getColor(R.color.blue_69B1F4));
                textView2.setTypeface(null, 1);
                ((ReaderMenu) this.target).infoPanel.setVisibility(8);
                ((ReaderMenu) this.target).emptyView.setVisibility(8);
                if (view.getId() == R.id.reader_menu_toc_text) {
                    ReaderMenu readerMenu = (ReaderMenu) this.target;
                    readerMenu.listView.setAdapter(readerMenu.tocAdapter = new TocAdapter(readerMenu.context, readerMenu.tocEntries, readerMenu.asset));
                    ReaderMenu readerMenu2 = (ReaderMenu) this.target;
                    readerMenu2.listView.setOnItemClickListener(new ReaderMenuItemClickListener(readerMenu2, 0));
                } else if (view.getId() == R.id.reader_menu_note_text) {
                    boolean needsReload = ((ReaderActivity) ((ReaderMenu) this.target).context).isPenEditing;
                    ReaderMenu readerMenu3 = (ReaderMenu) this.target;
                    if (needsReload) {
                        readerMenu3.listView.setVisibility(8);
                        ((ReaderMenu) this.target).progressBar.setVisibility(0);
                        ReaderMenu readerMenu4 = (ReaderMenu) this.target;
                        if (readerMenu4.annotationAdapter == null) {
                            readerMenu4.annotationAdapter = new ReaderResultAdapter(readerMenu4.context, readerMenu4.asset, readerMenu4.listView, readerMenu4.progressBar, readerMenu4.emptyView);
                        }
                        ((ReaderMenu) this.target).annotationAdapter.startLoading();
                        ((ReaderActivity) ((ReaderMenu) this.target).context).isPenEditing = false;
                    }
                    ReaderMenu readerMenu5 = (ReaderMenu) this.target;
                    readerMenu5.listView.setAdapter(readerMenu5.annotationAdapter);
                    ReaderMenu readerMenu6 = (ReaderMenu) this.target;
                    readerMenu6.listView.setOnItemClickListener(new ReaderMenuItemClickListener(readerMenu6, 1));
                    ((ReaderMenu) this.target).emptyIcon.setImageResource(R.drawable.ic_reader_note_list_empty);
                    ((ReaderMenu) this.target).emptyTitle.setText(R.string.reader_no_annotation);
                    ((ReaderMenu) this.target).emptyHint.setText(R.string.reader_no_annotation_hint);
                } else if (view.getId() == R.id.reader_menu_bookmark_text) {
                    ReaderMenu readerMenu7 = (ReaderMenu) this.target;
                    ListView listView = readerMenu7.listView;
                    Context context = readerMenu7.context;
                    Asset asset = readerMenu7.asset;
                    BookmarkEditDialog bookmarkEditDialog = readerMenu7.bookmarkEditDialog;
                    BookmarkAdapter bookmarkAdapter = new BookmarkAdapter(context, asset, bookmarkEditDialog);
                    readerMenu7.bookmarkAdapter = bookmarkAdapter;
                    listView.setAdapter(bookmarkAdapter);
                    ReaderMenu readerMenu8 = (ReaderMenu) this.target;
                    readerMenu8.listView.setOnItemClickListener(new ReaderMenuItemClickListener(readerMenu8, 2));
                    ((ReaderMenu) this.target).emptyIcon.setImageResource(R.drawable.ic_reader_bookmark_list_empty);
                    ((ReaderMenu) this.target).emptyTitle.setText(R.string.reader_no_bookmark);
                    ((ReaderMenu) this.target).emptyHint.setText(R.string.reader_no_bookmark_hint);
                    ((ReaderMenu) this.target).emptyView.setVisibility(((ReaderMenu) this.target).bookmarkAdapter.getCount() == 0 ? 0 : 8);
                } else if (view.getId() == R.id.reader_menu_info_text) {
                    ((ReaderMenu) this.target).infoPanel.setVisibility(0);
                    ((ReaderMenu) this.target).infoPanel.setOnTouchListener(new TouchBlocker(17));
                    ((TextView) ((ReaderMenu) this.target).infoPanel.findViewById(R.id.reader_menu_info_title)).setText(((ReaderMenu) this.target).asset.getTitle());
                    ImageView imageView = (ImageView) ((ReaderMenu) this.target).infoPanel.findViewById(R.id.reader_menu_info_cover);
                    try {
                        imageView.setImageBitmap(BitmapFactory.decodeFile(b_2.k(((ReaderMenu) this.target).asset)));
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                    if (LicenseStatus.IMPORT != ((ReaderMenu) this.target).asset.getStatus()) {
                        StringBuilder sb = new StringBuilder();
                        sb.append(((ReaderMenu) this.target).context.getString(R.string.reader_menu_info_author) + ((ReaderMenu) this.target).asset.getAuthor() + "\n");
                        sb.append(((ReaderMenu) this.target).context.getString(R.string.reader_menu_info_publisher) + ((ReaderMenu) this.target).asset.getPublisher() + "\n");
                        sb.append(((ReaderMenu) this.target).context.getString(R.string.reader_menu_info_publish_date) + ((ReaderMenu) this.target).asset.getPublishDate() + "\n");
                        sb.append(((ReaderMenu) this.target).context.getString(R.string.reader_menu_info_vendor_name) + PlaybackTimeline.getInstance().findBook(((ReaderMenu) this.target).asset.getVendor()).bookFile + "\n");
                        if (!"".equals(((ReaderMenu) this.target).asset.getVendor())) {
                            sb.append(((ReaderMenu) this.target).context.getString(R.string.reader_menu_info_expire_date) + new SimpleDateFormat("").format(new Date(((ReaderMenu) this.target).asset.getExpireDate() * 1000L)));
                        }
                        ((TextView) ((ReaderMenu) this.target).infoPanel.findViewById(R.id.reader_menu_info_metadata)).setText(sb.toString());
                    }
                }
                ((ReaderMenu) this.target).currentTabId = view.getId();
                return;
            case 2:
                if (view.getId() == R.id.paint_color_yellow) {
                    ((PaintColorPopup) this.target).thickness = R.color.reader_paint_color_yellow;
                } else if (view.getId() == R.id.paint_color_red) {
                    ((PaintColorPopup) this.target).thickness = R.color.reader_paint_color_red;
                } else if (view.getId() == R.id.paint_color_blue) {
                    ((PaintColorPopup) this.target).thickness = R.color.reader_paint_color_blue;
                } else if (view.getId() == R.id.paint_color_green) {
                    ((PaintColorPopup) this.target).thickness = R.color.reader_paint_color_green;
                } else if (view.getId() == R.id.paint_color_black) {
                    ((PaintColorPopup) this.target).thickness = R.color.reader_paint_color_black;
                } else if (view.getId() == R.id.paint_color_purple) {
                    ((PaintColorPopup) this.target).thickness = R.color.reader_paint_color_purple;
                } else if (view.getId() == R.id.paint_color_cyan) {
                    ((PaintColorPopup) this.target).thickness = R.color.reader_paint_color_cyan;
                }
                PaintToolbar paintToolbar = ((PaintColorPopup) this.target).toolbar;
                int colorRes = ((PaintColorPopup) this.target).thickness;
                paintToolbar.colorRes = colorRes;
                paintToolbar.controller.setColor(ColorCompat.getColor(paintToolbar.context, colorRes));
                PaintToolbar paintToolbar2 = ((PaintColorPopup) this.target).toolbar;
                paintToolbar2.lineIcon.setColorFilter(ColorCompat.getColor(paintToolbar2.context, paintToolbar2.colorRes));
                PaintToolbar paintToolbar3 = ((PaintColorPopup) this.target).toolbar;
                paintToolbar3.curveIcon.setColorFilter(ColorCompat.getColor(paintToolbar3.context, paintToolbar3.colorRes));
                ((PaintColorPopup) this.target).toolbar.paintPopupHost.dismiss();
                PaintToolbar paintToolbar4 = ((PaintColorPopup) this.target).toolbar;
                PopupWindow popupWindow = paintToolbar4.colorPopup;
                if (popupWindow != null) {
                    popupWindow.dismiss();
                    return;
                }
                return;
            case 3:
                // media3 TrackSelectionView's own click handling, copied from the library; no caller builds this kind
                throw new UnsupportedOperationException();
            default:
                SearchResultMenu searchResultMenu = (SearchResultMenu) this.target;
                if (searchResultMenu.searchView.isIconified()) {
                    searchResultMenu.searchView.setIconified(false);
                    return;
                }
                return;
        }
    }
}
