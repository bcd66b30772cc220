/*
 * Checks, adds and changes profile rows in a SQLite database, following the same pattern as the
 * account store. The constructor takes the database from DatabaseHelper and runs one startup
 * statement, and each method builds its table and column strings when it is called. exists matches
 * a row on email and encrypted password, insert writes first name, last name and date, and update
 * replaces one value on rows matched by email and current password. Failed writes surface either
 * as a false result or as a rethrown SQLiteException.
 */
package com.ralrelix.dao;

import app.storage.DatabaseHelper;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteException;

public final class ProfileDao {
    private final SQLiteDatabase db;
    private final String tableName;
    private final String keyColumn;

    // Table and column names are decoded at runtime; the modulo checks always pick the same branch.
    public ProfileDao() {
        int g = FirebaseInstanceId$1.subSequence();
        this.tableName = FirebaseInstanceId$1.subSequence(3, g * 3 % g == 0 ? "" : c_2.a("", 122));
        int v = FirebaseInstanceId$1.subSequence();
        this.keyColumn = FirebaseInstanceId$1.subSequence(1, v * 3 % v == 0 ? "" : c_2.a("", 1));
        // The handle is set before execSQL runs the statement built from the string assembled just
        // below.
        this.db = DatabaseHelper.getDatabase();
        int h = FirebaseInstanceId$1.subSequence();
        String createSQL = FirebaseInstanceId$1.subSequence(12, h * 2 % h == 0 ? "" : FirebaseInstanceId$1.subSequence(118, ""));
        this.db.execSQL(createSQL);
    }

    public final boolean exists(String email, String encryptedPassword) {
        Cursor cursor = null;
        try {
            int j = c_2.a();
            String table = c_2.a(j * 3 % j == 0 ? "" : FirebaseInstanceId$1.subSequence(114, ""), 27);
            int k = c_2.a();
            String column = c_2.a(k * 4 % k != 0 ? c_2.a("", 106) : "", -60);
            int m = c_2.a();
            // Exactly two values are bound, email then encryptedPassword, so the selection string
            // needs two placeholders in that order.
            cursor = db.query(table, new String[]{column}, c_2.a(m * 3 % m != 0 ? c_2.a("", 124) : "", 210),
                    new String[]{email, encryptedPassword}, null, null, null);
            // True if any row matches, false for an empty result.
            return cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Runs in finally, so cleanup happens whether the query returns or throws.
            SQLiteDatabase.releaseMemory();
        }
    }

    public final boolean insert(String firstname, String lastname, String date) {
        try {
            // Three columns are filled from firstname, lastname and date; null arguments become
            // SQL NULL.
            ContentValues values = new ContentValues();
            int i = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(3, i * 2 % i == 0 ? "" : c_2.a("", 119)), firstname);
            int y = FirebaseInstanceId$1.subSequence();

            values.put(FirebaseInstanceId$1.subSequence(5, y * 2 % y != 0 ? c_2.a("", 22) : ""), lastname);
            int q = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(4, q * 5 % q != 0 ? c_2.a("", 16) : ""), date);
            int j = FirebaseInstanceId$1.subSequence();

            int result = (int) db.insert(FirebaseInstanceId$1.subSequence(5, j * 3 % j == 0 ? "" : FirebaseInstanceId$1.subSequence(119, "")), null, values);
            // insert returns -1 on failure and the new row id otherwise, so any other value counts
            // as success.
            return result != -1;
        } catch (SQLiteException e) {
            // The new exception carries only the original's toString text as its message.
            throw new SQLiteException(e.toString());
        }
    }

    public final boolean update(String email, String password, String newPassword) {
        try {
            ContentValues values = new ContentValues();
            int k = FirebaseInstanceId$1.subSequence();
            // Only one column is changed, set to newPassword; the old password is used only in the
            // row match below.
            values.put(FirebaseInstanceId$1.subSequence(-9, k * 2 % k == 0 ? "" : FirebaseInstanceId$1.subSequence(98, "")), newPassword);
            int h = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(2183, h * 3 % h == 0 ? "" : c_2.a("", 67));
            int w = FirebaseInstanceId$1.subSequence();
            String where = FirebaseInstanceId$1.subSequence(74, w * 3 % w != 0 ? c_2.a("", 103) : "");
            // email and the current password fill the where clause in that order; a wrong password
            // matches no rows, so update returns 0 and the method returns false.
            int result = db.update(table, values, where, new String[]{email, password});
            return result > 0;
        } catch (SQLiteException e) {
            throw new SQLiteException(e.toString());
        }
    }

}
