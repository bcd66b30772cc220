/*
 * Table access for the shelf database. The selector names the table this instance works on (as in
 * AssetDao); the constructor makes sure that table exists on the shared connection. Each table
 * keeps its records as JSON documents with up to four lookup keys, a status and an integer flag:
 *   1 assets (keys serial id, vendor, user id, asset id) and their formats (serial id, mimetype)
 *   2 leak tags (vendor, user id, tag, brn)      3 collected items (serial id, vendor, user, uuid)
 *   4/5/0 library entries (key, app name)        6 user entries (id, app id)
 *   7 reading progress (serial id, type)         9 edit records (vendor, user, asset, page)
 *   10 accounts (user id, vendor, serial id, book key)   11 EPUB bookmarks (serial id, item id, cfi)
 *   12 handwriting pages (book id, spine id)     13 EPUB annotations (serial id, spine id)
 *   14 ink strokes (serial id, page id, label)
 */
package app.storage;

import android.content.ContentValues;
import android.database.Cursor;
import android.text.TextUtils;

import annot.ink.InkStroke;

import com.google.gson.ExclusionStrategy;
import com.google.gson.FieldAttributes;
import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.ralrelix.Collect;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetLeakTag;
import com.ralrelix.domain.AssetTag;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.ContentRecord2;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.MetaHolder;
import com.ralrelix.domain.ReserveAsset;
import com.ralrelix.domain.ShelfBook;
import com.ralrelix.domain.SyncRecord;
import com.ralrelix.domain.UserRecentReading;
import com.ralrelix.domain.epub.EpubCFIBookmark;
import com.ralrelix.domain.epub.FrontEpubAnnotation;

import org.sqlite.database.sqlite.SQLiteDatabase;

import records.ReadingRecord2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Map;

public final class AssetStore {
    public final SQLiteDatabase database;
    public final int selector;
    private final String table;

    /** Answer of findLibrary: whether the library entry is stored, and the entry. */
    public static final class Lookup {
        public boolean found;
        public BookEntry entry;
    }

    /** Android objects (paint, bitmaps, views ...) and DRM helpers are not stored. */
    private static final Gson GSON = new GsonBuilder().setExclusionStrategies(new ExclusionStrategy() {
        @Override
        public boolean shouldSkipField(FieldAttributes f) {
            String name = f.getDeclaredClass().getName();
            return name.startsWith("android.") || name.endsWith("DRMHelper") || name.startsWith("com.jaltetix.drm.agent.DrmAgent");
        }

        @Override
        public boolean shouldSkipClass(Class<?> c) {
            return false;
        }
    }).create();

    public AssetStore(int selector) {
        this.selector = selector;
        this.table = "asset_store_" + selector;
        this.database = DatabaseHelper.getDatabase();
        database.execSQL("CREATE TABLE IF NOT EXISTS " + table + " (_id INTEGER PRIMARY KEY AUTOINCREMENT, "
                + "kind TEXT, k1 TEXT, k2 TEXT, k3 TEXT, k4 TEXT, status TEXT, flag INTEGER DEFAULT 0, payload TEXT)");
    }

    // ---- generic row access -------------------------------------------------------------------

    private static final class Row {
        long id;
        String[] keys = new String[4];
        String status;
        int flag;
        String payload;
    }

    /** Rows of one kind whose keys equal the given ones (a null key matches anything). */
    private ArrayList<Row> rows(String kind, String... keys) {
        StringBuilder where = new StringBuilder("kind = ?");
        ArrayList<String> args = new ArrayList<>();
        args.add(kind);
        for (int i = 0; i < keys.length && i < 4; i++) {
            if (keys[i] != null) {
                where.append(" AND k").append(i + 1).append(" = ?");
                args.add(keys[i]);
            }
        }
        ArrayList<Row> result = new ArrayList<>();
        Cursor cursor = database.query(table, new String[]{"_id", "k1", "k2", "k3", "k4", "status", "flag", "payload"},
                where.toString(), args.toArray(new String[0]), null, null, "_id");
        try {
            while (cursor.moveToNext()) {
                Row row = new Row();
                row.id = cursor.getLong(0);
                for (int i = 0; i < 4; i++) {
                    row.keys[i] = cursor.getString(i + 1);
                }
                row.status = cursor.getString(5);
                row.flag = cursor.getInt(6);
                row.payload = cursor.getString(7);
                result.add(row);
            }
        } finally {
            cursor.close();
        }
        return result;
    }

    private <T> ArrayList<T> list(Class<T> type, String... keys) {
        ArrayList<T> result = new ArrayList<>();
        for (Row row : rows(type.getSimpleName(), keys)) {
            result.add(GSON.fromJson(row.payload, type));
        }
        return result;
    }

    private <T> T first(Class<T> type, String... keys) {
        ArrayList<T> found = list(type, keys);
        return found.isEmpty() ? null : found.get(0);
    }

    private static ContentValues values(String kind, Object item, String status, String... keys) {
        ContentValues values = new ContentValues();
        values.put("kind", kind);
        for (int i = 0; i < keys.length && i < 4; i++) {
            values.put("k" + (i + 1), keys[i]);
        }
        values.put("status", status);
        values.put("payload", item instanceof String ? (String) item : GSON.toJson(item));
        return values;
    }

