/*
 * The second shelf's stored favourites (Collect): one row per vendor, user and book id, the book kept
 * as JSON. Written from its callers (the second shelf's list, its collect menu and its sync task): the
 * class was missing from the tree.
 */
package com.ralrelix.dao;

import android.content.ContentValues;
import android.database.Cursor;

import app.storage.DatabaseHelper;

import com.google.gson.Gson;
import com.ralrelix.Collect;

import org.sqlite.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class CollectDao {
    private static final String TABLE = "collect";
    private static final Gson GSON = new Gson();
    public final SQLiteDatabase database;

    public CollectDao() {
        database = DatabaseHelper.getDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (vendor TEXT, user_id TEXT, id TEXT, collected_date INTEGER, payload TEXT, PRIMARY KEY (vendor, user_id, id))");
    }

    private static ContentValues values(Collect collect) {
        ContentValues values = new ContentValues();
        values.put("vendor", collect.getVendor());
        values.put("user_id", collect.getUserId());
        values.put("id", collect.getId());
        values.put("collected_date", collect.getCollectedDate());
        values.put("payload", GSON.toJson(collect));
        return values;
    }

    /** Adds the book; false when it is stored already. */
    public boolean insert(Collect collect) {
        return database.insert(TABLE, null, values(collect)) != -1;
    }

    /** Adds the book or replaces the stored one (a sync brings the server's list). */
    public boolean save(Collect collect) {
        database.delete(TABLE, "vendor = ? AND user_id = ? AND id = ?",
                new String[]{collect.getVendor(), collect.getUserId(), collect.getId()});
        return insert(collect);
    }

    /** The favourites of this vendor's user, newest first. */
    public List<Collect> findCollects(String vendor, String userId) {
        List<Collect> result = new ArrayList<Collect>();
        Cursor cursor = database.query(TABLE, new String[]{"payload"}, "vendor = ? AND user_id = ?",
                new String[]{vendor, userId}, null, null, "collected_date DESC");
        try {
            while (cursor.moveToNext()) {
                result.add(GSON.fromJson(cursor.getString(0), Collect.class));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
