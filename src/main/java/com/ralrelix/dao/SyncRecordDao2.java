/*
 * Stores SyncShelf records in one SQLite table and reads them back in several filtered forms. The
 * constructor gets the shared database from DatabaseHelper and runs a statement that includes the
 * ACTIVE status value, once per instance. insert and update turn SyncShelf fields into column
 * values, and fromCursor turns a row back into a SyncShelf. The three list queries walk their
 * cursors in the query's order, let the first row for each key decide, and return the keys or
 * records whose status is ACTIVE. Every query closes its cursor and calls releaseMemory in a
 * finally block, even when it throws.
 */
package com.ralrelix.dao;

import app.storage.DatabaseHelper;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.SyncShelf;
import com.ralrelix.domain.SyncStatus;
import com.radaee.util.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

// Table names, column names and SQL are decoded at runtime.
public final class SyncRecordDao2{
    private final String tableName;
    /**
     * Statement text built in the constructor from a fixed prefix, SyncStatus.ACTIVE.getValue()
     * and a fixed suffix, then executed once for each instance.
     */
    private final String createSql;
    /**
     * Shared handle from DatabaseHelper; every method in this class runs its SQL through it.
     */
    private final SQLiteDatabase database;

    public SyncRecordDao2() {
        int seed = c_2.a();
        tableName = c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 11), -71);
        StringBuilder builder = new StringBuilder();
        int seed1 = c_2.a();
        // The ACTIVE status value is joined into the statement text itself rather than bound as an
        // argument, so that value has to be valid SQL text where it lands.
        StringBuilder builder1 = builder.append(c_2.a(seed1 * 4 % seed1 == 0 ? "" : c_2.a("", 49), 4)).append(SyncStatus.ACTIVE.getValue());
        int seed2 = c_2.a();
        createSql = builder1.append(c_2.a(seed2 * 5 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(88, ""), 133)).toString();
        this.database = DatabaseHelper.getDatabase();
        // Runs each time a DAO is created, before any other method can use the instance; an
        // exception here propagates out of the constructor.
        this.database.execSQL(createSql);
    }

    public final boolean insert(SyncShelf syncShelf) {
        boolean result = false;
        try {
            // Each put pairs a column name with one SyncShelf field or getter; the same fields
            // come back out in fromCursor.
            ContentValues values = new ContentValues();
            int seed = c_2.a();
            values.put(c_2.a(seed * 3 % seed != 0 ? c_2.a("", 59) : "", 47), syncShelf.url);
            int seed1 = c_2.a();
            values.put(c_2.a(seed1 * 5 % seed1 == 0 ? "" : c_2.a("", 64), 3481), syncShelf.path);
            int seed2 = c_2.a();
            values.put(c_2.a(seed2 * 2 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(7, ""), 121), syncShelf.label);
            int seed3 = c_2.a();
            values.put(c_2.a(seed3 * 2 % seed3 == 0 ? "" : c_2.a("", 21), 4), syncShelf.extra);
            int seed4 = c_2.a();
            values.put(c_2.a(seed4 * 4 % seed4 == 0 ? "" : c_2.a("", 16), 4), syncShelf.getSyncCreateTime());
            int seed5 = c_2.a();
            values.put(c_2.a(seed5 * 3 % seed5 != 0 ? FirebaseInstanceId$1.subSequence(101, "") : "", 4), syncShelf.getSyncUpdateTime());
            int seed6 = c_2.a();
            values.put(c_2.a(seed6 * 3 % seed6 != 0 ? c_2.a("", 51) : "", -95), syncShelf.getSyncTime());
            int seed7 = c_2.a();
            values.put(c_2.a(seed7 * 4 % seed7 == 0 ? "" : c_2.a("", 126), 625), syncShelf.getSyncStatus().getValue());
            // When the object id is null the column is left out of the insert entirely, so the
            // column's own default applies to the new row.
            if (syncShelf.getSyncObjectId() != null) {
                int seed8 = c_2.a();
                values.put(c_2.a(seed8 * 4 % seed8 != 0 ? c_2.a("", 65) : "", 6), syncShelf.getSyncObjectId());
            }
            int seed9 = c_2.a();
            // insert returns the new row id, or -1 on failure; the id is narrowed to int before
            // the comparison, so only a positive narrowed id counts as success.
            result = (int)this.database.insert(c_2.a(seed9 * 3 % seed9 != 0 ? FirebaseInstanceId$1.subSequence(87, "") : "", 4), null, values) > 0;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public final boolean update(SyncShelf syncShelf) {
        boolean result = false;
        try {
            // Writes the same fields as insert except the creation time, so an update keeps the
            // stored creation time of the row.
            ContentValues values = new ContentValues();
            int seed = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(4, seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(107, "")), syncShelf.url);
            int seed1 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(795, seed1 * 3 % seed1 != 0 ? c_2.a("", 50) : ""), syncShelf.path);
            int seed2 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(5, seed2 * 3 % seed2 != 0 ? c_2.a("", 6) : ""), syncShelf.label);
            int seed3 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(69, seed3 * 2 % seed3 != 0 ? FirebaseInstanceId$1.subSequence(24, "") : ""), syncShelf.extra);
            int seed4 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(1927, seed4 * 2 % seed4 == 0 ? "" : FirebaseInstanceId$1.subSequence(72, "")), syncShelf.getSyncUpdateTime());
            int seed5 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(42, seed5 * 5 % seed5 == 0 ? "" : c_2.a("", 44)), syncShelf.getSyncTime());
            int seed6 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(1677, seed6 * 5 % seed6 == 0 ? "" : FirebaseInstanceId$1.subSequence(118, "")), syncShelf.getSyncStatus().getValue());
            // With a null object id the column is not written, so an update never clears an object
            // id already stored.
            if (syncShelf.getSyncObjectId() != null) {
                int seed7 = FirebaseInstanceId$1.subSequence();
                values.put(FirebaseInstanceId$1.subSequence(3, seed7 * 5 % seed7 != 0 ? FirebaseInstanceId$1.subSequence(33, "") : ""), syncShelf.getSyncObjectId());
            }

            int seed8 = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(1219, seed8 * 5 % seed8 == 0 ? "" : FirebaseInstanceId$1.subSequence(15, ""));
            int seed9 = FirebaseInstanceId$1.subSequence();
            // Rows are matched through a single bound argument, syncShelf.name; rowsAffected
            // counts all matching rows, so true means at least one row changed and false means
            // none matched.
            int rowsAffected = this.database.update(table, values, FirebaseInstanceId$1.subSequence(3, seed9 * 3 % seed9 == 0 ? "" : FirebaseInstanceId$1.subSequence(97, "")), new String[]{syncShelf.name});
            if (rowsAffected > 0) {
                result = true;
            } else {
                // Decoded messages below are built and discarded.
                int seed10 = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(475, seed10 * 5 % seed10 != 0 ? c_2.a("", 52) : "");
                int seed11 = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(3, seed11 * 4 % seed11 != 0 ? c_2.a("", 126) : "");
            }

            int seed12 = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(28, seed12 * 2 % seed12 != 0 ? FirebaseInstanceId$1.subSequence(111, "") : "");
            StringBuilder builder = new StringBuilder();
            int seed13 = FirebaseInstanceId$1.subSequence();
            builder.append(FirebaseInstanceId$1.subSequence(209, seed13 * 4 % seed13 != 0 ? c_2.a("", 77) : "")).append(rowsAffected);
        } catch (Exception e) {
            // Failures are printed and reported as false, the same contract as insert.
            e.printStackTrace();
        }
        return result;
    }

    public final SyncShelf findFirst(String name, String path, String syncObjectId, String extra) {
        SyncShelf result = null;
        Cursor cursor = null;
        try {
            int seed = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(4, seed * 5 % seed == 0 ? "" : c_2.a("", 6));
            int seed1 = FirebaseInstanceId$1.subSequence();
            String selection = FirebaseInstanceId$1.subSequence(1, seed1 * 5 % seed1 == 0 ? "" : FirebaseInstanceId$1.subSequence(105, ""));
            // Four bound arguments, passed to the selection in exactly this order.
            String[] args = new String[]{name, path, syncObjectId, extra};
            int seed2 = FirebaseInstanceId$1.subSequence();
            // There is no catch here, so a query failure propagates to the caller after the
            // finally block has closed the cursor.
            cursor = database.query(table, null, selection,
                    args, null, null,
                    FirebaseInstanceId$1.subSequence(3, seed2 * 5 % seed2 == 0 ? "" : c_2.a("", 93)),
                    "");

            // moveToFirst is false for an empty result, which leaves null as the return value. The
            // loop below never moves the cursor, so each pass rebuilds the same row and the result
            // is the first row in the query's order.
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    result = fromCursor(cursor);
                }

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            // releaseMemory is a static call that asks SQLite to free what memory it can; it runs
            // after every query in this class, whether the query succeeded or threw.
            SQLiteDatabase.releaseMemory();
        }

        return result;
    }

    public final List<SyncShelf> findActive(String path, String extra) {
        List<SyncShelf> result = new ArrayList();
        Cursor cursor = null;

        try {
            int seed = c_2.a();
            String table = c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(89, "") : "", 3021);
            int seed1 = c_2.a();
            String selection = c_2.a(seed1 * 2 % seed1 != 0 ? c_2.a("", 81) : "", 5);
            // Two bound arguments, path then extra, in the order the selection takes them.
            String[] args = new String[]{path, extra};
            int seed2 = c_2.a();
            cursor = this.database.query(table, null, selection, args, null, null, c_2.a(seed2 * 4 % seed2 != 0 ? c_2.a("", 43) : "", 5));
            if (cursor.moveToFirst()) {
                // Holds the extra values already seen. The first row for each extra, in query
                // order, decides whether that value is kept, and later rows with the same extra
                // are skipped even when ACTIVE. Example: rows A (extra "1", ACTIVE), B (extra "1",
                // not active), C (extra "2", not active) give [A]; with B ahead of A they give an
                // empty list.
                List<String> extras = new ArrayList();

                for (int i = 0; i < cursor.getCount(); ++i) {
                    SyncShelf syncShelf = fromCursor(cursor);
                    if (!extras.contains(syncShelf.extra)) {
                        extras.add(syncShelf.extra);
                        if (syncShelf.getSyncStatus() == SyncStatus.ACTIVE) {
                            result.add(syncShelf);
                        }
                    }

                    // moveToNext stays at the end of the loop so fromCursor always reads the row
                    // that was just examined; the number of passes comes from getCount, not from
                    // moveToNext's return value.
                    cursor.moveToNext();
                }

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            SQLiteDatabase.releaseMemory();
        }

        // Sorting runs after the cursor is closed and works on the objects fromCursor built.
        // Records are ordered by extra read as a decimal int, smallest first, so extras "10" and
        // "2" come out as "2" then "10", unlike string order; a null or non-numeric extra makes
        // parseInt throw NumberFormatException out of this method.
        Collections.sort(result, new Comparator() {
            @Override
            public final int compare(Object first, Object second) {
                SyncShelf syncShelf1 = (SyncShelf)first;
                SyncShelf syncShelf2 = (SyncShelf)second;
                return Integer.parseInt(syncShelf1.extra) - Integer.parseInt(syncShelf2.extra);
            }
        });
        return result;
    }

    public final List<String> findActiveIds(String name, String path, String extra) {
        List<String> result = new ArrayList();
        Cursor cursor = null;

        try {
            int seed = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(75, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(62, "") : "");
            int seed1 = FirebaseInstanceId$1.subSequence();
            String selection = FirebaseInstanceId$1.subSequence(741, seed1 * 4 % seed1 != 0 ? c_2.a("", 120) : "");
            // Three bound arguments, name, path and extra, passed to the selection in this order.
            String[] args = new String[]{name, path, extra};
            int seed2 = FirebaseInstanceId$1.subSequence();
            cursor = this.database.query(table, null, selection, args, null, null, FirebaseInstanceId$1.subSequence(51, seed2 * 5 % seed2 == 0 ? "" : c_2.a("", 43)));
            if (cursor.moveToFirst()) {
                // Same rule as findActive, with the key read from one column instead of extra: the
                // first row per value in query order decides, and the method returns the values
                // whose deciding row is ACTIVE, in query order and unsorted.
                List<String> names = new ArrayList();

                for (int i = 0; i < cursor.getCount(); ++i) {
                    int seed3 = FirebaseInstanceId$1.subSequence();
                    String nameValue = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(115, seed3 * 2 % seed3 == 0 ? "" : c_2.a("", 45))));
                    int seed4 = FirebaseInstanceId$1.subSequence();
                    String statusValue = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(247, seed4 * 2 % seed4 != 0 ? c_2.a("", 26) : "")));
                    if (!names.contains(nameValue)) {
                        names.add(nameValue);
                        // Status is compared as raw text against ACTIVE's value rather than
                        // through SyncStatus.getStatus; a null status in a deciding row throws
                        // NullPointerException, which propagates after the finally block runs.
                        if (statusValue.equals(SyncStatus.ACTIVE.getValue())) {
                            result.add(nameValue);
                        }
                    }

                    cursor.moveToNext();
                }

            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }

            SQLiteDatabase.releaseMemory();
        }

        return result;
    }

    public final List<String> findActiveIdsIn(String name, String path, List<String> ids) {
        List<String> result = new ArrayList();
        // Selection arguments: index 0 is name, 1 is path, and every index from 2 on holds ids in
        // list order, so values has ids.size() + 2 entries; a null ids list throws here, before
        // any query.
        String[] values = new String[ids.size() + 2];
        String placeholders = "";

        // Appends one fragment for each id and a separator between consecutive ones. Example with
        // two ids: values.length is 4; at i = 2 a fragment and a separator are added, at i = 3
        // only a fragment because it is the last index, giving fragment, separator, fragment.
        for (int i = 0; i < values.length; ++i) {
            if (i == 0) {
                values[i] = name;
            } else if (i == 1) {
                values[i] = path;
            } else {
                values[i] = ids.get(i - 2);
                StringBuilder builder = new StringBuilder().append(placeholders);
                int seed = FirebaseInstanceId$1.subSequence();
                placeholders = builder.append(FirebaseInstanceId$1.subSequence(533, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(110, "") : "")).toString();
                if (i != values.length - 1) {
                    StringBuilder builder1 = new StringBuilder().append(placeholders);
                    int seed1 = FirebaseInstanceId$1.subSequence();
                    placeholders = builder1.append(FirebaseInstanceId$1.subSequence(5, seed1 * 3 % seed1 != 0 ? c_2.a("", 106) : "")).toString();
                }
            }
        }

        // With an empty ids list nothing was appended, so this wrapping is skipped and the query
        // is bound with only name and path.
        if (placeholders.length() > 0) {
            StringBuilder builder = new StringBuilder();
            int seed = FirebaseInstanceId$1.subSequence();
            StringBuilder builder1 = builder.append(FirebaseInstanceId$1.subSequence(36, seed * 4 % seed != 0 ? c_2.a("", 67) : "")).append(placeholders);
            int seed1 = FirebaseInstanceId$1.subSequence();
            placeholders = builder1.append(FirebaseInstanceId$1.subSequence(59, seed1 * 4 % seed1 == 0 ? "" : c_2.a("", 93))).toString();
        }

        Cursor cursor = null;

        try {
            int seed = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(6, seed * 2 % seed == 0 ? "" : c_2.a("", 48));
            StringBuilder builder = new StringBuilder();
            int seed1 = FirebaseInstanceId$1.subSequence();
            // The base selection comes first and the id fragments follow, the same order as
            // values, where name and path come before the ids.
            String selection = builder.append(FirebaseInstanceId$1.subSequence(6, seed1 * 4 % seed1 != 0 ? FirebaseInstanceId$1.subSequence(100, "") : "")).append(placeholders).toString();
            int seed2 = FirebaseInstanceId$1.subSequence();
            cursor = this.database.query(table, null, selection, values, null, null, FirebaseInstanceId$1.subSequence(4, seed2 * 3 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(28, "")));
            // Holds ids already seen; as in the other queries, the first row per id in query order
            // decides, and only ids whose deciding row is ACTIVE reach the result.
            List<String> names = new ArrayList();
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); ++i) {
                    int seed3 = FirebaseInstanceId$1.subSequence();
                    String idValue = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(71, seed3 * 4 % seed3 != 0 ? c_2.a("", 63) : "")));
                    int seed4 = FirebaseInstanceId$1.subSequence();
                    String statusValue = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(3, seed4 * 5 % seed4 != 0 ? c_2.a("", 31) : "")));
                    if (!names.contains(idValue)) {
                        names.add(idValue);
                        if (statusValue.equals(SyncStatus.ACTIVE.getValue())) {
                            result.add(idValue);
                        }
                    }

                    // Advancing last keeps each pass reading the row it just checked, as in
                    // findActiveIds.
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }

        return result;
    }

    /**
     * Copies the row under the cursor into a new SyncShelf without moving the cursor; callers
     * position it first and advance it afterwards. The three times are read as longs, and the
     * status text goes back to an enum through SyncStatus.getStatus, the reverse of the getValue
     * that insert and update store.
     */
    private static SyncShelf fromCursor(Cursor cursor) {
        SyncShelf syncShelf = new SyncShelf();
        int seed = FirebaseInstanceId$1.subSequence();
        syncShelf.name = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(3, seed * 4 % seed == 0 ? "" : c_2.a("", 95))));
        int seed1 = FirebaseInstanceId$1.subSequence();
        syncShelf.url = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(6, seed1 * 5 % seed1 == 0 ? "" : FirebaseInstanceId$1.subSequence(2, ""))));
        int seed2 = FirebaseInstanceId$1.subSequence();
        syncShelf.path = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(1403, seed2 * 5 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(15, ""))));
        int seed3 = FirebaseInstanceId$1.subSequence();
        syncShelf.label = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(-32, seed3 * 5 % seed3 == 0 ? "" : FirebaseInstanceId$1.subSequence(83, ""))));
        int seed4 = FirebaseInstanceId$1.subSequence();
        syncShelf.extra = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(1225, seed4 * 4 % seed4 == 0 ? "" : c_2.a("", 98))));
        int seed5 = FirebaseInstanceId$1.subSequence();
        syncShelf.setSyncObjectId(cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(6, seed5 * 2 % seed5 == 0 ? "" : c_2.a("", 89)))));
        int seed6 = FirebaseInstanceId$1.subSequence();
        syncShelf.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(4, seed6 * 2 % seed6 != 0 ? c_2.a("", 87) : ""))));
        int seed7 = FirebaseInstanceId$1.subSequence();
        syncShelf.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(5, seed7 * 2 % seed7 == 0 ? "" : c_2.a("", 44)))));
        int seed8 = FirebaseInstanceId$1.subSequence();
        syncShelf.setSyncTime(cursor.getLong(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(2145, seed8 * 2 % seed8 == 0 ? "" : c_2.a("", 117)))));
        int seed9 = FirebaseInstanceId$1.subSequence();
        syncShelf.setSyncStatus(SyncStatus.getStatus(cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(-27, seed9 * 4 % seed9 == 0 ? "" : FirebaseInstanceId$1.subSequence(49, ""))))));
        return syncShelf;
    }

}
