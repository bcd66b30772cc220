/*
 * Stores page download records in a SQLite table and answers which page of an asset to fetch next.
 * The constructor runs a setup statement, and every method then shares the single public database
 * handle. saveItems inserts a batch of DownloadRequest rows inside one transaction. findAsset and
 * findAssetOrNull query rows for an asset and return the first one whose part name is not in the
 * caller's exclusion list. The delete and update methods remove or reorder rows by user, vendor,
 * asset and type, and most of them call SQLiteDatabase.releaseMemory afterwards.
 */
package com.ralrelix.dao;

import app.storage.DatabaseHelper;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadRequest;
import com.ralrelix.domain.ResourceType;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.radaee.util.c_2;

import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteStatement;

public final class PageDao implements AssetDao2 {
    /**
     * SQL text that the constructor builds and runs once against the database.
     */
    private String createTableSql;
    private final String suffix;
    /**
     * Shared by every method here, and assigned once in the constructor from DatabaseHelper.
     */
    public SQLiteDatabase database;

    /**
     * Construction has a side effect: it opens the helper's database and executes the setup
     * statement straight away, so any exception from execSQL escapes the constructor.
     */
    public PageDao() {
        int seed = FirebaseInstanceId$1.subSequence();
        createTableSql = FirebaseInstanceId$1.subSequence(163,
                seed * 4 % seed != 0 ? c_2.a("", 105)
                : "");
        suffix = "";
        // The handle must be assigned before execSQL below uses it.
        database = DatabaseHelper.getDatabase();
        database.execSQL(createTableSql);
    }

    /**
     * Maps one cursor row to a DownloadRequest by fixed column position, so the query's column
     * array order must match these indexes. Columns 0 to 3, 5 and 6 are read as strings, and
     * column 9 as an int state. Column 4 is not read here, because the caller turns it into the
     * ResourceType argument. Column 7 is not read at all.
     */
    private static DownloadRequest readPage(Cursor cursor, ResourceType downloadOptions) {
        // The last constructor flag is true only when column 8 equals the empty string.
        DownloadRequest assetPage = new DownloadRequest(cursor.getString(0), cursor.getString(1), cursor.getString(2), cursor.getString(3), cursor.getString(5), cursor.getString(6), downloadOptions, cursor.getString(8).equals(""));
        // state is assigned after construction, so the constructor's own default is overwritten by
        // the stored value.
        assetPage.state = cursor.getInt(9);
        return assetPage;
    }

