/*
 * Checks, adds and changes account rows in a SQLite database. The constructor takes its database
 * handle from DatabaseHelper and runs one statement on it. After that, exists, insert and update
 * each build their table, column and clause strings at call time from helper results. exists looks
 * a row up by two bound values, insert writes one row of four values, and update rewrites two
 * values on rows matched by id and email. All three use the same db handle, which the constructor
 * must have set up first.
 */
package com.ralrelix.dao;

import app.storage.DatabaseHelper;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.radaee.util.c_2;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteException;

public final class AccountDao {
    private final SQLiteDatabase db;
    private final String tableName;
    private final String keyColumn;

    // Table and column names are decoded at runtime; the modulo checks always pick the same branch.
    public AccountDao() {
        int t = FirebaseInstanceId$1.subSequence();
        this.tableName = FirebaseInstanceId$1.subSequence(45, t * 5 % t != 0 ? c_2.a("", 61) : "");
        int v = FirebaseInstanceId$1.subSequence();
        this.keyColumn = FirebaseInstanceId$1.subSequence(5, v * 3 % v == 0 ? "" : c_2.a("", 17));
        // db must be assigned before the execSQL below, which runs the statement string built just
        // above on this handle.
        this.db = DatabaseHelper.getDatabase();
        int c = FirebaseInstanceId$1.subSequence();
        String createSQL = FirebaseInstanceId$1.subSequence(107, c * 5 % c != 0 ? c_2.a("", 105) : "");
        // execSQL runs a single statement and returns nothing; an SQLiteException here propagates
        // out of the constructor, so no instance is created.
        this.db.execSQL(createSQL);
    }

    public final boolean exists(String key, String value) {
        Cursor cursor = null;
        try {
            int t = c_2.a();
            String table = c_2.a(t * 4 % t == 0 ? "" : FirebaseInstanceId$1.subSequence(53, ""), 989);
            int u = c_2.a();
            String column = c_2.a(u * 2 % u != 0 ? FirebaseInstanceId$1.subSequence(4, "") : "", 1829);
            int w = c_2.a();
            // The selection clause receives two bound arguments, key then value in that order, so
            // it must contain exactly two placeholders; groupBy, having and orderBy are all null.
            cursor = db.query(table, new String[]{column}, c_2.a(w * 5 % w == 0 ? "" : FirebaseInstanceId$1.subSequence(50, ""), 2501),
                    new String[]{key, value}, null, null, null);
            // moveToFirst is true when at least one row matched; an empty result gives false.
            return cursor.moveToFirst();

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Inside finally, so the cursor is closed and memory released both on return and when
            // query throws.
            SQLiteDatabase.releaseMemory();
        }
    }


    public final boolean insert(String id, String email, String password, String authToken) {
        try {
            // Four columns are filled from the arguments; a null argument is stored as SQL NULL.
            ContentValues values = new ContentValues();
            int v = c_2.a();
            values.put(c_2.a(v * 2 % v != 0 ? c_2.a("", 77) : "", 7), id);
            int k = c_2.a();
            values.put(c_2.a(k * 5 % k != 0 ? c_2.a("", 16) : "", -45), email);
            int c = c_2.a();
            values.put(c_2.a(c * 5 % c == 0 ? "" : FirebaseInstanceId$1.subSequence(85, ""), 40), password);
            int d = c_2.a();
            values.put(c_2.a(d * 4 % d == 0 ? "" : FirebaseInstanceId$1.subSequence(65, ""), 72), authToken);
            int f = c_2.a();
            int result = (int) db.insert(c_2.a(f * 3 % f != 0 ? FirebaseInstanceId$1.subSequence(43, "") : "", 78), null, values);
            // SQLiteDatabase.insert returns the new row id or -1 on failure, so only -1 yields
            // false.
            return result != -1;
        } catch (SQLiteException e) {
            // Callers receive a new SQLiteException whose message is the original exception's
            // toString text.
            throw new SQLiteException(e.toString());
        }
    }

    public final boolean update(String id, String email, String password, String authToken) {
        try {
            ContentValues values = new ContentValues();
            int g = FirebaseInstanceId$1.subSequence();
            // Only the password and authToken values are written; id and email serve only to
            // select rows.
            values.put(FirebaseInstanceId$1.subSequence(-31, g * 4 % g == 0 ? "" : c_2.a("", 27)), password);
            int v = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(90, v * 2 % v != 0 ? FirebaseInstanceId$1.subSequence(30, "") : ""), authToken);
            int h = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(3, h * 5 % h == 0 ? "" : c_2.a("", 110));
            int w = FirebaseInstanceId$1.subSequence();
            String where = FirebaseInstanceId$1.subSequence(5, w * 4 % w == 0 ? "" : FirebaseInstanceId$1.subSequence(14, ""));
            // whereArgs bind id then email to the clause's two placeholders; update returns the
            // number of changed rows, so true means at least one row matched.
            int result = db.update(table, values, where, new String[]{id, email});
            return result > 0;
        } catch (SQLiteException e) {
            throw new SQLiteException(e.toString());
        }
    }

}