    /** Inserts a new row. */
    private long add(Object item, String status, String... keys) {
        String kind = item.getClass().getSimpleName();
        return database.insert(table, null, values(kind, item, status, keys));
    }

    /** Replaces the rows with the same keys (or adds one); returns whether a row was written. */
    private boolean put(Object item, String status, String... keys) {
        return putKind(item.getClass().getSimpleName(), item, status, keys);
    }

    private boolean putKind(String kind, Object item, String status, String... keys) {
        ArrayList<Row> existing = rows(kind, keys);
        if (existing.isEmpty()) {
            return database.insert(table, null, values(kind, item, status, keys)) != -1;
        }
        return database.update(table, values(kind, item, status, keys), "_id = ?",
                new String[]{String.valueOf(existing.get(0).id)}) > 0;
    }

    private int remove(String kind, String... keys) {
        int count = 0;
        for (Row row : rows(kind, keys)) {
            count += database.delete(table, "_id = ?", new String[]{String.valueOf(row.id)});
        }
        return count;
    }

    private static String status(DeviceStatus status) {
        return status == null ? DeviceStatus.ACTIVE.getValue() : status.getValue();
    }

    // ---- assets (selector 1) ------------------------------------------------------------------

    private boolean storeAsset(Asset asset) {
        return putKind(Asset.class.getSimpleName(), asset, status(asset.getSyncStatus()),
                asset.getSerialId(), asset.getVendor(), asset.getUserId(), asset.getId());
    }

    public void insertAsset(Asset asset) {
        if (TextUtils.isEmpty(asset.getSerialId())) {
            // the shelf serial id is the number of the book's record, the number the syncs look books up by
            long row = add(asset, status(asset.getSyncStatus()), null, asset.getVendor(), asset.getUserId(), asset.getId());
            asset.setSerialId(String.valueOf(row));
            database.update(table, values(Asset.class.getSimpleName(), asset, status(asset.getSyncStatus()), asset.getSerialId(),
                    asset.getVendor(), asset.getUserId(), asset.getId()), "_id = ?", new String[]{String.valueOf(row)});
            return;
        }
        storeAsset(asset);
    }

    public void updateAsset(String serialId, Asset asset) {
        asset.setSerialId(serialId);
        storeAsset(asset);
    }

    /** Asset of one user and vendor by its id; isPackage null or FALSE: any asset type. */
    public Asset findAsset(String userId, Boolean isPackage, String vendor, String id) {
        for (Asset asset : list(Asset.class, null, vendor, userId, id)) {
            if (!Boolean.TRUE.equals(isPackage) || !TextUtils.isEmpty(asset.getPackageId())) {
                return asset;
            }
        }
        return null;
    }

    /** Asset by its id, vendor and user; a non-null mimetype must be one of its formats. */
    public Asset findAsset(String id, String mimetype, String vendor, String userId) {
        for (Asset asset : list(Asset.class, null, vendor, userId, id)) {
            if (mimetype == null || hasFormat(asset, mimetype)) {
                return asset;
            }
        }
        return null;
    }

    /** Asset by its shelf serial id, with its formats; a non-null mimetype must be one of them. */
    public Asset findAsset(String serialId, String mimetype) {
        Asset asset = first(Asset.class, serialId);
        if (asset == null) {
            return null;
        }
        asset.setFormats(list(Format.class, serialId));
        return mimetype == null || hasFormat(asset, mimetype) ? asset : null;
    }

    private static boolean hasFormat(Asset asset, String mimetype) {
        if (asset.getFormats() == null || asset.getFormats().isEmpty()) {
            return true;
        }
        for (Format format : asset.getFormats()) {
            if (mimetype.equals(format.getMimetype())) {
                return true;
            }
        }
        return false;
    }

    /** Every stored copy of an asset id; noPackage leaves out package (app) assets. */
    public ArrayList<Asset> findAssets(String id, boolean noPackage) {
        ArrayList<Asset> result = new ArrayList<>();
        for (Asset asset : list(Asset.class, null, null, null, id)) {
            if (!noPackage || TextUtils.isEmpty(asset.getPackageId())) {
                result.add(asset);
            }
        }
        return result;
    }

    /** The asset now downloading, or null. */
    public Asset findDownloadingAsset() {
        for (Asset asset : list(Asset.class)) {
            if (asset.getEpubDownloadStatus() == DownloadStatus.DOWNLOADING
                    || asset.getNonepubDownloadStatus() == DownloadStatus.DOWNLOADING) {
                return asset;
            }
        }
        return null;
    }

    /** Serial id of the asset now downloading, or null. */
    public String queryFirstValue() {
        Asset asset = findDownloadingAsset();
        return asset == null ? null : asset.getSerialId();
    }

    /** Active assets of a user at a vendor, sorted by sortKey (title or date, "_increase"/"_decrease"). */
    public ArrayList<Asset> getAssets(AccountInfo account, String sortKey, Boolean subscribed) {
        ArrayList<Asset> result = new ArrayList<>();
        if (account == null) {
            return result;
        }
        for (Asset asset : queryAssets(account, subscribed)) {
            if (asset.getStatus() != LicenseStatus.EXPIRED && asset.getStatus() != LicenseStatus.RETURNED) {
                result.add(asset);
            }
        }
        if (sortKey != null) {
            final boolean byTitle = sortKey.startsWith("title");
            Comparator<Asset> order = new Comparator<Asset>() {
                @Override
                public int compare(Asset a, Asset b) {
                    if (byTitle) {
                        return String.valueOf(a.getTitle()).compareTo(String.valueOf(b.getTitle()));
                    }
                    return Long.compare(a.getSyncCreateTime(), b.getSyncCreateTime());
                }
            };
            Collections.sort(result, sortKey.endsWith("decrease") ? Collections.reverseOrder(order) : order);
        }
        return result;
    }