    /**
     * Inserts every request in the list as one row, all inside one transaction. A single long is
     * read first, and each row stores that value plus one. Every row in the batch therefore gets
     * the same number, for example 41 read gives 42 for all rows. Each row also stores its list
     * position as a string.
     */
    @Override
    public final void saveItems(List<DownloadRequest> assetLastRecords) {
        ContentValues contentValues = new ContentValues();
        SQLiteDatabase db = database;
        int seed = c_2.a();
        SQLiteStatement compileStatement = db.compileStatement(c_2.a(seed * 2 % seed == 0
                ? ""
                : FirebaseInstanceId$1.subSequence(93, ""), 45));
        // Read once before the loop, so rows inserted in this batch do not change the value that
        // the later rows receive.
        long simpleQueryForLong = compileStatement.simpleQueryForLong();
        compileStatement.close();
        // All inserts happen between beginTransaction and setTransactionSuccessful, so the whole
        // batch is written as one commit rather than one commit per row.
        database.beginTransaction();
        for (int i = 0; i < assetLastRecords.size(); i++) {
            int seed3 = c_2.a();
            contentValues.put(c_2.a(seed3 * 3 % seed3 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(51, ""), 6),
                    assetLastRecords.get(i).userId);
            int seed4 = c_2.a();
            contentValues.put(c_2.a(seed4 * 3 % seed4 != 0 ? c_2.a("", 71) : "",
                    127), assetLastRecords.get(i).vendor);
            int seed5 = c_2.a();
            // Boxed as a Long so ContentValues stores the column as an integer value.
            contentValues.put(c_2.a(seed5 * 2 % seed5 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(70, ""), 49), Long.valueOf(1L + simpleQueryForLong));
            int seed6 = c_2.a();
            contentValues.put(c_2.a(seed6 * 4 % seed6 != 0
                    ? c_2.a("", 97) : "", 4),
                    assetLastRecords.get(i).partName);
            int seed7 = c_2.a();
            // The list index i is stored as text, so the first request gets "0", the second "1",
            // and so on.
            contentValues.put(c_2.a(seed7 * 5 % seed7 != 0
                    ? c_2.a("", 62) : "", 12),
                    String.valueOf(i));
            int seed8 = c_2.a();
            contentValues.put(c_2.a(seed8 * 5 % seed8 != 0 ? c_2.a("", 89) : "",
                    1539), assetLastRecords.get(i).assetId);
            int seed9 = c_2.a();
            contentValues.put(c_2.a(seed9 * 5 % seed9 != 0
                    ? c_2.a("", 103) : "",
                    -59), assetLastRecords.get(i).type.value);
            int seed10 = c_2.a();
            contentValues.put(c_2.a(seed10 * 4 % seed10 == 0 ? ""
                    : c_2.a("", 76), 2107), assetLastRecords.get(i).mimetype);
            int seed11 = c_2.a();
            contentValues.put(c_2.a(seed11 * 3 % seed11 == 0 ? ""
                    : c_2.a("", 105), 161), assetLastRecords.get(i).serialId);
            // Boxed as a Boolean, so ContentValues stores the flag as a boolean value.
            int seed12 = c_2.a();
            contentValues.put(c_2.a(seed12 * 3 % seed12 != 0 ? FirebaseInstanceId$1.subSequence(13, "")
                    : "", 1551), Boolean.valueOf(assetLastRecords.get(i).finished));
            int seed13 = c_2.a();
            contentValues.put(c_2.a(seed13 * 4 % seed13 != 0
                    ? c_2.a("", 2) : "", 4),
                    String.valueOf(assetLastRecords.get(i).state));
            SQLiteDatabase insertDb = database;
            int seed15 = c_2.a();
            // The return value of insert is ignored, so a row that fails to insert does not stop
            // the loop.
            insertDb.insert(c_2.a(seed15 * 2 % seed15 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(2, ""), 779), null,
                    contentValues);
            // The same ContentValues object is reused on each pass, so clearing it keeps values
            // from one request out of the next row.
            contentValues.clear();
        }
        database.setTransactionSuccessful();
        database.endTransaction();
        // Asks SQLite to free cached memory once the batch is committed.
        SQLiteDatabase.releaseMemory();
    }

    /**
     * Deletes the rows that match the page on six values: user id, vendor, part name, asset id,
     * mimetype and type value. Any exception is caught and the method returns quietly, so callers
     * cannot tell whether the delete happened.
     */
    public final void deletePage(DownloadRequest page) {
        try {
            SQLiteDatabase db = database;
            int seed = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(154,
                    seed * 2 % seed != 0
                    ? FirebaseInstanceId$1.subSequence(56,
                    "")
                    : "");
            int seed2 = FirebaseInstanceId$1.subSequence();
            // The six selection arguments fill the placeholders of the where clause in this order,
            // so reordering the array changes which rows match.
            db.delete(table,
                    FirebaseInstanceId$1.subSequence(96,
                    seed2 * 4 % seed2 != 0
                    ? FirebaseInstanceId$1.subSequence(112, "")
                    : ""),
                    new String[]{page.userId, page.vendor, page.partName, page.assetId, page.mimetype, page.type.value});
        } catch (Exception e) {
            // the error message is assembled but not logged
            int seed = FirebaseInstanceId$1.subSequence();
            // The result of this call is discarded.
            FirebaseInstanceId$1.subSequence(208,
                    seed * 4 % seed != 0
                    ? FirebaseInstanceId$1.subSequence(29, "") : "");
            StringBuilder builder = new StringBuilder();
            int seed2 = FirebaseInstanceId$1.subSequence();
            builder.append(FirebaseInstanceId$1.subSequence(-23,
                    seed2 * 3 % seed2 != 0 ? FirebaseInstanceId$1.subSequence(40, "")
                    : "")).append(e.getMessage());
            return;
        } finally {
            // Runs on both the normal path and the caught-exception path.
            SQLiteDatabase.releaseMemory();
        }
    }

