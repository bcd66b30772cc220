/*
 * The second shelf's stored favourites (Collect), written from its callers (the second shelf's list, its
 * collect menu and its sync task): the class was missing from the tree. The favourites stand where the live
 * shelf keeps them, in the app's record store (AssetStore 3, one row per vendor, user and book uuid).
 */
package com.ralrelix.dao;

import app.storage.AssetStore;

import com.ralrelix.Collect;

import org.sqlite.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class CollectDao {
    private final AssetStore store = new AssetStore(3);
    public final SQLiteDatabase database = store.database;

    /** Adds the book; false when it is stored already. */
    public boolean insert(Collect collect) {
        if (!store.getCollects(collect.getVendor(), collect.getUserId(), collect.getUuid()).isEmpty()) {
            return false;
        }
        store.insertCollect(collect);
        return true;
    }

    /** Adds the book or replaces the stored one (a sync brings the server's list). */
    public boolean save(Collect collect) {
        store.deleteByThreeValues(collect.getVendor(), collect.getUserId(), collect.getUuid());
        return insert(collect);
    }

    /** The favourites of this vendor's user, newest first. */
    public List<Collect> findCollects(String vendor, String userId) {
        List<Collect> result = store.getCollects(vendor, userId, null);
        Collections.sort(result, new Comparator<Collect>() {
            public int compare(Collect a, Collect b) {
                return Long.compare(b.getCollectedDate(), a.getCollectedDate());
            }
        });
        return result;
    }
}
