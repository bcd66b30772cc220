/*
 * Stores and reads SyncBookmark rows in SQLite through a database handle that the constructor
 * takes from DatabaseHelper. The constructor also runs a statement built around the ACTIVE status
 * value. insert and update turn a bookmark into ContentValues and report success as a boolean,
 * swallowing database errors. The three finders query by book id, type and a status, and turn rows
 * into bookmarks through readRow, the one place that maps columns back to fields. The five public
 * methods end by calling SQLiteDatabase.releaseMemory in a finally block, and the finders close
 * their cursors there too.
 */
package com.ralrelix.dao;

import app.storage.DatabaseHelper;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.SyncBookmark;
import com.ralrelix.domain.SyncStatus;
import com.radaee.util.c_2;

import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

public final class AssetDao3 {
    private final String tableName;
    private final String TAG;
    /**
     * Statement text passed to execSQL in the constructor, built from two looked-up pieces with
     * SyncStatus.ACTIVE's value between them, so changing that enum value changes the SQL.
     */
    private String createTableSql;
    /**
     * Handle shared by every method; it is obtained once per instance and never closed in this
     * class.
     */
    private SQLiteDatabase database;

    public AssetDao3() {
        int seed = FirebaseInstanceId$1.subSequence();
        this.tableName = FirebaseInstanceId$1.subSequence(5, (seed * 3) % seed == 0 ? "" : c_2.a("", 14));
        seed = FirebaseInstanceId$1.subSequence();
        this.TAG = FirebaseInstanceId$1.subSequence(6, (seed * 3) % seed != 0 ? FirebaseInstanceId$1.subSequence(103, "") : "");
        StringBuilder builder = new StringBuilder();
        seed = FirebaseInstanceId$1.subSequence();
        // The status value is appended as raw text, not bound as an argument, so it becomes part
        // of the SQL statement itself.
        builder.append(FirebaseInstanceId$1.subSequence(28, (seed * 5) % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(55, ""))).append(SyncStatus.ACTIVE.getValue());
        seed = FirebaseInstanceId$1.subSequence();
        this.createTableSql = builder.append(FirebaseInstanceId$1.subSequence(52, (seed * 3) % seed != 0 ? c_2.a("", 81) : "")).toString();
        this.database = DatabaseHelper.getDatabase();
        // This runs on every construction, so each new AssetDao3 executes the statement again; any
        // exception from execSQL escapes the constructor and no instance is produced.
        this.database.execSQL(this.createTableSql);
    }