    /**
     * Despite its name, it only deletes. It removes rows matching four bound arguments taken from
     * the asset's user id, id and vendor. An exception is not caught here, so it reaches the
     * caller after releaseMemory runs.
     */
    @Override
    public final void saveAsset(Asset asset) {
        try {
            SQLiteDatabase db = database;
            int seed = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(5,
                    seed * 4 % seed != 0 ? c_2.a("", 86) : "");
            int seed2 = FirebaseInstanceId$1.subSequence();
            // The return value, the number of rows deleted, is ignored.
            db.delete(table,
                    FirebaseInstanceId$1.subSequence(-57,
                    seed2 * 4 % seed2 == 0
                    ? ""
                    : c_2.a("", 1)),
                    new String[]{asset.getUserId(), asset.getId(), asset.getVendor(), ""});
        } finally {
            SQLiteDatabase.releaseMemory();
        }
    }

    /**
     * Same shape as saveAsset: one delete with four bound arguments from the asset, with the table
     * and where text produced by its own calls.
     */
    @Override
    public final void deleteAsset(Asset asset) {
        try {
            SQLiteDatabase db = database;
            int seed = c_2.a();
            String table = c_2.a(seed * 2 % seed == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(3, ""),
                    7);
            int seed2 = c_2.a();
            db.delete(table,
                    c_2.a(seed2 * 4 % seed2 == 0
                    ? ""
                    : c_2.a("", 27), 375),
                    new String[]{asset.getUserId(), asset.getId(), asset.getVendor(), ""});
        } finally {
            SQLiteDatabase.releaseMemory();
        }
    }

