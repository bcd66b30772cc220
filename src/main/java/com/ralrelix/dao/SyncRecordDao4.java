/*
 * Stores SyncTag records in a SQLite table and reads them back. The constructor takes the database
 * from DatabaseHelper and runs a statement built around the ACTIVE status value, so this runs
 * before any insert, update or query. insert and update copy SyncTag fields into ContentValues and
 * report success as a boolean, catching any exception and returning false. The two queries filter
 * by caller arguments plus the ACTIVE status, turn rows into SyncTag objects through fromCursor,
 * close their cursor and call releaseMemory whether or not they succeed. Table, column and
 * selection strings come from helper calls rather than literals.
 */
package com.ralrelix.dao;

import app.storage.DatabaseHelper;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.SyncStatus;
import com.ralrelix.domain.SyncTag;

import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

public final class SyncRecordDao4 {
    /**
     * Database handle from DatabaseHelper.getDatabase(), set once in the constructor and used by
     * every method.
     */
    private final SQLiteDatabase database;
    /**
     * Statement text made of a prefix, the ACTIVE status value and a suffix, executed in the
     * constructor.
     */
    private final String createSql;
    /**
     * Set in the constructor; the methods below build their table names through their own helper
     * calls instead of reading this field.
     */
    private final String tableName;

    /**
     * Returns true only when the insert reports a row id above zero; an exception anywhere,
     * including in building the values, is printed and yields false.
     */
    public final boolean insert(SyncTag syncTag) {
        boolean result = false;
        try {
            ContentValues contentValues = new ContentValues();
            int seed = com.radaee.util.c_2.a();
            // Each put pairs a key from a helper call with one SyncTag field: parent id, color,
            // code, sort order, the three sync times and the status value.
            contentValues.put(com.radaee.util.c_2.a((seed * 5) % seed != 0 ? com.radaee.util.c_2.a("", 62) : "", 150), syncTag.parentId);
            int seed2 = com.radaee.util.c_2.a();
            contentValues.put(com.radaee.util.c_2.a((seed2 * 4) % seed2 != 0 ? FirebaseInstanceId$1.subSequence(38, "") : "", 3), syncTag.color);
            int seed3 = com.radaee.util.c_2.a();
            contentValues.put(com.radaee.util.c_2.a((seed3 * 3) % seed3 != 0 ? com.radaee.util.c_2.a("", 40) : "", 26), syncTag.code);
            int seed4 = com.radaee.util.c_2.a();
            contentValues.put(com.radaee.util.c_2.a((seed4 * 5) % seed4 != 0 ? com.radaee.util.c_2.a("", 17) : "", -11), syncTag.sortOrder);
            int seed5 = com.radaee.util.c_2.a();
            contentValues.put(com.radaee.util.c_2.a((seed5 * 4) % seed5 != 0 ? com.radaee.util.c_2.a("", 108) : "", 62), syncTag.getSyncCreateTime());
            int seed6 = com.radaee.util.c_2.a();
            contentValues.put(com.radaee.util.c_2.a((seed6 * 5) % seed6 != 0 ? com.radaee.util.c_2.a("", 27) : "", 122), syncTag.getSyncUpdateTime());
            int seed7 = com.radaee.util.c_2.a();
            contentValues.put(com.radaee.util.c_2.a((seed7 * 5) % seed7 != 0 ? com.radaee.util.c_2.a("", 79) : "", 19), syncTag.getSyncTime());
            int seed8 = com.radaee.util.c_2.a();
            // The status goes in as its string value, the same form that fromCursor passes to
            // SyncStatus.getStatus when reading a row back.
            contentValues.put(com.radaee.util.c_2.a((seed8 * 5) % seed8 != 0 ? com.radaee.util.c_2.a("", 92) : "", 77), syncTag.getSyncStatus().getValue());
            // The object id is written only when present, so a null id leaves that column to
            // whatever the table supplies.
            if (syncTag.getSyncObjectId() != null) {
                int seed9 = com.radaee.util.c_2.a();
                contentValues.put(com.radaee.util.c_2.a((seed9 * 2) % seed9 != 0 ? FirebaseInstanceId$1.subSequence(14, "") : "", 6), syncTag.getSyncObjectId());
            }
            SQLiteDatabase sQLiteDatabase = this.database;
            int seed10 = com.radaee.util.c_2.a();
            // The row id returned by insert is cast to int and compared with zero, so a failed
            // insert that returns a non-positive id gives false.
            if (((int) sQLiteDatabase.insert(com.radaee.util.c_2.a((seed10 * 4) % seed10 != 0 ? com.radaee.util.c_2.a("", 33) : "", 165), null, contentValues)) > 0) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Changes code, update time, sync time, status and, when present, the object id of rows whose
     * selection matches syncTag.name; parent id, color, sort order and create time are left as
     * stored.
     */
    public final boolean update(SyncTag syncTag) {
        boolean result = false;
        try {
            ContentValues contentValues = new ContentValues();
            int seed = com.radaee.util.c_2.a();
            // Only the mutable sync-related fields are copied here; a SyncTag whose other fields
            // changed keeps the old values in the table.
            contentValues.put(com.radaee.util.c_2.a((seed * 5) % seed != 0 ? FirebaseInstanceId$1.subSequence(67, "") : "", 81), syncTag.code);
            int seed2 = com.radaee.util.c_2.a();
            contentValues.put(com.radaee.util.c_2.a((seed2 * 2) % seed2 != 0 ? com.radaee.util.c_2.a("", 17) : "", 2537), syncTag.getSyncUpdateTime());
            int seed3 = com.radaee.util.c_2.a();
            contentValues.put(com.radaee.util.c_2.a((seed3 * 2) % seed3 != 0 ? com.radaee.util.c_2.a("", 120) : "", -52), syncTag.getSyncTime());
            int seed4 = com.radaee.util.c_2.a();
            contentValues.put(com.radaee.util.c_2.a((seed4 * 2) % seed4 != 0 ? FirebaseInstanceId$1.subSequence(67, "") : "", 4), syncTag.getSyncStatus().getValue());
            if (syncTag.getSyncObjectId() != null) {
                int seed5 = com.radaee.util.c_2.a();
                contentValues.put(com.radaee.util.c_2.a((seed5 * 2) % seed5 != 0 ? FirebaseInstanceId$1.subSequence(106, "") : "", 3), syncTag.getSyncObjectId());
            }
            SQLiteDatabase sQLiteDatabase = this.database;
            int seed6 = com.radaee.util.c_2.a();
            String table = com.radaee.util.c_2.a((seed6 * 3) % seed6 != 0 ? FirebaseInstanceId$1.subSequence(73, "") : "", 8);
            int seed7 = com.radaee.util.c_2.a();
            // The selection takes one argument, the tag's name; success means at least one row
            // changed, so zero matching rows returns false without an exception.
            if (sQLiteDatabase.update(table, contentValues, com.radaee.util.c_2.a((seed7 * 5) % seed7 != 0 ? FirebaseInstanceId$1.subSequence(107, "") : "", 46), new String[]{syncTag.name}) > 0) {
                result = true;
            } else {
                int seed8 = com.radaee.util.c_2.a();
                com.radaee.util.c_2.a((seed8 * 3) % seed8 != 0 ? FirebaseInstanceId$1.subSequence(7, "") : "", 2907);
                int seed9 = com.radaee.util.c_2.a();
                com.radaee.util.c_2.a((seed9 * 4) % seed9 != 0 ? com.radaee.util.c_2.a("", 88) : "", 189);
            }
            int seed10 = com.radaee.util.c_2.a();
            com.radaee.util.c_2.a((seed10 * 4) % seed10 != 0 ? FirebaseInstanceId$1.subSequence(121, "") : "", 1421);
            StringBuilder builder = new StringBuilder();
            int seed11 = com.radaee.util.c_2.a();
            builder.append(com.radaee.util.c_2.a((seed11 * 4) % seed11 != 0 ? FirebaseInstanceId$1.subSequence(123, "") : "", 139)).append(result);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Returns every row matching the vendor, the user id and the ACTIVE status value, in the order
     * the database returns them; an empty result gives an empty list, never null.
     */
    public final List<SyncTag> queryList(String vendor, String userId) {
        List<SyncTag> list = new ArrayList<>();
        Cursor query = null;
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            int seed = com.radaee.util.c_2.a();
            String table = com.radaee.util.c_2.a((seed * 3) % seed != 0 ? FirebaseInstanceId$1.subSequence(70, "") : "", 6);
            int seed2 = com.radaee.util.c_2.a();
            // The three selection arguments bind in order: vendor, userId, then the ACTIVE status
            // value, so the selection string must hold three placeholders in that order.
            query = sQLiteDatabase.query(table, null, com.radaee.util.c_2.a((seed2 * 2) % seed2 != 0 ? com.radaee.util.c_2.a("", 80) : "", 663), new String[]{vendor, userId, SyncStatus.ACTIVE.getValue()}, null, null, null);
            // moveToFirst is false for an empty cursor, which skips the loop; otherwise the loop
            // reads count rows, advancing after each one.
            if (query.moveToFirst()) {
                int count = query.getCount();
                for (int i = 0; i < count; i++) {
                    list.add(fromCursor(query));
                    query.moveToNext();
                }
            }
        } finally {
            // query stays null if the query call itself throws, so the check avoids a second
            // exception in the finally block; that exception then propagates to the caller.
            if (query != null) {
                query.close();
            }
            // Runs on both the normal and the exception path, after the cursor is closed.
            SQLiteDatabase.releaseMemory();
        }
        return list;
    }

    /**
     * Returns the first matching ACTIVE row under the ordering passed to query, or null when no
     * row matches.
     */
    public final SyncTag queryOne(String str, String str2, String str3) {
        SyncTag syncTag = null;
        Cursor query = null;
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            int seed = com.radaee.util.c_2.a();
            String table = com.radaee.util.c_2.a((seed * 2) % seed != 0 ? FirebaseInstanceId$1.subSequence(70, "") : "", 4);
            int seed2 = com.radaee.util.c_2.a();
            String selection = com.radaee.util.c_2.a((seed2 * 4) % seed2 != 0 ? FirebaseInstanceId$1.subSequence(4, "") : "", 66);
            // Four selection arguments, bound in order: the three caller strings and then the
            // ACTIVE status value.
            String[] strArr = new String[4];
            strArr[0] = str;
            strArr[1] = str2;
            strArr[2] = str3;
            strArr[3] = SyncStatus.ACTIVE.getValue();
            int seed3 = com.radaee.util.c_2.a();
            // The last argument is the orderBy clause; it decides which row comes first and is
            // therefore returned.
            query = sQLiteDatabase.query(table, null, selection, strArr, null, null, com.radaee.util.c_2.a((seed3 * 4) % seed3 != 0 ? FirebaseInstanceId$1.subSequence(108, "") : "", 1995));
            if (query.moveToFirst()) {
                int count = query.getCount();
                // The cursor is not advanced inside this loop, so every pass reads the first row
                // and the result is that row; with three matches fromCursor runs three times on
                // the same row.
                for (int i2 = 0; i2 < count; i2++) {
                    syncTag = fromCursor(query);
                }
            }
        } finally {
            if (query != null) {
                query.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return syncTag;
    }

    /**
     * Builds a SyncTag from the cursor's current row by looking up each column by name, so the
     * cursor must already be positioned on a row and every looked-up column must be in the result
     * set.
     */
    private static SyncTag fromCursor(Cursor cursor) {
        SyncTag syncTag = new SyncTag();
        int seed = FirebaseInstanceId$1.subSequence();
        syncTag.name = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(132, (seed * 3) % seed != 0 ? FirebaseInstanceId$1.subSequence(64, "") : "")));
        int seed2 = FirebaseInstanceId$1.subSequence();
        syncTag.color = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(6, (seed2 * 4) % seed2 != 0 ? com.radaee.util.c_2.a("", 58) : "")));
        int seed3 = FirebaseInstanceId$1.subSequence();
        syncTag.parentId = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(3, (seed3 * 2) % seed3 == 0 ? "" : com.radaee.util.c_2.a("", 82))));
        int seed4 = FirebaseInstanceId$1.subSequence();
        syncTag.code = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(6, (seed4 * 5) % seed4 == 0 ? "" : com.radaee.util.c_2.a("", 46))));
        int seed5 = FirebaseInstanceId$1.subSequence();
        // Sort order is read as an int and the three sync times as longs, matching the types
        // insert stores.
        syncTag.sortOrder = cursor.getInt(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(903, (seed5 * 5) % seed5 == 0 ? "" : FirebaseInstanceId$1.subSequence(43, ""))));
        int seed6 = FirebaseInstanceId$1.subSequence();
        syncTag.setSyncObjectId(cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(1377, (seed6 * 2) % seed6 != 0 ? FirebaseInstanceId$1.subSequence(91, "") : ""))));
        int seed7 = FirebaseInstanceId$1.subSequence();
        syncTag.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(55, (seed7 * 3) % seed7 != 0 ? FirebaseInstanceId$1.subSequence(36, "") : ""))));
        int seed8 = FirebaseInstanceId$1.subSequence();
        syncTag.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(4, (seed8 * 4) % seed8 != 0 ? FirebaseInstanceId$1.subSequence(123, "") : ""))));
        int seed9 = FirebaseInstanceId$1.subSequence();
        syncTag.setSyncTime(cursor.getLong(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(135, (seed9 * 3) % seed9 != 0 ? com.radaee.util.c_2.a("", 19) : ""))));
        int seed10 = FirebaseInstanceId$1.subSequence();
        // The stored status string is turned back into a SyncStatus through getStatus.
        syncTag.setSyncStatus(SyncStatus.getStatus(cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(-94, (seed10 * 3) % seed10 == 0 ? "" : FirebaseInstanceId$1.subSequence(87, ""))))));
        return syncTag;
    }

    /**
     * Sets every final field, then runs createSql against the shared database; each new instance
     * executes the statement again.
     */
    public SyncRecordDao4() {
        int seed = com.radaee.util.c_2.a();
        this.tableName = com.radaee.util.c_2.a((seed * 2) % seed != 0 ? com.radaee.util.c_2.a("", 36) : "", 187);
        StringBuilder builder = new StringBuilder();
        int seed2 = com.radaee.util.c_2.a();
        StringBuilder append = builder.append(com.radaee.util.c_2.a((seed2 * 2) % seed2 != 0 ? FirebaseInstanceId$1.subSequence(78, "") : "", 3)).append(SyncStatus.ACTIVE.getValue());
        int seed3 = com.radaee.util.c_2.a();
        this.createSql = append.append(com.radaee.util.c_2.a((seed3 * 4) % seed3 != 0 ? com.radaee.util.c_2.a("", 116) : "", 4)).toString();
        // The database must be available from DatabaseHelper before construction, since execSQL
        // runs immediately and any failure escapes the constructor.
        this.database = DatabaseHelper.getDatabase();
        this.database.execSQL(this.createSql);
    }
}
