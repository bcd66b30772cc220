/*
 * Stores the account keys of the shelf books (written from its callers): one row per
 * (user id, account) holding the AccountKey as JSON and whether it is enabled.
 */
package com.ralrelix.dao;

import android.content.ContentValues;
import android.database.Cursor;

import app.storage.DatabaseHelper;

import com.google.gson.Gson;
import com.ralrelix.domain.AccountKey;

import org.sqlite.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class EntryDao {
    private static final String TABLE = "account_key";
    private static final Gson GSON = new Gson();
    private final SQLiteDatabase db;

    public EntryDao() {
        db = DatabaseHelper.getDatabase();
        db.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE
                + " (user_id TEXT, account TEXT, enabled INTEGER, payload TEXT, PRIMARY KEY (user_id, account))");
    }

    private static ContentValues values(AccountKey key) {
        ContentValues values = new ContentValues();
        values.put("user_id", key.userId);
        values.put("account", key.account);
        values.put("enabled", key.enabled ? 1 : 0);
        values.put("payload", GSON.toJson(key));
        return values;
    }

    /** The key stored for this user id and account, or null. */
    public AccountKey find(String userId, String account) {
        List<AccountKey> found = query("user_id = ? AND account = ?", new String[]{userId, account});
        return found.isEmpty() ? null : found.get(0);
    }

    public List<AccountKey> queryAll() {
        return query(null, null);
    }

    public boolean insert(AccountKey key) {
        return db.insert(TABLE, null, values(key)) != -1;
    }

    public int update(AccountKey key) {
        return db.update(TABLE, values(key), "user_id = ? AND account = ?", new String[]{key.userId, key.account});
    }

    private List<AccountKey> query(String where, String[] args) {
        List<AccountKey> result = new ArrayList<AccountKey>();
        Cursor cursor = db.query(TABLE, new String[]{"payload"}, where, args, null, null, null);
        try {
            while (cursor.moveToNext()) {
                result.add(GSON.fromJson(cursor.getString(0), AccountKey.class));
            }
        } finally {
            cursor.close();
        }
        return result;
    }
}