    /**
     * Builds a filter over every book in BookList, plus an optional user id and the asset id, and
     * queries the matching rows. It walks the rows in the query's order and returns the first row
     * whose part name is not in unDownloadedPageIds. It returns null when there are no books, no
     * rows, or every row is excluded. The method is synchronized, so concurrent callers run this
     * query one at a time on this instance.
     */
    @Override
    public final synchronized DownloadRequest findAsset(String assetId, String userId, List<String> unDownloadedPageIds) {
        // Raw List holding the selection arguments in placeholder order: two per book (user id,
        // then vendor), then the optional user id.
        List arrayList = new ArrayList();
        String clause = "";
        // Each book appends one clause fragment and two arguments, so three books give three
        // fragments and six arguments.
        for (BookState bookState : BookList.getInstance().getAll()) {
            StringBuilder clauseBuilder = new StringBuilder().append(clause);
            int loopSeed = c_2.a();
            clause = clauseBuilder.append(c_2.a(loopSeed * 5 % loopSeed == 0 ? ""
                    : c_2.a("", 28), 6)).toString();
            arrayList.add(bookState.accountKey.userId);
            arrayList.add(bookState.vendor);
        }
        // If BookList is empty, no fragment was added and the method returns null without
        // querying.
        if (clause.length() == 0) {
            return null;
        }
        int separatorSeed = c_2.a();
        // The clause is cut just before the last occurrence of this separator, which drops the
        // trailing separator after the final fragment.
        int lastIndexOf = clause.lastIndexOf(c_2.a(separatorSeed * 4 % separatorSeed != 0
                ? FirebaseInstanceId$1.subSequence(73, "") : "", -37));
        int index = 0;
        String trimmedClause = clause.substring(0, lastIndexOf);
        // The user id is appended after the book arguments, so it binds to a placeholder that
        // comes after every book placeholder.
        if (userId != null) {
            arrayList.add(userId);
        }
        String[] selectionArgs;
        Cursor cursor;
        // The two branches differ only in the table, column, where and order strings they build.
        // Both feed the same helpers and the same row loop below.
        if (userId == null) {
            SQLiteDatabase db = database;
            int seed3 = c_2.a();
            String table = c_2.a(seed3 * 5 % seed3 != 0 ? c_2.a("", 113)
                    : "", 6);
            String[] columns = new String[10];
            int seed4 = c_2.a();
            columns[0] = c_2.a(seed4 * 4 % seed4 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(29, ""), -72);
            int seed5 = c_2.a();
            columns[1] = c_2.a(seed5 * 3 % seed5 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(28, ""), 70);
            int seed6 = c_2.a();
            columns[2] = c_2.a(seed6 * 4 % seed6 != 0
                    ? c_2.a("", 114) : "", 4);
            int seed7 = c_2.a();
            columns[3] = c_2.a(seed7 * 2 % seed7 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(116, ""), 45);
            int seed8 = c_2.a();
            columns[4] = c_2.a(seed8 * 3 % seed8 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(100, ""), 5);
            int seed9 = c_2.a();
            columns[5] = c_2.a(seed9 * 2 % seed9 != 0
                    ? FirebaseInstanceId$1.subSequence(68, "") : "", 4);
            int seed10 = c_2.a();
            columns[6] = c_2.a(seed10 * 5 % seed10 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(82, ""), 611);
            int seed11 = c_2.a();
            columns[7] = c_2.a(seed11 * 2 % seed11 == 0 ? ""
                    : c_2.a("", 46), -87);
            int seed12 = c_2.a();
            columns[8] = c_2.a(seed12 * 4 % seed12 == 0 ? ""
                    : c_2.a("", 104), 22);
            int seed13 = c_2.a();
            columns[9] = c_2.a(seed13 * 5 % seed13 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(116, ""), 61);
            StringBuilder builder = new StringBuilder("").append(trimmedClause);
            int seed14 = c_2.a();
            String beforeAssetId = builder.append(c_2.a(seed14 * 5 % seed14 != 0
                    ? FirebaseInstanceId$1.subSequence(65, "")
                    : "",
                    5)).toString();
            int seed15 = c_2.a();
            String betweenAssetIds = c_2.a(seed15 * 3 % seed15 != 0
                    ? FirebaseInstanceId$1.subSequence(70, "")
                    : "", 18);
            int seed16 = c_2.a();
            String afterAssetIds = new StringBuilder().append(c_2.a(seed16 * 4 % seed16 != 0
                    ? c_2.a("", 21) : "", -47)).append("")
                    .toString();
            // Produces the where text with a placeholder after the first and second parts. The
            // asset id is then bound to both of those placeholders.
            String where = joinWithPlaceholders(beforeAssetId, betweenAssetIds, afterAssetIds);
            // Inserts the asset id twice into the argument list, at positions matching the two
            // placeholders that joinWithPlaceholders added.
            selectionArgs = withAssetIdArgs(arrayList, assetId, beforeAssetId, betweenAssetIds);
            int seed17 = c_2.a();
            cursor = db.query(table, columns, where, selectionArgs, null, null,
                    c_2.a(seed17 * 5 % seed17 != 0 ? c_2.a("", 101)
                    : "", 6));
        } else {
            SQLiteDatabase db = database;
            int seed3 = c_2.a();
            String table = c_2.a(seed3 * 5 % seed3 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(114, ""),
                    99);
            String[] columns = new String[10];
            int seed4 = c_2.a();
            columns[0] = c_2.a(seed4 * 5 % seed4 != 0
                    ? c_2.a("", 85) : "", 46);
            int seed5 = c_2.a();
            columns[1] = c_2.a(seed5 * 3 % seed5 != 0 ? FirebaseInstanceId$1.subSequence(46, "")
                    : "", 63);
            int seed6 = c_2.a();
            columns[2] = c_2.a(seed6 * 5 % seed6 != 0 ? c_2.a("", 58)
                    : "", 4);
            int seed7 = c_2.a();
            columns[3] = c_2.a(seed7 * 5 % seed7 == 0 ? "" : c_2.a("", 46), 1421);
            int seed8 = c_2.a();
            columns[4] = c_2.a(seed8 * 5 % seed8 != 0
                    ? FirebaseInstanceId$1.subSequence(91, "")
                    : "", 2);
            int seed9 = c_2.a();
            columns[5] = c_2.a(seed9 * 4 % seed9 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(108, ""), 26);
            int seed10 = c_2.a();
            columns[6] = c_2.a(seed10 * 4 % seed10 != 0 ? FirebaseInstanceId$1.subSequence(33, "")
                    : "", 495);
            int seed11 = c_2.a();
            columns[7] = c_2.a(seed11 * 5 % seed11 == 0 ? ""
                    : c_2.a("", 120), 713);
            int seed12 = c_2.a();
            columns[8] = c_2.a(seed12 * 3 % seed12 != 0 ? c_2.a("", 18)
                    : "", 513);
            int seed13 = c_2.a();
            columns[9] = c_2.a(seed13 * 2 % seed13 == 0 ? ""
                    : c_2.a("", 13), 2623);
            StringBuilder builder = new StringBuilder("").append(trimmedClause);
            int seed14 = c_2.a();
            String beforeAssetId = builder.append(c_2.a(seed14 * 2 % seed14 == 0
                    ? ""
                    : FirebaseInstanceId$1.subSequence(24, ""), 6)).toString();
            int seed15 = c_2.a();
            String betweenAssetIds = c_2.a(seed15 * 3 % seed15 == 0
                    ? ""
                    : c_2.a("", 119), 99);
            int seed16 = c_2.a();
            String afterAssetIds = new StringBuilder().append(c_2.a(seed16 * 4 % seed16 == 0
                    ? ""
                    : c_2.a("", 8), -4)).append("").toString();
            String where = joinWithPlaceholders(beforeAssetId, betweenAssetIds, afterAssetIds);
            selectionArgs = withAssetIdArgs(arrayList, assetId, beforeAssetId, betweenAssetIds);
            int seed17 = c_2.a();
            cursor = db.query(table, columns, where, selectionArgs, null, null,
                    c_2.a(seed17 * 3 % seed17 != 0 ? FirebaseInstanceId$1.subSequence(108, "")
                    : "", 43));
        }
        // moveToFirst is false for an empty result, and that case falls through to return null.
        if (cursor.moveToFirst()) {
            DownloadRequest assetPage;
            while (true) {
                // index counts rows visited. Reaching getCount means every row was excluded, so
                // the result is null.
                if (index >= cursor.getCount()) {
                    assetPage = null;
                    break;
                }
                // Column 4 is mapped to a ResourceType, which is null if no enum value matches.
                assetPage = readPage(cursor, pageTypeOf(cursor.getString(4)));
                // Returns the first row whose part name the caller has not excluded. Excluded rows
                // are skipped by advancing the cursor.
                if (!unDownloadedPageIds.contains(assetPage.partName)) {
                    break;
                }
                cursor.moveToNext();
                index++;
            }
            // The cursor is closed before returning on this path. If an exception is thrown inside
            // the loop, the cursor is not closed.
            cursor.close();
            return assetPage;
        }
        // the message is assembled but not logged
        int seed = c_2.a();
        // The result of this call is discarded.
        c_2.a(seed * 2 % seed != 0 ? c_2.a("", 18) : "", 30);
        StringBuilder builder = new StringBuilder();
        int seed2 = c_2.a();
        builder.append(c_2.a(seed2 * 2 % seed2 != 0
                ? FirebaseInstanceId$1.subSequence(56, "")
                : "", 3))
                .append(Thread.currentThread().getName());
        cursor.close();
        return null;
    }

