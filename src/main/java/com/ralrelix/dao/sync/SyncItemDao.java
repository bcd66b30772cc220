/*
 * Stores and loads ImageStamp drawing records, with their sync fields, in SQLite through the
 * database handle DatabaseHelper supplies when the object is built. The constructor runs a
 * statement assembled around SyncStatus.ACTIVE's value, so it has to succeed before insert, update
 * or any query is called. insert and update copy stamp fields into ContentValues and return true
 * only when SQLite reports a positive row id or row count. The query methods bind their arguments
 * into a selection and turn rows into ImageStamp objects through fromCursor. Every public method
 * calls SQLiteDatabase.releaseMemory in a finally block, and the readers also close their cursor
 * there.
 */
package com.ralrelix.dao.sync;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import app.storage.DatabaseHelper;
import com.ralrelix.domain.SyncStatus;
import com.ralrelix.domain.drawing.ImageStamp;
import com.radaee.util.c_2;

import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

public final class SyncItemDao {

    /**
     * SQL text executed once per instance in the constructor; it is assembled from two fixed
     * pieces with SyncStatus.ACTIVE.getValue() between them, so changing that enum value changes
     * the statement.
     */
    private String createSql;
    private final String tableName;
    private final String indexColumn;
    /**
     * Handle taken from DatabaseHelper.getDatabase() at construction and used by every method;
     * this class never opens or closes it itself.
     */
    private SQLiteDatabase database;

    public SyncItemDao() {
        StringBuilder builder = new StringBuilder();
        int guard = FirebaseInstanceId$1.subSequence();
        // Each string argument is picked by a ternary on a fresh guard value: when guard*k % guard
        // is zero the empty-string branch is passed, e.g. guard 7 gives 7*3 = 21 and 21 % 7 = 0. A
        // guard of zero would make the modulo throw ArithmeticException, and the same pattern
        // recurs in every method.
        builder.append(FirebaseInstanceId$1.subSequence(95,
                guard * 3 % guard != 0 ? c_2.a("", 15) : ""))
                .append(SyncStatus.ACTIVE.getValue());
        int guard1 = FirebaseInstanceId$1.subSequence();
        createSql = builder.append(FirebaseInstanceId$1.subSequence(61,
                guard1 * 2 % guard1 != 0 ? FirebaseInstanceId$1.subSequence(13, "") : ""))
                .toString();
        int guard2 = FirebaseInstanceId$1.subSequence();
        tableName = FirebaseInstanceId$1.subSequence(1025,
                guard2 * 5 % guard2 != 0 ? c_2.a("", 32) : "");
        int guard3 = FirebaseInstanceId$1.subSequence();
        indexColumn = FirebaseInstanceId$1.subSequence(5,
                guard3 * 3 % guard3 != 0 ? FirebaseInstanceId$1.subSequence(90, "") : "");
        // The handle is fetched before execSQL runs, so the statement and all later calls go
        // through the same connection; nothing here catches an exception from either call, so it
        // propagates to whoever constructs the object.
        database = DatabaseHelper.getDatabase();
        database.execSQL(createSql);
    }

