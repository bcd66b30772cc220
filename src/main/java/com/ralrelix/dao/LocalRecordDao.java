/*
 * Keeps records of two strings plus an integer in a local SQLite table, matched on the first
 * string. The constructor takes the shared database from DatabaseHelper and runs a schema
 * statement before any method can use it. hasRecord tests existence, insertRecord adds a row,
 * updateRecord rewrites the second and third values for the row whose key equals entry.first, and
 * queryRecords reads rows back into NamedStrings. Lookups close their cursor and call
 * releaseMemory in finally, while writes swallow exceptions and report false.
 */
package com.ralrelix.dao;

import app.storage.DatabaseHelper;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.NamedStrings;
import com.radaee.util.c_2;

import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

// Table names, column names and SQL text are decoded at run time through c_2.
public final class LocalRecordDao {

    /**
     * One handle, set in the constructor and used by every method.
     */
    private final SQLiteDatabase database;
    private final String tableName;
    private final String keyColumn;

    public LocalRecordDao() {
        int tableSeed = c_2.a();
        tableName = c_2.a(tableSeed * 4 % tableSeed != 0 ? FirebaseInstanceId$1.subSequence(120, "") : "", 133);
        int columnSeed = c_2.a();
        keyColumn = c_2.a(columnSeed * 5 % columnSeed == 0 ? "" : c_2.a("", 32), 43);
        // The database must be fetched before the schema statement below can run.
        this.database = DatabaseHelper.getDatabase();
        int schemaSeed = c_2.a();
        // Nothing catches an SQL failure here, so it propagates out of the constructor and no
        // instance is created.
        database.execSQL(c_2.a(schemaSeed * 4 % schemaSeed != 0 ? c_2.a("", 52) : "", 14));
    }

    /**
     * Returns true when the query yields at least one row; moveToFirst is false on an empty
     * cursor.
     */
    public final boolean hasRecord(String keyValue) {
        Cursor cursor = null;
        try {
            int tableSeed = c_2.a();
            String table = c_2.a(tableSeed * 2 % tableSeed != 0 ? c_2.a("", 36) : "", 3);
            // Only one column is read because only the presence of a row matters.
            String[] columns = new String[1];
            int columnSeed = c_2.a();
            columns[0] = c_2.a(columnSeed * 2 % columnSeed != 0 ? c_2.a("", 117) : "", 3);
            int selectionSeed = c_2.a();
            // The key is bound as a selection argument rather than placed into the SQL text.
            cursor = database.query(table, columns,
                    c_2.a(selectionSeed * 3 % selectionSeed != 0 ? c_2.a("", 73) : "", 37),
                    new String[]{keyValue}, null, null, null);
            return cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Runs after every lookup, even if the query throws; exceptions are not caught here
            // and reach the caller, unlike in insertRecord and updateRecord.
            SQLiteDatabase.releaseMemory();
        }
    }

    /**
     * Returns true only when insert reports a row id other than -1; any exception is printed and
     * gives false.
     */
    public final boolean insertRecord(NamedStrings entry) {
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            int nameSeed = c_2.a();
            values.put(c_2.a(nameSeed * 5 % nameSeed != 0 ? c_2.a("", 41) : "", 6), entry.first);
            int valueSeed = c_2.a();
            values.put(c_2.a(valueSeed * 4 % valueSeed != 0 ? c_2.a("", 96) : "", 427), entry.second);
            int extraSeed = c_2.a();
            // Integer.valueOf parses the third string, so "12" is stored as 12, while "abc" throws
            // NumberFormatException, which is caught below and yields false.
            values.put(c_2.a(extraSeed * 2 % extraSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(24, ""), 1595), Integer.valueOf(entry.third));
            int tableSeed = c_2.a();
            // insert returns -1 on failure; the long row id is narrowed to int before the
            // comparison.
            if ((int) database.insert(c_2.a(tableSeed * 3 % tableSeed != 0 ? FirebaseInstanceId$1.subSequence(105, "") : "", 71), null, values) != -1) {
                result = true;
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * entry.first selects the row and is never changed; only the second and third values are
     * written.
     */
    public final boolean updateRecord(NamedStrings entry) {
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            int valueSeed = c_2.a();
            values.put(c_2.a(valueSeed * 2 % valueSeed != 0 ? FirebaseInstanceId$1.subSequence(33, "") : "", 903), entry.second);
            int extraSeed = c_2.a();
            // Parsed the same way as in insertRecord, so a non-numeric third value ends in the
            // catch block and false.
            values.put(c_2.a(extraSeed * 2 % extraSeed != 0 ? c_2.a("", 39) : "", 1189), Integer.valueOf(entry.third));
            int tableSeed = c_2.a();
            String table = c_2.a(tableSeed * 5 % tableSeed != 0 ? c_2.a("", 35) : "", 129);
            int whereSeed = c_2.a();
            int affected = database.update(table, values,
                    c_2.a(whereSeed * 4 % whereSeed != 0 ? c_2.a("", 104) : "", 52), new String[]{entry.first});
            // update returns the number of affected rows, so true is returned whenever the call
            // completes, including when no row matched.
            if (affected != -1) {
                result = true;
            }
        } catch (Exception e) {
            // Any failure, such as an unparsable third value, lands here, and the method returns
            // false.
            int tagSeed = c_2.a();
            c_2.a(tagSeed * 4 % tagSeed != 0 ? c_2.a("", 67) : "", 56);
            StringBuilder builder = new StringBuilder();
            int prefixSeed = c_2.a();
            builder.append(c_2.a(prefixSeed * 3 % prefixSeed == 0 ? "" : c_2.a("", 68), 49)).append(e.toString());
        }
        return result;
    }

    /**
     * Returns an empty list, never null, when nothing matches.
     */
    public final List<NamedStrings> queryRecords(String keyValue) {
        List<NamedStrings> list = new ArrayList<>();
        int querySeed = FirebaseInstanceId$1.subSequence();
        String query = FirebaseInstanceId$1.subSequence(2809, querySeed * 2 % querySeed != 0 ? c_2.a("", 98) : "");
        Cursor cursor = null;
        try {
            // The key is the only bind argument, so the query text must hold exactly one
            // placeholder.
            cursor = database.rawQuery(query, new String[]{keyValue});
            if (cursor.moveToFirst()) {
                // Starts at the first row and reads getCount rows, advancing the cursor after each
                // one.
                for (int i = 0, n = cursor.getCount(); i < n; i++) {
                    NamedStrings entry = new NamedStrings();
                    int nameSeed = c_2.a();
                    entry.first = cursor.getString(cursor.getColumnIndex(c_2.a(nameSeed * 4 % nameSeed != 0 ? FirebaseInstanceId$1.subSequence(7, "") : "", 4)));
                    int valueSeed = c_2.a();
                    entry.second = cursor.getString(cursor.getColumnIndex(c_2.a(valueSeed * 4 % valueSeed != 0 ? c_2.a("", 101) : "", 3)));
                    int extraSeed = c_2.a();
                    // The integer column is turned back into a string, so a stored 7 becomes "7",
                    // matching what insertRecord parses.
                    entry.third = String.valueOf(cursor.getInt(cursor.getColumnIndex(c_2.a(extraSeed * 2 % extraSeed == 0 ? "" : FirebaseInstanceId$1.subSequence(61, ""), 30))));
                    list.add(entry);
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return list;
    }
}