    /** Expired or returned assets of a user at a vendor. */
    public ArrayList<Asset> getExpiredAssets(AccountInfo account, Boolean subscribed) {
        ArrayList<Asset> result = new ArrayList<>();
        if (account == null) {
            return result;
        }
        for (Asset asset : queryAssets(account, subscribed)) {
            if (asset.getStatus() == LicenseStatus.EXPIRED || asset.getStatus() == LicenseStatus.RETURNED) {
                result.add(asset);
            }
        }
        return result;
    }

    /** Files imported into the shelf (status IMPORT, as ImportTask stores them), with their formats. */
    public ArrayList<Asset> getImportedAssets() {
        ArrayList<Asset> result = new ArrayList<>();
        for (Asset asset : list(Asset.class)) {
            if (asset.getStatus() == LicenseStatus.IMPORT) {
                asset.setFormats(list(Format.class, asset.getSerialId()));
                result.add(asset);
            }
        }
        return result;
    }

    /** Active (not deleted) assets of an account; subscribed TRUE/FALSE picks subscription or bought ones. */
    public ArrayList<Asset> queryAssets(AccountInfo account, Boolean subscribed) {
        ArrayList<Asset> result = new ArrayList<>();
        for (Row row : rows(Asset.class.getSimpleName(), null, account.vendor, account.userId)) {
            if (DeviceStatus.DELETED.getValue().equals(row.status)) {
                continue;
            }
            Asset asset = GSON.fromJson(row.payload, Asset.class);
            if (subscribed == null || subscribed.booleanValue() == "subscription".equals(asset.getType())) {
                asset.setFormats(list(Format.class, asset.getSerialId()));
                result.add(asset);
            }
        }
        return result;
    }

    /** Assets of one id (not deleted) flagged as package (TRUE) or not (FALSE). */
    public List<Asset> queryFlagged(String id, Boolean isPackage) {
        ArrayList<Asset> result = new ArrayList<>();
        for (Asset asset : findAssets(id, false)) {
            if (asset.getSyncStatus() != DeviceStatus.DELETED
                    && (isPackage == null || isPackage.booleanValue() == !TextUtils.isEmpty(asset.getPackageId()))) {
                result.add(asset);
            }
        }
        return result;
    }

    /** The serial ids of the list that are stored. */
    public ArrayList<String> queryBySerialIds(String[] serialIds) {
        ArrayList<String> result = new ArrayList<>();
        for (String serialId : serialIds) {
            if (!rows(Asset.class.getSimpleName(), serialId).isEmpty()) {
                result.add(serialId);
            }
        }
        return result;
    }

    /** Reads assets from a cursor over this table (payload column), from its current row on. */
    public ArrayList<Asset> readAssets(Cursor cursor) {
        ArrayList<Asset> result = new ArrayList<>();
        int column = cursor.getColumnIndex("payload");
        if (column < 0) {
            return result;
        }
        do {
            result.add(GSON.fromJson(cursor.getString(column), Asset.class));
        } while (cursor.moveToNext());
        return result;
    }

    /** Marks expired those assets of a vendor and user whose rental ended (expireDate, seconds). */
    public void refreshAssets(String vendor, String userId, Boolean subscribed) {
        long now = System.currentTimeMillis() / 1000;
        for (Asset asset : list(Asset.class, null, vendor, userId)) {
            if (asset.getExpireDate() > 0 && asset.getExpireDate() < now && asset.getStatus() != LicenseStatus.EXPIRED) {
                asset.setStatus(LicenseStatus.EXPIRED);
                storeAsset(asset);
            }
        }
    }

    /** Before a shelf sync: marks every asset of the user deleted (TRUE: only subscriptions). */
    public void resetAssets(String vendor, String userId, Boolean subscribed) {
        for (Asset asset : list(Asset.class, null, vendor, userId)) {
            if (subscribed == null || "subscription".equals(asset.getType()) == subscribed.booleanValue()) {
                asset.setSyncStatus(DeviceStatus.DELETED);
                storeAsset(asset);
            }
        }
    }

    /** Removes the user's assets that were not on the server (still marked deleted). */
    public void clearUserAssets(String vendor, String userId, Boolean subscribed) {
        for (Row row : rows(Asset.class.getSimpleName(), null, vendor, userId)) {
            if (DeviceStatus.DELETED.getValue().equals(row.status)) {
                remove(Format.class.getSimpleName(), row.keys[0]);
                database.delete(table, "_id = ?", new String[]{String.valueOf(row.id)});
            }
        }
    }

    /** Removes all assets of a vendor and user. */
    public void purgeAssets(String vendor, String userId) {
        for (Row row : rows(Asset.class.getSimpleName(), null, vendor, userId)) {
            remove(Format.class.getSimpleName(), row.keys[0]);
            database.delete(table, "_id = ?", new String[]{String.valueOf(row.id)});
        }
    }

