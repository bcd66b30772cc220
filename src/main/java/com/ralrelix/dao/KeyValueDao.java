/*
 * Keeps string rows in one table of the database that DatabaseHelper returns, and checks, adds and
 * changes them. The constructor runs one SQL statement on that handle, so it finishes before
 * exists, insert or update can run. Each method gets its table, column and selection strings from
 * lookup calls every time it runs. insert fills three columns of a new row, while update rewrites
 * a single column of the rows matched on two bound values.
 */
package com.ralrelix.dao;

import app.storage.DatabaseHelper;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteException;

@SuppressWarnings({"SpellCheckingInspection", "WeakerAccess"})
public final class KeyValueDao {

    private final String tableName;

    private final String keyColumn;

    private final SQLiteDatabase database;

    public KeyValueDao() {
        int check = c_2.a();
        tableName = c_2.a(check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(122, "") : "", 104);
        check = c_2.a();
        keyColumn = c_2.a(check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(119, "") : "", 6);
        // RecordDao gets its handle from the same DatabaseHelper call, so both DAOs work on
        // whatever database that call returns.
        database = DatabaseHelper.getDatabase();
        check = c_2.a();
        // This statement runs again each time a KeyValueDao is built.
        database.execSQL(c_2.a(check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(69, "") : "", 47));
    }

    public boolean exists(String primaryKey) {
        Cursor cursor = null;
        try {
            int check = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(44, check * 5 % check != 0 ? c_2.a("", 27) : "");
            check = FirebaseInstanceId$1.subSequence();
            String column = FirebaseInstanceId$1.subSequence(4, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(113, "") : "");
            check = FirebaseInstanceId$1.subSequence();
            // primaryKey is bound as the only selection argument instead of being joined into the
            // SQL text, and only one column is fetched because only the presence of a row matters.
            cursor = database.query(table,
                    new String[]{column},
                    FirebaseInstanceId$1.subSequence(3, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(63, "") : ""),
                    new String[]{primaryKey}, null, null, null);
            // moveToFirst is true only when the query returned at least one row, so any match
            // counts as existing and an empty result gives false.
            return cursor.moveToFirst();
        } finally {
            if (cursor != null) cursor.close();
            // The cursor stays null if query itself throws, hence the check. releaseMemory then
            // asks SQLite to free memory it can spare, on normal return and on exception alike.
            SQLiteDatabase.releaseMemory();
        }
    }


    // Writes key, value and extra into three columns of one new row.
    public boolean insert(String key, String value, String extra) {
        try {
            ContentValues values = new ContentValues();
            int check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(7, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(92, "")), key);
            check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(39, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(123, "") : ""), value);
            check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(-43, check * 2 % check != 0 ? c_2.a("", 58) : ""), extra);
            check = FirebaseInstanceId$1.subSequence();
            // insert returns the new row id, or -1 when the row could not be written, and -1 turns
            // into false.
            int id = (int) database.insert(FirebaseInstanceId$1.subSequence(25, check * 2 % check == 0 ? "" : c_2.a("", 37)), null, values);
            return id != -1;
        } catch (SQLiteException e) {
            // Failures reach the caller as a new SQLiteException whose message is the original's
            // text, so the caller gets an exception instead of false.
            throw new SQLiteException(e.toString());
        }
    }

    // Only the extra column is written. key and orgKey are bound, in that order, as the two where
    // arguments, and neither is changed.
    public boolean update(String key, String orgKey, String extra) {
        try {
            ContentValues values = new ContentValues();
            int check = c_2.a();
            values.put(c_2.a(check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(28, "") : "", 6), extra);
            check = c_2.a();
            String table = c_2.a(check * 3 % check == 0 ? "" : c_2.a("", 51), 779);
            check = c_2.a();
            String where = c_2.a(check * 4 % check == 0 ? "" : c_2.a("", 107), 825);
            long id = database.update(table,
                    values,
                    where,
                    new String[]{key, orgKey});
            // The result of update is compared with -1 in the same way insert checks its row id.
            return id != -1;
        } catch (SQLiteException e) {
            throw new SQLiteException(e.toString());
        }
    }
}
