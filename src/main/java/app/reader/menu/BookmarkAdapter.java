/*
 * Supplies the rows of the reader's bookmark list. The constructor stores the asset and a shared
 * click listener, then loads at once, so getCount and getView have data from the start.
 * loadBookmarks runs one SQL statement and then queries the rows matching the asset's serial ID.
 * It keeps the first row for each item ID, and only when that row's status equals
 * DeviceStatus.ACTIVE, then sorts the result and swaps it into items. getView binds each ShelfItem
 * to a BookmarkViewHolder, showing its description and a one-based page number found through the
 * asset's spine list.
 */
package app.reader.menu;

import zalnetor.PreLoadState2;

import android.content.Context;
import android.content.res.ColorStateList;
import android.database.Cursor;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.fragment.app.m;

import app.storage.AssetDao;
import app.storage.DatabaseHelper;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.assetreader.R;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.ShelfItem;

import java.text.SimpleDateFormat;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.Locale;
import java.util.Objects;

import strings.StringUtils;

import decoder.StringDecoder;

import org.sqlite.database.sqlite.SQLiteDatabase;

import text.ColorNames;

public final class BookmarkAdapter extends BaseAdapter
{
    /**
     * Created once from the constructor's context and reused by getView for every row it inflates.
     */
    public final LayoutInflater       inflater;
    /**
     * One listener serves the edit icon of every row; getView tags each icon with its row position
     * so the listener can read the position back from the clicked view.
     */
    public final View.OnClickListener clickListener;
    public final Asset                asset;
    /**
     * Replaced as a whole on each loadBookmarks call rather than edited in place; getItem and
     * getCount still treat null as an empty list.
     */
    public       ArrayList<ShelfItem> items;
    public final Context              context;

    public BookmarkAdapter(Context context, Asset asset, View.OnClickListener clickListener)
    {
        inflater = LayoutInflater.from(context);
        this.asset = asset;
        this.context = context;
        this.clickListener = clickListener;
        // Must come after asset is assigned, because loadBookmarks reads asset.getSerialId().
        loadBookmarks();
    }

    // Falls back to the sync time (in seconds) when the item has no label of its own.
    public static String describeItem(ShelfItem item)
    {
        // sourceUrl wins whenever it is non-null, even if empty; the sync time is multiplied by
        // 1000 because Date takes milliseconds, so 90 seconds becomes 90000.
        return item.sourceUrl != null ? item.sourceUrl : new SimpleDateFormat("", Locale.getDefault()).format(
                new Date(item.getSyncUpdateTime() * 1000L));
    }

    @Override
    public ShelfItem getItem(int position)
    {
        // Returns null instead of throwing when items is null, but an out-of-range position still
        // throws from ArrayList.get.
        return this.items != null ? this.items.get(position) : null;
    }

