/*
 * Stores DownloadTask records in a table of the database that DatabaseHelper returns and reads
 * them back, using the task's url to find a row. As in KeyValueDao, the constructor runs one SQL
 * statement on that handle before any other use. insert and update map the task fields onto
 * columns; update finds its row through the url, and exists and queryAll read rows. insert and
 * update catch every exception and report false, while exceptions from exists and queryAll reach
 * the caller.
 */
package com.ralrelix.dao;

import app.storage.DatabaseHelper;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.DownloadTask;
import com.radaee.util.c_2;

import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

@SuppressWarnings({"unused", "WeakerAccess", "SpellCheckingInspection"})
public final class RecordDao {

    private final String tableName;

    private final String keyColumn;

    private final SQLiteDatabase database;

    public RecordDao() {
        int check = c_2.a();
        tableName = c_2.a(check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(104, "") : "", -100);
        check = c_2.a();
        keyColumn = c_2.a(check * 4 % check == 0 ? "" : c_2.a("", 33), -54);
        // Got through the same DatabaseHelper call as in KeyValueDao.
        database = DatabaseHelper.getDatabase();
        check = c_2.a();
        // Runs every time a RecordDao is built.
        database.execSQL(c_2.a(check * 4 % check == 0 ? "" : c_2.a("", 121), 6));
    }

    public boolean exists(String key) {
        Cursor cursor = null;
        try {
            int check = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(-2, check * 5 % check == 0 ? "" : c_2.a("", 110));
            check = FirebaseInstanceId$1.subSequence();
            String column = FirebaseInstanceId$1.subSequence(24, check * 4 % check != 0 ? c_2.a("", 23) : "");
            check = FirebaseInstanceId$1.subSequence();
            // key is the single bound selection argument, and only one column is asked for because
            // the method only tests whether a row exists.
            cursor = database.query(table,
                    new String[]{column},
                    FirebaseInstanceId$1.subSequence(5, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(10, "")),
                    new String[]{key}, null, null, null);
            // true when at least one row matches, false when none do.
            return cursor.moveToFirst();
        } finally {
            if (cursor != null) cursor.close();
            // The finally block runs on normal return and on exception. It closes the cursor when
            // one was opened, then lets SQLite free memory it can spare.
            SQLiteDatabase.releaseMemory();
        }
    }

    // Returns true only when the row was written. Any exception, including the
    // NullPointerException from a null task, is printed and gives false.
    public boolean insert(DownloadTask task) {
        boolean insert = false;
        try {
            ContentValues values = new ContentValues();
            int check = c_2.a();
            values.put(c_2.a(check * 2 % check != 0 ? c_2.a("", 89) : "", 5), task.url);
            check = c_2.a();
            values.put(c_2.a(check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(50, "") : "", -101), task.path);
            check = c_2.a();
            values.put(c_2.a(check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(77, "") : "", 961), task.name);
            check = c_2.a();
            values.put(c_2.a(check * 5 % check != 0 ? c_2.a("", 71) : "", 143), task.mimetype);
            check = c_2.a();
            // progress goes in as a number, and queryAll reads it back with getInt.
            values.put(c_2.a(check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(44, "") : "", 5), task.progress);
            check = c_2.a();
            int id = (int) database.insert(c_2.a(check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(15, "") : "", 3), null, values);
            // -1 marks a failed insert, and any other row id counts as success.
            if (id != -1) insert = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return insert;
    }

    // The url is not written here; it only picks the row, so this method cannot change a task's
    // url.
    public boolean update(DownloadTask task) {
        boolean update = false;
        try {
            ContentValues values = new ContentValues();
            int check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(6, check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(12, "")), task.path);
            check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(15, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(61, "")), task.name);
            check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(-7, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(17, "") : ""), task.mimetype);
            check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(3, check * 4 % check == 0 ? "" : c_2.a("", 69)), task.progress);
            check = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(-68, check * 2 % check == 0 ? "" : c_2.a("", 105));
            check = FirebaseInstanceId$1.subSequence();
            // The where clause binds task.url, so every row with that url gets the new path, name,
            // mimetype and progress.
            long id = database.update(table, values,
                    FirebaseInstanceId$1.subSequence(79, check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(96, "") : ""),
                    new String[]{task.url});
            // update gives the number of rows changed, and the flag is set whenever that value is
            // not -1.
            if (id != -1) update = true;
        } catch (Exception e) {
            // the error text is built but not logged
            int check = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(102, check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(33, ""));
            StringBuilder message = new StringBuilder();
            check = FirebaseInstanceId$1.subSequence();
            message.append(FirebaseInstanceId$1.subSequence(6, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(33, "") : ""))
                    .append(e.toString());
        }
        return update;
    }

    // page is bound as the query's only argument. The list that comes back is empty, never null,
    // when no rows match.
    public List<DownloadTask> queryAll(String page) {
        List<DownloadTask> downloadEntityList = new ArrayList<>();
        int check = FirebaseInstanceId$1.subSequence();
        String sql = FirebaseInstanceId$1.subSequence(136, check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(50, "") : "");
        Cursor cursor = null;
        try {
            cursor = database.rawQuery(sql, new String[]{page});
            // moveToFirst places the cursor on the first row, and each pass of the loop moves one
            // row on with moveToNext, so the loop visits getCount rows.
            if (cursor.moveToFirst()) {
                int count = cursor.getCount();
                for (int i = 0; i < count; i++) {
                    DownloadTask downloadEntity = new DownloadTask();
                    check = c_2.a();
                    // Columns are looked up by name on each row, so the order of columns in the
                    // query result does not affect the mapping.
                    downloadEntity.url = cursor.getString(cursor.getColumnIndex(c_2.a(check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(116, "") : "", 3)));
                    check = c_2.a();
                    downloadEntity.path = cursor.getString(cursor.getColumnIndex(c_2.a(check * 4 % check != 0 ? c_2.a("", 52) : "", 154)));
                    check = c_2.a();
                    downloadEntity.name = cursor.getString(cursor.getColumnIndex(c_2.a(check * 2 % check != 0 ? c_2.a("", 112) : "", 3)));
                    check = c_2.a();
                    downloadEntity.mimetype = cursor.getString(cursor.getColumnIndex(c_2.a(check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(49, ""), 759)));
                    check = c_2.a();
                    // progress is read as an int, the same numeric value that insert and update
                    // store.
                    downloadEntity.progress = cursor.getInt(cursor.getColumnIndex(c_2.a(check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(45, ""), 78)));
                    downloadEntityList.add(downloadEntity);
                    cursor.moveToNext();
                }
            }
            // The entries hold plain values read from the cursor, so closing the cursor in finally
            // does not affect the returned list.
            return downloadEntityList;
        } finally {
            if (cursor != null) cursor.close();
            SQLiteDatabase.releaseMemory();
        }
    }
}
