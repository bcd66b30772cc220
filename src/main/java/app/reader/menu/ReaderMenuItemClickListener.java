/*
 * Handles item taps in the reader menu's lists, with mode choosing the list: 0 for table of
 * contents, 1 for notes and any other value for bookmarks. Every branch ends by moving the reader
 * to a page with goToPage. For a note that has a memo, the listener also runs a prepared statement
 * and queries ink records matching the asset's serial id and the note's path. It keeps at most one
 * record per title and shows the survivors in a dialog with a background chosen from the first
 * record's modified date.
 */
package app.reader.menu;

import android.app.AlertDialog;
import android.app.Dialog;
import android.content.Context;
import android.database.Cursor;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.AdapterView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.assetreader.R;
import com.ralrelix.assetreader.ReaderActivity;
import com.ralrelix.domain.ChapterGroup;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.ShelfItem;

import codec.StringDecoder;
import app.zalnetor.DialogClickHandler;
import annot.ink.InkRecord;
import opf.OpfEntry;
import app.storage.AssetDao;
import app.storage.DatabaseHelper;
import text.ColorNames;
import util.StringUtils;

import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

public final class ReaderMenuItemClickListener implements AdapterView.OnItemClickListener {
    public final int mode;
    public final ReaderMenu menu;

    public ReaderMenuItemClickListener(ReaderMenu readerMenu, int v) {
        this.mode = v;
        this.menu = readerMenu;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        switch (this.mode) {
            case 0: {
                ReaderMenu readerMenu = this.menu;
                LicenseStatus status = readerMenu.asset.getStatus();
                int page;
                // Imported assets use the chapter's groupOrder directly as the page number. Other
                // assets map the chapter's groupId to a page through findPageIndex.
                if (status == LicenseStatus.IMPORT) {
                    List chapters = readerMenu.tocAdapter.items;
                    // The item list is expected to be non-null here, because the selected chapter
                    // is dereferenced immediately.
                    page = (chapters != null ? (ChapterGroup) chapters.get(position) : null).groupOrder;
                } else {
                    TocAdapter index = readerMenu.tocAdapter;
                    List chapters = index.items;
                    page = index.findPageIndex((chapters != null ? (ChapterGroup) chapters.get(position) : null).groupId);
                }
                // The callback must be the ReaderActivity. The menu is hidden before the jump so
                // that the new page is not covered.
                ReaderActivity host = (ReaderActivity) readerMenu.callback;
                host.hideBookmarkMenu();
                host.goToPage(page);
                return;
            }
            case 1: {
                ReaderMenu readerMenu = this.menu;
                List notes = readerMenu.annotationAdapter.notes;
                Cursor cursor = null;
                OpfEntry entry = notes != null ? (OpfEntry) notes.get(position) : null;
                int page = entry.index;
                // Navigation happens before the memo lookup, so the page changes even when no memo
                // dialog follows.
                readerMenu.activity.goToPage(page);
                if (entry.hasMemo) {
                    StringBuilder ddlStringBuilder = new StringBuilder();
                    int prefixKey = b_2.s();
                    ddlStringBuilder.append(b_2.t(-28, prefixKey * 4 % prefixKey != 0 ? StringDecoder.decode(16, "") : ""));
                    // The statement text is assembled by StringUtils.appendStatus and
                    // ColorNames.complete into the builder and executed on the database before the
                    // query.
                    int statusKey = StringUtils.appendStatus(DeviceStatus.ACTIVE, ddlStringBuilder);
                    String str = ColorNames.complete(22, statusKey * 5 % statusKey == 0 ? "" : b_2.t(114, ""), ddlStringBuilder);
                    int probeKey = b_2.s();
                    b_2.t(42, probeKey * 2 % probeKey != 0 ? b_2.t(109, "") : "");
                    int probeKey2 = b_2.s();
                    b_2.t(2419, probeKey2 * 2 % probeKey2 == 0 ? "" : StringDecoder.decode(29, ""));
                    SQLiteDatabase db = DatabaseHelper.getDatabase();
                    db.execSQL(str);
                    String deviceKey = readerMenu.asset.getSerialId();
                    String dataPath = entry.path;
                    ArrayList<InkRecord> memos = new ArrayList<>();
                    try {
                        int tableKey = StringDecoder.seed();
                        String table = StringDecoder.decode(527, tableKey * 2 % tableKey != 0 ? StringDecoder.decode(115, "") : "");
                        int selectionKey = StringDecoder.seed();
                        String selection = StringDecoder.decode(4, selectionKey * 4 % selectionKey != 0 ? StringDecoder.decode(16, "") : "");
                        // The asset's serial id and the note's path are bound, in that order, to
                        // the selection's placeholders.
                        String[] selectionArgs = {deviceKey, dataPath};
                        int orderKey = StringDecoder.seed();
                        // A null column list returns all columns. The rows are sorted by the order
                        // clause, which decides which record of a title is read first.
                        cursor = db.query(table, null, selection, selectionArgs, null, null,
                                StringDecoder.decode(43, orderKey * 2 % orderKey != 0 ? b_2.t(11, "") : ""));
                        // An empty result leaves memos empty, so no dialog is shown.
                        if (cursor.moveToFirst()) {
                            // Keep only the first memo per title, and only active ones
                            ArrayList<String> titles = new ArrayList<>();
                            // Rows are visited count-many times, with moveToNext at the end of
                            // each pass.
                            for (int i = 0; i < cursor.getCount(); i++) {
                                InkRecord inkMemo = AssetDao.readInkRecord(cursor);
                                String title = inkMemo.title;
                                // The first row for a title claims it even when that row is not
                                // active, and later active rows with the same title are skipped.
                                // For example, rows (A inactive, A active, B active) yield only B.
                                if (!titles.contains(title)) {
                                    titles.add(title);
                                    if (inkMemo.getSyncStatus() == DeviceStatus.ACTIVE) {
                                        memos.add(inkMemo);
                                    }
                                }
                                cursor.moveToNext();
                            }
                        }
                    } catch (Exception e) {
                        int errorKey = StringDecoder.seed();
                        StringDecoder.decode(225, errorKey * 2 % errorKey == 0 ? "" : b_2.t(101, ""));
                        int errorKey2 = StringDecoder.seed();
                        StringDecoder.decode(89, errorKey2 * 5 % errorKey2 != 0 ? StringDecoder.decode(84, "") : "");
                        e.getMessage();
                    } finally {
                        if (cursor != null) {
                            cursor.close();
                        }
                        SQLiteDatabase.releaseMemory();
                    }
                    if (memos.size() != 0) {
                        AlertDialog.Builder dialogBuilder = new AlertDialog.Builder(readerMenu.activity);
                        View dialogView = readerMenu.activity.getLayoutInflater().inflate(R.layout.memo_dialog, null);
                        ViewGroup memoLayout = (LinearLayout) dialogView.findViewById(R.id.memo_dialog_layout);
                        Context context = readerMenu.context;
                        for (int i = 0; i < memos.size(); i++) {
                            // Each entry holds its 1-based number, its subject and a trailing
                            // newline. Every entry after the first starts with an extra newline.
                            String text = StringUtils.concatAll(
                                    StringUtils.concat(i > 0 ? "\n" : "", String.valueOf(i + 1) + ""),
                                    memos.get(i).subject, "\n");
                            TextView memoText = new TextView(context);
                            memoText.setTextSize(18.0F);
                            // The value -16777216 is 0xFF000000, opaque black.
                            memoText.setTextColor(-16777216);
                            memoText.setText(text);
                            memoLayout.addView(memoText);
                            View divider = new View(context);
                            // The value -7829368 is 0xFF888888, the same grey as Color.GRAY.
                            divider.setBackgroundColor(-7829368);
                            // The divider fills the parent's width (-1 is MATCH_PARENT) and is 5
                            // pixels tall.
                            divider.setLayoutParams(new LinearLayout.LayoutParams(-1, 5));
                            memoLayout.addView(divider);
                        }
                        dialogBuilder.setView(dialogView);
                        dialogBuilder.setTitle("");
                        dialogBuilder.setPositiveButton("", new DialogClickHandler(6));
                        Dialog dialog = dialogBuilder.create();
                        dialog.show();
                        // The background drawable is looked up by a name built from the first memo
                        String[] parts = memos.get(0).modifiedDate.replace("", "").split("");
                        Window window = dialog.getWindow();
                        // The split date must yield at least five pieces, or indexing the fifth
                        // throws.
                        String resourceName = "" + parts[4];
                        String packageName = context.getPackageName();
                        // getIdentifier returns 0 when no drawable has that name in the app's
                        // package.
                        window.setBackgroundDrawableResource(context.getResources()
                                .getIdentifier(resourceName, "", packageName));
                        return;
                    }
                }
                return;
            }
            // Bookmarks store their target in the author field, which is looked up among the spine
            // items.
            default: {
                ReaderMenu readerMenu = this.menu;
                ShelfItem itm = readerMenu.bookmarkAdapter.getItem(position);
                // indexOf gives -1 when no spine item matches, and that value is passed to
                // goToPage unchanged.
                readerMenu.activity.goToPage(readerMenu.asset.getOpf().spineItems.indexOf(itm.author));
                return;
            }
        }
    }
}