    /** Marks as unreadable the assets of the user whose ids the server no longer lists. */
    public void saveMissingAssetIds(String vendor, String userId, ArrayList<String> ids) {
        for (Asset asset : list(Asset.class, null, vendor, userId)) {
            if (ids.contains(asset.getId())) {
                asset.setStatus(LicenseStatus.UNREADABLE);
                storeAsset(asset);
            }
        }
    }

    /** Marks the user's assets of one vendor expired (TRUE) or unreadable. */
    public void markExpiredUnreadable(String vendor, String userId, Boolean expired) {
        for (Asset asset : list(Asset.class, null, vendor, userId)) {
            asset.setStatus(Boolean.TRUE.equals(expired) ? LicenseStatus.EXPIRED : LicenseStatus.UNREADABLE);
            storeAsset(asset);
        }
    }

    public void deleteAsset(String serialId) {
        remove(Asset.class.getSimpleName(), serialId);
        remove(Format.class.getSimpleName(), serialId);
    }

    public void deleteByValue(String serialId) {
        deleteAsset(serialId);
    }

    /** Removes the collected item (selector 3) of a vendor, user and uuid. */
    public void deleteByThreeValues(String vendor, String userId, String uuid) {
        remove(Collect.class.getSimpleName(), null, vendor, userId, uuid);
    }

    /** Sets one stored field of an asset ("downloadEpubStatus", "downloadHejStatus", "status"). */
    public void updateColumn(String serialId, String column, String value) {
        Asset asset = first(Asset.class, serialId);
        if (asset == null) {
            return;
        }
        if ("downloadEpubStatus".equals(column)) {
            asset.setEpubDownloadStatus(DownloadStatus.statusOfValue(Integer.parseInt(value)));
        } else if ("downloadHejStatus".equals(column)) {
            asset.setNonepubDownloadStatus(DownloadStatus.statusOfValue(Integer.parseInt(value)));
        } else if ("status".equals(column)) {
            asset.setStatus(LicenseStatus.typeOfValue(Integer.parseInt(value)));
        } else {
            return;
        }
        storeAsset(asset);
    }

    public void updateField(String serialId, String column, String value) {
        updateColumn(serialId, column, value);
    }

    /** Sets the licence status of an asset. */
    public void updateStatus(String serialId, String column, String value) {
        updateColumn(serialId, "status", value);
    }

    /** Stores the download states of an asset. */
    public void updateDownloadStatus(Asset asset) {
        Asset stored = first(Asset.class, asset.getSerialId());
        if (stored == null) {
            return;
        }
        stored.setEpubDownloadStatus(asset.getEpubDownloadStatus());
        stored.setNonepubDownloadStatus(asset.getNonepubDownloadStatus());
        storeAsset(stored);
    }

    /** At start: downloads left running are set to the given state. */
    public void updateFlags(DownloadStatus status) {
        for (Asset asset : list(Asset.class)) {
            boolean changed = false;
            if (asset.getEpubDownloadStatus() == DownloadStatus.DOWNLOADING
                    || asset.getEpubDownloadStatus() == DownloadStatus.WAIT_DOWNLOAD) {
                asset.setEpubDownloadStatus(status);
                changed = true;
            }
            if (asset.getNonepubDownloadStatus() == DownloadStatus.DOWNLOADING
                    || asset.getNonepubDownloadStatus() == DownloadStatus.WAIT_DOWNLOAD) {
                asset.setNonepubDownloadStatus(status);
                changed = true;
            }
            if (changed) {
                storeAsset(asset);
            }
        }
    }

    /** Clears the new-file flags of all formats. */
    public void resetFlags() {
        for (Row row : rows(Format.class.getSimpleName())) {
            Format format = GSON.fromJson(row.payload, Format.class);
            format.setHasNewFile(false);
            database.update(table, values(row, format), "_id = ?", new String[]{String.valueOf(row.id)});
        }
    }

    private static ContentValues values(Row row, Object item) {
        ContentValues values = new ContentValues();
        values.put("payload", GSON.toJson(item));
        return values;
    }

    /** Sets the flag of the assets with one id: a rank (flagged) or 0. */
    public void updateFlag(int rank, String id, boolean flagged) {
        ContentValues values = new ContentValues();
        values.put("flag", flagged ? rank : 0);
        database.update(table, values, "kind = ? AND k4 = ?", new String[]{Asset.class.getSimpleName(), id});
    }

    public void insertFormat(Format format) {
        put(format, DeviceStatus.ACTIVE.getValue(), format.getAssetSerialId(), format.getMimetype());
    }

    /** Keeps the formats that have a size. */
    public static HashMap<String, Integer> filterFormats(HashMap<String, Integer> formats) {
        HashMap<String, Integer> result = new HashMap<>();
        for (Map.Entry<String, Integer> entry : formats.entrySet()) {
            if (entry.getKey() != null && entry.getValue() != null && entry.getValue() > 0) {
                result.put(entry.getKey(), entry.getValue());
            }
        }
        return result;
    }

    // ---- collected items and leak tags (selectors 3, 2) -----------------------------------------

    public void insertCollect(Collect collect) {
        put(collect, status(collect.getSyncStatus()), collect.getSerialId(), collect.getVendor(),
                collect.getUserId(), collect.getUuid());
    }

    /** The collected items of a vendor's user (of one book uuid, or all when uuid is null). */
    public ArrayList<Collect> getCollects(String vendor, String userId, String uuid) {
        return list(Collect.class, null, vendor, userId, uuid);
    }