    public void loadBookmarks()
    {
        // Assembles one SQL statement in a single StringBuilder, with the DeviceStatus.ACTIVE
        // value appended partway through; statusSeed is the int that StringUtils.appendValue
        // returns.
        int tableSeed = b_2.s();
        b_2.t(325, tableSeed * 3 % tableSeed != 0 ? StringDecoder.decode(65, "") : "");
        int prefixSeed = b_2.s();
        StringBuilder builder = m.p(6, prefixSeed * 2 % prefixSeed == 0 ? "" : StringDecoder.decode(31, ""));
        int columnSeed = b_2.s();
        builder.append(b_2.t(1025, columnSeed * 2 % columnSeed != 0 ? StringDecoder.decode(5, "") : ""));
        int statusSeed = StringUtils.appendValue(DeviceStatus.ACTIVE, builder);
        String sql = ColorNames.appendAndBuild(5, statusSeed * 4 % statusSeed != 0 ? StringDecoder.decode(122, "") : "",
                                               builder);
        SQLiteDatabase db = DatabaseHelper.getDatabase();
        // This runs before the query and outside the try below, so an SQL error here reaches the
        // caller instead of being caught.
        db.execSQL(sql);

        String assetSerialID = asset.getSerialId();
        // Filled locally and only assigned to items after the cursor is closed, so getView never
        // reads the list while it is being built.
        ArrayList<ShelfItem> bookmarks = new ArrayList<>();
        Cursor cursor = null;
        try
        {
            int tableKey = StringDecoder.seed();
            String table = StringDecoder.decode(-44, tableKey * 3 % tableKey != 0 ? StringDecoder.decode(87, "") : "");
            int selectionKey = StringDecoder.seed();
            String selection = StringDecoder.decode(1755,
                                                    selectionKey * 5 % selectionKey == 0 ? "" : StringDecoder.decode(70, ""));
            int orderKey = StringDecoder.seed();
            // The serial ID is passed as a bound selection argument, not placed in the SQL text;
            // the null projection returns every column, and the last argument sets the row order.
            cursor = db.query(table, null, selection, new String[]{assetSerialID}, null, null,
                              StringDecoder.decode(69, orderKey * 4 % orderKey != 0 ? StringDecoder.decode(7, "") : ""));
            // An empty result skips the loop and leaves the list empty.
            if (cursor.moveToFirst())
            {
                // Each ID is recorded on its first row, whatever that row's status, so the first
                // row for an ID alone decides whether the ID is kept.
                ArrayList<String> checkIfExitsList = new ArrayList<>();
                for (int i = 0; i < cursor.getCount(); i++)
                {
                    boolean alreadyExits = false;
                    int idKey = StringDecoder.seed();
                    String itemId = cursor.getString(cursor.getColumnIndex(
                            StringDecoder.decode(4, idKey * 3 % idKey == 0 ? "" : StringDecoder.decode(74, ""))));
                    int statusKey = StringDecoder.seed();
                    String itemStatus = cursor.getString(cursor.getColumnIndex(
                            StringDecoder.decode(3, statusKey * 5 % statusKey == 0 ? "" : b_2.t(44, ""))));
                    // Example: rows (A, inactive), (A, active), (B, active) give only B, because
                    // the first A row marks A as seen without adding it and the second A row is
                    // then skipped.
                    for (String existId : checkIfExitsList)
                    {
                        if (Objects.equals(itemId, existId))
                        {
                            alreadyExits = true;
                            break;
                        }
                    }
                    if (!alreadyExits)
                    {
                        checkIfExitsList.add(itemId);
                        // equals is called on the column value, so a null status throws and ends
                        // the load through the catch below.
                        if (itemStatus.equals(DeviceStatus.ACTIVE.getValue()))
                        {
                            // readShelfItem reads the cursor's current row, so it must run before
                            // moveToNext.
                            ShelfItem shelfItem = AssetDao.readShelfItem(cursor);
                            bookmarks.add(shelfItem);
                        }
                    }
                    // Advancing on every pass, skipped rows included, keeps the cursor in step
                    // with i, so the loop visits each row exactly once.
                    cursor.moveToNext();
                }
            }
        } catch (Exception e)
        {
            // Any exception ends the loop, and the rows gathered up to that point are still
            // assigned to items below.
            int messageKey = StringDecoder.seed();
            StringDecoder.decode(1419, messageKey * 4 % messageKey == 0 ? "" : b_2.t(65, ""));
            int separatorKey = StringDecoder.seed();
            StringDecoder.decode(5, separatorKey * 3 % separatorKey == 0 ? "" : b_2.t(119, ""));
            e.toString();
        } finally
        {
            // cursor is still null if the query itself threw.
            if (cursor != null)
            {
                cursor.close();
            }
            // Runs after every load, whether it succeeded or failed, asking SQLite to release
            // memory it can free.
            SQLiteDatabase.releaseMemory();
        }
        this.items = bookmarks;
        // Sorted in place with the PreLoadState2 comparator, which is given this adapter.
        Collections.sort(this.items, new PreLoadState2(this));

        // Makes attached list views ask getCount and getView again, which matters when
        // loadBookmarks is called on an adapter already in use.
        notifyDataSetChanged();
    }

    @Override
    public int getCount()
    {
        return this.items != null ? this.items.size() : 0;
    }

    @Override
    public long getItemId(int position)
    {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent)
    {
        BookmarkViewHolder holder;
        // Rows are recycled: a view is inflated and its four children looked up only once, then
        // the holder travels on the view's tag.
        if (convertView == null)
        {
            // Inflated with a null parent, so the item layout's root layout params are not applied
            // against the list.
            convertView = this.inflater.inflate(R.layout.reader_menu_bookmark_item, null);
            holder = new BookmarkViewHolder();
            holder.text = (TextView) convertView.findViewById(R.id.note_item_text);
            holder.number = (TextView) convertView.findViewById(R.id.note_item_num_text);
            holder.icon = (ImageView) convertView.findViewById(R.id.note_item_img_icon);
            holder.editIcon = (ImageView) convertView.findViewById(R.id.note_item_edit_icon);
            convertView.setTag(holder);
        } else
        {
            holder = (BookmarkViewHolder) convertView.getTag();
        }
        ShelfItem item = this.getItem(position);
        // indexOf gives -1 when item.author is not in spineItems, so such a bookmark shows page 0;
        // a match at index 4 shows 5.
        int pageIndex = asset.getOpf().spineItems.indexOf(item.author);
        holder.text.setText(describeItem(item));
        holder.number.setText(pageIndex + 1 + "");
        // The spoken description wraps the same one-based number in two string resources.
        holder.number.setContentDescription(
                context.getString(R.string.reader_toc_page_desc) + (pageIndex + 1) + context.getString(R.string.reader_toc_page_unit_desc));
        holder.icon.setImageResource(R.drawable.reader_bookmark_list_bookmark_small);
        holder.icon.setImageTintList(ColorStateList.valueOf(context.getResources().getColor(R.color.red_50E3C2)));
        holder.editIcon.setOnClickListener(this.clickListener);
        // Set again on every bind because a recycled view may earlier have shown another position.
        holder.editIcon.setTag(position);
        return convertView;
    }
}
