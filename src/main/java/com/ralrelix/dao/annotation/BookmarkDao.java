/*
 * Keeps CFI bookmark rows in one SQLite table, reached through a single database handle that the
 * constructor takes from DatabaseHelper and prepares with one statement. insertBookmark writes a
 * full row, and updateBookmark changes only the sync fields of the row matching a bookmark serial
 * id. findBookmark looks up one row by asset, item and CFI, while queryBookmarks lists an asset's
 * active bookmarks with one per CFI; both turn rows into objects through readBookmark. No public
 * method throws: failures come back as false, null or a partly filled list, and SQLite memory is
 * released in every finally block.
 */
package com.ralrelix.dao.annotation;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import app.storage.DatabaseHelper;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.epub.EpubCFIBookmark;
import com.radaee.util.c_2;

import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Each instance runs its statement on construction and then shares one handle across all its
 * methods, which must be called only after the constructor has finished.
 */
public final class BookmarkDao {

    /**
     * Set once in the constructor and used by every method; no method in this class closes it.
     */
    private SQLiteDatabase database;
    private final String keyColumn;
    private final String tableName;
    private final String createTableSql;

    public BookmarkDao() {
        // Table and column names are decoded at runtime.
        int seed = c_2.a();
        tableName = c_2.a(seed * 5 % seed != 0 ? c_2.a("", 118) : "", 127);
        int seed1 = c_2.a();
        keyColumn = c_2.a(seed1 * 5 % seed1 != 0 ? c_2.a("", 43) : "", 1);
        StringBuilder builder = new StringBuilder();
        int seed2 = c_2.a();
        // The value of DeviceStatus.ACTIVE is placed between two fixed parts, so the final
        // statement text changes if that enum value changes.
        builder = builder.append(c_2.a(seed2 * 4 % seed2 != 0 ? c_2.a("", 91) : "", 167)).append(DeviceStatus.ACTIVE.getValue());
        int seed3 = c_2.a();
        builder.append(c_2.a(seed3 * 4 % seed3 != 0 ? FirebaseInstanceId$1.subSequence(95, "") : "", 6));
        createTableSql = builder.toString();
        // The statement runs outside any try block, so unlike the other methods a database failure
        // here is thrown to whoever constructs the DAO.
        database = DatabaseHelper.getDatabase();
        database.execSQL(createTableSql);
    }

