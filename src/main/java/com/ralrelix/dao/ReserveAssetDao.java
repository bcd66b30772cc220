/*
 * The second shelf's reservations (ReserveAsset): one row per user, vendor and book uuid, the
 * reservation kept as JSON. Written from its callers (the second shelf's list and its sync task): the
 * class was missing from the tree.
 */
package com.ralrelix.dao;

import android.content.ContentValues;
import android.database.Cursor;

import app.storage.DatabaseHelper;

import com.google.gson.Gson;
import com.ralrelix.domain.AccountKey;
import com.ralrelix.domain.ReserveAsset;

import org.sqlite.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class ReserveAssetDao {
    private static final String TABLE = "reserve_asset";
    private static final Gson GSON = new Gson();
    public final SQLiteDatabase database;

    public ReserveAssetDao() {
        database = DatabaseHelper.getDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (user_id TEXT, vendor TEXT, uuid TEXT, reserve_date INTEGER, payload TEXT, PRIMARY KEY (user_id, vendor, uuid))");
    }

    /** Stores the reservation, replacing the one for the same book. */
    public boolean save(ReserveAsset asset) {
        ContentValues values = new ContentValues();
        values.put("user_id", asset.getUserId());
        values.put("vendor", asset.getVendor());
        values.put("uuid", asset.getUuid());
        values.put("reserve_date", asset.getReserveDate());
        values.put("payload", GSON.toJson(asset));
        database.delete(TABLE, "user_id = ? AND vendor = ? AND uuid = ?",
                new String[]{asset.getUserId(), asset.getVendor(), asset.getUuid()});
        return database.insert(TABLE, null, values) != -1;
    }

    /** The reservations of this account, oldest first. */
    public List<ReserveAsset> findReserved(AccountKey key) {
        List<ReserveAsset> result = new ArrayList<ReserveAsset>();
        Cursor cursor = database.query(TABLE, new String[]{"payload"}, "user_id = ? AND vendor = ?",
                new String[]{key.userId, key.vendor}, null, null, "reserve_date");
        try {
            while (cursor.moveToNext()) {
                result.add(GSON.fromJson(cursor.getString(0), ReserveAsset.class));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