    /**
     * A simpler lookup than findAsset with the same row selection. It filters by the asset id
     * alone when userId is null, or by the asset id and user id otherwise. It returns the first
     * row whose part name is not in unDownloadedPageIds, or null. It is not synchronized and does
     * not consult BookList.
     */
    @Override
    public final DownloadRequest findAssetOrNull(String assetId, String userId, List<String> unDownloadedPageIds) {
        int index = 0;
        Cursor query;
        if (userId == null) {
            SQLiteDatabase db = database;
            int seed = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(-8,
                    seed * 3 % seed == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(84, ""));
            String[] columns = new String[10];
            int seed1 = FirebaseInstanceId$1.subSequence();
            columns[0] = FirebaseInstanceId$1.subSequence(2013,
                    seed1 * 5 % seed1 != 0 ? FirebaseInstanceId$1.subSequence(94, "")
                    : "");
            int seed2 = FirebaseInstanceId$1.subSequence();
            columns[1] = FirebaseInstanceId$1.subSequence(40,
                    seed2 * 5 % seed2 != 0
                    ? c_2.a("", 87) : "");
            int seed3 = FirebaseInstanceId$1.subSequence();
            columns[2] = FirebaseInstanceId$1.subSequence(69,
                    seed3 * 5 % seed3 != 0
                    ? FirebaseInstanceId$1.subSequence(31, "")
                    : "");
            int seed4 = FirebaseInstanceId$1.subSequence();
            columns[3] = FirebaseInstanceId$1.subSequence(2109,
                    seed4 * 4 % seed4 != 0 ? c_2.a("", 110)
                    : "");
            int seed5 = FirebaseInstanceId$1.subSequence();
            columns[4] = FirebaseInstanceId$1.subSequence(323,
                    seed5 * 3 % seed5 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(122, ""));
            int seed6 = FirebaseInstanceId$1.subSequence();
            columns[5] = FirebaseInstanceId$1.subSequence(64,
                    seed6 * 4 % seed6 == 0 ? ""
                    : c_2.a("", 94));
            int seed7 = FirebaseInstanceId$1.subSequence();
            columns[6] = FirebaseInstanceId$1.subSequence(8,
                    seed7 * 3 % seed7 != 0 ? c_2.a("", 89)
                    : "");
            int seed8 = FirebaseInstanceId$1.subSequence();
            columns[7] = FirebaseInstanceId$1.subSequence(-23,
                    seed8 * 4 % seed8 == 0 ? ""
                    : c_2.a("", 22));
            int seed9 = FirebaseInstanceId$1.subSequence();
            columns[8] = FirebaseInstanceId$1.subSequence(-86,
                    seed9 * 4 % seed9 != 0
                    ? c_2.a("", 103) : "");
            int seed10 = FirebaseInstanceId$1.subSequence();
            columns[9] = FirebaseInstanceId$1.subSequence(155,
                    seed10 * 3 % seed10 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(96, ""));
            int seed11 = FirebaseInstanceId$1.subSequence();
            String where = FirebaseInstanceId$1.subSequence(-39,
                    seed11 * 2 % seed11 != 0
                    ? c_2.a("", 13)
                    : "");
            // A single argument, so the where text for this branch must hold exactly one
            // placeholder.
            String[] selectionArgs = {assetId};
            int seed12 = FirebaseInstanceId$1.subSequence();
            query = db.query(table, columns, where, selectionArgs, null, null,
                    FirebaseInstanceId$1.subSequence(2499,
                    seed12 * 4 % seed12 != 0 ? c_2.a("", 93)
                    : ""));
        } else {
            SQLiteDatabase db = database;
            int seed = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(3009,
                    seed * 4 % seed != 0
                    ? FirebaseInstanceId$1.subSequence(15, "")
                    : "");
            String[] columns = new String[10];
            int seed1 = FirebaseInstanceId$1.subSequence();
            columns[0] = FirebaseInstanceId$1.subSequence(133,
                    seed1 * 4 % seed1 == 0 ? ""
                    : c_2.a("",
                    80));
            int seed2 = FirebaseInstanceId$1.subSequence();
            columns[1] = FirebaseInstanceId$1.subSequence(121,
                    seed2 * 4 % seed2 != 0 ? c_2.a("", 40)
                    : "");
            int seed3 = FirebaseInstanceId$1.subSequence();
            columns[2] = FirebaseInstanceId$1.subSequence(84,
                    seed3 * 5 % seed3 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(42, ""));
            int seed4 = FirebaseInstanceId$1.subSequence();
            columns[3] = FirebaseInstanceId$1.subSequence(-44,
                    seed4 * 4 % seed4 != 0
                    ? FirebaseInstanceId$1.subSequence(26,
                    "")
                    : "");
            int seed5 = FirebaseInstanceId$1.subSequence();
            columns[4] = FirebaseInstanceId$1.subSequence(7,
                    seed5 * 5 % seed5 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(78, ""));
            int seed6 = FirebaseInstanceId$1.subSequence();
            columns[5] = FirebaseInstanceId$1.subSequence(13,
                    seed6 * 5 % seed6 != 0
                    ? FirebaseInstanceId$1.subSequence(98, "")
                    : "");
            int seed7 = FirebaseInstanceId$1.subSequence();
            columns[6] = FirebaseInstanceId$1.subSequence(893,
                    seed7 * 5 % seed7 != 0 ? c_2.a("", 20)
                    : "");
            int seed8 = FirebaseInstanceId$1.subSequence();
            columns[7] = FirebaseInstanceId$1.subSequence(44,
                    seed8 * 4 % seed8 == 0 ? ""
                    : c_2.a("", 34));
            int seed9 = FirebaseInstanceId$1.subSequence();
            columns[8] = FirebaseInstanceId$1.subSequence(549,
                    seed9 * 5 % seed9 != 0 ? FirebaseInstanceId$1.subSequence(113, "")
                    : "");
            int seed10 = FirebaseInstanceId$1.subSequence();
            columns[9] = FirebaseInstanceId$1.subSequence(-52,
                    seed10 * 3 % seed10 == 0 ? ""
                    : c_2.a("", 33));
            int seed11 = FirebaseInstanceId$1.subSequence();
            String where = FirebaseInstanceId$1.subSequence(170,
                    seed11 * 3 % seed11 != 0
                    ? FirebaseInstanceId$1.subSequence(44, "")
                    : "");
            // Two arguments, asset id first and user id second, matching the placeholder order in
            // this branch's where text.
            String[] selectionArgs = {assetId, userId};
            int seed12 = FirebaseInstanceId$1.subSequence();
            query = db.query(table, columns, where, selectionArgs, null, null,
                    FirebaseInstanceId$1.subSequence(153,
                    seed12 * 3 % seed12 == 0 ? ""
                    : c_2.a("", 14)));
        }
        if (query.moveToFirst()) {
            DownloadRequest assetPage;
            while (true) {
                // assetPage is reset at the start of every pass, so breaking when index reaches
                // the row count returns null, not the last row read.
                assetPage = null;
                if (index >= query.getCount()) {
                    break;
                }
                assetPage = readPage(query, pageTypeOf(query.getString(4)));
                if (!unDownloadedPageIds.contains(assetPage.partName)) {
                    break;
                }
                query.moveToNext();
                index++;
            }
            query.close();
            return assetPage;
        }
        // the message is assembled but not logged
        int seed = FirebaseInstanceId$1.subSequence();
        FirebaseInstanceId$1.subSequence(40,
                seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(28, "") : "");
        StringBuilder builder = new StringBuilder();
        int seed1 = FirebaseInstanceId$1.subSequence();
        builder.append(FirebaseInstanceId$1.subSequence(48,
                seed1 * 4 % seed1 != 0
                ? c_2.a("", 112)
                : ""))
                .append(Thread.currentThread().getName());
        // Closes the cursor on the empty-result path before returning null.
        query.close();
        return null;
    }

