/*
 * Stores the store's news messages per library (written from its callers), so the store can show the
 * ones not yet read and drop those the server no longer lists: one row per message key.
 */
package com.ralrelix.dao;

import android.content.ContentValues;
import android.database.Cursor;

import app.storage.DatabaseHelper;

import com.ralrelix.domain.Marquee;

import org.sqlite.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class MarqueeDao {
    private static final String TABLE = "marquee";
    public final SQLiteDatabase database;

    public MarqueeDao() {
        database = DatabaseHelper.getDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (uuid TEXT PRIMARY KEY, vendor TEXT, msg TEXT, publish_date TEXT)");
    }

    /** The library's messages, newest first. */
    public List<Marquee> listByVendor(String vendor) {
        List<Marquee> result = new ArrayList<Marquee>();
        Cursor cursor = database.query(TABLE, new String[]{"uuid", "vendor", "msg", "publish_date"},
                "vendor = ?", new String[]{vendor}, null, null, "publish_date DESC");
        try {
            while (cursor.moveToNext()) {
                Marquee marquee = new Marquee();
                marquee.setUuid(cursor.getString(0));
                marquee.setVendor(cursor.getString(1));
                marquee.setMsg(cursor.getString(2));
                marquee.setPublishDate(cursor.getString(3));
                result.add(marquee);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    public int countByVendor(String vendor) {
        return listByVendor(vendor).size();
    }

    /** Whether a message with this key is stored. */
    public boolean exists(Marquee marquee) {
        Cursor cursor = database.query(TABLE, new String[]{"uuid"}, "uuid = ?", new String[]{marquee.getUuid()},
                null, null, null);
        try {
            return cursor.moveToFirst();
        } finally {
            cursor.close();
        }
    }

    public boolean insert(Marquee marquee) {
        ContentValues values = new ContentValues();
        values.put("uuid", marquee.getUuid());
        values.put("vendor", marquee.getVendor());
        values.put("msg", marquee.getMsg());
        values.put("publish_date", marquee.getPublishDate());
        return database.insert(TABLE, null, values) != -1;
    }
}
