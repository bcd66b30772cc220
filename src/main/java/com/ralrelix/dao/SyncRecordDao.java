/*
 * Maps `SyncItem` objects to rows of a single SQLite table and back. The constructor first gets
 * the shared `SQLiteDatabase` from `DatabaseHelper` and runs a statement assembled around the
 * active status value. After that, `insert` and `update` turn an item into `ContentValues`, and
 * the three queries read rows back through `mapCursor`. The `database` handle is the only state
 * the methods share. Each call ends with `SQLiteDatabase.releaseMemory()`, and failures are
 * reported through the boolean, null or empty result instead of an exception, except in
 * `findByColumns`.
 */
package com.ralrelix.dao;

import app.storage.DatabaseHelper;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.SyncItem;
import com.ralrelix.domain.SyncStatus;

import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Every table name, column name, selection and ordering is obtained at call time from
 * `FirebaseInstanceId$1.subSequence` or `com.radaee.util.c_2.a`, so the SQL text cannot be read
 * from this class alone.
 */
public final class SyncRecordDao {

    /**
     * Set once in the constructor from a lookup and not read again by the methods here.
     */
    private final String tableName;
    private final String idColumn;
    private final String createSql;
    /**
     * Not final, but assigned only in the constructor, so every method works on the handle
     * obtained there.
     */
    private SQLiteDatabase database;

    public SyncRecordDao() {
        // The second argument picks the empty string while `seed * 2` stays within int range and
        // `seed` is nonzero; a zero seed would make `%` throw `ArithmeticException`, and this
        // construction recurs before every lookup in the class.
        int seed = FirebaseInstanceId$1.subSequence();
        tableName = FirebaseInstanceId$1.subSequence(1911,
                seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(36, ""));
        seed = FirebaseInstanceId$1.subSequence();
        idColumn = FirebaseInstanceId$1.subSequence(106,
                seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(17, ""));
        StringBuilder builder = new StringBuilder();
        seed = FirebaseInstanceId$1.subSequence();
        // The statement is built in three pieces: a looked-up prefix, the string value of
        // `SyncStatus.ACTIVE`, and a looked-up suffix, so changing that enum value changes the
        // executed SQL.
        builder.append(FirebaseInstanceId$1.subSequence(171,
                seed * 3 % seed != 0 ? com.radaee.util.c_2.a("", 50) : ""))
                .append(SyncStatus.ACTIVE.getValue());
        seed = FirebaseInstanceId$1.subSequence();
        createSql = builder.append(FirebaseInstanceId$1.subSequence(5,
                seed * 4 % seed != 0 ? com.radaee.util.c_2.a("", 34) : ""))
                .toString();
        database = DatabaseHelper.getDatabase();
        // Runs on every construction, before any method can touch the table; an exception here
        // escapes the constructor, because nothing in it is caught.
        database.execSQL(createSql);
    }