    /**
     * Despite its name, it updates a row rather than deleting it. It queries one integer column
     * over the page rows for the same user, asset and vendor. If a row is found, the value is that
     * integer plus one, for example 7 becomes 8. If no row is found, the value is page.state. It
     * then writes that value into the row matching all six identifying fields of the page.
     */
    @Override
    public final void deleteItem(DownloadRequest page) {
        try {
            // Captured before the query, so it is the fallback value when the query returns no
            // rows.
            int fallbackOrder = page.state;
            SQLiteDatabase db = database;
            int seed2 = c_2.a();
            String table = c_2.a(seed2 * 3 % seed2 != 0
                    ? FirebaseInstanceId$1.subSequence(76, "") : "", 3);
            String[] columns = new String[1];
            int seed3 = c_2.a();
            columns[0] = c_2.a(seed3 * 4 % seed3 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(2, ""), 25);
            int seed4 = c_2.a();
            String where = c_2.a(seed4 * 4 % seed4 == 0 ? ""
                    : c_2.a("", 54), 5);
            // The type argument is always ResourceType.PAGE, whatever the page's own type is.
            String[] selectionArgs = {page.userId, page.assetId, page.vendor, ResourceType.PAGE.value};
            int seed5 = c_2.a();
            Cursor query = db.query(table, columns, where, selectionArgs, null, null,
                    c_2.a(seed5 * 2 % seed5 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(56, ""), 4));
            // Only the first row of the ordered result is read, so the order string passed to the
            // query decides which row's value is incremented.
            int nextOrder = query.moveToFirst() ? query.getInt(0) + 1 : fallbackOrder;
            query.close();
            ContentValues contentValues = new ContentValues();
            int seed6 = c_2.a();
            // The new value is stored as its decimal string.
            contentValues.put(c_2.a(seed6 * 2 % seed6 == 0 ? ""
                    : FirebaseInstanceId$1.subSequence(111,
                    ""), 178),
                    String.valueOf(nextOrder));
            SQLiteDatabase updateDb = database;
            int seed8 = c_2.a();
            String updateTable = c_2.a(seed8 * 5 % seed8 != 0
                    ? FirebaseInstanceId$1.subSequence(121, "") : "", 1961);
            int seed9 = c_2.a();
            // The six selection arguments use the same order as in deletePage, so the update
            // targets the same row that deletePage would remove.
            updateDb.update(updateTable, contentValues,
                    c_2.a(seed9 * 3 % seed9 != 0 ? FirebaseInstanceId$1.subSequence(58, "")
                    : "",
                    65), new String[]{page.userId, page.vendor, page.partName, page.assetId, page.mimetype, page.type.value});
        } catch (Exception e) {
            // the error message is assembled but not logged
            int seed = c_2.a();
            // The result of this call is discarded, and the method returns normally after any
            // exception.
            c_2.a(seed * 4 % seed != 0
                    ? c_2.a("", 6) : "", 78);
            StringBuilder builder = new StringBuilder();
            int seed2 = c_2.a();
            builder.append(c_2.a(seed2 * 5 % seed2 == 0 ? ""
                    : c_2.a("", 19), 1325)).append(e.getMessage());
            return;
        } finally {
            SQLiteDatabase.releaseMemory();
        }
    }