    /** Reads a collected item from a cursor over this table (payload column). */
    public static Collect readCollect(Cursor cursor) {
        return GSON.fromJson(cursor.getString(cursor.getColumnIndex("payload")), Collect.class);
    }

    public void insertLeakTag(AssetLeakTag tag) {
        add(tag, DeviceStatus.ACTIVE.getValue(), tag.getVendor(), tag.getUserId(), tag.getTagId(), tag.getBrn());
    }

    public void saveAssetLeakTag(AssetLeakTag tag) {
        put(tag, DeviceStatus.ACTIVE.getValue(), tag.getVendor(), tag.getUserId(), tag.getTagId(), tag.getBrn());
    }

    public ArrayList<AssetLeakTag> getLeakTags(String vendor, String userId) {
        return list(AssetLeakTag.class, vendor, userId);
    }

    public ArrayList<AssetLeakTag> getLeakTags(String vendor, String userId, String tagId) {
        return list(AssetLeakTag.class, vendor, userId, tagId);
    }

    public List<AssetLeakTag> findAllByKeys(String vendor, String userId, String tagId) {
        return list(AssetLeakTag.class, vendor, userId, tagId);
    }

    // ---- library entries (selectors 4, 5, 0) ----------------------------------------------------

    private static String appName() {
        return AppConfig.appName;
    }

    public BookEntry findByKeysRaw(String bookKey, String appName) {
        return first(BookEntry.class, bookKey, appName);
    }

    public BookEntry findEntry(String bookKey, String appName) {
        return first(BookEntry.class, bookKey, appName);
    }

    public BookEntry findByKey2(String bookKey) {
        return first(BookEntry.class, bookKey);
    }

    /** Entries of this app: library entries, or on selector 5 the chapter records (ContentRecord2) kept there. */
    public ArrayList findByKey(String appName) {
        return selector == 5 ? list(ContentRecord2.class, null, appName) : list(BookEntry.class, null, appName);
    }

    public ArrayList<BookEntry> findByTag(String appName) {
        return list(BookEntry.class, null, appName);
    }

    /** The meta records (MetaHolder) kept on selector 0. */
    public ArrayList<MetaHolder> findByValue(String appName) {
        return list(MetaHolder.class);
    }

    public ArrayList<BookEntry> getLibraries(String appName) {
        return list(BookEntry.class, null, appName);
    }

    public Lookup findLibrary(String bookKey, String appName) {
        Lookup lookup = new Lookup();
        lookup.entry = first(BookEntry.class, bookKey, appName);
        lookup.found = lookup.entry != null;
        return lookup;
    }

    /** Adds an entry for a library key under this app. */
    public void addLibrary(String bookKey) {
        BookEntry entry = new BookEntry();
        entry.bookKey = bookKey;
        put(entry, DeviceStatus.ACTIVE.getValue(), bookKey, appName());
    }

    public void insertEntry(BookEntry entry) {
        put(entry, DeviceStatus.ACTIVE.getValue(), entry.bookKey, appName());
    }

    public void updateEntry(BookEntry entry, boolean synced) {
        put(entry, synced ? "synced" : DeviceStatus.ACTIVE.getValue(), entry.bookKey, appName());
    }

    /** Marks the entries of a library key as synced. */
    public void markAsSynced(String bookKey) {
        ContentValues values = new ContentValues();
        values.put("status", "synced");
        database.update(table, values, "kind = ? AND k1 = ?", new String[]{BookEntry.class.getSimpleName(), bookKey});
    }

    // ---- meta and user entries (selectors 0, 6) -------------------------------------------------

    public boolean hasMeta(String id) {
        return !rows(MetaHolder.class.getSimpleName(), id).isEmpty();
    }

    public void insertMeta(MetaHolder item) {
        add(item, DeviceStatus.ACTIVE.getValue(), item.name);
    }

    public void updateMeta(MetaHolder item) {
        put(item, DeviceStatus.ACTIVE.getValue(), item.name);
    }