    /**
     * Returns true only when the database reports a positive row id; any exception, constraint
     * failures included, leaves the result false instead of propagating.
     */
    public final boolean insert(SyncItem syncItem) {
        ContentValues values = new ContentValues();
        int seed = com.radaee.util.c_2.a();
        // Writes key, value, publisher, the three timestamps and the status string; `title` is not
        // stored here, although `update` matches rows on it.
        values.put(com.radaee.util.c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(93, "") : "", 24), syncItem.key);
        seed = com.radaee.util.c_2.a();
        values.put(com.radaee.util.c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(23, ""), 1053), syncItem.value);
        seed = com.radaee.util.c_2.a();
        values.put(com.radaee.util.c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(31, "") : "", -113), syncItem.publisher);
        seed = com.radaee.util.c_2.a();
        values.put(com.radaee.util.c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(110, "") : "", 6), syncItem.getSyncCreateTime());
        seed = com.radaee.util.c_2.a();
        values.put(com.radaee.util.c_2.a(seed * 5 % seed != 0 ? com.radaee.util.c_2.a("", 27) : "", -5), syncItem.getSyncUpdateTime());
        seed = com.radaee.util.c_2.a();
        values.put(com.radaee.util.c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(57, "") : "", 123), syncItem.getSyncTime());
        seed = com.radaee.util.c_2.a();
        values.put(com.radaee.util.c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(88, "") : "", 82), syncItem.getSyncStatus().getValue());
        // A null object id is left out of the values entirely rather than written as NULL, so the
        // column gets whatever the table supplies.
        if (syncItem.getSyncObjectId() != null) {
            seed = com.radaee.util.c_2.a();
            values.put(com.radaee.util.c_2.a(seed * 2 % seed != 0 ? com.radaee.util.c_2.a("", 52) : "", -13), syncItem.getSyncObjectId());
        }
        boolean result = false;
        try {
            try {
                seed = com.radaee.util.c_2.a();
                long rowId = database.insert(com.radaee.util.c_2.a(seed * 2 % seed == 0 ? "" : com.radaee.util.c_2.a("", 124), 13), null, values);
                // A negative id such as -1 keeps `result` false; only ids above zero count as
                // inserted.
                if (rowId > 0L) {
                    result = true;
                }

                // The message is assembled but never emitted.
                seed = com.radaee.util.c_2.a();
                com.radaee.util.c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(2, "") : "", 4);
                StringBuilder insertSuccess = new StringBuilder();
                seed = com.radaee.util.c_2.a();
                insertSuccess.append(com.radaee.util.c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(85, "") : "", 165)).append(syncItem.value);
                seed = com.radaee.util.c_2.a();
                insertSuccess.append(com.radaee.util.c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(26, "") : "", 47)).append(rowId);
            } catch (Exception e) {
                // A `SQLiteConstraintException`, for example from a duplicate row, skips the
                // failure text, while any other exception builds it; both paths return false.
                if (!(e instanceof SQLiteConstraintException)) {
                    seed = com.radaee.util.c_2.a();
                    com.radaee.util.c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(125, "") : "", 48);
                    StringBuilder insertFailure = new StringBuilder();
                    seed = com.radaee.util.c_2.a();
                    insertFailure.append(com.radaee.util.c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(112, ""), 58)).append(e.toString());
                }
            }
        } finally {
            // Runs after both success and failure, so the database is asked to free cached memory
            // after every insert attempt.
            SQLiteDatabase.releaseMemory();
        }
        // Clearing happens only after the try block completes, and the map is local, so this just
        // empties it before returning.
        values.clear();
        return result;
    }

    /**
     * Changes only publisher, update time, sync time, status and, when present, the object id;
     * key, value and create time of the stored row are kept.
     */
    public final boolean update(SyncItem syncItem) {
        boolean result = false;
        try {
            try {
                ContentValues values = new ContentValues();
                int seed = FirebaseInstanceId$1.subSequence();
                values.put(FirebaseInstanceId$1.subSequence(385, seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(31, "") : ""), syncItem.publisher);
                seed = FirebaseInstanceId$1.subSequence();
                values.put(FirebaseInstanceId$1.subSequence(-43, seed * 2 % seed != 0 ? com.radaee.util.c_2.a("", 81) : ""), syncItem.getSyncUpdateTime());
                seed = FirebaseInstanceId$1.subSequence();
                values.put(FirebaseInstanceId$1.subSequence(425, seed * 5 % seed != 0 ? com.radaee.util.c_2.a("", 30) : ""), syncItem.getSyncTime());
                seed = FirebaseInstanceId$1.subSequence();
                values.put(FirebaseInstanceId$1.subSequence(35, seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(112, "")), syncItem.getSyncStatus().getValue());
                if (syncItem.getSyncObjectId() != null) {
                    seed = FirebaseInstanceId$1.subSequence();
                    values.put(FirebaseInstanceId$1.subSequence(1071, seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(55, "")), syncItem.getSyncObjectId());
                }
                seed = FirebaseInstanceId$1.subSequence();
                String table = FirebaseInstanceId$1.subSequence(-21, seed * 3 % seed == 0 ? "" : com.radaee.util.c_2.a("", 9));
                seed = FirebaseInstanceId$1.subSequence();
                // The single selection argument is `syncItem.title`, so the item must carry the
                // title read back by `mapCursor` or no row will match.
                int rowsAffected = database.update(table, values,
                        FirebaseInstanceId$1.subSequence(3, seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(78, "") : ""),
                        new String[]{syncItem.title});
                // Zero affected rows means nothing matched the title; `result` stays false, and
                // the same false comes back when an exception is caught below.
                if (rowsAffected <= 0) {
                    seed = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(1221, seed * 5 % seed == 0 ? "" : com.radaee.util.c_2.a("", 40));
                    seed = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(3, seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(90, "") : "");
                } else {
                    result = true;
                    // The message is assembled but never emitted.
                    seed = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(107, seed * 3 % seed != 0 ? com.radaee.util.c_2.a("", 74) : "");
                    StringBuilder updateSuccess = new StringBuilder();
                    seed = FirebaseInstanceId$1.subSequence();
                    updateSuccess.append(FirebaseInstanceId$1.subSequence(84, seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(99, ""))).append(syncItem.value);
                    seed = FirebaseInstanceId$1.subSequence();
                    updateSuccess.append(FirebaseInstanceId$1.subSequence(377, seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(63, "")));
                }
                seed = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(387, seed * 4 % seed != 0 ? com.radaee.util.c_2.a("", 69) : "");
                StringBuilder updateCount = new StringBuilder();
                seed = FirebaseInstanceId$1.subSequence();
                updateCount.append(FirebaseInstanceId$1.subSequence(6, seed * 5 % seed != 0 ? com.radaee.util.c_2.a("", 40) : "")).append(rowsAffected);
            } catch (Exception e) {
                int seed = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(113, seed * 2 % seed == 0 ? "" : com.radaee.util.c_2.a("", 37));
                StringBuilder updateFailure = new StringBuilder();
                seed = FirebaseInstanceId$1.subSequence();
                updateFailure.append(FirebaseInstanceId$1.subSequence(5, seed * 3 % seed == 0 ? "" : com.radaee.util.c_2.a("", 70))).append(e.toString());
            }
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }

    /**
     * Returns null when no row matches `key` and `publisher` or when the query throws.
     */
    public final SyncItem findOne(String key, String publisher) {
        SyncItem resultItem = null;
        Cursor cursor = null;
        try {
            try {
                int seed = com.radaee.util.c_2.a();
                String table = com.radaee.util.c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(43, ""), 5);
                seed = com.radaee.util.c_2.a();
                String selection = com.radaee.util.c_2.a(seed * 4 % seed == 0 ? "" : com.radaee.util.c_2.a("", 109), 75);
                seed = com.radaee.util.c_2.a();
                // Both strings are bound as selection arguments in this order, with a looked-up
                // ordering and an empty limit string.
                cursor = database.query(table, null, selection, new String[]{key, publisher},
                        null, null, com.radaee.util.c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(73, ""), 129), "");
                if (cursor.moveToFirst()) {
                    // The cursor is not advanced inside the loop, so each pass maps the first row
                    // again; with three matches the result is the first row in the query's order,
                    // mapped three times.
                    for (int i = 0; i < cursor.getCount(); i++) {
                        resultItem = mapCursor(cursor);
                    }
                }
            } catch (Exception e) {
                int seed = com.radaee.util.c_2.a();
                com.radaee.util.c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(113, ""), 6);
                StringBuilder errorMessage = new StringBuilder();
                seed = com.radaee.util.c_2.a();
                errorMessage.append(com.radaee.util.c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(118, ""), 4)).append(e.toString());
            }
        } finally {
            // The cursor is closed even after an exception, and it stays null if `query` itself
            // threw.
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return resultItem;
    }

    /**
     * Collects keys whose first row in query order carries the active status; the list keeps that
     * first-seen order and may be partial if an exception stops the loop.
     */
    public final List<String> findActiveIds(String publisher) {
        List<String> activeIds = new ArrayList<>();
        Cursor cursor = null;
        try {
            try {
                int seed = com.radaee.util.c_2.a();
                String table = com.radaee.util.c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(72, ""), 825);
                // Column 0 is read as the key and column 1 as the status, so the order of these
                // two lookups must match the `getString` calls below.
                String[] columns = new String[2];
                seed = com.radaee.util.c_2.a();
                columns[0] = com.radaee.util.c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(99, ""), 84);
                seed = com.radaee.util.c_2.a();
                columns[1] = com.radaee.util.c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(104, ""), 121);
                seed = com.radaee.util.c_2.a();
                String selection = com.radaee.util.c_2.a(seed * 5 % seed == 0 ? "" : com.radaee.util.c_2.a("", 43), 3);
                seed = com.radaee.util.c_2.a();
                cursor = database.query(table, columns, selection,
                        new String[]{publisher}, null, null,
                        com.radaee.util.c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(41, "") : "", -16));
                if (cursor.moveToFirst()) {
                    List<String> keys = new ArrayList<>();
                    for (int i = 0; i < cursor.getCount(); i++) {
                        String key = cursor.getString(0);
                        String status = cursor.getString(1);
                        // Only the first row seen for a key decides it: rows (k1, inactive), (k1,
                        // active), (k2, active) give keys [k1, k2] and result [k2], so the
                        // ordering lookup controls the outcome.
                        if (!keys.contains(key)) {
                            keys.add(key);
                            // `status` is dereferenced directly; a null status throws, and the
                            // catch returns whatever ids were gathered before that row.
                            if (status.equals(SyncStatus.ACTIVE.getValue())) {
                                activeIds.add(key);
                            }
                        }
                        // Advancing here, outside the duplicate check, moves the loop to the next
                        // row even for skipped keys.
                        cursor.moveToNext();
                    }
                }
            } catch (Exception e) {
                int seed = com.radaee.util.c_2.a();
                com.radaee.util.c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(35, ""), 31);
                StringBuilder errorMessage = new StringBuilder();
                seed = com.radaee.util.c_2.a();
                errorMessage.append(com.radaee.util.c_2.a(seed * 3 % seed == 0 ? "" : com.radaee.util.c_2.a("", 78), 4)).append(e.toString());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return activeIds;
    }

    /**
     * The three parameters are bound as selection arguments in order and are not used as
     * identifiers, and they are matched against a looked-up selection and table.
     */
    public final List<SyncItem> findByColumns(String table, String column1, String value) {
        List<SyncItem> syncItems = new ArrayList<>();
        Cursor cursor = null;
        // This method has no catch, so query or mapping errors propagate to the caller after the
        // finally block closes the cursor and releases memory.
        try {
            int seed = FirebaseInstanceId$1.subSequence();
            String tableName = FirebaseInstanceId$1.subSequence(-2, seed * 2 % seed != 0 ? com.radaee.util.c_2.a("", 50) : "");
            seed = FirebaseInstanceId$1.subSequence();
            String selection = FirebaseInstanceId$1.subSequence(175, seed * 3 % seed != 0 ? com.radaee.util.c_2.a("", 76) : "");
            cursor = database.query(tableName, null, selection,
                    new String[]{table, column1, value}, null, null, null);
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    SyncItem item = mapCursor(cursor);
                    seed = FirebaseInstanceId$1.subSequence();
                    // Each item is filled by `mapCursor` and then gets `author` from one more
                    // column, which the other queries do not read.
                    item.author = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(357,
                            seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(123, "") : "")));
                    syncItems.add(item);
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        // An empty list means no rows matched, because failures throw instead of returning.
        return syncItems;
    }

    /**
     * Reads the row at the cursor's current position and never moves it, so the caller must
     * position the cursor first and advance it afterwards.
     */
    private static SyncItem mapCursor(Cursor cursor) {
        int seed = com.radaee.util.c_2.a();
        String key = cursor.getString(cursor.getColumnIndex(com.radaee.util.c_2.a(seed * 2 % seed != 0 ? com.radaee.util.c_2.a("", 124) : "", -15)));
        seed = com.radaee.util.c_2.a();
        String value = cursor.getString(cursor.getColumnIndex(com.radaee.util.c_2.a(seed * 3 % seed != 0 ? com.radaee.util.c_2.a("", 108) : "", -60)));
        // Key and value go through the constructor, and the remaining fields are set afterwards by
        // column name, so every looked-up column must be present in the query's projection.
        SyncItem syncItem = new SyncItem(key, value);
        seed = com.radaee.util.c_2.a();
        syncItem.title = cursor.getString(cursor.getColumnIndex(com.radaee.util.c_2.a(seed * 2 % seed == 0 ? "" : com.radaee.util.c_2.a("", 51), 245)));
        seed = com.radaee.util.c_2.a();
        syncItem.publisher = cursor.getString(cursor.getColumnIndex(com.radaee.util.c_2.a(seed * 2 % seed != 0 ? com.radaee.util.c_2.a("", 6) : "", 6)));
        seed = com.radaee.util.c_2.a();
        syncItem.setSyncObjectId(cursor.getString(cursor.getColumnIndex(com.radaee.util.c_2.a(seed * 5 % seed != 0 ? com.radaee.util.c_2.a("", 58) : "", 6))));
        seed = com.radaee.util.c_2.a();
        syncItem.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(com.radaee.util.c_2.a(seed * 2 % seed == 0 ? "" : com.radaee.util.c_2.a("", 24), 76))));
        seed = com.radaee.util.c_2.a();
        syncItem.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(com.radaee.util.c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(40, "") : "", 48))));
        seed = com.radaee.util.c_2.a();
        syncItem.setSyncTime(cursor.getLong(cursor.getColumnIndex(com.radaee.util.c_2.a(seed * 2 % seed != 0 ? com.radaee.util.c_2.a("", 45) : "", 1953))));
        seed = com.radaee.util.c_2.a();
        // The stored status string is turned back into an enum by `SyncStatus.getStatus`,
        // mirroring the `getValue()` string written by `insert` and `update`.
        syncItem.setSyncStatus(SyncStatus.getStatus(cursor.getString(cursor.getColumnIndex(com.radaee.util.c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(53, ""), 39)))));
        return syncItem;
    }
}