    /**
     * Joins SQL fragments into one string, adding a '?' after every part except the last. Inside
     * each join, one single quote is stripped from the end of the left part and from the start of
     * the right part. For example, the parts "x = '", "' OR y = '", "'" give "x = ? OR y = ?".
     */
    private static String joinWithPlaceholders(String... parts) {
        StringBuilder sql = new StringBuilder();
        for (int i = 0; i < parts.length; i++) {
            String part = parts[i];
            // The leading quote is removed only from parts after the first. The first part is kept
            // as written at its start.
            if (i > 0 && part.startsWith("'")) {
                part = part.substring(1);
            }
            // The last part never ends in '?', so n parts produce n minus 1 placeholders.
            if (i < parts.length - 1) {
                if (part.endsWith("'")) {
                    part = part.substring(0, part.length() - 1);
                }
                sql.append(part).append('?');
            } else {
                sql.append(part);
            }
        }
        return sql.toString();
    }

    /**
     * Counts every '?' character in the string, including any inside quoted literals, because the
     * count is plain character matching.
     */
    private static int placeholderCount(String sql) {
        int count = 0;
        for (int i = 0; i < sql.length(); i++) {
            if (sql.charAt(i) == '?') {
                count++;
            }
        }
        return count;
    }

    /**
     * Copies the arguments and inserts assetId twice at the indexes where the two added
     * placeholders fall. The first index is the number of '?' already in the before-part. The
     * second index is one past that plus the '?' count of the between-part. For example, with
     * arguments [u1, v1, u2, v2, uid], four '?' before and none between, the result is [u1, v1,
     * u2, v2, A, A, uid].
     */
    private static String[] withAssetIdArgs(List<String> args, String assetId, String beforeAssetId, String betweenAssetIds) {
        List<String> bound = new ArrayList<String>(args);
        // Clamped to the list size, so add never throws an index error. If the before-part has
        // more '?' than there are arguments, the asset id is appended at the end.
        int first = Math.min(placeholderCount(beforeAssetId), bound.size());
        bound.add(first, assetId);
        // Uses first + 1 because the list already grew by one element when the first asset id was
        // inserted.
        int second = Math.min(first + 1 + placeholderCount(betweenAssetIds), bound.size());
        bound.add(second, assetId);
        return bound.toArray(new String[0]);
    }

    /**
     * Linear search over the ResourceType values for one whose value string equals the stored
     * text.
     */
    private static ResourceType pageTypeOf(String str) {
        for (ResourceType downloadOptions : ResourceType.values()) {
            if (downloadOptions.value.equals(str)) {
                return downloadOptions;
            }
        }
        // Returns null for unknown or null input, and readPage then builds the request with a null
        // type.
        return null;
    }

}