    /**
     * Writes a new row for the stamp and returns true only if the database hands back a row id
     * above zero. Every stamp field, including serialize() output and the sync times and status,
     * goes into ContentValues; the sync object id is added only when non-null, so a null id leaves
     * that column to the table's default. Any exception yields false rather than propagating.
     */
    public final boolean insert(ImageStamp imageStamp) {
        ContentValues values = new ContentValues();

        int guard = c_2.a();
        // The keys given to values.put are column names returned by c_2.a; insert, update and
        // fromCursor obtain their names through separate calls with different arguments, so
        // nothing here ties them together and a stamp round-trips only while those names agree.
        values.put(c_2.a(guard * 3 % guard != 0 ? FirebaseInstanceId$1.subSequence(29, "") : "", 1887), imageStamp.id);
        int guard1 = c_2.a();
        values.put(c_2.a(guard1 * 5 % guard1 == 0 ? "" : FirebaseInstanceId$1.subSequence(97, ""), 325), imageStamp.path);
        int guard2 = c_2.a();
        values.put(c_2.a(guard2 * 3 % guard2 == 0 ? "" : c_2.a("", 126), 2379), imageStamp.color);
        int guard3 = c_2.a();
        values.put(c_2.a(guard3 * 5 % guard3 != 0 ? FirebaseInstanceId$1.subSequence(27, "") : "", 1023), imageStamp.pageX);
        int guard4 = c_2.a();
        values.put(c_2.a(guard4 * 3 % guard4 == 0 ? "" : c_2.a("", 119), 106), imageStamp.pageY);
        int guard5 = c_2.a();
        values.put(c_2.a(guard5 * 3 % guard5 != 0 ? c_2.a("", 107) : "", 6), imageStamp.source);
        int guard6 = c_2.a();
        values.put(c_2.a(guard6 * 2 % guard6 == 0 ? "" : FirebaseInstanceId$1.subSequence(119, ""), 34), imageStamp.serialize());
        int guard7 = c_2.a();
        values.put(c_2.a(guard7 * 5 % guard7 != 0 ? c_2.a("", 10) : "", 1595), imageStamp.tag);

        int guard8 = c_2.a();
        values.put(c_2.a(guard8 * 2 % guard8 == 0 ? "" : c_2.a("", 21), 59), imageStamp.getSyncCreateTime());
        int guard9 = c_2.a();
        values.put(c_2.a(guard9 * 4 % guard9 == 0 ? "" : c_2.a("", 50), 29), imageStamp.getSyncUpdateTime());
        int guard10 = c_2.a();
        values.put(c_2.a(guard10 * 5 % guard10 != 0 ? FirebaseInstanceId$1.subSequence(45, "") : "", 204), imageStamp.getSyncTime());
        int guard11 = c_2.a();
        // The status is stored as getValue()'s result, the same form queryActiveIds compares a
        // column's string against and fromCursor passes to SyncStatus.getStatus.
        values.put(c_2.a(guard11 * 2 % guard11 == 0 ? "" : FirebaseInstanceId$1.subSequence(109, ""), 4), imageStamp.getSyncStatus().getValue());
        if (imageStamp.getSyncObjectId() != null) {
            int guard12 = c_2.a();
            values.put(c_2.a(guard12 * 4 % guard12 == 0 ? "" : FirebaseInstanceId$1.subSequence(111, ""), 33), imageStamp.getSyncObjectId());
        }

        boolean result = false;
        try {
            int guard12 = c_2.a();
            // The null second argument leaves the ContentValues, never empty at this point, to
            // supply the columns; failures arrive as exceptions handled below, and a returned id
            // of zero or less is still counted as failure by the check that follows.
            long primaryKey = database.insertOrThrow(c_2.a(guard12 * 5 % guard12 == 0 ? "" : FirebaseInstanceId$1.subSequence(123, ""), 97), null, values);
            // status messages are decoded and built but never emitted
            int guard13 = c_2.a();
            c_2.a(guard13 * 5 % guard13 == 0 ? "" : FirebaseInstanceId$1.subSequence(15, ""), 12);
            StringBuilder builder = new StringBuilder();
            int guard14 = c_2.a();
            builder.append(c_2.a(guard14 * 4 % guard14 == 0 ? "" : c_2.a("", 104), 549)).append(primaryKey);
            if (primaryKey > 0L) {
                result = true;
            } else {
                int guard15 = c_2.a();
                c_2.a(guard15 * 3 % guard15 != 0 ? c_2.a("", 98) : "", 663);
                int guard16 = c_2.a();
                c_2.a(guard16 * 4 % guard16 == 0 ? "" : FirebaseInstanceId$1.subSequence(60, ""), 9);
            }
        } catch (final Exception e) {
            // Every exception, whether a SQLiteConstraintException such as a repeated unique value
            // or any other kind, ends with false returned and nothing rethrown.
            result = false;
            if (!(e instanceof SQLiteConstraintException)) {
                int guard12 = c_2.a();
                c_2.a(guard12 * 2 % guard12 != 0 ? c_2.a("", 103) : "", 6);
                int guard13 = c_2.a();
                c_2.a(guard13 * 3 % guard13 == 0 ? "" : c_2.a("", 26), 3);
            }
        } finally {
            // Runs on success and failure alike, asking SQLite to give back memory it can spare
            // after each write.
            SQLiteDatabase.releaseMemory();
        }
        // Clearing only empties this local map; the stamp passed in is left as it was.
        values.clear();
        return result;
    }

