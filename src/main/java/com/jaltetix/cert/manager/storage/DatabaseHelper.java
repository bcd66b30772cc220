/*
 * The certificate-pin table of the cert-pin database (DatabaseOpener): for each pin-list version
 * (cpcm hash), host and pin type it keeps the pins and the domains they cover (JSON arrays) and
 * when the row was written.
 */
package com.jaltetix.cert.manager.storage;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.jaltetix.cert.manager.HostData;

import org.json.JSONArray;
import org.json.JSONException;
import org.sqlite.database.sqlite.SQLiteDatabase;

import java.util.ArrayList;
import java.util.List;

public final class DatabaseHelper {
    /** The table HostDataStore.saveHostData writes (a hidden name). */
    private static final String TABLE = FirebaseInstanceId$1.subSequence(46, FirebaseInstanceId$1.subSequence() * 2 % FirebaseInstanceId$1.subSequence() == 0 ? "" : com.radaee.util.c_2.a("", 43));
    public final SQLiteDatabase database;

    public DatabaseHelper() {
        database = DatabaseOpener.getDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS " + TABLE + " (cpcm TEXT, host TEXT, type TEXT, data TEXT, domain TEXT, "
                + "updateTime INTEGER, PRIMARY KEY (cpcm, host, type))");
    }

    /** The newest pin-list version (cpcm hash) stored, for one pin type when it is not empty. */
    public String getValue(String type) {
        boolean anyType = type == null || type.length() == 0;
        Cursor cursor = database.query(TABLE, new String[]{"cpcm"}, anyType ? null : "type = ?",
                anyType ? null : new String[]{type}, null, null, "updateTime DESC", "1");
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    /** The hosts of one pin-list version, of one pin type when it is not empty. */
    public List<HostData> getHostDataList(String cpcm, String type) {
        ArrayList<HostData> result = new ArrayList<>();
        if (cpcm == null) {
            return result;
        }
        boolean anyType = type == null || type.length() == 0;
        Cursor cursor = database.query(TABLE, new String[]{"host", "type", "data", "domain"},
                anyType ? "cpcm = ?" : "cpcm = ? AND type = ?", anyType ? new String[]{cpcm} : new String[]{cpcm, type},
                null, null, null);
        try {
            while (cursor.moveToNext()) {
                HostData hostData = new HostData();
                hostData.setHost(cursor.getString(0));
                hostData.setType(cursor.getString(1));
                hostData.setData(toArray(cursor.getString(2)));
                hostData.setDomain(toArray(cursor.getString(3)));
                result.add(hostData);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private static String[] toArray(String json) {
        try {
            JSONArray array = new JSONArray(json == null ? "[]" : json);
            String[] values = new String[array.length()];
            for (int i = 0; i < values.length; i++) {
                values[i] = array.getString(i);
            }
            return values;
        } catch (JSONException e) {
            return new String[0];
        }
    }

    /** The stored pins (JSON array) of a version, host and type, or null. */
    public String queryData(String cpcm, String host, String type) {
        Cursor cursor = database.query(TABLE, new String[]{"data"}, "cpcm = ? AND host = ? AND type = ?",
                new String[]{cpcm, host, type}, null, null, null);
        try {
            return cursor.moveToFirst() ? cursor.getString(0) : null;
        } finally {
            cursor.close();
        }
    }

    public long insertHostRecord(String cpcm, HostData hostData, String dataJson, String domainJson) {
        ContentValues values = new ContentValues();
        values.put("cpcm", cpcm);
        values.put("host", hostData.getHost());
        values.put("type", hostData.getType());
        values.put("data", dataJson);
        values.put("domain", domainJson);
        values.put("updateTime", System.currentTimeMillis());
        return database.insert(TABLE, null, values);
    }

    public int updateByHost(String cpcm, HostData hostData, String dataJson, String domainJson) {
        ContentValues values = new ContentValues();
        values.put("data", dataJson);
        values.put("domain", domainJson);
        values.put("updateTime", System.currentTimeMillis());
        return database.update(TABLE, values, "cpcm = ? AND host = ? AND type = ?",
                new String[]{cpcm, hostData.getHost(), hostData.getType()});
    }
}