    /**
     * Writes a new row and returns true only when the database reports a positive row id: an id of
     * 12 gives true, while -1, the failure value of SQLiteDatabase.insert, gives false. A
     * constraint violation is swallowed with no further work. Any other exception has a message
     * built from it. In both cases the result stays false rather than the exception reaching the
     * caller.
     */
    public final boolean insert(SyncBookmark bookmark) {
        ContentValues values = new ContentValues();
        int seed = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(90, (seed * 2) % seed == 0 ? "" : c_2.a("", 15)), bookmark.bookId);
        seed = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(31, (seed * 4) % seed != 0 ? FirebaseInstanceId$1.subSequence(43, "") : ""), bookmark.note);
        seed = FirebaseInstanceId$1.subSequence();
        // The asset type is stored through range.getType(), while readRow rebuilds it with
        // AssetType.getAssetType, so those two have to stay inverses of each other.
        values.put(FirebaseInstanceId$1.subSequence(73, (seed * 2) % seed == 0 ? "" : c_2.a("", 87)), bookmark.range.getType());
        seed = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(20, (seed * 4) % seed != 0 ? FirebaseInstanceId$1.subSequence(71, "") : ""), bookmark.title);
        seed = FirebaseInstanceId$1.subSequence();
        // Position and progress are boxed to Long and Float because ContentValues holds objects;
        // readRow reads them back with getLong and getFloat.
        values.put(FirebaseInstanceId$1.subSequence(98, (seed * 3) % seed != 0 ? FirebaseInstanceId$1.subSequence(91, "") : ""), Long.valueOf(bookmark.position));
        seed = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(6, (seed * 4) % seed == 0 ? "" : c_2.a("", 87)), Float.valueOf(bookmark.progress));
        seed = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(6, (seed * 5) % seed != 0 ? c_2.a("", 91) : ""), Long.valueOf(bookmark.getSyncCreateTime()));
        seed = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(-34, (seed * 4) % seed == 0 ? "" : c_2.a("", 64)), Long.valueOf(bookmark.getSyncUpdateTime()));
        seed = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(4, (seed * 2) % seed != 0 ? FirebaseInstanceId$1.subSequence(108, "") : ""), Long.valueOf(bookmark.getSyncTime()));
        // Status and object id are optional here: when either is null its column is left out, so
        // SQLite stores that column's default for the new row.
        if (bookmark.getSyncStatus() != null) {
            seed = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(5, (seed * 4) % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(64, "")), bookmark.getSyncStatus().getValue());
        }
        if (bookmark.getSyncObjectId() != null) {
            seed = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(-6, (seed * 5) % seed == 0 ? "" : c_2.a("", 100)), bookmark.getSyncObjectId());
        }
        boolean inserted;
        try {
            // Starts false so that every path missing the success branch, including a caught
            // exception, returns false.
            inserted = false;
            try {
                seed = FirebaseInstanceId$1.subSequence();
                if (this.database.insert(FirebaseInstanceId$1.subSequence(183, (seed * 4) % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(110, "")), null, values) > 0) {
                    inserted = true;
                } else {
                    seed = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(6, (seed * 4) % seed != 0 ? c_2.a("", 95) : "");
                    seed = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(130, (seed * 4) % seed != 0 ? FirebaseInstanceId$1.subSequence(64, "") : "");
                }
                seed = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(5, (seed * 3) % seed != 0 ? FirebaseInstanceId$1.subSequence(125, "") : "");
                // The message is built but never written anywhere
                StringBuilder builder = new StringBuilder();
                seed = FirebaseInstanceId$1.subSequence();
                builder.append(FirebaseInstanceId$1.subSequence(315, (seed * 4) % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(103, ""))).append(inserted);
            } catch (Exception e) {
                if (!(e instanceof SQLiteConstraintException)) {
                    seed = FirebaseInstanceId$1.subSequence();
                    FirebaseInstanceId$1.subSequence(20, (seed * 4) % seed != 0 ? c_2.a("", 70) : "");
                    StringBuilder builder = new StringBuilder();
                    seed = FirebaseInstanceId$1.subSequence();
                    builder.append(FirebaseInstanceId$1.subSequence(-55, (seed * 3) % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(55, ""))).append(e.toString());
                }
            }
        } finally {
            // Runs whether or not the insert threw, asking SQLite to free memory it does not
            // currently need.
            SQLiteDatabase.releaseMemory();
        }
        // Empties the values map after use; the return value is already fixed at this point.
        values.clear();
        return inserted;
    }

    /**
     * Overwrites position, progress, note, update time, status, sync time and, when present,
     * object id on the row whose id equals bookmark.id. Book id, type, title and create time are
     * left as stored. Returns true when at least one row changed, such as a count of 1, and false
     * for a count of 0 or a swallowed exception.
     */
    public final boolean update(SyncBookmark bookmark) {
        ContentValues values = new ContentValues();
        int seed = c_2.a();
        values.put(c_2.a((seed * 4) % seed == 0 ? "" : c_2.a("", 53), -48), Long.valueOf(bookmark.position));
        seed = c_2.a();
        values.put(c_2.a((seed * 3) % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(4, ""), 4), Float.valueOf(bookmark.progress));
        seed = c_2.a();
        values.put(c_2.a((seed * 5) % seed == 0 ? "" : c_2.a("", 32), 3591), bookmark.note);
        seed = c_2.a();
        values.put(c_2.a((seed * 5) % seed != 0 ? c_2.a("", 38) : "", 85), Long.valueOf(bookmark.getSyncUpdateTime()));
        seed = c_2.a();
        // Unlike insert, status is not null-checked here: a bookmark without a status throws a
        // NullPointerException at this line, before the try block, so the caller receives it.
        values.put(c_2.a((seed * 3) % seed != 0 ? c_2.a("", 57) : "", -15), bookmark.getSyncStatus().getValue());
        seed = c_2.a();
        values.put(c_2.a((seed * 2) % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(98, ""), -2), Long.valueOf(bookmark.getSyncTime()));
        if (bookmark.getSyncObjectId() != null) {
            seed = c_2.a();
            values.put(c_2.a((seed * 3) % seed != 0 ? c_2.a("", 48) : "", -98), bookmark.getSyncObjectId());
        }
        boolean updated;
        try {
            updated = false;
            try {
                seed = c_2.a();
                String table = c_2.a((seed * 4) % seed != 0 ? FirebaseInstanceId$1.subSequence(26, "") : "", 525);
                seed = c_2.a();
                // bookmark.id is the only bound argument, so it has to hold the stored row id, as
                // readRow sets it on bookmarks it builds.
                if (this.database.update(table, values, c_2.a((seed * 3) % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(40, ""), 6), new String[]{bookmark.id}) > 0) {
                    updated = true;
                } else {
                    seed = c_2.a();
                    c_2.a((seed * 2) % seed == 0 ? "" : c_2.a("", 73), 52);
                    seed = c_2.a();
                    c_2.a((seed * 4) % seed != 0 ? c_2.a("", 6) : "", 192);
                }
            } catch (Exception e) {
                // Constraint failures are ignored silently; other exceptions only trigger lookups
                // and leave updated false.
                if (!(e instanceof SQLiteConstraintException)) {
                    seed = c_2.a();
                    c_2.a((seed * 5) % seed != 0 ? c_2.a("", 4) : "", 188);
                    seed = c_2.a();
                    c_2.a((seed * 4) % seed != 0 ? FirebaseInstanceId$1.subSequence(44, "") : "", 1173);
                }
            }
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        values.clear();
        return updated;
    }

    /**
     * Returns the active bookmark for a book id and type. It returns null when no row matches or
     * the query throws, since the catch absorbs every exception. The status argument is fixed to
     * SyncStatus.ACTIVE's value. The query passes an ordering and a limit string, so the row
     * returned is the first one under that ordering.
     */
    public final SyncBookmark findActive(String bookId, String type) {
        SyncBookmark result = null;
        Cursor cursor = null;
        try {
            int seed = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(145, (seed * 5) % seed != 0 ? c_2.a("", 114) : "");
            seed = FirebaseInstanceId$1.subSequence();
            String selection = FirebaseInstanceId$1.subSequence(495, (seed * 2) % seed == 0 ? "" : c_2.a("", 55));
            // Argument order has to match the placeholders in the looked-up selection: book id,
            // then type, then status.
            String[] selectionArgs = new String[]{bookId, type, SyncStatus.ACTIVE.getValue()};
            seed = FirebaseInstanceId$1.subSequence();
            cursor = this.database.query(table, null, selection, selectionArgs, null, null, FirebaseInstanceId$1.subSequence(3, (seed * 4) % seed != 0 ? FirebaseInstanceId$1.subSequence(126, "") : ""), "");
            if (cursor.moveToFirst()) {
                // The cursor is not advanced, so every pass reads the first row
                for (int i = 0; i < cursor.getCount(); i++) {
                    result = readRow(cursor);
                }
            }
        } catch (Exception e) {
            // Errors are absorbed here, so a failing query looks to the caller the same as no
            // match.
            int seed = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(1927, (seed * 5) % seed == 0 ? "" : c_2.a("", 118));
            seed = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(25, (seed * 4) % seed != 0 ? c_2.a("", 56) : "");
        } finally {
            // The cursor is null only when query itself threw; otherwise it is closed here on
            // every path.
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }

    /**
     * Same steps as findActive, but the table, selection and ordering come from the other lookup
     * helper while still requiring the ACTIVE status. Returns null on no match or on any
     * exception.
     */
    public final SyncBookmark findActiveLegacy(String bookId, String type) {
        SyncBookmark result = null;
        Cursor cursor = null;
        try {
            int seed = c_2.a();
            String table = c_2.a((seed * 2) % seed == 0 ? "" : c_2.a("", 80), 3);
            seed = c_2.a();
            String selection = c_2.a((seed * 3) % seed != 0 ? FirebaseInstanceId$1.subSequence(24, "") : "", 76);
            String[] selectionArgs = new String[]{bookId, type, SyncStatus.ACTIVE.getValue()};
            seed = c_2.a();
            cursor = this.database.query(table, null, selection, selectionArgs, null, null, c_2.a((seed * 2) % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(9, ""), 945), "");
            if (cursor.moveToFirst()) {
                // The cursor is not advanced, so every pass reads the first row
                for (int i = 0; i < cursor.getCount(); i++) {
                    result = readRow(cursor);
                }
            }
        } catch (Exception e) {
            int seed = c_2.a();
            c_2.a((seed * 4) % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(41, ""), 112);
            seed = c_2.a();
            c_2.a((seed * 4) % seed != 0 ? FirebaseInstanceId$1.subSequence(105, "") : "", 49);
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }

    /**
     * Returns every row matching all four arguments, as a new list that is empty when nothing
     * matches. Unlike the single-row finders it has no catch, so a query or read error reaches the
     * caller after the finally block has closed the cursor. The status here is supplied by the
     * caller rather than fixed to ACTIVE.
     */
    public final List<SyncBookmark> findAllActive(String bookId, String type, String color, String status) {
        List<SyncBookmark> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            int seed = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(943, (seed * 2) % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(83, ""));
            seed = FirebaseInstanceId$1.subSequence();
            String selection = FirebaseInstanceId$1.subSequence(195, (seed * 5) % seed != 0 ? FirebaseInstanceId$1.subSequence(122, "") : "");
            // Each argument fills one placeholder in the selection, in this order: book id, type,
            // color, status.
            String[] selectionArgs = new String[]{bookId, type, color, status};
            cursor = this.database.query(table, null, selection, selectionArgs, null, null, null);
            if (cursor.moveToFirst()) {
                // Walks the rows by count: with 3 rows the loop reads rows 0, 1 and 2, calling
                // moveToNext after each, so the list ends with 3 bookmarks in cursor order.
                for (int i = 0; i < cursor.getCount(); i++) {
                    SyncBookmark bookmark = readRow(cursor);
                    seed = FirebaseInstanceId$1.subSequence();
                    // Color is set here because readRow does not read it; bookmarks from the
                    // single-row finders keep whatever color the SyncBookmark constructor leaves.
                    bookmark.color = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(4, (seed * 3) % seed == 0 ? "" : c_2.a("", 21))));
                    arrayList.add(bookmark);
                    cursor.moveToNext();
                }
            }
        } finally {
            // Closes the cursor and frees memory even when the loop throws, before the exception
            // leaves the method.
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return arrayList;
    }

    /**
     * Maps the cursor's current row to a new SyncBookmark without moving the cursor, so callers
     * decide which row it reads. Every column is found by name with getColumnIndex, which returns
     * -1 for a name absent from the result.
     */
    private static SyncBookmark readRow(Cursor cursor) {
        int seed = c_2.a();
        String id = cursor.getString(cursor.getColumnIndex(c_2.a((seed * 2) % seed != 0 ? FirebaseInstanceId$1.subSequence(23, "") : "", 127)));
        seed = c_2.a();
        String bookId = cursor.getString(cursor.getColumnIndex(c_2.a((seed * 2) % seed != 0 ? c_2.a("", 87) : "", -13)));
        seed = c_2.a();
        AssetType assetType = AssetType.getAssetType(cursor.getString(cursor.getColumnIndex(c_2.a((seed * 4) % seed != 0 ? c_2.a("", 55) : "", 1881))));
        seed = c_2.a();
        String title = cursor.getString(cursor.getColumnIndex(c_2.a((seed * 4) % seed == 0 ? "" : c_2.a("", 55), 3)));
        // The constructor takes only book id, type and title; the remaining fields, including id,
        // are set afterward from the same row.
        SyncBookmark bookmark = new SyncBookmark(bookId, assetType, title);
        bookmark.id = id;
        seed = c_2.a();
        bookmark.note = cursor.getString(cursor.getColumnIndex(c_2.a((seed * 4) % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(96, ""), 5)));
        seed = c_2.a();
        bookmark.position = cursor.getLong(cursor.getColumnIndex(c_2.a((seed * 2) % seed != 0 ? c_2.a("", 90) : "", 37)));
        seed = c_2.a();
        bookmark.progress = cursor.getFloat(cursor.getColumnIndex(c_2.a((seed * 5) % seed != 0 ? FirebaseInstanceId$1.subSequence(4, "") : "", 93)));
        seed = c_2.a();
        bookmark.setSyncObjectId(cursor.getString(cursor.getColumnIndex(c_2.a((seed * 2) % seed != 0 ? c_2.a("", 84) : "", 93))));
        seed = c_2.a();
        bookmark.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(c_2.a((seed * 4) % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(55, ""), 155))));
        seed = c_2.a();
        bookmark.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(c_2.a((seed * 3) % seed != 0 ? FirebaseInstanceId$1.subSequence(37, "") : "", 5))));
        seed = c_2.a();
        bookmark.setSyncTime(cursor.getLong(cursor.getColumnIndex(c_2.a((seed * 4) % seed != 0 ? c_2.a("", 61) : "", 185))));
        seed = c_2.a();
        // Status text goes through SyncStatus.getStatus, the counterpart of the getValue call that
        // insert and update use to store it.
        bookmark.setSyncStatus(SyncStatus.getStatus(cursor.getString(cursor.getColumnIndex(c_2.a((seed * 2) % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(13, ""), 915)))));
        return bookmark;
    }
}