    /**
     * Returns true only when insertOrThrow reports a row id; any other result or exception leaves
     * the flag false.
     */
    public final boolean insertBookmark(String assetSerialId, String itemId, EpubCFIBookmark EpubCFIBookmark) {
        ContentValues values = new ContentValues();
        int seed = c_2.a();
        values.put(c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(41, ""), 945), assetSerialId);
        int seed1 = c_2.a();
        values.put(c_2.a(seed1 * 3 % seed1 == 0 ? "" : c_2.a("", 60), 1295), itemId);
        int seed2 = c_2.a();
        values.put(c_2.a(seed2 * 5 % seed2 != 0 ? c_2.a("", 109) : "", 206), EpubCFIBookmark.getCfi());
        int seed3 = c_2.a();
        values.put(c_2.a(seed3 * 2 % seed3 != 0 ? c_2.a("", 4) : "", 89), EpubCFIBookmark.getSyncCreateTime());
        int seed4 = c_2.a();
        values.put(c_2.a(seed4 * 2 % seed4 != 0 ? c_2.a("", 109) : "", 6), EpubCFIBookmark.getSyncUpdateTime());
        int seed5 = c_2.a();
        values.put(c_2.a(seed5 * 2 % seed5 != 0 ? FirebaseInstanceId$1.subSequence(89, "") : "", 181), EpubCFIBookmark.getSyncTime());
        int seed6 = c_2.a();
        values.put(c_2.a(seed6 * 4 % seed6 != 0 ? c_2.a("", 111) : "", 5), EpubCFIBookmark.getSyncStatus().getValue());
        // With a null sync object id the key is left out of values, so that column takes whatever
        // the table gives a missing value, and it reads back as null from getString when that is
        // NULL.
        if (EpubCFIBookmark.getSyncObjectId() != null) {
            int seed7 = c_2.a();
            values.put(c_2.a(seed7 * 2 % seed7 == 0 ? "" : FirebaseInstanceId$1.subSequence(13, ""), 3), EpubCFIBookmark.getSyncObjectId());
        }
        boolean inserted = false;
        try {
            int seed7 = c_2.a();
            // insertOrThrow returns -1 when the row is not written and throws on errors such as a
            // constraint violation, so both ways of failing have to be handled.
            if (database.insertOrThrow(c_2.a(seed7 * 4 % seed7 == 0 ? "" : FirebaseInstanceId$1.subSequence(57, ""), 1785), null, values) == -1L) {
                int seed8 = c_2.a();
                c_2.a(seed8 * 4 % seed8 == 0 ? "" : c_2.a("", 111), 102);
                int seed9 = c_2.a();
                c_2.a(seed9 * 3 % seed9 != 0 ? c_2.a("", 18) : "", 99);
            } else {
                inserted = true;
                int seed8 = c_2.a();
                c_2.a(seed8 * 2 % seed8 != 0 ? c_2.a("", 24) : "", 92);
                StringBuilder builder = new StringBuilder();
                int seed9 = c_2.a();
                builder.append(c_2.a(seed9 * 4 % seed9 != 0 ? c_2.a("", 47) : "", 475)).append(itemId);
                int seed10 = c_2.a();
                builder.append(c_2.a(seed10 * 5 % seed10 == 0 ? "" : FirebaseInstanceId$1.subSequence(73, ""), 725)).append(EpubCFIBookmark.getCfi());
            }
        } catch (Exception e) {
            // A constraint violation is swallowed without the extra steps taken for other
            // exceptions, but in both cases the method returns false.
            if (!(e instanceof SQLiteConstraintException)) {
                int seed7 = c_2.a();
                c_2.a(seed7 * 4 % seed7 == 0 ? "" : FirebaseInstanceId$1.subSequence(50, ""), 168);
                int seed8 = c_2.a();
                c_2.a(seed8 * 2 % seed8 == 0 ? "" : FirebaseInstanceId$1.subSequence(80, ""), 32);
            }
        } finally {
            // Runs after success and failure alike, asking SQLite to free memory it can give back.
            SQLiteDatabase.releaseMemory();
        }
        return inserted;
    }

    /**
     * Changes only the update time, sync status, sync time and, when present, the sync object id;
     * the CFI, asset and item ids and the create time stay as they were.
     */
    public final boolean updateBookmark(EpubCFIBookmark EpubCFIBookmark) {
        ContentValues values = new ContentValues();
        int seed = c_2.a();
        values.put(c_2.a(seed * 5 % seed != 0 ? c_2.a("", 51) : "", 1075), EpubCFIBookmark.getSyncUpdateTime());
        int seed1 = c_2.a();
        values.put(c_2.a(seed1 * 4 % seed1 != 0 ? c_2.a("", 44) : "", -51), EpubCFIBookmark.getSyncStatus().getValue());
        int seed2 = c_2.a();
        values.put(c_2.a(seed2 * 5 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(41, ""), 3009), EpubCFIBookmark.getSyncTime());
        if (EpubCFIBookmark.getSyncObjectId() != null) {
            int seed3 = c_2.a();
            values.put(c_2.a(seed3 * 3 % seed3 != 0 ? c_2.a("", 87) : "", 6), EpubCFIBookmark.getSyncObjectId());
        }
        boolean updated = false;
        try {
            SQLiteDatabase db = database;
            int seed3 = c_2.a();
            String table = c_2.a(seed3 * 2 % seed3 != 0 ? FirebaseInstanceId$1.subSequence(11, "") : "", -38);
            int seed4 = c_2.a();
            String whereClause = c_2.a(seed4 * 3 % seed4 == 0 ? "" : c_2.a("", 61), 1443);
            // The bookmark serial id is the only bind argument, so the where clause used with it
            // must hold exactly one placeholder.
            String[] whereArgs = new String[]{EpubCFIBookmark.getCfiBookmarkSerialId()};
            int rowCount;
            rowCount = db.update(table, values, whereClause, whereArgs);
            // A serial id that matches no row gives a count of 0 and so returns false without
            // throwing; any count above 0, including several rows, returns true.
            if (rowCount > 0) {
                int seed5 = c_2.a();
                c_2.a(seed5 * 3 % seed5 == 0 ? "" : c_2.a("", 14), 53);
                int seed6 = c_2.a();
                c_2.a(seed6 * 3 % seed6 != 0 ? FirebaseInstanceId$1.subSequence(51, "") : "", 1595);
                updated = true;
            } else {
                int seed5 = c_2.a();
                c_2.a(seed5 * 3 % seed5 == 0 ? "" : FirebaseInstanceId$1.subSequence(13, ""), 99);
                int seed6 = c_2.a();
                c_2.a(seed6 * 4 % seed6 != 0 ? FirebaseInstanceId$1.subSequence(12, "") : "", 2809);
            }
            int seed5 = c_2.a();
            c_2.a(seed5 * 2 % seed5 != 0 ? FirebaseInstanceId$1.subSequence(61, "") : "", 4);
            StringBuilder builder = new StringBuilder();
            int seed6 = c_2.a();
            builder.append(c_2.a(seed6 * 4 % seed6 == 0 ? "" : FirebaseInstanceId$1.subSequence(14, ""), 45)).append(rowCount);
        } catch (Exception e) {
            if (!(e instanceof SQLiteConstraintException)) {
                int seed3 = c_2.a();
                c_2.a(seed3 * 3 % seed3 != 0 ? FirebaseInstanceId$1.subSequence(58, "") : "", -103);
                int seed4 = c_2.a();
                c_2.a(seed4 * 3 % seed4 == 0 ? "" : c_2.a("", 13), 6);
            }
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        // Clearing values does not affect the result, which was fixed inside the try block.
        values.clear();
        return updated;
    }

    /**
     * Returns null when no row matches or when the query or the row mapping throws, so callers
     * cannot tell a missing bookmark from a failure.
     */
    public final EpubCFIBookmark findBookmark(String assetSerialId, String itemId, String epubCfi) {
        EpubCFIBookmark EpubCFIBookmark = null;
        Cursor cursor = null;
        try {
            try {
                int seed = c_2.a();
                String table = c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(115, ""), -10);
                int seed1 = c_2.a();
                String selection = c_2.a(seed1 * 2 % seed1 != 0 ? c_2.a("", 120) : "", 399);
                // The three arguments bind in this order, so the selection's placeholders must be
                // asset serial id, item id and then CFI.
                String[] selectionArgs = new String[]{assetSerialId, itemId, epubCfi};
                int seed2 = c_2.a();
                // The seventh argument is the order-by text and decides which matching row comes
                // first; the empty limit adds no LIMIT clause.
                cursor = database.query(table,
                        null,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        c_2.a(seed2 * 5 % seed2 == 0 ? "" : c_2.a("", 58), 49),
                        "");
                // moveToFirst returns false on an empty result, which leaves the bookmark null.
                if (cursor.moveToFirst()) {
                    // The cursor is not advanced, so the first row is the result.
                    for (int i = 0; i < cursor.getCount(); ++i) {
                        EpubCFIBookmark = readBookmark(cursor);
                    }
                }
            } catch (Exception e) {
                int seed = c_2.a();
                c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(91, ""), 159);
                StringBuilder stringBuilder = new StringBuilder();
                int seed1 = c_2.a();
                stringBuilder.append(c_2.a(seed1 * 3 % seed1 != 0 ? FirebaseInstanceId$1.subSequence(88, "") : "", 247)).append(e.toString());
            }
        } finally {
            // The cursor is closed here on every path, including after an exception in query or
            // readBookmark.
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return EpubCFIBookmark;
    }

    /**
     * Each CFI is decided by its first row in the query's sort order. For example, if rows come
     * back as (CFI X, inactive) and then (CFI X, active), X is marked seen at the first row, the
     * second is skipped, and X is missing from the result.
     */
    public final List<EpubCFIBookmark> queryBookmarks(String assetSerialId) {
        List<EpubCFIBookmark> EpubCfbmarks = new ArrayList<>();
        Cursor cursor = null;
        try {
            try {
                int seed = FirebaseInstanceId$1.subSequence();
                String table = FirebaseInstanceId$1.subSequence(71, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(17, "") : "");
                int seed1 = FirebaseInstanceId$1.subSequence();
                String selection = FirebaseInstanceId$1.subSequence(77, seed1 * 2 % seed1 != 0 ? c_2.a("", 29) : "");
                String[] selectionArgs = new String[]{assetSerialId};
                int seed2 = FirebaseInstanceId$1.subSequence();
                // The order-by argument sets which row of a repeated CFI is read first and is
                // therefore kept or dropped.
                cursor = database.query(table,
                        null,
                        selection,
                        selectionArgs,
                        null,
                        null,
                        FirebaseInstanceId$1.subSequence(3, seed2 * 5 % seed2 == 0 ? "" : c_2.a("", 46)));
                if (cursor.moveToFirst()) {
                    // Only the first row of each CFI is taken; inactive bookmarks are skipped.
                    List<String> seenCfis = new ArrayList<>();
                    for (int i = 0; i < cursor.getCount(); ++i) {
                        EpubCFIBookmark EpubCFIBookmark = readBookmark(cursor);
                        // seenCfis is a list, so each check scans every CFI seen so far.
                        if (!seenCfis.contains(EpubCFIBookmark.getCfi())) {
                            seenCfis.add(EpubCFIBookmark.getCfi());
                            if (EpubCFIBookmark.getSyncStatus() == DeviceStatus.ACTIVE) {
                                EpubCfbmarks.add(EpubCFIBookmark);
                            }
                        }
                        // The cursor advances once per pass, so over getCount passes each row is
                        // read exactly once.
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                // Bookmarks added before the exception stay in the list, so a failure midway
                // returns a partial result, not an empty one.
                int seed = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(675, seed * 2 % seed == 0 ? "" : c_2.a("", 111));
                StringBuilder builder = new StringBuilder();
                int seed1 = FirebaseInstanceId$1.subSequence();
                builder.append(FirebaseInstanceId$1.subSequence(-23, seed1 * 3 % seed1 != 0 ? c_2.a("", 64) : "")).append(e.toString());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return EpubCfbmarks;
    }

    // Maps the cursor's current row to a bookmark.
    private static EpubCFIBookmark readBookmark(Cursor cursor) {
        // Each field is found by column name; getColumnIndex returns -1 for a name the cursor
        // lacks, and any exception that follows is caught by the calling method.
        EpubCFIBookmark EpubCFIBookmark = new EpubCFIBookmark();
        int seed = c_2.a();
        EpubCFIBookmark.setCfiBookmarkSerialId(cursor.getString(cursor.getColumnIndex(c_2.a(seed * 4 % seed != 0 ? c_2.a("", 36) : "", 3245))));
        int seed1 = c_2.a();
        EpubCFIBookmark.setAssetSerialId(cursor.getString(cursor.getColumnIndex(c_2.a(seed1 * 2 % seed1 == 0 ? "" : FirebaseInstanceId$1.subSequence(100, ""), 58))));
        int seed2 = c_2.a();
        EpubCFIBookmark.setItemId(cursor.getString(cursor.getColumnIndex(c_2.a(seed2 * 2 % seed2 == 0 ? "" : c_2.a("", 45), 99))));
        int seed3 = c_2.a();
        EpubCFIBookmark.setCfi(cursor.getString(cursor.getColumnIndex(c_2.a(seed3 * 4 % seed3 != 0 ? FirebaseInstanceId$1.subSequence(117, "") : "", 13))));
        int seed4 = c_2.a();
        EpubCFIBookmark.setSyncObjectId(cursor.getString(cursor.getColumnIndex(c_2.a(seed4 * 5 % seed4 != 0 ? c_2.a("", 121) : "", 3))));
        int seed5 = c_2.a();
        // The three time fields are read with getLong, matching the long values the insert and
        // update methods store.
        EpubCFIBookmark.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(c_2.a(seed5 * 3 % seed5 == 0 ? "" : FirebaseInstanceId$1.subSequence(69, ""), 101))));
        int seed6 = c_2.a();
        EpubCFIBookmark.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(c_2.a(seed6 * 5 % seed6 == 0 ? "" : c_2.a("", 100), 8))));
        int seed7 = c_2.a();
        EpubCFIBookmark.setSyncTime(cursor.getLong(cursor.getColumnIndex(c_2.a(seed7 * 2 % seed7 == 0 ? "" : FirebaseInstanceId$1.subSequence(47, ""), 176))));
        int seed8 = c_2.a();
        // Insert and update store getSyncStatus().getValue(), so DeviceStatus.getStatus must map
        // that same text back for the ACTIVE filter in queryBookmarks to work.
        EpubCFIBookmark.setSyncStatus(DeviceStatus.getStatus(cursor.getString(cursor.getColumnIndex(c_2.a(seed8 * 4 % seed8 != 0 ? c_2.a("", 103) : "", 163)))));
        return EpubCFIBookmark;
    }
}