    /**
     * Rewrites the existing row matched by the stamp's name field and returns true only when at
     * least one row changed. Unlike insert it writes no id, path or sync create time, so those
     * columns keep their stored values. For stamps loaded through fromCursor, name holds the row's
     * id column value, which is the value the where clause binds.
     */
    public final boolean update(ImageStamp imageStamp) {
        ContentValues values = new ContentValues();
        int guard = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(30, guard * 2 % guard != 0 ? FirebaseInstanceId$1.subSequence(95, "") : ""), imageStamp.pageX);
        int guard1 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(4, guard1 * 5 % guard1 != 0 ? FirebaseInstanceId$1.subSequence(10, "") : ""), imageStamp.pageY);
        int guard2 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(-34, guard2 * 5 % guard2 != 0 ? c_2.a("", 82) : ""), imageStamp.color);
        int guard3 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(5, guard3 * 4 % guard3 == 0 ? "" : FirebaseInstanceId$1.subSequence(33, "")), imageStamp.source);
        int guard4 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(407, guard4 * 5 % guard4 != 0 ? c_2.a("", 18) : ""), imageStamp.serialize());
        int guard5 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(96, guard5 * 4 % guard5 != 0 ? FirebaseInstanceId$1.subSequence(74, "") : ""), imageStamp.tag);
        int guard6 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(71, guard6 * 4 % guard6 == 0 ? "" : c_2.a("", 126)), imageStamp.getSyncUpdateTime());
        int guard7 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(7, guard7 * 2 % guard7 != 0 ? FirebaseInstanceId$1.subSequence(123, "") : ""), imageStamp.getSyncStatus().getValue());
        int guard8 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(173, guard8 * 3 % guard8 == 0 ? "" : FirebaseInstanceId$1.subSequence(95, "")), imageStamp.getSyncTime());
        // A null sync object id is left out, so an update never clears a sync object id already
        // stored in the row.
        if (imageStamp.getSyncObjectId() != null) {
            int guard9 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(101, guard9 * 3 % guard9 != 0 ? c_2.a("", 64) : ""), imageStamp.getSyncObjectId());
        }

        // status messages are decoded and built but never emitted
        int guard9 = FirebaseInstanceId$1.subSequence();
        FirebaseInstanceId$1.subSequence(68, guard9 * 3 % guard9 == 0 ? "  " : FirebaseInstanceId$1.subSequence(15, ""));
        StringBuilder builder = new StringBuilder();
        int guard10 = FirebaseInstanceId$1.subSequence();
        builder.append(FirebaseInstanceId$1.subSequence(-72, guard10 * 2 % guard10 != 0 ? c_2.a("", 114) : "")).append(imageStamp.name);
        boolean result = false;
        try {
            int guard11 = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(4, guard11 * 4 % guard11 != 0 ? FirebaseInstanceId$1.subSequence(75, "") : "");
            int guard12 = FirebaseInstanceId$1.subSequence();
            // database.update returns the number of rows changed, not a key, despite the variable
            // name. A name matching no row gives 0 and so false; if the where clause matches
            // several rows, all of them are rewritten and the result is still true.
            int primaryKey = database.update(table, values,
                    FirebaseInstanceId$1.subSequence(38, guard12 * 2 % guard12 != 0 ? FirebaseInstanceId$1.subSequence(66, "") : ""),
                    new String[]{imageStamp.name});
            if (primaryKey > 0) {
                result = true;
            } else {
                int guard13 = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(4, guard13 * 5 % guard13 == 0 ? "" : FirebaseInstanceId$1.subSequence(118, ""));
                int guard14 = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(93, guard14 * 5 % guard14 != 0 ? FirebaseInstanceId$1.subSequence(95, "") : "");
            }
            int guard13 = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(-21, guard13 * 4 % guard13 == 0 ? "" : FirebaseInstanceId$1.subSequence(62, ""));
            StringBuilder builder2 = new StringBuilder();
            int guard14 = FirebaseInstanceId$1.subSequence();
            builder2.append(FirebaseInstanceId$1.subSequence(37, guard14 * 3 % guard14 != 0 ? FirebaseInstanceId$1.subSequence(35, "") : "")).append(primaryKey);
        } catch (final Exception e) {
            // Unlike insert, this prints the stack trace for every failure before returning false;
            // nothing is rethrown.
            result = false;
            e.printStackTrace();
            if (!(e instanceof SQLiteConstraintException)) {
                int guard11 = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(40, guard11 * 4 % guard11 == 0 ? "" : FirebaseInstanceId$1.subSequence(66, ""));
                int guard12 = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(4, guard12 * 5 % guard12 == 0 ? "" : FirebaseInstanceId$1.subSequence(93, ""));
            }
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        values.clear();
        return result;
    }

    /**
     * Returns stamps whose first row per id, in the query's sort order, has ACTIVE status. Rows
     * are de-duplicated on id with the first row winning: if id a appears first as a non-active
     * row and later as ACTIVE, the later row is ignored and a is left out. No match gives an empty
     * list.
     */
    public final List<ImageStamp> queryActiveItems(String key, String value) {
        Cursor cursor = null;
        List<ImageStamp> result = new ArrayList<ImageStamp>();
        // Ids already seen; it is a List, so each contains check scans it and the work grows with
        // the square of the row count.
        List<String> exsitIds = new ArrayList<String>();
        try {
            int guard = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(126, guard * 2 % guard == 0 ? "" : c_2.a("", 77));
            int guard1 = FirebaseInstanceId$1.subSequence();
            String selection = FirebaseInstanceId$1.subSequence(5, guard1 * 5 % guard1 == 0 ? "" : c_2.a("", 60));
            int guard2 = FirebaseInstanceId$1.subSequence();
            // Null columns fetch every column, which fromCursor needs; the two selection arguments
            // are bound in order, key then value, and the last argument sets the ORDER BY that
            // decides which duplicate row wins.
            cursor = database.query(table, null, selection, new String[]{key, value}, null, null,
                    FirebaseInstanceId$1.subSequence(83, guard2 * 4 % guard2 == 0 ? "" : c_2.a("", 37)));
            // moveToFirst is false for an empty result, leaving the list empty; otherwise the loop
            // runs getCount times and advances once per pass.
            if (cursor.moveToFirst()) {
                int rows = cursor.getCount();
                for (int i = 0; i < rows; i++) {
                    ImageStamp imageStamp = fromCursor(cursor);
                    if (!exsitIds.contains(imageStamp.id)) {
                        exsitIds.add(imageStamp.id);
                        if (imageStamp.getSyncStatus() == SyncStatus.ACTIVE) {
                            result.add(imageStamp);
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } catch (final Exception e) {
            // Any failure, such as a row fromCursor cannot parse, stops the scan and returns the
            // stamps gathered so far instead of throwing.
            int guard = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(45, guard * 5 % guard != 0 ? FirebaseInstanceId$1.subSequence(31, "") : "");
            StringBuilder builder = new StringBuilder();
            int guard1 = FirebaseInstanceId$1.subSequence();
            builder.append(FirebaseInstanceId$1.subSequence(969, guard1 * 2 % guard1 != 0 ? FirebaseInstanceId$1.subSequence(50, "") : "")).append(e.getMessage());
        } finally {
            // The cursor is null only if the query itself threw, so it is closed on every other
            // path.
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }

    /**
     * Reads three named values per row, one returned as id, one compared as status and one used as
     * a de-duplication key, and returns distinct ids whose first row per key is active. Example
     * with (id, status, key) rows (x, ACTIVE, r1), (x, ACTIVE, r2), (y, other, r3): the result is
     * [x], as the second x fails result.contains and y is not active.
     */
    public final List<String> queryActiveIds(String key) {
        Cursor cursor = null;
        List<String> result = new ArrayList<String>();
        List<String> exsitIds = new ArrayList<String>();
        try {
            int guard = c_2.a();
            String table = c_2.a(guard * 2 % guard == 0 ? "" : FirebaseInstanceId$1.subSequence(99, ""), 5);
            // Only these three columns are fetched, so every name read from the cursor below must
            // be among them; otherwise getColumnIndex returns -1 and the read fails into the catch
            // block.
            String[] columns = new String[3];
            int guard1 = c_2.a();
            columns[0] = c_2.a(guard1 * 5 % guard1 != 0 ? FirebaseInstanceId$1.subSequence(39, "") : "", 4);
            int guard2 = c_2.a();
            columns[1] = c_2.a(guard2 * 3 % guard2 != 0 ? FirebaseInstanceId$1.subSequence(54, "") : "", 477);
            int guard3 = c_2.a();
            columns[2] = c_2.a(guard3 * 2 % guard3 == 0 ? "" : c_2.a("", 81), -12);
            int guard4 = c_2.a();
            String selection = c_2.a(guard4 * 3 % guard4 != 0 ? FirebaseInstanceId$1.subSequence(39, "") : "", 2337);
            int guard5 = c_2.a();
            cursor = database.query(table, columns, selection, new String[]{key}, null, null,
                    c_2.a(guard5 * 4 % guard5 != 0 ? FirebaseInstanceId$1.subSequence(47, "") : "", 1431));
            if (cursor.moveToFirst()) {
                int rows = cursor.getCount();
                for (int i = 0; i < rows; i++) {
                    int guard6 = c_2.a();
                    String id = cursor.getString(cursor.getColumnIndex(c_2.a(guard6 * 4 % guard6 == 0 ? "" : c_2.a("", 91), -15)));
                    int guard7 = c_2.a();
                    String value = cursor.getString(cursor.getColumnIndex(c_2.a(guard7 * 5 % guard7 == 0 ? "" : c_2.a("", 108), 16)));
                    int guard8 = c_2.a();
                    String id2 = cursor.getString(cursor.getColumnIndex(c_2.a(guard8 * 2 % guard8 != 0 ? FirebaseInstanceId$1.subSequence(123, "") : "", 5)));
                    if (!exsitIds.contains(id2)) {
                        exsitIds.add(id2);
                        // value.equals throws NullPointerException on a null status column, which
                        // ends the scan through the catch block and returns the ids collected so
                        // far.
                        if (value.equals(SyncStatus.ACTIVE.getValue()) && !result.contains(id)) {
                            result.add(id);
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } catch (final Exception e) {
            int guard = c_2.a();
            c_2.a(guard * 4 % guard != 0 ? FirebaseInstanceId$1.subSequence(17, "") : "", 230);
            StringBuilder builder = new StringBuilder();
            int guard1 = c_2.a();
            builder.append(c_2.a(guard1 * 4 % guard1 != 0 ? FirebaseInstanceId$1.subSequence(61, "") : "", 663)).append(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }

    /**
     * Looks up a stamp by key and creation time, returning null when nothing matches or the query
     * fails. createTime is bound as its decimal string, e.g. 1500 becomes "1500". The loop never
     * moves the cursor, so each pass rebuilds from the first row and the result is that row's
     * stamp.
     */
    public final ImageStamp findByKeyAndTime(String key, long createTime) {
        Cursor cursor = null;
        ImageStamp imageStamp = null;
        try {
            int guard = c_2.a();
            String table = c_2.a(guard * 4 % guard == 0 ? "" : c_2.a("", 21), 106);
            int guard1 = c_2.a();
            String selection = c_2.a(guard1 * 2 % guard1 == 0 ? "" : c_2.a("", 78), 13);
            cursor = database.query(table, null, selection, new String[]{key, String.valueOf(createTime)}, null, null, null);
            if (cursor.moveToFirst()) {
                int rows = cursor.getCount();
                for (int i = 0; i < rows; i++) {
                    imageStamp = fromCursor(cursor);
                }
            }
        } catch (final Exception e) {
            int guard = c_2.a();
            c_2.a(guard * 4 % guard == 0 ? "" : FirebaseInstanceId$1.subSequence(39, ""), 112);
            StringBuilder builder = new StringBuilder();
            int guard1 = c_2.a();
            builder.append(c_2.a(guard1 * 4 % guard1 != 0 ? c_2.a("", 59) : "", 95)).append(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return imageStamp;
    }

    /**
     * Same lookup pattern as findByKeyAndTime, matching on key and syncId instead: null on no
     * match or failure, otherwise a stamp built from the first row, since the cursor is not
     * advanced between passes.
     */
    public final ImageStamp findByKeys(String key, String syncId) {
        Cursor cursor = null;
        ImageStamp imageStamp = null;
        try {
            int guard = c_2.a();
            String table = c_2.a(guard * 5 % guard != 0 ? c_2.a("", 35) : "", 6);
            int guard1 = c_2.a();
            String selection = c_2.a(guard1 * 2 % guard1 != 0 ? FirebaseInstanceId$1.subSequence(95, "") : "", 3);
            cursor = database.query(table, null, selection, new String[]{key, syncId}, null, null, null);
            if (cursor.moveToFirst()) {
                int rows = cursor.getCount();
                for (int i = 0; i < rows; i++) {
                    imageStamp = fromCursor(cursor);
                }
            }
        } catch (final Exception e) {
            int guard = c_2.a();
            c_2.a(guard * 4 % guard != 0 ? FirebaseInstanceId$1.subSequence(61, "") : "", 12);
            StringBuilder builder = new StringBuilder();
            int guard1 = c_2.a();
            builder.append(c_2.a(guard1 * 4 % guard1 == 0 ? "" : c_2.a("", 56), 4)).append(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return imageStamp;
    }

    /**
     * Returns every matching row as a stamp, whatever its sync status and without de-duplication,
     * each also given a label from an extra column. There is no catch block, so a query error or a
     * row fromCursor cannot parse reaches the caller once the finally block has closed the cursor.
     */
    public final List<ImageStamp> queryAll(String key, String syncId) {
        Cursor cursor = null;
        List<ImageStamp> result = new ArrayList<ImageStamp>();
        try {
            int guard = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(92, guard * 5 % guard == 0 ? "" : FirebaseInstanceId$1.subSequence(65, ""));
            int guard1 = FirebaseInstanceId$1.subSequence();
            String selection = FirebaseInstanceId$1.subSequence(5, guard1 * 2 % guard1 == 0 ? "" : FirebaseInstanceId$1.subSequence(58, ""));
            cursor = database.query(table, null, selection, new String[]{key, syncId}, null, null, null);
            if (cursor.moveToFirst()) {
                int rows = cursor.getCount();
                for (int i = 0; i < rows; i++) {
                    ImageStamp imageStamp = fromCursor(cursor);
                    int guard2 = FirebaseInstanceId$1.subSequence();
                    // label is set after fromCursor returns, so only stamps from this method carry
                    // it; the column must be present in the result or getColumnIndex returns -1
                    // and the read throws.
                    imageStamp.label = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(107,
                            guard2 * 2 % guard2 == 0 ? "" : c_2.a("", 101))));
                    result.add(imageStamp);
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
     * Builds a stamp from the cursor's current row without moving the cursor, so callers do the
     * positioning. The cursor must hold every column read here, which the four callers ensure by
     * passing null columns to query.
     */
    private static ImageStamp fromCursor(Cursor cursor) {
        int guard = c_2.a();
        String id = cursor.getString(cursor.getColumnIndex(c_2.a(guard * 5 % guard == 0 ? "" : FirebaseInstanceId$1.subSequence(71, ""), 5)));
        int guard1 = c_2.a();
        int pageX = cursor.getInt(cursor.getColumnIndex(c_2.a(guard1 * 5 % guard1 == 0 ? "" : FirebaseInstanceId$1.subSequence(74, ""), 55)));
        int guard2 = c_2.a();
        int pageY = cursor.getInt(cursor.getColumnIndex(c_2.a(guard2 * 4 % guard2 == 0 ? "" : FirebaseInstanceId$1.subSequence(125, ""), 265)));
        int guard3 = c_2.a();
        String path = cursor.getString(cursor.getColumnIndex(c_2.a(guard3 * 3 % guard3 == 0 ? "" : FirebaseInstanceId$1.subSequence(14, ""), 148)));
        int guard4 = c_2.a();
        String color = cursor.getString(cursor.getColumnIndex(c_2.a(guard4 * 3 % guard4 == 0 ? "" : c_2.a("", 90), 5)));
        int guard5 = c_2.a();
        String name = cursor.getString(cursor.getColumnIndex(c_2.a(guard5 * 4 % guard5 != 0 ? FirebaseInstanceId$1.subSequence(33, "") : "", 4)));

        ImageStamp imageStamp = new ImageStamp(path, pageX, pageY, color, name);
        // The value read as id overwrites the name the constructor received, so a later update
        // matches this row through imageStamp.name.
        imageStamp.name = id;
        int guard6 = c_2.a();
        String pointStr = cursor.getString(cursor.getColumnIndex(c_2.a(guard6 * 3 % guard6 != 0 ? FirebaseInstanceId$1.subSequence(21, "") : "", 4)));
        // The serialized points string is split into pieces; each piece yielding exactly two parts
        // becomes one point through addPoint, and other pieces are skipped. A part that is not a
        // float makes Float.parseFloat throw NumberFormatException, and a null column makes split
        // throw NullPointerException; both leave this method and reach the caller's handling.
        String[] pointArr = pointStr.split("");
        for (int i = 0; i < pointArr.length; i++) {
            String point = pointArr[i];
            point = point.replace("", "");
            point = point.replace("", "");
            String[] axis = point.split("");
            if (axis.length == 2) {
                imageStamp.addPoint(Float.parseFloat(axis[0]), Float.parseFloat(axis[1]));
            }
        }

        int guard7 = c_2.a();
        imageStamp.source = cursor.getString(cursor.getColumnIndex(c_2.a(guard7 * 4 % guard7 == 0 ? "" : FirebaseInstanceId$1.subSequence(21, ""), 6)));
        int guard8 = c_2.a();
        imageStamp.tag = cursor.getString(cursor.getColumnIndex(c_2.a(guard8 * 2 % guard8 != 0 ? c_2.a("", 86) : "", 74)));
        int guard9 = c_2.a();
        imageStamp.setSyncObjectId(cursor.getString(cursor.getColumnIndex(c_2.a(guard9 * 2 % guard9 == 0 ? "" : c_2.a("", 38), 783))));
        int guard10 = c_2.a();
        imageStamp.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(c_2.a(guard10 * 5 % guard10 == 0 ? "" : FirebaseInstanceId$1.subSequence(27, ""), 4))));
        int guard11 = c_2.a();
        imageStamp.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(c_2.a(guard11 * 2 % guard11 != 0 ? FirebaseInstanceId$1.subSequence(107, "") : "", 83))));
        int guard12 = c_2.a();
        imageStamp.setSyncTime(cursor.getLong(cursor.getColumnIndex(c_2.a(guard12 * 3 % guard12 != 0 ? FirebaseInstanceId$1.subSequence(99, "") : "", 1107))));
        int guard13 = c_2.a();
        // queryActiveItems compares the result with SyncStatus.ACTIVE by identity, so only a
        // stored string that getStatus maps to that constant counts as active there.
        imageStamp.setSyncStatus(SyncStatus.getStatus(cursor.getString(cursor.getColumnIndex(c_2.a(guard13 * 2 % guard13 != 0 ? FirebaseInstanceId$1.subSequence(90, "") : "", 1891)))));
        return imageStamp;
    }

}