    /** Stores the data and extra text of a user entry. */
    public void updateUserEntry(String id, String appId, String data, String extra) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("id", id);
        entry.put("appId", appId);
        entry.put("data", data);
        entry.put("extra", extra);
        putKind("UserEntry", GSON.toJson(entry), DeviceStatus.ACTIVE.getValue(), id, appId);
    }

    // ---- accounts (selector 10) -----------------------------------------------------------------

    private boolean storeAccount(AccountInfo account) {
        remove(AccountInfo.class.getSimpleName(), account.userId, account.vendor);
        return add(account, DeviceStatus.ACTIVE.getValue(), account.userId, account.vendor, account.serialId, account.bookKey) != -1;
    }

    /** The account stored for (user id, vendor) or for (serial id, book key). */
    public AccountInfo findFormat(String userId, String vendor) {
        AccountInfo account = first(AccountInfo.class, userId, vendor);
        return account != null ? account : first(AccountInfo.class, null, null, userId, vendor);
    }

    public void insertFileRecord(AccountInfo account) {
        storeAccount(account);
    }

    public void updateRecord(AccountInfo account) {
        storeAccount(account);
    }

    public void saveAccount(AccountInfo account) {
        storeAccount(account);
    }

    public ArrayList<AccountInfo> queryAll() {
        return list(AccountInfo.class);
    }

    // ---- reading progress (selector 7) ----------------------------------------------------------

    private static String typeOf(ShelfBook book) {
        return book.assetType == null ? null : book.assetType.getType();
    }

    /** The reader's book type as its records are keyed: the type of the AssetType it maps to. */
    private static String typeOf(String type) {
        return type == null ? null : AssetType.getAssetType(type).getType();
    }

    private boolean storeProgress(ShelfBook book) {
        return put(book, status(book.getSyncStatus()), book.bookId, typeOf(book));
    }

    public ShelfBook findActiveRecord(String serialId, String type) {
        for (Row row : rows(ShelfBook.class.getSimpleName(), serialId, typeOf(type))) {
            if (!DeviceStatus.DELETED.getValue().equals(row.status)) {
                return GSON.fromJson(row.payload, ShelfBook.class);
            }
        }
        return null;
    }

    public ShelfBook findActiveItem(String serialId, String type) {
        return findActiveRecord(serialId, type);
    }

    public ShelfBook findProgress(String serialId, String type) {
        return findActiveRecord(serialId, type);
    }

    /** Progress records of one type of a user's book (asset id): those the reader keeps under the book's serial id. */
    public ArrayList<ShelfBook> queryBooksByKeys(String appId, String domainId, String id, String type) {
        ArrayList<ShelfBook> result = new ArrayList<>();
        for (Row asset : (selector == 1 ? this : new AssetStore(1)).rows(Asset.class.getSimpleName(), null, domainId, appId, id)) {
            result.addAll(list(ShelfBook.class, asset.keys[0], typeOf(type)));
        }
        return result;
    }

    public boolean insertChapter(ShelfBook book) {
        return storeProgress(book);
    }

    public void insertProgress(ShelfBook book) {
        storeProgress(book);
    }

    public void insertRecord(ShelfBook book) {
        storeProgress(book);
    }

    public boolean saveRecord(ShelfBook book) {
        return storeProgress(book);
    }

    public void updateProgress(ShelfBook book) {
        storeProgress(book);
    }

    /** Numeric shelf id (serial id) of a user's book: the serial id stored on its asset record (vendor, user, asset id), or -1. */
    public int queryIntValue(String domainId, String appId, String id) {
        ArrayList<Row> found = rows(Asset.class.getSimpleName(), null, domainId, appId, id);
        return found.isEmpty() ? -1 : Integer.parseInt(found.get(0).keys[0]);
    }

    // ---- edit records (selector 9) --------------------------------------------------------------

    private static String recordKey(SyncRecord record) {
        return record.recordKey != null ? record.recordKey : record.pageId;
    }

    public void insertRecord(SyncRecord record) {
        record.id = add(record, record.editState, record.vendor, record.userId, record.assetId, recordKey(record));
    }

    public void updateRecord(SyncRecord record) {
        put(record, record.editState, record.vendor, record.userId, record.assetId, recordKey(record));
    }

    public SyncRecord findByFourKeys(String vendor, String userId, String assetId, String pageId) {
        return first(SyncRecord.class, vendor, userId, assetId, pageId);
    }

    /** The category-list edit record of a vendor and user. */
    public SyncRecord findCategory(String vendor, String userId) {
        for (SyncRecord record : list(SyncRecord.class, vendor, userId)) {
            if (record.dataType != null) {
                return record;
            }
        }
        return first(SyncRecord.class, vendor, userId);
    }

    // ---- EPUB bookmarks, handwriting, annotations (selectors 11, 12, 13) -------------------------

    public EpubCFIBookmark findBookmark(String serialId, String itemId, String cfi) {
        return first(EpubCFIBookmark.class, serialId, itemId, cfi);
    }

    public void insertBookmark(String serialId, String itemId, EpubCFIBookmark bookmark) {
        bookmark.setAssetSerialId(serialId);
        bookmark.setItemId(itemId);
        put(bookmark, status(bookmark.getSyncStatus()), serialId, itemId, bookmark.getCfi());
    }

    public void updateBookmark(EpubCFIBookmark bookmark) {
        put(bookmark, status(bookmark.getSyncStatus()), bookmark.getAssetSerialId(), bookmark.getItemId(), bookmark.getCfi());
    }

    public List<EpubCFIBookmark> findBookmarks(String serialId) {
        ArrayList<EpubCFIBookmark> result = new ArrayList<>();
        for (EpubCFIBookmark bookmark : list(EpubCFIBookmark.class, serialId)) {
            if (bookmark.getSyncStatus() != DeviceStatus.DELETED) {
                result.add(bookmark);
            }
        }
        return result;
    }

    /** Stores the handwriting JSON of one spine item of a book. */
    public void replaceContent(String bookId, String spineId, String json) {
        putKind("Handwriting", json, DeviceStatus.ACTIVE.getValue(), bookId, spineId);
    }

    /** The handwriting records of a book: one row per spine item (key), holding its JSON text. */
    public ArrayList<ReadingRecord2> findListByKey(String bookId) {
        ArrayList<ReadingRecord2> result = new ArrayList<>();
        for (Row row : rows("Handwriting", bookId)) {
            result.add(new ReadingRecord2(row.keys[1], row.payload));
        }
        return result;
    }

    public ArrayList<FrontEpubAnnotation> findAnnotations(String serialId) {
        return list(FrontEpubAnnotation.class, serialId);
    }

    public ArrayList<FrontEpubAnnotation> getEpubAnnotations(String serialId) {
        return findAnnotations(serialId);
    }

    // ---- ink strokes (selector 14) --------------------------------------------------------------

    private static String strokeJson(InkStroke stroke) {
        Map<String, Object> data = new LinkedHashMap<>();
        data.put("uuid", stroke.uuid);
        data.put("date", stroke.pageId);
        data.put("pageIndex", stroke.canvasWidth);
        data.put("objectIndex", stroke.canvasHeight);
        data.put("mode", stroke.mode);
        data.put("text", stroke.text);
        data.put("label", stroke.label);
        data.put("source", stroke.source);
        data.put("pageKey", stroke.pageKey);
        data.put("color", stroke.paint.getColor());
        data.put("alpha", stroke.paint.getAlpha());
        data.put("width", stroke.strokeWidth);
        data.put("points", stroke.serializePoints());
        data.put("syncCreateTime", stroke.getSyncCreateTime());
        data.put("syncUpdateTime", stroke.getSyncUpdateTime());
        data.put("syncTime", stroke.getSyncTime());
        data.put("syncObjectId", stroke.getSyncObjectId());
        data.put("syncStatus", status(stroke.getSyncStatus()));
        return GSON.toJson(data);
    }

    private static InkStroke strokeOf(String json) {
        Map<?, ?> data = GSON.fromJson(json, Map.class);
        InkStroke stroke = new InkStroke(number(data.get("pageIndex")), number(data.get("objectIndex")),
                (String) data.get("date"), (String) data.get("uuid"), number(data.get("mode")));
        stroke.text = (String) data.get("text");
        stroke.label = (String) data.get("label");
        stroke.source = (String) data.get("source");
        stroke.pageKey = (String) data.get("pageKey");
        stroke.paint.setColor(number(data.get("color")));
        stroke.paint.setAlpha(number(data.get("alpha")));
        stroke.setStrokeWidth(((Number) data.get("width")).floatValue());
        String points = (String) data.get("points");
        if (!TextUtils.isEmpty(points)) {
            for (String point : points.split(";")) {
                String[] xy = point.replace("{", "").replace("}", "").split(",");
                if (xy.length >= 3) {
                    stroke.addPointWithPressure(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]), Float.parseFloat(xy[2]));
                } else if (xy.length == 2) {
                    stroke.addPoint(Float.parseFloat(xy[0]), Float.parseFloat(xy[1]));
                }
            }
        }
        stroke.setSyncCreateTime(((Number) data.get("syncCreateTime")).longValue());
        stroke.setSyncUpdateTime(((Number) data.get("syncUpdateTime")).longValue());
        stroke.setSyncTime(((Number) data.get("syncTime")).longValue());
        stroke.setSyncObjectId((String) data.get("syncObjectId"));
        stroke.setSyncStatus(DeviceStatus.getStatus((String) data.get("syncStatus")));
        return stroke;
    }

    private static int number(Object value) {
        return value == null ? 0 : ((Number) value).intValue();
    }

    /** Reads a stroke from a cursor over this table (payload column). */
    public static InkStroke readStroke(Cursor cursor) {
        return strokeOf(cursor.getString(cursor.getColumnIndex("payload")));
    }

    private ArrayList<InkStroke> strokes(String serialId, String pageId) {
        ArrayList<InkStroke> result = new ArrayList<>();
        for (Row row : rows("InkStroke", serialId, pageId)) {
            result.add(strokeOf(row.payload));
        }
        return result;
    }

    public boolean insertStroke(InkStroke stroke) {
        if (stroke.label == null) {
            stroke.label = java.util.UUID.randomUUID().toString(); // a pen stroke's row key, kept for its later updates
        }
        return putKind("InkStroke", strokeJson(stroke), status(stroke.getSyncStatus()), stroke.uuid, stroke.pageId, stroke.label);
    }

    public boolean updateSync(InkStroke stroke) {
        return insertStroke(stroke);
    }

    public void updateSyncState(InkStroke stroke) {
        insertStroke(stroke);
    }

    public ArrayList<InkStroke> getStrokes(String serialId, String pageId) {
        return strokes(serialId, pageId);
    }

    /** Active strokes of a page, oldest first. */
    public ArrayList<InkStroke> getSortedActiveBookmarks(String serialId, String pageId) {
        ArrayList<InkStroke> result = new ArrayList<>();
        for (InkStroke stroke : strokes(serialId, pageId)) {
            if (stroke.getSyncStatus() != DeviceStatus.DELETED) {
                result.add(stroke);
            }
        }
        Collections.sort(result, new Comparator<InkStroke>() {
            @Override
            public int compare(InkStroke a, InkStroke b) {
                return Long.compare(a.getSyncCreateTime(), b.getSyncCreateTime());
            }
        });
        return result;
    }

    /** The page ids of a book that hold strokes. */
    public ArrayList<String> findInkSpineIds(String serialId) {
        ArrayList<String> result = new ArrayList<>();
        for (Row row : rows("InkStroke", serialId)) {
            if (!result.contains(row.keys[1])) {
                result.add(row.keys[1]);
            }
        }
        return result;
    }

    public ArrayList<String> getNotePageIds(String serialId) {
        return findInkSpineIds(serialId);
    }

    public void deleteByPair(String serialId, String pageId) {
        remove("InkStroke", serialId, pageId);
    }

    /** Live strokes of a book page, what the pen controller draws (the arguments are the serial id and page id). */
    public ArrayList<InkStroke> queryRecords(String serialId, String pageId) {
        ArrayList<InkStroke> result = new ArrayList<>();
        for (InkStroke stroke : strokes(serialId, pageId)) {
            if (stroke.getSyncStatus() != DeviceStatus.DELETED) {
                result.add(stroke);
            }
        }
        return result;
    }

    /** Marks the given strokes deleted. */
    public void markDeleted(ArrayList strokes) {
        for (Object item : strokes) {
            InkStroke stroke = (InkStroke) item;
            stroke.setSyncStatus(DeviceStatus.DELETED);
            stroke.refreshUpdateTime();
            insertStroke(stroke);
        }
    }

    // ---- used by AssetDao: formats, tags, reservations, user meta -------------------------------

    public ArrayList<String> getFormatMimetypes(String serialId) {
        ArrayList<String> result = new ArrayList<>();
        for (Format format : list(Format.class, serialId)) {
            result.add(format.getMimetype());
        }
        return result;
    }

    public void deleteFormats(String serialId) {
        remove(Format.class.getSimpleName(), serialId);
    }

    public void insertTag(AssetTag tag) {
        put(tag, status(tag.getSyncStatus()), tag.getVendor(), tag.getUserId(), tag.getBrn(), tag.getTagId());
    }

    /** Tag ids of an asset (vendor, user, brn) that are not deleted. */
    public ArrayList<String> getTagIds(String vendor, String userId, String brn) {
        ArrayList<String> result = new ArrayList<>();
        for (Row row : rows(AssetTag.class.getSimpleName(), vendor, userId, brn)) {
            if (!DeviceStatus.DELETED.getValue().equals(row.status) && !result.contains(row.keys[3])) {
                result.add(row.keys[3]);
            }
        }
        return result;
    }

    public void deleteTag(String vendor, String userId, String brn, String tagId) {
        remove(AssetTag.class.getSimpleName(), vendor, userId, brn, tagId);
    }

    public void insertReserve(ReserveAsset asset) {
        put(asset, status(asset.getSyncStatus()), asset.getSerialId(), asset.getVendor(), asset.getUserId(), asset.getId());
    }

    public ArrayList<ReserveAsset> getReserveAssets(AccountInfo account) {
        return list(ReserveAsset.class, null, account.vendor, account.userId);
    }

    public boolean hasUserMeta(String id) {
        return !rows("UserMeta", id).isEmpty();
    }

    /** Stores the value of a user meta entry (id, app id). */
    public void saveUserMeta(String id, String appId, String value) {
        Map<String, String> entry = new LinkedHashMap<>();
        entry.put("id", id);
        entry.put("appId", appId);
        entry.put("value", value);
        putKind("UserMeta", GSON.toJson(entry), DeviceStatus.ACTIVE.getValue(), id, appId);
    }

    // ---- further lookups -------------------------------------------------------------------------

    /** Removes the edit records (selector 9) of one page of a book. */
    public void deleteRows(String vendor, String userId, String assetId, String pageId) {
        remove(SyncRecord.class.getSimpleName(), vendor, userId, assetId, pageId);
    }

    /** The annotation of one spine item of a book (selector 13), or null. */
    public FrontEpubAnnotation findAnnotation(String serialId, String spineId) {
        for (FrontEpubAnnotation annotation : list(FrontEpubAnnotation.class, serialId)) {
            if (spineId != null && spineId.equals(annotation.getSpineId())) {
                return annotation;
            }
        }
        return null;
    }

    public BookEntry findByVendor(String bookKey) {
        return first(BookEntry.class, bookKey);
    }

    public ArrayList<EpubCFIBookmark> getActiveBookmarks(String serialId) {
        return new ArrayList<>(findBookmarks(serialId));
    }

    /** Reading-progress records (selector 7) of the books with the given titles. */
    public ArrayList<ShelfBook> rawQueryList(String[] titles) {
        ArrayList<ShelfBook> result = new ArrayList<>();
        for (ShelfBook book : list(ShelfBook.class)) {
            for (String title : titles) {
                if (title != null && title.equals(book.bookTitle)) {
                    result.add(book);
                    break;
                }
            }
        }
        return result;
    }

    /** Marks a format (asset serial id, mimetype) as having a new file on the server. */
    public void updateHasNewFile(Format format) {
        Format stored = first(Format.class, format.getAssetSerialId(), format.getMimetype());
        Format target = stored != null ? stored : format;
        target.setHasNewFile(true);
        insertFormat(target);
    }

    /** The brns (asset ids) of a user's assets carrying one tag. */
    public ArrayList<String> getTaggedBrns(String vendor, String userId, String tagId) {
        ArrayList<String> result = new ArrayList<>();
        for (Row row : rows(AssetTag.class.getSimpleName(), vendor, userId, null, tagId)) {
            if (!DeviceStatus.DELETED.getValue().equals(row.status) && !result.contains(row.keys[2])) {
                result.add(row.keys[2]);
            }
        }
        return result;
    }

    /** Stores a user's recent-reading record (one per domain id). */
    public void saveRecentReading(UserRecentReading reading) {
        put(reading, status(reading.getSyncStatus()), reading.getDomainId());
    }
}
