/*
 * The second shelf's reservations (ReserveAsset), written from its callers (the second shelf's list and its
 * sync task): the class was missing from the tree. The reservations stand where the live shelf keeps them,
 * in the app's record store (AssetStore 1, as AssetDao.insertReserve/getReserveAssets).
 */
package com.ralrelix.dao;

import app.storage.AssetStore;

import com.ralrelix.domain.AccountKey;
import com.ralrelix.domain.ReserveAsset;

import org.sqlite.database.sqlite.SQLiteDatabase;

import java.util.Collections;
import java.util.Comparator;
import java.util.List;

public final class ReserveAssetDao {
    private final AssetStore store = new AssetStore(1);
    public final SQLiteDatabase database = store.database;

    /** Stores the reservation, replacing the one for the same book. */
    public boolean save(ReserveAsset asset) {
        store.insertReserve(asset);
        return true;
    }

    /** The reservations of this account, oldest first. */
    public List<ReserveAsset> findReserved(AccountKey key) {
        List<ReserveAsset> result = store.getReserveAssets(key);
        Collections.sort(result, new Comparator<ReserveAsset>() {
            public int compare(ReserveAsset a, ReserveAsset b) {
                return Long.compare(a.getReserveDate(), b.getReserveDate());
            }
        });
        return result;
    }
}
