/*
 * Gives the app's storage layer typed reads and writes over one SQLite database handle, for
 * assets, shelf items, EPUB annotations, formats, download requests, tags, reservations and
 * reading records. The constructor fetches the handle from DatabaseHelper.getDatabase() and runs
 * one setup statement, and every instance method afterwards works through that stored handle.
 * Table names, column names, selections and sort orders are produced at run time by decode calls,
 * not written as literals. Query methods walk a cursor from moveToFirst for getCount rows and hand
 * each row to a static mapper (readSyncRecord2, readAssetRecord, readInkRecord, readShelfItem,
 * readCfiAnnotation, readNote and others), and most methods call SQLiteDatabase.releaseMemory()
 * when done. Some operations go through a freshly built AssetStore on each call instead of using
 * the local handle.
 */
package app.storage;

import androidx.fragment.app.m;

import codec.StringDecoder;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.ralrelix.domain.DeviceStatus;

import org.sqlite.database.sqlite.SQLiteDatabase;

import text.ColorNames;

import util.StringUtils;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.UserRecentReading;
import com.ralrelix.domain.DownloadRequest;
import android.database.Cursor;
import java.util.ArrayList;
import java.util.List;
import com.ralrelix.domain.epub.EpubCFIAnnotation;
import com.ralrelix.domain.AssetInfo;
import records.AssetRecord;
import com.ralrelix.domain.ResourceType;
import com.ralrelix.domain.Format;
import annot.ink.InkRecord;
import com.ralrelix.domain.ShelfItem;
import android.content.ContentValues;
import com.ralrelix.domain.ContentRecord;
import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteStatement;
import com.ralrelix.domain.ReserveAsset;
import com.ralrelix.domain.AssetTag;
import android.graphics.Paint;
import android.graphics.PointF;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ReadingRecord;
import org.sqlite.database.sqlite.SQLiteException;

/**
 * Instance methods need the handle that the constructor stores in database, and no method in this
 * class assigns it again. The static read helpers take a cursor already positioned on a row, read
 * it without moving it, and leave advancing the cursor to their callers.
 */
public final class AssetDao {
    /**
     * Set exactly once in each constructor branch before that branch's statement runs; every
     * query, insert, update and delete below goes through it.
     */
    public final SQLiteDatabase database;

    // Each selector opens the shared database and runs one statement on it.
    public AssetDao(int selector) {
        // The selector only decides how the setup SQL text is built. Every branch, default
        // included, first assigns database from DatabaseHelper.getDatabase() and then calls
        // execSQL once, with no catch, so an SQL error escapes the constructor and no usable
        // AssetDao is returned.
        switch (selector) {
            case 1: {
                // In cases 1, 5, 6, 8, 11 and 12 the first two decoded values are computed and
                // then dropped; only the third value, built inside the execSQL call, reaches the
                // database.
                int v1 = b_2.s();
                b_2.t(5, v1 * 2 % v1 == 0 ? "" : b_2.t(68, ""));
                int v2 = b_2.s();
                b_2.t(531, v2 * 2 % v2 != 0 ? StringDecoder.decode(71, "") : "");
                // The chained assignment stores the handle in the field and in a local in one
                // step, so the execSQL that follows and all later methods use the same handle.
                SQLiteDatabase db = this.database = DatabaseHelper.getDatabase();
                int v3 = b_2.s();
                db.execSQL(b_2.t(5, v3 * 5 % v3 != 0 ? StringDecoder.decode(70, "") : ""));
                return;
            }
            case 2: {
                int v1 = b_2.s();
                // Cases 2, 10, 13 and default build the statement in a StringBuilder: a prefix
                // from m.p, a decoded fragment, then StringUtils.appendStatus adds the ACTIVE
                // status, and ColorNames.build turns the builder into the final SQL.
                StringBuilder sb = m.p(140, v1 * 5 % v1 != 0 ? StringDecoder.decode(14, "") : "");
                int v2 = b_2.s();
                sb.append(b_2.t(42, v2 * 2 % v2 != 0 ? StringDecoder.decode(41, "") : ""));
                // The int that appendStatus returns is used only as the divisor in the next line's
                // branch test; the builder it was given is the part that carries the ACTIVE status
                // into the SQL.
                int code = StringUtils.appendStatus(DeviceStatus.ACTIVE, sb);
                String sql = ColorNames.build(6, code * 2 % code != 0 ? b_2.t(53, "") : "", sb);
                (this.database = DatabaseHelper.getDatabase()).execSQL(sql);
                return;
            }
            case 3: {
                int v1 = StringDecoder.nextKey();
                String sql = StringDecoder.decode(230, v1 * 3 % v1 != 0 ? b_2.t(16, "") : "");
                (this.database = DatabaseHelper.getDatabase()).execSQL(sql);
                return;
            }
            case 4: {
                int v1 = StringDecoder.nextKey();
                // Cases 4, 7 and 9 append DeviceStatus.ACTIVE.getValue() directly after a decoded
                // fragment instead of going through appendStatus, then ColorNames.assemble
                // produces the SQL from that builder.
                StringBuilder sb = m.s(v1 * 2 % v1 != 0 ? b_2.t(52, "") : "", 975);
                int v2 = StringDecoder.nextKey();
                StringBuilder sb2 = sb.append(StringDecoder.decode(17,
                        v2 * 4 % v2 == 0 ? "" : StringDecoder.decode(56, "")))
                        .append(DeviceStatus.ACTIVE.getValue());
                int v3 = StringDecoder.nextKey();
                String sql = ColorNames.assemble(v3 * 5 % v3 == 0 ? "" : StringDecoder.decode(46, ""), 29, sb2);
                (this.database = DatabaseHelper.getDatabase()).execSQL(sql);
                return;
            }
            case 5: {
                int v1 = StringDecoder.nextKey();
                StringDecoder.decode(3087, v1 * 4 % v1 != 0 ? b_2.t(19, "") : "");
                int v2 = StringDecoder.nextKey();
                StringDecoder.decode(6, v2 * 5 % v2 == 0 ? "" : StringDecoder.decode(23, ""));
                SQLiteDatabase db = this.database = DatabaseHelper.getDatabase();
                int v3 = StringDecoder.nextKey();
                db.execSQL(StringDecoder.decode(35, v3 * 3 % v3 != 0 ? b_2.t(67, "") : ""));
                return;
            }
            case 6: {
                int v1 = b_2.s();
                b_2.t(5, v1 * 5 % v1 != 0 ? b_2.t(11, "") : "");
                int v2 = b_2.s();
                b_2.t(4, v2 * 5 % v2 != 0 ? StringDecoder.decode(50, "") : "");
                SQLiteDatabase db = this.database = DatabaseHelper.getDatabase();
                int v3 = b_2.s();
                db.execSQL(b_2.t(209, v3 * 3 % v3 != 0 ? StringDecoder.decode(65, "") : ""));
                return;
            }
            case 7: {
                int v1 = StringDecoder.nextKey();
                StringBuilder sb = m.s(v1 * 2 % v1 != 0 ? StringDecoder.decode(20, "") : "", 101);
                int v2 = StringDecoder.nextKey();
                StringBuilder sb2 = sb.append(StringDecoder.decode(-43,
                        v2 * 4 % v2 != 0 ? StringDecoder.decode(10, "") : ""))
                        .append(DeviceStatus.ACTIVE.getValue());
                int v3 = StringDecoder.nextKey();
                String sql = ColorNames.assemble(v3 * 5 % v3 != 0 ? b_2.t(112, "") : "", 3, sb2);
                (this.database = DatabaseHelper.getDatabase()).execSQL(sql);
                // The Gson instance is created and not kept; case 7 otherwise matches cases 4 and
                // 9.
                new Gson();
                return;
            }
            case 8: {
                int v1 = b_2.s();
                b_2.t(97, v1 * 2 % v1 != 0 ? StringDecoder.decode(29, "") : "");
                int v2 = b_2.s();
                b_2.t(93, v2 * 5 % v2 != 0 ? b_2.t(49, "") : "");
                SQLiteDatabase db = this.database = DatabaseHelper.getDatabase();
                int v3 = b_2.s();
                db.execSQL(b_2.t(85, v3 * 3 % v3 != 0 ? b_2.t(70, "") : ""));
                return;
            }
            case 9: {
                int v1 = StringDecoder.nextKey();
                StringBuilder sb = m.s(v1 * 5 % v1 != 0 ? StringDecoder.decode(92, "") : "", 343);
                int v2 = StringDecoder.nextKey();
                StringBuilder sb2 = sb.append(StringDecoder.decode(6,
                        v2 * 2 % v2 != 0 ? StringDecoder.decode(107, "") : ""))
                        .append(DeviceStatus.ACTIVE.getValue());
                int v3 = StringDecoder.nextKey();
                String sql = ColorNames.assemble(v3 * 2 % v3 != 0 ? b_2.t(24, "") : "", 1265, sb2);
                (this.database = DatabaseHelper.getDatabase()).execSQL(sql);
                return;
            }
            case 10: {
                int v1 = b_2.s();
                b_2.t(1519, v1 * 4 % v1 != 0 ? b_2.t(117, "") : "");
                int v2 = b_2.s();
                StringBuilder sb = m.p(119, v2 * 5 % v2 == 0 ? "" : b_2.t(2, ""));
                int v3 = b_2.s();
                sb.append(b_2.t(123, v3 * 5 % v3 != 0 ? b_2.t(57, "") : ""));
                int code = StringUtils.appendStatus(DeviceStatus.ACTIVE, sb);
                String sql = ColorNames.build(101, code * 5 % code == 0 ? "" : StringDecoder.decode(122, ""), sb);
                (this.database = DatabaseHelper.getDatabase()).execSQL(sql);
                return;
            }
            case 11: {
                int v1 = StringDecoder.nextKey();
                StringDecoder.decode(100, v1 * 5 % v1 == 0 ? "" : StringDecoder.decode(42, ""));
                int v2 = StringDecoder.nextKey();
                StringDecoder.decode(44, v2 * 5 % v2 != 0 ? b_2.t(57, "") : "");
                SQLiteDatabase db = this.database = DatabaseHelper.getDatabase();
                int v3 = StringDecoder.nextKey();
                db.execSQL(StringDecoder.decode(-38, v3 * 4 % v3 == 0 ? "" : b_2.t(102, "")));
                return;
            }
            case 12: {
                int v1 = StringDecoder.nextKey();
                StringDecoder.decode(-38, v1 * 2 % v1 != 0 ? b_2.t(21, "") : "");
                int v2 = StringDecoder.nextKey();
                StringDecoder.decode(2365, v2 * 4 % v2 != 0 ? b_2.t(31, "") : "");
                SQLiteDatabase db = this.database = DatabaseHelper.getDatabase();
                int v3 = StringDecoder.nextKey();
                db.execSQL(StringDecoder.decode(2145, v3 * 4 % v3 == 0 ? "" : b_2.t(102, "")));
                return;
            }
            case 13: {
                int v1 = b_2.s();
                b_2.t(957, v1 * 4 % v1 == 0 ? "" : b_2.t(42, ""));
                int v2 = b_2.s();
                StringBuilder sb = m.p(3009, v2 * 3 % v2 == 0 ? "" : StringDecoder.decode(44, ""));
                int v3 = b_2.s();
                sb.append(b_2.t(-47, v3 * 4 % v3 == 0 ? "" : StringDecoder.decode(81, "")));
                int code = StringUtils.appendStatus(DeviceStatus.ACTIVE, sb);
                String sql = ColorNames.build(8, code * 4 % code == 0 ? "" : StringDecoder.decode(76, ""), sb);
                (this.database = DatabaseHelper.getDatabase()).execSQL(sql);
                return;
            }
            case 14: {
                // Case 14 builds its SQL first from a fresh builder and decodes two further values
                // after that; those two are dropped, so only the SQL built at the start is
                // executed.
                StringBuilder sb = new StringBuilder();
                int v1 = b_2.s();
                sb.append(b_2.t(-28, v1 * 4 % v1 != 0 ? StringDecoder.decode(16, "") : ""));
                int code = StringUtils.appendStatus(DeviceStatus.ACTIVE, sb);
                String sql = ColorNames.build(22, code * 5 % code == 0 ? "" : b_2.t(114, ""), sb);
                int v2 = b_2.s();
                b_2.t(42, v2 * 2 % v2 != 0 ? b_2.t(109, "") : "");
                int v3 = b_2.s();
                b_2.t(2419, v3 * 2 % v3 == 0 ? "" : StringDecoder.decode(29, ""));
                (this.database = DatabaseHelper.getDatabase()).execSQL(sql);
                return;
            }
            case 15:
                (this.database = DatabaseHelper.getDatabase()).execSQL("");
                return;
            // Reached for selector 0, negative selectors and any value above 15; it builds the SQL
            // the same way as cases 2, 10 and 13.
            default: {
                int v1 = b_2.s();
                b_2.t(325, v1 * 3 % v1 != 0 ? StringDecoder.decode(65, "") : "");
                int v2 = b_2.s();
                StringBuilder sb = m.p(6, v2 * 2 % v2 == 0 ? "" : StringDecoder.decode(31, ""));
                int v3 = b_2.s();
                sb.append(b_2.t(1025, v3 * 2 % v3 != 0 ? StringDecoder.decode(5, "") : ""));
                int code = StringUtils.appendStatus(DeviceStatus.ACTIVE, sb);
                String sql = ColorNames.build(5, code * 4 % code != 0 ? StringDecoder.decode(122, "") : "", sb);
                (this.database = DatabaseHelper.getDatabase()).execSQL(sql);
                return;
            }
        }
    }

    /**
     * Removes the rows that match the decoded selection for one account. There is no try block and
     * no releaseMemory call, so SQL errors reach the caller, and the count that delete returns is
     * dropped.
     */
    public void deleteAssetRecord(AccountInfo account) {
        int seed = b_2.s();
        String table = b_2.t(65, seed * 3 % seed != 0 ? util.StringDecoder.decode(62, "") : "");
        int seed1 = b_2.s();
        String selection = b_2.t(21, seed1 * 2 % seed1 == 0 ? "" : b_2.t(107, ""));
        // The argument order, libraryId first and accountId second, must match the order of the
        // placeholders in the selection; listReserveAssets binds its account fields the other way
        // round, userId then libraryId.
        this.database.delete(table, selection, new String[]{
                account.libraryId, account.accountId
        });
    }

    /**
     * Returns whether anything was deleted: delete reports the number of rows removed, so 0 gives
     * false and 1 or more gives true. Errors are not caught here.
     */
    public boolean deleteById(String shelfId) {
        int seed = util.StringDecoder.seed();
        String table = util.StringDecoder.decode(27, seed * 4 % seed == 0 ? "" : b_2.t(4, ""));
        int seed1 = util.StringDecoder.seed();
        String selection = util.StringDecoder.decode(57, seed1 * 3 % seed1 != 0 ? b_2.t(101, "") : "");
        int deleteCount = this.database.delete(table, selection, new String[]{shelfId});
        return deleteCount != 0;
    }

    /**
     * Deletes the download rows matched by six values taken from the request. Every exception is
     * swallowed, so the caller gets no signal when nothing was removed or the call failed, and
     * releaseMemory runs in the finally on both paths.
     */
    public void deleteByKey(DownloadRequest request) {
        try {
            int seed = b_2.s();
            String table = b_2.t(4, seed * 3 % seed != 0 ? util.StringDecoder.decode(24, "") : "");
            int seed1 = b_2.s();
            // The six bind values go in this order: userId, assetId, mimetype, vendor, serialId,
            // type.value. A request with a null type throws a NullPointerException while the array
            // is built; the catch below absorbs it and no row is deleted.
            this.database.delete(table, b_2.t(-67, seed1 * 3 % seed1 != 0 ? util.StringDecoder.decode(101, "") : ""),
                    new String[]{
                    request.userId, request.assetId, request.mimetype, request.vendor, request.serialId,
                    request.type.value
            });
        } catch (Exception exception) {
            int seed = b_2.s();
            b_2.t(4, seed * 5 % seed != 0 ? b_2.t(107, "") : "");
            int seed1 = b_2.s();
            b_2.t(123, seed1 * 5 % seed1 == 0 ? "" : b_2.t(126, ""));
            exception.getMessage();
        } finally {
            SQLiteDatabase.releaseMemory();
        }
    }

    /**
     * Returns every row matching id, mimetype and the ACTIVE status value, mapped by
     * readSyncRecord2 and kept in the decoded sort order. When nothing matches the list comes back
     * empty, never null.
     */
    public ArrayList<AssetInfo> findActive(String id, String mimetype) {
        ArrayList<AssetInfo> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            int s = b_2.s();
            String table = b_2.t(51, (s * 3) % s != 0 ? strings.StringDecoder.decode(20, "") : "");
            int s2 = b_2.s();
            String selection = b_2.t(6, (s2 * 4) % s2 != 0 ? strings.StringDecoder.decode(35, "") : "");
            // The status is bound as a parameter, so the database does the ACTIVE filtering here,
            // unlike findBooks and findItems, which check status in Java after reading.
            String[] selectionArgs = {id, mimetype, DeviceStatus.ACTIVE.getValue()};
            int s3 = b_2.s();
            cursor = sQLiteDatabase.query(table, null, selection, selectionArgs, null, null, b_2.t(1323, (s3 * 3) % s3 != 0 ? b_2.t(121, "") : ""));
            if (cursor.moveToFirst()) {
                // After moveToFirst succeeds the loop runs exactly getCount times and advances one
                // row per pass; for 3 rows it maps rows 0, 1 and 2 and stops.
                for (int i = 0; i < cursor.getCount(); i++) {
                    arrayList.add(readSyncRecord2(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
            throw th;
        }
        // Reached only when the try finished, so query returned a cursor and closing it here
        // cannot hit null.
        cursor.close();
        SQLiteDatabase.releaseMemory();
        return arrayList;
    }

    /**
     * Looks up one annotation by book id and two CFI strings and returns the first row in the
     * decoded sort order, or null when no row matches or anything throws. The exception is dropped
     * after two decode calls whose results are not kept.
     */
    public EpubCFIAnnotation findAnnotation(String eBookID, String pageCFI, String textCFI) {
        EpubCFIAnnotation text = null;
        Cursor result = null;

        try {
            int k1 = b_2.s();
            String table = b_2.t(-9, k1 * 5 % k1 == 0 ? "" : app.util.StringDecoder.decode(102, ""));
            int k2 = b_2.s();
            String selection = b_2.t(5, k2 * 3 % k2 == 0 ? "" : b_2.t(71, ""));
            int k3 = b_2.s();
            // 第一个参数table, 表名
            result = database.query(table, // 表名，不能写错，否则报错
                    null,  // Select所填字段，写null会查出所有字段的数据
                    selection, // 过滤条件
                    new String[]{eBookID, pageCFI, textCFI}, // 条件中占位符的实际值
                    null, // 分组，通过表名。通常group by与聚合函数Sum() Count() Max() Min() 使用
                    null, // 对分组之后的数据 进行统计和过滤，通常与分组一起使用
                    b_2.t(57, k3 * 5 % k3 == 0 ? "" : app.util.StringDecoder.decode(107, "")), // 排序
                    "");// 分页

            // Only the first row is read; if several rows share the same three keys, the rest are
            // ignored.
            if (result.moveToFirst())//游标的第0条数据
                text = readCfiAnnotation(result);

        } catch (Exception e) {
            int k1 = b_2.s();
            b_2.t(87, k1 * 3 % k1 == 0 ? "" : b_2.t(75, ""));
            int k2 = b_2.s();
            b_2.t(675, k2 * 4 % k2 != 0 ? b_2.t(38, "") : "");
            e.toString();
        } finally {
            if (result != null)
                result.close();
            SQLiteDatabase.releaseMemory();
        }
        return text;
    }

    /**
     * Returns the asset row matched by a book id and two CFI strings, or null when nothing
     * matches. There is no catch, so query errors reach the caller after the finally closes the
     * cursor.
     */
    public AssetInfo findAssetEntry(String eBookId, String pageCFI, String textCFI) {
        AssetInfo pa = null;
        Cursor result = null;
        try {
            int k1 = b_2.s();
            String table = b_2.t(12, k1 * 5 % k1 != 0 ? app.util.StringDecoder.decode(115, "") : "");
            int k2 = b_2.s();
            String selection = b_2.t(273, k2 * 2 % k2 == 0 ? "" : b_2.t(48, ""));
            int k3 = b_2.s();
            // 第一个参数table, 表名
            result = database.query(table, // 表名，不能写错，否则报错
                    null,  // Select所填字段，写null会查出所有字段的数据
                    selection, // 过滤条件
                    new String[]{eBookId, pageCFI, textCFI}, // 条件中占位符的实际值
                    null, // 分组，通过表名。通常group by与聚合函数Sum() Count() Max() Min() 使用
                    null, // 对分组之后的数据 进行统计和过滤，通常与分组一起使用
                    b_2.t(2773, k3 * 3 % k3 == 0 ? "" : b_2.t(106, "")), // 排序
                    "");// 分页

            if (result.moveToFirst()) {//游标的第0条数据, 取第一条数据
                // The cursor is not moved inside this loop, so each pass maps the same first row
                // again; with 4 matching rows readSyncRecord2 runs 4 times and the returned value
                // is still the first row.
                for (int j = 0; j < result.getCount(); j++) {
                    pa = readSyncRecord2(result);
                }
            }
        } finally {
            if (result != null)
                result.close();
            SQLiteDatabase.releaseMemory();
        }

        return pa;
    }

    /**
     * Returns the active asset records for one asset id, with at most one record per key. Which
     * row stands for a key depends on the decoded sort order, because only the first row seen for
     * each key is checked.
     */
    public ArrayList<AssetRecord> findBooks(String assetId) {
        ArrayList<AssetRecord> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            int a2 = strings.StringDecoder.seed();
            String table = strings.StringDecoder.decode(113, (a2 * 3) % a2 == 0 ? "" : strings.StringDecoder.decode(125, ""));
            int a3 = strings.StringDecoder.seed();
            String selection = strings.StringDecoder.decode(39, (a3 * 2) % a3 == 0 ? "" : strings.StringDecoder.decode(68, ""));
            int a4 = strings.StringDecoder.seed();
            cursor = sQLiteDatabase.query(table, null, selection, new String[]{assetId}, null, null, strings.StringDecoder.decode(92, (a4 * 5) % a4 == 0 ? "" : b_2.t(7, "")));
            if (cursor.moveToFirst()) {
                // seenKeys records every key met so far, active or not. Example: rows in order
                // A(inactive), A(active), B(active) give just [B], since A's first row decides A
                // and that row is not active. contains is a linear scan, so cost grows with the
                // square of the row count.
                ArrayList seenKeys = new ArrayList();
                for (int i = 0; i < cursor.getCount(); i++) {
                    AssetRecord readSyncRecord = readAssetRecord(cursor);
                    // keep only the first row per id, and only if it is active
                    if (!seenKeys.contains(readSyncRecord.key)) {
                        seenKeys.add(readSyncRecord.key);
                        if (readSyncRecord.getSyncStatus() == DeviceStatus.ACTIVE) {
                            arrayList.add(readSyncRecord);
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            int a5 = strings.StringDecoder.seed();
            strings.StringDecoder.decode(6, (a5 * 2) % a5 != 0 ? b_2.t(108, "") : "");
            int a6 = strings.StringDecoder.seed();
            strings.StringDecoder.decode(75, (a6 * 5) % a6 == 0 ? "" : b_2.t(48, ""));
            e.toString();
            if (cursor == null) {
                SQLiteDatabase.releaseMemory();
                return arrayList;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
            throw th;
        }
        cursor.close();
        SQLiteDatabase.releaseMemory();
        return arrayList;
    }

    /**
     * Finds the first download row for the given key whose serialId and partName, joined into one
     * string, are not in arrayList. It returns null when no row matches or every match is
     * excluded. There is no try block, so a query error leaves the method with the cursor open.
     */
    public DownloadRequest findByKey(String string, ArrayList arrayList) {
        int seed = b_2.s();
        String tableNm = b_2.t(33,
                seed * 5 % seed == 0 ? ""
                : b_2.t(37, ""));
        int seed2 = b_2.s();
        String column1 = b_2.t(3,
                seed2 * 2 % seed2 != 0 ? util.StringDecoder.decode(63, "") : "");
        int seed3 = b_2.s();
        String column2 = b_2.t(26,
                seed3 * 5 % seed3 == 0 ? ""
                : b_2.t(124, ""));
        int seed4 = b_2.s();
        String column3 = b_2.t(4,
                seed4 * 4 % seed4 == 0 ? ""
                : b_2.t(126, ""));
        int seed5 = b_2.s();
        String column4 = b_2.t(6,
                seed5 * 2 % seed5 == 0 ? "" : b_2.t(124, ""));
        int seed6 = b_2.s();
        String column5 = b_2.t(6,
                seed6 * 3 % seed6 != 0 ? util.StringDecoder.decode(46, "") : "");
        int seed7 = b_2.s();
        String column6 = b_2.t(5,
                seed7 * 3 % seed7 == 0 ? ""
                : util.StringDecoder.decode(59, ""));
        int seed8 = b_2.s();
        String column7 = b_2.t(4,
                seed8 * 5 % seed8 == 0 ? "" : util.StringDecoder.decode(4, ""));
        int seed9 = b_2.s();
        String column8 = b_2.t(-72,
                seed9 * 3 % seed9 == 0 ? ""
                : b_2.t(13, ""));
        int seed10 = b_2.s();
        String column9 = b_2.t(2013,
                seed10 * 5 % seed10 == 0 ? ""
                : b_2.t(35, ""));
        int seed11 = b_2.s();
        // The projection has ten columns, and readNote reads them by position 0 to 9, so the order
        // of this array is the contract between the two methods. findNextUnlisted builds the same
        // ten-column shape.
        String[] columns = {column1, column2, column3, column4, column5, column6, column7, column8, column9,
                b_2.t(-87,
                seed11 * 3 % seed11 == 0 ? ""
                : b_2.t(6, ""))};
        int seed12 = b_2.s();
        String whereCause = b_2.t(4,
                seed12 * 5 % seed12 != 0 ? util.StringDecoder.decode(54, "")
                : "");
        String[] selectionArgs = {string};
        int seed13 = b_2.s();
        String ordrBy = b_2.t(3,
                seed13 * 3 % seed13 == 0 ? ""
                : b_2.t(40, ""));
        Cursor query = database.query(tableNm, columns, whereCause, selectionArgs, null, null, ordrBy);
        DownloadRequest download = null;
        if (query.moveToFirst()) {
            for (int row = 0; row < query.getCount(); row++) {
                // Column 4 holds the type's stored value; the search below turns it into a
                // ResourceType before readNote runs.
                String uT = query.getString(4);
                ResourceType[] types = ResourceType.values();
                int length = types.length;
                int i = 0;
                ResourceType resourceType;
                // Match the stored type value; null when no type matches
                while (true) {
                    if (i >= length) {
                        resourceType = null;
                        break;
                    }
                    resourceType = types[i];
                    if (resourceType.value.equals(uT)) {
                        break;
                    }
                    i++;
                }
                DownloadRequest downloadFile = AssetDao.readNote(query, resourceType);
                // arrayList holds keys made by joining serialId and partName. The first row whose
                // joined key is absent wins and ends the scan; rows whose key is present are
                // skipped. With three rows and the first two excluded, the third row is returned.
                if (!arrayList.contains(downloadFile.serialId + "" + downloadFile.partName)) {
                    download = downloadFile;
                    break;
                }
                query.moveToNext();
            }
            query.close();
            return download;
        }
        // Reached only when the query found no rows. The decoded values and the thread name are
        // computed and dropped, then the cursor is closed and null returned.
        int seed14 = b_2.s();
        b_2.t(98,
                seed14 * 4 % seed14 != 0 ? b_2.t(103, "") : "");
        int seed15 = b_2.s();
        b_2.t(35,
                seed15 * 4 % seed15 == 0
                ? ""
                : util.StringDecoder.decode(101, ""));
        Thread.currentThread().getName();
        query.close();
        return null;
    }

    /**
     * Reads the format row for one asset id and mimetype and returns a Format built from the first
     * matching row, or null when none matches. The mimetype on the result is the argument passed
     * in, not a value read back from the row.
     */
    public Format findFormat(String assetId, String mimetype) {
        int a2 = b_2.s();
        String table = b_2.t(47, (a2 * 4) % a2 == 0 ? "" : strings.StringDecoder.decode(1, ""));
        int s = b_2.s();
        String column0 = b_2.t(583, (s * 3) % s == 0 ? "" : b_2.t(109, ""));
        int s1 = b_2.s();
        String column1 = b_2.t(90, (s1 * 2) % s1 == 0 ? "" : strings.StringDecoder.decode(76, ""));
        int s2 = b_2.s();
        String column2 = b_2.t(14, (s2 * 4) % s2 == 0 ? "" : strings.StringDecoder.decode(80, ""));
        int s3 = b_2.s();
        String column3 = b_2.t(122, (s3 * 4) % s3 == 0 ? "" : b_2.t(28, ""));
        int s4 = b_2.s();
        String column4 = b_2.t(169, (s4 * 5) % s4 == 0 ? "" : b_2.t(8, ""));
        int s5 = b_2.s();
        String column5 = b_2.t(5, (s5 * 3) % s5 == 0 ? "" : strings.StringDecoder.decode(121, ""));
        int s6 = b_2.s();
        // Seven columns are projected. The positional reads below use indexes 0 to 4, so the first
        // five entries must stay in that order; the last two are found by name.
        String[] columns = {column0, column1, column2, column3, column4, column5, b_2.t(-20, (s6 * 4) % s6 == 0 ? "" : strings.StringDecoder.decode(120, ""))};
        int s7 = b_2.s();
        String selection = b_2.t(182, (s7 * 5) % s7 == 0 ? "" : b_2.t(5, ""));
        // String.valueOf on the String assetId returns the same text for a non-null id, so the two
        // bind values are the id and the mimetype, in that order.
        Cursor query = this.database.query(table, columns, selection, new String[]{String.valueOf(assetId), mimetype}, null, null, null);
        if (query.moveToFirst()) {
            Format format = new Format();
            format.setMimetype(mimetype);
            format.setAssetSerialId(query.getString(0));
            format.setSize(query.getInt(1));
            format.setDownloadedItem(query.getInt(2));
            format.setTotalItemOrSize(query.getInt(3));
            // Stored as an integer flag: 1 gives true and any other number gives false.
            format.setHasNewFile(query.getInt(4) == 1);
            int s8 = b_2.s();
            // getColumnIndex looks the name up only among the seven projected columns; if the name
            // is not among them it gives -1 and the following get call fails.
            format.setRemoteSize(query.getLong(query.getColumnIndex(b_2.t(97, (s8 * 4) % s8 != 0 ? b_2.t(51, "") : ""))));
            int s9 = b_2.s();
            format.setHash(query.getString(query.getColumnIndex(b_2.t(153, (s9 * 3) % s9 == 0 ? "" : strings.StringDecoder.decode(47, "")))));
            // The cursor is closed on both return paths but not when a read throws, since there is
            // no try block.
            query.close();
            return format;
        }
        query.close();
        return null;
    }

    /**
     * Returns the active ink records for one asset id, with at most one record per title, where
     * title is the page label that readInkRecord reads.
     */
    public ArrayList<InkRecord> findItems(String assetId) {
        ArrayList<InkRecord> records = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            int s = b_2.s();
            String table = b_2.t(3, (s * 5) % s == 0 ? "" : b_2.t(62, ""));
            int s2 = b_2.s();
            String selection = b_2.t(44, (s2 * 4) % s2 != 0 ? strings.StringDecoder.decode(94, "") : "");
            int s3 = b_2.s();
            cursor = sQLiteDatabase.query(table, null, selection, new String[]{assetId}, null, null, b_2.t(36, (s3 * 2) % s3 == 0 ? "" : b_2.t(33, "")));
            if (cursor.moveToFirst()) {
                // Same rule as in findBooks: the first row seen for a title decides it. Example:
                // titles p1(active), p1(inactive), p2(inactive) give just [p1].
                ArrayList seenTitles = new ArrayList();
                for (int i = 0; i < cursor.getCount(); i++) {
                    InkRecord readPointRecord = readInkRecord(cursor);
                    String title = readPointRecord.title;
                    // keep only the first row per key, and only if it is active
                    if (!seenTitles.contains(title)) {
                        seenTitles.add(title);
                        if (readPointRecord.getSyncStatus() == DeviceStatus.ACTIVE) {
                            records.add(readPointRecord);
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            int s4 = b_2.s();
            b_2.t(6, (s4 * 2) % s4 == 0 ? "" : b_2.t(1, ""));
            int s5 = b_2.s();
            b_2.t(3, (s5 * 3) % s5 == 0 ? "" : strings.StringDecoder.decode(88, ""));
            e.getMessage();
            if (cursor == null) {
                SQLiteDatabase.releaseMemory();
                return records;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
            throw th;
        }
        cursor.close();
        SQLiteDatabase.releaseMemory();
        return records;
    }

    /**
     * Looks up a shelf item by user code and mac and returns the first matching row, or null on no
     * match or any exception.
     */
    public ShelfItem findPageRecord(String userCode, String mac) {
        ShelfItem pa = null;
        Cursor result = null;

        try {
            int k1 = app.util.StringDecoder.key();
            String table = app.util.StringDecoder.decode(2499, k1 * 4 % k1 == 0 ? "" : app.util.StringDecoder.decode(65, ""));
            int k2 = app.util.StringDecoder.key();
            String selection = app.util.StringDecoder.decode(351, k2 * 4 % k2 == 0 ? "" : b_2.t(44, ""));
            int k3 = app.util.StringDecoder.key();
            // 第一个参数table, 表名
            result = database.query(table, // 表名，不能写错，否则报错
                    null,  // Select所填字段，写null会查出所有字段的数据
                    selection, // 过滤条件
                    new String[]{userCode, mac}, // 条件中占位符的实际值
                    null, // 分组，通过表名。通常group by与聚合函数Sum() Count() Max() Min() 使用
                    null, // 对分组之后的数据 进行统计和过滤，通常与分组一起使用
                    app.util.StringDecoder.decode(3, k3 * 5 % k3 != 0 ? b_2.t(108, "") : ""), // 排序
                    "");// 分页

            if (result.moveToFirst()) {//游标的第0条数据, 取第一条数据
                // The cursor is not moved inside this loop, so readShelfItem maps the first row
                // getCount times and that first row is what is returned.
                for (int j = 0; j < result.getCount(); j++) {
                    pa = readShelfItem(result);
                }
            }
        } catch (Exception e) {
            int k1 = app.util.StringDecoder.key();
            app.util.StringDecoder.decode(70, k1 * 3 % k1 == 0 ? "" : b_2.t(18, ""));
            int k2 = app.util.StringDecoder.key();
            app.util.StringDecoder.decode(62, k2 * 3 % k2 == 0 ? "" : app.util.StringDecoder.decode(22, ""));
            e.toString();
        } finally {
            if (result != null)
                result.close();
            SQLiteDatabase.releaseMemory();
        }
        return pa;
    }

    /**
     * Builds SQL by appending tab directly to decoded text, so the name is placed in the statement
     * itself rather than bound. It must therefore be a bare identifier that is valid at that spot.
     * The first column of the first result row, read as a long, decides the answer: 0 means false
     * and any other number means true.
     */
    public boolean hasTable(String tab) {
        StringBuilder sb = new StringBuilder();
        int seed = b_2.s();
        String sql = sb.append(b_2.t(6, seed * 4 % seed == 0 ? "" : strings.StringDecoder.decode(41, ""))).append(tab).append("").toString();
        return this.database.compileStatement(sql).simpleQueryForLong() != 0;
    }

    /**
     * Copies twenty-two fields of the record into one row, plus the sync object id when it is set,
     * and inserts it. The result is true only when insert returned a row id above 0.
     */
    public boolean insertContentRecord(ContentRecord record) {
        ContentValues values = new ContentValues();
        int seed = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(133, seed * 5 % seed == 0 ? "" : b_2.t(85, "")), record.recordId);
        int seed1 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(407, seed1 * 2 % seed1 == 0 ? "" : b_2.t(101, "")), record.uuid);
        int seed2 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(115, seed2 * 5 % seed2 != 0 ? util.StringDecoder.decode(93, "") : ""), record.vendor);
        int seed3 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(2, seed3 * 3 % seed3 == 0 ? "" : b_2.t(82, "")), record.userId);
        int seed4 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(2501, seed4 * 4 % seed4 == 0 ? "" : b_2.t(35, "")), record.bookId);
        int seed5 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(6, seed5 * 3 % seed5 == 0 ? "" : b_2.t(18, "")), record.refId);
        int seed6 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(80, seed6 * 3 % seed6 != 0 ? b_2.t(107, "") : ""), record.type);
        int seed7 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(141, seed7 * 5 % seed7 == 0 ? "" : b_2.t(35, "")), record.sessionId);
        int seed8 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(6, seed8 * 4 % seed8 == 0 ? "" : b_2.t(122, "")), record.startTime);
        int seed9 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(3, seed9 * 3 % seed9 == 0 ? "" : util.StringDecoder.decode(120, "")), record.endTime);
        int seed10 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(66, seed10 * 3 % seed10 != 0 ? util.StringDecoder.decode(3, "") : ""), record.startRatio);
        int seed11 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(201, seed11 * 4 % seed11 != 0 ? util.StringDecoder.decode(15, "") : ""), record.endRatio);
        int seed12 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(4, seed12 * 4 % seed12 != 0 ? util.StringDecoder.decode(89, "") : ""), record.duration);
        int seed13 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(6, seed13 * 3 % seed13 != 0 ? util.StringDecoder.decode(54, "") : ""), record.content);
        int seed14 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(5, seed14 * 4 % seed14 == 0 ? "" : b_2.t(114, "")), record.platform);
        int seed15 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(795, seed15 * 4 % seed15 == 0 ? "" : b_2.t(55, "")), record.position);
        int seed16 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(325, seed16 * 2 % seed16 != 0 ? util.StringDecoder.decode(102, "") : ""), record.speed);
        int seed17 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(84, seed17 * 2 % seed17 == 0 ? "" : b_2.t(77, "")), record.volume);
        int seed18 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(24, seed18 * 2 % seed18 == 0 ? "" : util.StringDecoder.decode(19, "")), record.flags);
        int seed19 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(39, seed19 * 2 % seed19 == 0 ? "" : b_2.t(102, "")), record.getSyncCreateTime());
        int seed20 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(11, seed20 * 4 % seed20 != 0 ? util.StringDecoder.decode(101, "") : ""), record.getSyncUpdateTime());
        int seed21 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(117, seed21 * 3 % seed21 == 0 ? "" : b_2.t(75, "")), record.getSyncTime());
        int seed22 = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(45, seed22 * 2 % seed22 != 0 ? b_2.t(125, "") : ""), record.getSyncStatus().getValue());
        // A null sync object id leaves that column out of the insert entirely, so the table
        // default applies instead of an explicit null.
        if (record.getSyncObjectId() != null) {
            int seed23 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(5, seed23 * 4 % seed23 != 0 ? util.StringDecoder.decode(102, "") : ""), record.getSyncObjectId());
        }

        boolean result = false;
        try {
            try {
                int seed24 = util.StringDecoder.seed();
                // insert reports a failed write with -1 instead of throwing, so -1 or 0 leaves
                // result false.
                if (database.insert(util.StringDecoder.decode(6, seed24 * 4 % seed24 == 0 ? "" : b_2.t(25, "")), null, values) > 0L) result = true;
                else {
                    // decoded messages are discarded
                    int seed25 = util.StringDecoder.seed();
                    util.StringDecoder.decode(6, seed25 * 3 % seed25 != 0 ? util.StringDecoder.decode(88, "") : "");
                    int seed26 = util.StringDecoder.seed();
                    util.StringDecoder.decode(3, seed26 * 2 % seed26 != 0 ? util.StringDecoder.decode(63, "") : "");
                }
                int seed25 = util.StringDecoder.seed();
                util.StringDecoder.decode(-87, seed25 * 4 % seed25 == 0 ? "" : util.StringDecoder.decode(56, ""));
                int seed26 = util.StringDecoder.seed();
                util.StringDecoder.decode(5, seed26 * 2 % seed26 != 0 ? b_2.t(93, "") : "");
            } catch (Exception e) {
                // A constraint violation, such as a duplicate key, is swallowed quietly and the
                // method returns false; other exceptions are also swallowed, only after some extra
                // discarded work.
                if (!(e instanceof SQLiteConstraintException)) {
                    int seed23 = util.StringDecoder.seed();
                    util.StringDecoder.decode(-54, seed23 * 3 % seed23 != 0 ? util.StringDecoder.decode(29, "") : "");
                    int seed24 = util.StringDecoder.seed();
                    util.StringDecoder.decode(-58, seed24 * 5 % seed24 != 0 ? b_2.t(6, "") : "");
                    e.toString();
                }
            }
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        // The values are cleared after the insert has run; the row that was written is not
        // affected.
        values.clear();
        return result;
    }

    /**
     * Inserts one row per DownloadRequest inside a single transaction. The list is read as raw
     * objects and cast on every access, so any element that is not a DownloadRequest throws
     * ClassCastException.
     */
    public void insertFormatList(ArrayList requests) {
        ContentValues values = new ContentValues();
        int seed = strings.StringDecoder.seed();
        String sql = strings.StringDecoder.decode(20, seed * 4 % seed == 0 ? "" : b_2.t(65, ""));
        SQLiteDatabase sb = this.database;
        SQLiteStatement statement = sb.compileStatement(sql);
        // A compiled statement fetches one long before the loop. Every row then stores 1 + that
        // value, so all rows of a batch share one serial: if it returns 41, three requests all get
        // 42.
        long serial_id = statement.simpleQueryForLong();
        statement.close();
        // The transaction is started here and committed only by setTransactionSuccessful and
        // endTransaction after the last row, so the batch is written as one unit instead of one
        // commit per insert.
        sb.beginTransaction();
        for (int i = 0; i < requests.size(); i++) {
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(-81, seed * 5 % seed == 0 ? "" : strings.StringDecoder.decode(66, "")), ((DownloadRequest) requests.get(i)).userId);
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(79, seed * 2 % seed != 0 ? b_2.t(114, "") : ""), ((DownloadRequest) requests.get(i)).vendor);
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(51, seed * 3 % seed == 0 ? "" : strings.StringDecoder.decode(62, "")), Long.valueOf(1 + serial_id));
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(-79, seed * 3 % seed == 0 ? "" : b_2.t(7, "")), ((DownloadRequest) requests.get(i)).uuid);
            seed = strings.StringDecoder.seed();
            // The list index is stored as text, so the rows of a batch are numbered "0", "1", "2"
            // in list order.
            values.put(strings.StringDecoder.decode(14, seed * 5 % seed != 0 ? b_2.t(70, "") : ""), String.valueOf(i));
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(106, seed * 4 % seed != 0 ? strings.StringDecoder.decode(69, "") : ""), ((DownloadRequest) requests.get(i)).partName);
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(10, seed * 2 % seed == 0 ? "" : b_2.t(93, "")), ((DownloadRequest) requests.get(i)).type.value);
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(84, seed * 2 % seed == 0 ? "" : b_2.t(94, "")), ((DownloadRequest) requests.get(i)).timestamp);
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(88, seed * 2 % seed == 0 ? "" : b_2.t(99, "")), ((DownloadRequest) requests.get(i)).mimetype);
            seed = strings.StringDecoder.seed();
            // finished goes in as a Boolean object, while serialId on the next line goes in as
            // text through String.valueOf.
            values.put(strings.StringDecoder.decode(1219, seed * 3 % seed != 0 ? strings.StringDecoder.decode(101, "") : ""), Boolean.valueOf(((DownloadRequest) requests.get(i)).finished));
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(4, seed * 3 % seed != 0 ? b_2.t(3, "") : ""), String.valueOf(((DownloadRequest) requests.get(i)).serialId));
            seed = strings.StringDecoder.seed();
            sb.insert(strings.StringDecoder.decode(513, seed * 4 % seed != 0 ? strings.StringDecoder.decode(35, "") : ""), null, values);
            // One ContentValues object is reused for every row, and clearing it here stops columns
            // from one request carrying over to the next.
            values.clear();
        }
        sb.setTransactionSuccessful();
        sb.endTransaction();
        SQLiteDatabase.releaseMemory();
    }

    /**
     * Inserts one row from eight positional values and reports success. insertOrThrow raises on
     * constraint and SQL errors instead of returning -1; the catch turns any such error into
     * false.
     */
    public boolean insertRow(String value1, String value2, String value3, int value4, int value5, int value6, int value7, String remark) {
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            int seed = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(74, seed * 4 % seed != 0 ? b_2.t(74, "") : ""), value1);
            int seed1 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(-24, seed1 * 4 % seed1 != 0 ? util.StringDecoder.decode(99, "") : ""), value2);
            int seed2 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(-39, seed2 * 4 % seed2 != 0 ? util.StringDecoder.decode(51, "") : ""), value3);
            int seed3 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(208, seed3 * 3 % seed3 != 0 ? util.StringDecoder.decode(52, "") : ""), value4);
            int seed4 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(27, seed4 * 5 % seed4 != 0 ? b_2.t(67, "") : ""), value5);
            int seed5 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(3, seed5 * 5 % seed5 == 0 ? "" : util.StringDecoder.decode(124, "")), value6);
            int seed6 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(85, seed6 * 2 % seed6 == 0 ? "" : util.StringDecoder.decode(85, "")), value7);
            int seed7 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(-24, seed7 * 5 % seed7 == 0 ? "" : b_2.t(88, "")), remark);

            int seed9 = util.StringDecoder.seed();
            long rowId = database.insertOrThrow(util.StringDecoder.decode(6, seed9 * 3 % seed9 != 0 ? util.StringDecoder.decode(76, "") : ""), null, values);
            // A -1 row id is still checked for, though the throwing variant normally reports
            // failures by exception.
            if (rowId == -1L) {
                // decoded messages are discarded
                int seed10 = util.StringDecoder.seed();
                util.StringDecoder.decode(45, seed10 * 3 % seed10 == 0 ? "" : b_2.t(96, ""));
                int seed11 = util.StringDecoder.seed();
                util.StringDecoder.decode(33, seed11 * 5 % seed11 != 0 ? util.StringDecoder.decode(28, "") : "");
            } else {
                result = true;
            }
        } catch (Exception e) {
            int seed = util.StringDecoder.seed();
            util.StringDecoder.decode(1849, seed * 2 % seed != 0 ? util.StringDecoder.decode(16, "") : "");
            int seed1 = util.StringDecoder.seed();
            util.StringDecoder.decode(28, seed1 * 4 % seed1 == 0 ? "" : util.StringDecoder.decode(67, ""));
            e.toString();
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }

    /**
     * Inserts the entity's descriptive and sync fields as a new row and returns true when a row id
     * came back. Any exception is printed and gives false.
     */
    public boolean insertSyncEntity(AssetInfo entity) {
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            int seed = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(5, seed * 3 % seed == 0 ? "" : b_2.t(57, "")), entity.author);
            int seed1 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(4, seed1 * 4 % seed1 != 0 ? util.StringDecoder.decode(65, "pppppppp") : ""), entity.title);
            int seed2 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(935, seed2 * 2 % seed2 != 0 ? b_2.t(84, "") : "sin"), entity.publisher);
            int seed3 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(49, seed3 * 4 % seed3 == 0 ? "" : util.StringDecoder.decode(84, "")), entity.isbn);
            int seed4 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(101, seed4 * 4 % seed4 == 0 ? "" : util.StringDecoder.decode(109, "")), entity.getSyncCreateTime());
            int seed5 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(43, seed5 * 3 % seed5 == 0 ? "" : b_2.t(84, "")), entity.getSyncUpdateTime());
            int seed6 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(2793, seed6 * 5 % seed6 != 0 ? util.StringDecoder.decode(39, "") : ""), entity.getSyncTime());
            int seed7 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(1269, seed7 * 4 % seed7 != 0 ? util.StringDecoder.decode(1, "") : ""), entity.getSyncStatus().getValue());
            if (entity.getSyncObjectId() != null) {
                int seed8 = util.StringDecoder.seed();
                values.put(util.StringDecoder.decode(-79, seed8 * 5 % seed8 == 0 ? "" : util.StringDecoder.decode(53, "")), entity.getSyncObjectId());
            }
            int seed9 = util.StringDecoder.seed();
            long rowId = database.insert(util.StringDecoder.decode(56, seed9 * 5 % seed9 != 0 ? util.StringDecoder.decode(115, "") : ""), null, values);
            // The row id is cast to int before the test. Ids up to Integer.MAX_VALUE work as
            // expected, but 2147483648 casts to -2147483648 and gives false even though the row
            // was written.
            if ((int) rowId > 0) result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    /**
     * Inserts a shelf item's author, title, source URL and sync fields as a new row and returns
     * whether insert gave a positive row id.
     */
    public boolean insertSyncRecord(ShelfItem item) {
        ContentValues values = new ContentValues();
        // Every seed is read once; for a non-zero seed the condition always picks the first branch.
        int seed1 = b_2.s();
        values.put(b_2.t(117, seed1 * 2 % seed1 == 0 ? "" : util.StringDecoder.decode(38, "")), item.author);
        int seed2 = b_2.s();
        values.put(b_2.t(4, seed2 * 4 % seed2 != 0 ? util.StringDecoder.decode(3, "") : ""), item.title);
        int seed3 = b_2.s();
        values.put(b_2.t(767, seed3 * 2 % seed3 == 0 ? "" : util.StringDecoder.decode(34, "")), item.sourceUrl);
        int seed4 = b_2.s();
        values.put(b_2.t(-11, seed4 * 3 % seed4 == 0 ? "" : util.StringDecoder.decode(6, "")), item.getSyncCreateTime());
        int seed5 = b_2.s();
        values.put(b_2.t(102, seed5 * 3 % seed5 == 0 ? "" : util.StringDecoder.decode(2, "")), item.getSyncUpdateTime());
        int seed6 = b_2.s();
        values.put(b_2.t(156, seed6 * 2 % seed6 != 0 ? b_2.t(79, "") : ""), item.getSyncTime());
        int seed7 = b_2.s();
        values.put(b_2.t(483, seed7 * 2 % seed7 != 0 ? b_2.t(55, "") : ""), item.getSyncStatus().getValue());
        if (item.getSyncObjectId() != null) {
            int seed8 = b_2.s();
            values.put(b_2.t(329, seed8 * 2 % seed8 == 0 ? "" : b_2.t(92, "")), item.getSyncObjectId());
        }

        boolean result = false;
        try {
            try {
                int seed8 = b_2.s();
                // The row id decides the result; the decoded values after it are computed and
                // dropped whatever the outcome.
                if (database.insert(b_2.t(3, seed8 * 3 % seed8 == 0 ? "" : util.StringDecoder.decode(76, "")), null, values) > 0L) result = true;
                // decoded messages are discarded
                int seed9 = b_2.s();
                b_2.t(193, seed9 * 5 % seed9 == 0 ? "" : b_2.t(109, ""));
                int seed11 = b_2.s();
                b_2.t(-61, seed11 * 4 % seed11 != 0 ? util.StringDecoder.decode(29, "") : "");
                int seed13 = b_2.s();
                b_2.t(97, seed13 * 3 % seed13 != 0 ? b_2.t(93, "") : "");
            } catch (Exception e) {
                // Constraint violations are swallowed without further work; other exceptions are
                // swallowed after some extra discarded calls, so the caller sees false in both
                // cases.
                if (!(e instanceof SQLiteConstraintException)) {
                    int seed8 = b_2.s();
                    b_2.t(4, seed8 * 4 % seed8 != 0 ? util.StringDecoder.decode(98, "") : "");
                    int seed10 = b_2.s();
                    b_2.t(83, seed10 * 2 % seed10 == 0 ? "" : b_2.t(11, ""));
                    e.toString();
                }
            }
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        values.clear();
        return result;
    }

    /**
     * Returns the ids of active rows for a user code, type and favourite status, listing each id
     * at most once. Errors are not caught, but the finally still closes the cursor and frees
     * memory.
     */
    public ArrayList listActiveDistinctIds(String userCode, String type, String favoriteStatus) {
        ArrayList list = new ArrayList();
        Cursor result = null;

        try {
            int k1 = b_2.s();
            String table = b_2.t(157, k1 * 5 % k1 == 0 ? "" : b_2.t(70, ""));
            int k2 = b_2.s();
            String selection = b_2.t(5, k2 * 3 % k2 == 0 ? "" : b_2.t(122, ""));
            int k3 = b_2.s();
            // 第一个参数table, 表名
            result = database.query(table, // 表名，不能写错，否则报错
                    null,  // Select所填字段，写null会查出所有字段的数据
                    selection, // 过滤条件
                    new String[]{userCode, type, favoriteStatus}, // 条件中占位符的实际值
                    null, // 分组，通过表名。通常group by与聚合函数Sum() Count() Max() Min() 使用
                    null, // 对分组之后的数据 进行统计和过滤，通常与分组一起使用
                    b_2.t(255, k3 * 2 % k3 != 0 ? b_2.t(67, "") : ""));// 排序

            if (result.moveToFirst()) {
                // ids holds every id seen, active or not, so the first row for an id decides it.
                // Example, sorted: (x, inactive), (x, active), (y, active) gives [y].
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < result.getCount(); i++) {
                    // 取出当前行的值
                    int k4 = b_2.s();
                    String byy = result.getString(result.getColumnIndex(b_2.t(6,
                            k4 * 3 % k4 == 0 ? "" : b_2.t(74, ""))));
                    int k5 = b_2.s();
                    String ggg = result.getString(result.getColumnIndex(b_2.t(15,
                            k5 * 3 % k5 != 0 ? b_2.t(73, "") : "")));

                    // 同一个值只处理第一次出现的记录
                    if (!ids.contains(byy)) {
                        ids.add(byy);
                        // equals is called on the status read from the row, so a row with a null
                        // status throws NullPointerException and ends the method after the finally
                        // runs.
                        if (ggg.equals(DeviceStatus.ACTIVE.getValue())) {
                            list.add(byy);
                        }
                    }

                    result.moveToNext();
                }
            }
        } finally {
            if (result != null)
                result.close();
            SQLiteDatabase.releaseMemory();
        }
        return list;
    }

    /**
     * Returns the id of every active row for a user code, type and favourite status. Unlike
     * listActiveDistinctIds there is no de-duplication, so an id on two active rows appears twice.
     */
    public ArrayList listActiveIds(String userCode, String type, String favoriteStatus) {
        ArrayList list = new ArrayList();
        Cursor result = null;

        try {
            int k1 = app.util.StringDecoder.key();
            String table = app.util.StringDecoder.decode(45, k1 * 4 % k1 == 0 ? "" : app.util.StringDecoder.decode(116, ""));
            int k2 = app.util.StringDecoder.key();
            String selection = app.util.StringDecoder.decode(158, k2 * 3 % k2 != 0 ? app.util.StringDecoder.decode(26, "") : "");
            int k3 = app.util.StringDecoder.key();
            // 第一个参数table, 表名
            result = database.query(table, // 表名，不能写错，否则报错
                    null,  // Select所填字段，写null会查出所有字段的数据
                    selection, // 过滤条件
                    new String[]{userCode, type, favoriteStatus}, // 条件中占位符的实际值
                    null, // 分组，通过表名。通常group by与聚合函数Sum() Count() Max() Min() 使用
                    null, // 对分组之后的数据 进行统计和过滤，通常与分组一起使用
                    app.util.StringDecoder.decode(3, k3 * 2 % k3 != 0 ? b_2.t(69, "") : ""));// 排序

            if (result.moveToFirst()) {
                for (int i = 0; i < result.getCount(); i++) {
                    // 取出当前行的值
                    int k4 = app.util.StringDecoder.key();
                    String byy = result.getString(result.getColumnIndex(app.util.StringDecoder.decode(65,
                            k4 * 3 % k4 == 0 ? "" : app.util.StringDecoder.decode(115, ""))));
                    int k5 = app.util.StringDecoder.key();
                    String ggg = result.getString(result.getColumnIndex(app.util.StringDecoder.decode(102,
                            k5 * 3 % k5 == 0 ? "" : b_2.t(101, ""))));
                    // Same status check as listActiveDistinctIds: a null status in any row throws
                    // out of the method.
                    if (ggg.equals(DeviceStatus.ACTIVE.getValue())) {
                        list.add(byy);
                    }
                    result.moveToNext();
                }
            }
        } finally {
            if (result != null)
                result.close();
            SQLiteDatabase.releaseMemory();
        }

        return list;
    }

    /**
     * Returns every row that matches a single decoded bind value, mapped by readSyncRecord2, with
     * the database's default order because no orderBy is given. No match gives an empty list.
     */
    public ArrayList<AssetInfo> loadAll() {
        ArrayList<AssetInfo> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            int a2 = strings.StringDecoder.seed();
            String table = strings.StringDecoder.decode(6, (a2 * 4) % a2 == 0 ? "" : strings.StringDecoder.decode(71, ""));
            int a3 = strings.StringDecoder.seed();
            String selection = strings.StringDecoder.decode(-14, (a3 * 2) % a3 != 0 ? strings.StringDecoder.decode(16, "") : "");
            int a4 = strings.StringDecoder.seed();
            // The only bind value is itself decoded, so the filter is fixed by this code and takes
            // no input from the caller.
            cursor = sQLiteDatabase.query(table, null, selection, new String[]{strings.StringDecoder.decode(1881, (a4 * 2) % a4 == 0 ? "" : b_2.t(50, ""))}, null, null, null);
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    arrayList.add(readSyncRecord2(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
            throw th;
        }
        cursor.close();
        SQLiteDatabase.releaseMemory();
        return arrayList;
    }

    /**
     * Writes 0 into one decoded column of every row of the table, because the where clause and its
     * arguments are both null. Exceptions reach the caller after releaseMemory runs.
     */
    public void resetAll() {
        try {
            ContentValues values = new ContentValues();
            int seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(3, seed * 4 % seed == 0 ? "" : strings.StringDecoder.decode(77, "")), (Integer) 0);
            SQLiteDatabase sb = this.database;
            seed = strings.StringDecoder.seed();
            sb.update(strings.StringDecoder.decode(119, seed * 2 % seed == 0 ? "" : strings.StringDecoder.decode(86, "")), values, null, null);
        } finally {
            SQLiteDatabase.releaseMemory();
        }
    }

    /**
     * Updates an existing annotation, found by its serial id, with the item id, text, notes,
     * colour and sync fields. It never inserts, so an annotation with no stored row is left
     * unsaved, and the caller gets no result either way.
     */
    public void saveAnnotation(EpubCFIAnnotation annotation) {
        try {
            ContentValues cv = new ContentValues();
            int seed = b_2.s();
            cv.put(b_2.t(54, seed * 5 % seed == 0 ? "" : util.StringDecoder.decode(18, "")), annotation.getItemId());
            seed = b_2.s();
            cv.put(b_2.t(3, seed * 2 % seed == 0 ? "" : b_2.t(125, "")), annotation.getText());
            seed = b_2.s();
            cv.put(b_2.t(4, seed * 4 % seed == 0 ? "" : b_2.t(32, "")), annotation.getNotes());
            seed = b_2.s();
            cv.put(b_2.t(53, seed * 4 % seed == 0 ? "" : util.StringDecoder.decode(54, "")), annotation.getColor());
            seed = b_2.s();
            cv.put(b_2.t(173, seed * 5 % seed == 0 ? "" : util.StringDecoder.decode(120, "")), annotation.getSyncUpdateTime());
            seed = b_2.s();
            cv.put(b_2.t(26, seed * 2 % seed == 0 ? "" : b_2.t(117, "")), annotation.getSyncStatus().getValue());
            seed = b_2.s();
            cv.put(b_2.t(1161, seed * 5 % seed == 0 ? "" : b_2.t(37, "")), annotation.getSyncTime());
            // The sync object id is written only when set, so an update never clears a stored
            // object id.
            if (annotation.getSyncObjectId() != null) {
                seed = b_2.s();
                cv.put(b_2.t(6, seed * 2 % seed == 0 ? "" : b_2.t(1, "")), annotation.getSyncObjectId());
            }
            seed = b_2.s();
            String table = b_2.t(123, seed * 5 % seed == 0 ? "" : b_2.t(57, ""));
            seed = b_2.s();
            int retUpdate = database.update(table, cv, b_2.t(69, seed * 4 % seed == 0 ? "" : b_2.t(79, "")), new String[]{annotation.getCfiAnnoSerialId()});
            // Both branches compute decoded values that are dropped; the number of updated rows
            // does not change anything the caller can see.
            if (retUpdate > 0) {
                seed = b_2.s();
                b_2.t(161, seed * 2 % seed == 0 ? "" : b_2.t(41, ""));
                seed = b_2.s();
                b_2.t(9, seed * 3 % seed == 0 ? "" : b_2.t(10, ""));
            } else {
                seed = b_2.s();
                b_2.t(4, seed * 4 % seed == 0 ? "" : util.StringDecoder.decode(80, ""));
                seed = b_2.s();
                b_2.t(-54, seed * 3 % seed == 0 ? "" : util.StringDecoder.decode(87, ""));
            }
            seed = b_2.s();
            b_2.t(90, seed * 4 % seed == 0 ? "" : b_2.t(105, ""));
            seed = b_2.s();
            b_2.t(495, seed * 2 % seed == 0 ? "" : b_2.t(60, ""));
        } catch (Exception e) {
            int seed = b_2.s();
            b_2.t(3, seed * 3 % seed == 0 ? "" : b_2.t(81, ""));
            seed = b_2.s();
            b_2.t(4, seed * 3 % seed == 0 ? "" : b_2.t(122, ""));
            e.toString();
        } finally {
            SQLiteDatabase.releaseMemory();
        }
    }

    /**
     * Inserts one reservation row from fourteen getters on the asset. A failed insert returns -1,
     * which is ignored, and any exception is printed and swallowed, so the caller gets no signal
     * either way.
     */
    public void saveReserveAsset(ReserveAsset asset) {
        try {
            ContentValues v = new ContentValues();
            int seed = util.StringDecoder.seed();
            v.put(util.StringDecoder.decode(1265, ((seed*4)%seed!=0)?b_2.t(69,""):""), asset.getUserId());
            int seed2 = util.StringDecoder.seed();
            v.put(util.StringDecoder.decode(-33, ((seed2*2)%seed2!=0)?b_2.t(112,""):""), asset.getVendor());
            int seed3 = util.StringDecoder.seed();
            v.put(util.StringDecoder.decode(1155, ((seed3*3)%seed3!=0)?b_2.t(35,""):""), asset.getUuid());
            int seed4 = util.StringDecoder.seed();
            v.put(util.StringDecoder.decode(5, ((seed4*5)%seed4!=0)?util.StringDecoder.decode(1,""):""), asset.getId());
            int seed5 = util.StringDecoder.seed();
            v.put(util.StringDecoder.decode(3, ((seed5*4)%seed5!=0)?b_2.t(103,""):""), asset.getRefId());
            int seed6 = util.StringDecoder.seed();
            v.put(util.StringDecoder.decode(5, ((seed6*2)%seed6!=0)?util.StringDecoder.decode(112,""):""), asset.getType());
            int seed7 = util.StringDecoder.seed();
            v.put(util.StringDecoder.decode(229, ((seed7*2)%seed7!=0)?b_2.t(57,""):""), asset.getTitle());
            int seed8 = util.StringDecoder.seed();
            v.put(util.StringDecoder.decode(4, ((seed8*2)%seed8!=0)?b_2.t(48,""):""), asset.getCoverUrl());
            int seed9 = util.StringDecoder.seed();
            v.put(util.StringDecoder.decode(6, ((seed9*3)%seed9!=0)?b_2.t(98,""):""), asset.getCoverSizeW());
            int seed10 = util.StringDecoder.seed();
            v.put(util.StringDecoder.decode(5, ((seed10*3)%seed10!=0)?b_2.t(61,""):""), asset.getCoverSizeH());
            int seed11 = util.StringDecoder.seed();
            v.put(util.StringDecoder.decode(3, ((seed11*4)%seed11!=0)?b_2.t(42,""):""), asset.getReserveDate());
            int seed12 = util.StringDecoder.seed();
            v.put(util.StringDecoder.decode(6, ((seed12*4)%seed12!=0)?b_2.t(32,""):""), asset.getEmail());
            int seed13 = util.StringDecoder.seed();
            v.put(util.StringDecoder.decode(925, ((seed13*2)%seed13!=0)?util.StringDecoder.decode(111,""):""), asset.getPriority());
            int seed14 = util.StringDecoder.seed();
            v.put(util.StringDecoder.decode(1749, ((seed14*3)%seed14!=0)?b_2.t(1,""):""), asset.getAuthor());
            int seed15 = util.StringDecoder.seed();
            database.insert(util.StringDecoder.decode(49, ((seed15*2)%seed15!=0)?util.StringDecoder.decode(3,""):""), null, v);
        }catch(Exception ex){ex.printStackTrace();}
    }

    /**
     * Inserts one tag row with vendor, user id, brn, tag id and sync fields, plus the sync object
     * id when set. Failures are printed or ignored and never reach the caller.
     */
    public void saveTag(AssetTag tag){
        try {
            ContentValues v = new ContentValues();
            int seed = b_2.s();
            v.put(b_2.t(13, ((seed*5)%seed!=0)?b_2.t(64,""):""),tag.getVendor());
            int seed2 = b_2.s();
            v.put(b_2.t(5, ((seed2*4)%seed2!=0)?util.StringDecoder.decode(39,""):""),tag.getUserId());
            int seed3 = b_2.s();
            v.put(b_2.t(1551, ((seed3*5)%seed3!=0)?b_2.t(121,""):""),tag.getBrn());
            int seed4 = b_2.s();
            v.put(b_2.t(3, ((seed4*2)%seed4!=0)?b_2.t(39,""):""), tag.getTagId());
            int seed5 = b_2.s();
            v.put(b_2.t(104, ((seed5*5)%seed5!=0)?util.StringDecoder.decode(42,""):""), tag.getSyncCreateTime());
            int seed6 = b_2.s();
            v.put(b_2.t(5, ((seed6*3)%seed6!=0)?util.StringDecoder.decode(24,""):""), tag.getSyncUpdateTime());
            int seed7 = b_2.s();
            v.put(b_2.t(21, ((seed7*2)%seed7!=0)?util.StringDecoder.decode(90,""):""), tag.getSyncTime());
            int seed8 = b_2.s();
            v.put(b_2.t(689, ((seed8*3)%seed8!=0)?util.StringDecoder.decode(92,""):""), tag.getSyncStatus().getValue());
            if (tag.getSyncObjectId() != null) {
                int seed9 = b_2.s();
                v.put(b_2.t(9, ((seed9*5)%seed9!=0)?util.StringDecoder.decode(49,""):""), tag.getSyncObjectId() );
            }
            int seed10 = b_2.s();
            database.insert(b_2.t(1521, ((seed10*2)%seed10!=0)?util.StringDecoder.decode(39,""):""), null, v);
        }catch(Exception ex){ex.printStackTrace();}
    }

    /**
     * Sets one decoded column to the current time in milliseconds from System.currentTimeMillis()
     * on the rows matching shelfId and updatedAt. The update count is dropped and errors are not
     * caught.
     */
    public void touchModifiedTime(String shelfId, String updatedAt) {
        ContentValues contentValues = new ContentValues();
        int seed = util.StringDecoder.seed();
        contentValues.put(util.StringDecoder.decode(153, seed * 5 % seed != 0 ? util.StringDecoder.decode(65, "") : ""),
                System.currentTimeMillis());
        int seed1 = util.StringDecoder.seed();
        String table = util.StringDecoder.decode(493, seed1 * 5 % seed1 != 0 ? util.StringDecoder.decode(104, "") : "");
        int seed2 = util.StringDecoder.seed();
        String selection = util.StringDecoder.decode(3, seed2 * 4 % seed2 != 0 ? util.StringDecoder.decode(109, "") : "");
        this.database.update(table, contentValues, selection, new String[]{shelfId, updatedAt});
    }

    /**
     * Rewrites the size, total, downloaded count, remote size and hash of the format row keyed by
     * asset serial id and mimetype. The numbers are boxed as Long whatever getter types lie behind
     * them.
     */
    public void updateFormatSizes(Format format) {
        ContentValues values = new ContentValues();
        int seed = strings.StringDecoder.seed();
        values.put(strings.StringDecoder.decode(595, seed * 3 % seed != 0 ? strings.StringDecoder.decode(124, "") : ""), Long.valueOf(format.getSize()));
        seed = strings.StringDecoder.seed();
        values.put(strings.StringDecoder.decode(319, seed * 5 % seed == 0 ? "" : strings.StringDecoder.decode(19, "")), Long.valueOf(format.getTotalItemOrSize()));
        seed = strings.StringDecoder.seed();
        values.put(strings.StringDecoder.decode(-48, seed * 3 % seed == 0 ? "" : b_2.t(10, "")), Long.valueOf(format.getDownloadedItem()));
        seed = strings.StringDecoder.seed();
        values.put(strings.StringDecoder.decode(1855, seed * 3 % seed != 0 ? strings.StringDecoder.decode(115, "") : ""), Long.valueOf(format.getRemoteSize()));
        seed = strings.StringDecoder.seed();
        values.put(strings.StringDecoder.decode(51, seed * 2 % seed == 0 ? "" : strings.StringDecoder.decode(14, "")), format.getHash());
        seed = strings.StringDecoder.seed();
        String table = strings.StringDecoder.decode(-37, seed * 5 % seed == 0 ? "" : b_2.t(54, ""));
        seed = strings.StringDecoder.seed();
        String where = strings.StringDecoder.decode(4, seed * 2 % seed != 0 ? b_2.t(88, "") : "");
        // Bind order is asset serial id then mimetype, the same pair that findFormat,
        // updateHasNewFile and upsertFormat use to pick a format row.
        this.database.update(table, values, where, new String[]{format.getAssetSerialId(), format.getMimetype()});
    }

    /**
     * Stores the new-file flag as 1 or 0, the encoding findFormat reads back by comparing with 1.
     */
    public void updateHasNewFile(Format format) {
        ContentValues values = new ContentValues();
        int seed = util.StringDecoder.seed();
        values.put(util.StringDecoder.decode(531, seed * 5 % seed == 0 ? "" : util.StringDecoder.decode(92, "")),
                format.isHasNewFile() ? 1 : 0);

        int seed1 = util.StringDecoder.seed();
        String table = util.StringDecoder.decode(-3, seed1 * 4 % seed1 != 0 ? b_2.t(55, "") : "");
        int seed2 = util.StringDecoder.seed();
        String selection = util.StringDecoder.decode(113, seed2 * 3 % seed2 == 0 ? "" : b_2.t(8, ""));
        this.database.update(table, values, selection, new String[]{
                format.getAssetSerialId(), format.getMimetype()
        });
    }

    /**
     * Updates isbn and sync fields of the asset row whose key is info.id and returns true when at
     * least one row changed. Exceptions are printed and give false.
     */
    public boolean updateSyncEntry(AssetInfo info) {
        boolean result = false;

        try {
            ContentValues values = new ContentValues();

            int seed = b_2.s();
            values.put(b_2.t(6, seed * 5 % seed == 0 ? "" : util.StringDecoder.decode(26, "")), info.isbn);
            int seed1 = b_2.s();
            values.put(b_2.t(150, seed1 * 2 % seed1 != 0 ? util.StringDecoder.decode(52, "") : ""),
                    info.getSyncUpdateTime());
            int seed2 = b_2.s();
            values.put(b_2.t(146, seed2 * 4 % seed2 != 0 ? util.StringDecoder.decode(39, "") : ""), info.getSyncTime());
            int seed3 = b_2.s();
            values.put(b_2.t(5, seed3 * 2 % seed3 == 0 ? "" : b_2.t(6, "")), info.getSyncStatus().getValue());

            if (info.getSyncObjectId() != null) {
                int seed4 = b_2.s();
                values.put(b_2.t(325, seed4 * 4 % seed4 == 0 ? "" : b_2.t(58, "")), info.getSyncObjectId());
            }

            int seed5 = b_2.s();
            String table = b_2.t(52, seed5 * 2 % seed5 == 0 ? "" : b_2.t(5, ""));
            int seed6 = b_2.s();
            int updateCount = this.database.update(table, values,
                    b_2.t(56, seed6 * 2 % seed6 != 0 ? b_2.t(113, "") : ""), new String[]{
                    info.id
            });

            if (updateCount > 0) {
                result = true;
            } else {
                int seed7 = b_2.s();
                b_2.t(-29, seed7 * 3 % seed7 != 0 ? b_2.t(111, "") : "");
                int seed8 = b_2.s();
                b_2.t(1593, seed8 * 2 % seed8 == 0 ? "" : util.StringDecoder.decode(43, ""));
            }

            int seed7 = b_2.s();
            b_2.t(56, seed7 * 3 % seed7 == 0 ? "" : util.StringDecoder.decode(58, ""));
            int seed8 = b_2.s();
            b_2.t(77, seed8 * 4 % seed8 == 0 ? "" : util.StringDecoder.decode(34, ""));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return result;
    }

    /**
     * Updates the source URL and sync fields of the shelf row whose key is item.shelfId and
     * returns true when at least one row changed. Every exception is swallowed and gives false,
     * and releaseMemory runs in the finally.
     */
    public boolean updateSyncRecord(ShelfItem item) {
        boolean result = false;

        try {
            ContentValues values = new ContentValues();

            int seed = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(158, seed * 2 % seed == 0 ? "" : b_2.t(37, "")), item.sourceUrl);
            int seed1 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(-41, seed1 * 4 % seed1 != 0 ? util.StringDecoder.decode(80, "") : ""),
                    item.getSyncUpdateTime());
            int seed2 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(5, seed2 * 4 % seed2 == 0 ? "" : b_2.t(126, "")), item.getSyncTime());
            int seed3 = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(413, seed3 * 3 % seed3 != 0 ? b_2.t(90, "") : ""),
                    item.getSyncStatus().getValue());

            if (item.getSyncObjectId() != null) {
                int seed4 = util.StringDecoder.seed();
                values.put(util.StringDecoder.decode(4, seed4 * 5 % seed4 != 0 ? util.StringDecoder.decode(41, "") : ""),
                        item.getSyncObjectId());
            }

            int seed5 = util.StringDecoder.seed();
            String table = util.StringDecoder.decode(413, seed5 * 2 % seed5 == 0 ? "" : b_2.t(59, ""));
            int seed6 = util.StringDecoder.seed();
            int updateCount = this.database.update(table, values,
                    util.StringDecoder.decode(6, seed6 * 4 % seed6 == 0 ? "" : util.StringDecoder.decode(20, "")), new String[]{
                    item.shelfId
            });

            if (updateCount > 0) {
                result = true;
                int seed7 = util.StringDecoder.seed();
                util.StringDecoder.decode(1, seed7 * 4 % seed7 == 0 ? "" : b_2.t(37, ""));
                int seed8 = util.StringDecoder.seed();
                util.StringDecoder.decode(202, seed8 * 5 % seed8 == 0 ? "" : util.StringDecoder.decode(95, ""));
                int seed9 = util.StringDecoder.seed();
                util.StringDecoder.decode(-66, seed9 * 2 % seed9 == 0 ? "" : util.StringDecoder.decode(78, ""));
            } else {
                int seed7 = util.StringDecoder.seed();
                util.StringDecoder.decode(77, seed7 * 4 % seed7 != 0 ? b_2.t(34, "") : "");
                int seed8 = util.StringDecoder.seed();
                util.StringDecoder.decode(147, seed8 * 3 % seed8 == 0 ? "" : b_2.t(20, ""));
            }

            int seed7 = util.StringDecoder.seed();
            util.StringDecoder.decode(-20, seed7 * 3 % seed7 != 0 ? b_2.t(88, "") : "");
            int seed8 = util.StringDecoder.seed();
            util.StringDecoder.decode(4, seed8 * 4 % seed8 != 0 ? util.StringDecoder.decode(78, "") : "");
        } catch (Exception exception) {
            int seed = util.StringDecoder.seed();
            util.StringDecoder.decode(182, seed * 2 % seed != 0 ? b_2.t(19, "") : "");
            int seed1 = util.StringDecoder.seed();
            util.StringDecoder.decode(799, seed1 * 3 % seed1 == 0 ? "" : b_2.t(42, ""));
            exception.toString();
        } finally {
            SQLiteDatabase.releaseMemory();
        }

        return result;
    }

    /**
     * Maps the current cursor row into a new AssetRecord: owner, key and value through
     * StringUtils.readColumn, then the four sync fields and status. The cursor is not moved.
     */
    public static AssetRecord readAssetRecord(Cursor cursor) {
        AssetRecord record = new AssetRecord();
        int seed = StringDecoder.seed();
        record.owner = StringUtils.readColumn(seed * 5 % seed != 0 ? StringDecoder.decode(76, "") : "", 6, cursor);
        seed = StringDecoder.seed();
        // This column is read and the value thrown away; if the column is not in the result, the
        // read can still fail.
        cursor.getString(cursor.getColumnIndex(StringDecoder.decode(-20, seed * 2 % seed == 0 ? "" : StringDecoder.decode(95, ""))));
        seed = StringDecoder.seed();
        record.key = StringUtils.readColumn(seed * 5 % seed != 0 ? b_2.t(67, "") : "", 4, cursor);
        seed = StringDecoder.seed();
        record.value = StringUtils.readColumn(seed * 3 % seed == 0 ? "" : StringDecoder.decode(36, ""), 194, cursor);
        seed = StringDecoder.seed();
        record.setSyncObjectId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(3, seed * 3 % seed == 0 ? "" : StringDecoder.decode(51, "")))));
        seed = StringDecoder.seed();
        record.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(-44, seed * 5 % seed != 0 ? b_2.t(101, "") : ""))));
        seed = StringDecoder.seed();
        record.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(285, seed * 4 % seed == 0 ? "" : StringDecoder.decode(92, "")))));
        seed = StringDecoder.seed();
        record.setSyncTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(72, seed * 2 % seed != 0 ? StringDecoder.decode(70, "") : ""))));
        seed = StringDecoder.seed();
        // The stored status text goes through DeviceStatus.getStatus; findBooks and
        // findActiveRecord compare the result with ACTIVE by identity.
        record.setSyncStatus(DeviceStatus.getStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(71, seed * 3 % seed == 0 ? "" : StringDecoder.decode(8, ""))))));
        return record;
    }

    /**
     * Maps the current row into an InkRecord. Title comes from the page label column and author
     * from the scale column, and the stroke points are rebuilt from one text column.
     */
    public static InkRecord readInkRecord(Cursor cursor) {
        int seed = StringDecoder.seed();
        // These three reads, and the one before the record is built, produce values that are
        // thrown away; only later reads fill fields.
        cursor.getString(cursor.getColumnIndex(StringDecoder.decode(5, seed * 3 % seed == 0 ? "" : b_2.t(14, ""))));
        seed = StringDecoder.seed();
        cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(7, seed * 4 % seed != 0 ? StringDecoder.decode(39, "") : "")));
        seed = StringDecoder.seed();
        cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(3355, seed * 2 % seed == 0 ? "" : b_2.t(43, ""))));
        seed = StringDecoder.seed();
        String pageLabel = StringUtils.readColumn(seed * 3 % seed != 0 ? StringDecoder.decode(125, "") : "", 299, cursor);
        seed = StringDecoder.seed();
        String scaleStr = StringUtils.readColumn(seed * 2 % seed == 0 ? "" : StringDecoder.decode(15, ""), -92, cursor);
        seed = StringDecoder.seed();
        cursor.getString(cursor.getColumnIndex(StringDecoder.decode(52, seed * 4 % seed == 0 ? "" : b_2.t(47, ""))));
        InkRecord ink = new InkRecord();
        ink.title = pageLabel;
        ink.strokes = new ArrayList<>();
        ink.author = scaleStr;
        // The Paint object is built and dropped; nothing in the record refers to it.
        new Paint();
        seed = StringDecoder.seed();
        // The stroke text is cut into pieces, one per point. A null column throws
        // NullPointerException here, which the catch in findItems absorbs.
        String[] values = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(18, seed * 5 % seed == 0 ? "" : b_2.t(41, "")))).split("");
        for (int i = 0; i < values.length; i++) {
            String values1 = values[i].replace("", "");
            String values2 = values1.replace("", "");
            String path = values2;
            String[] values3 = path.split("");
            // Only pieces that yield exactly two parts become points; pieces with more or fewer
            // parts are skipped. Float.parseFloat throws NumberFormatException on non-numeric
            // text, and that stops the whole record.
            if (values3.length == 2) {
                float x = Float.parseFloat(values3[0]);
                float y = Float.parseFloat(values3[1]);
                ArrayList<PointF> stroke = ink.strokes;
                PointF pointF = new PointF(x, y);
                stroke.add(pointF);
            }
        }
        seed = StringDecoder.seed();
        ink.subject = StringUtils.readColumn(seed * 3 % seed == 0 ? "" : b_2.t(67, ""), -53, cursor);
        seed = StringDecoder.seed();
        ink.modifiedDate = StringUtils.readColumn(seed * 2 % seed != 0 ? b_2.t(42, "") : "", 42, cursor);
        seed = StringDecoder.seed();
        ink.setSyncObjectId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(1113, seed * 2 % seed != 0 ? StringDecoder.decode(94, "") : ""))));
        seed = StringDecoder.seed();
        ink.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(5, seed * 5 % seed != 0 ? StringDecoder.decode(57, "") : ""))));
        seed = StringDecoder.seed();
        ink.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(-38, seed * 3 % seed != 0 ? StringDecoder.decode(16, "") : ""))));
        seed = StringDecoder.seed();
        ink.setSyncTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(5, seed * 3 % seed == 0 ? "" : b_2.t(105, "")))));
        seed = StringDecoder.seed();
        ink.setSyncStatus(DeviceStatus.getStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(4, seed * 3 % seed != 0 ? StringDecoder.decode(124, "") : "")))));
        return ink;
    }

    /**
     * Maps the current row into a ShelfItem built from its shelf id and brn, then fills label,
     * detail and the sync fields. readColumnString takes its arguments in a different order from
     * readColumn.
     */
    public static ShelfItem readShelfItem(Cursor cursor) {
        int seed = b_2.s();
        String shelfId = StringUtils.readColumnString(95, seed * 2 % seed != 0 ? b_2.t(124, "") : "", cursor);
        seed = b_2.s();
        String brn = StringUtils.readColumnString(6, seed * 4 % seed == 0 ? "" : b_2.t(88, ""), cursor);
        ShelfItem entry = new ShelfItem(shelfId, brn);
        seed = b_2.s();
        entry.label = StringUtils.readColumnString(126, seed * 5 % seed != 0 ? b_2.t(46, "") : "", cursor);
        seed = b_2.s();
        entry.detail = StringUtils.readColumnString(47, seed * 3 % seed == 0 ? "" : StringDecoder.decode(24, ""), cursor);
        seed = b_2.s();
        entry.setSyncObjectId(cursor.getString(cursor.getColumnIndex(b_2.t(20, seed * 2 % seed != 0 ? StringDecoder.decode(115, "") : ""))));
        seed = b_2.s();
        entry.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(b_2.t(81, seed * 4 % seed == 0 ? "" : StringDecoder.decode(85, "")))));
        seed = b_2.s();
        entry.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(b_2.t(3, seed * 5 % seed == 0 ? "" : b_2.t(32, "")))));
        seed = b_2.s();
        entry.setSyncTime(cursor.getLong(cursor.getColumnIndex(b_2.t(6, seed * 3 % seed != 0 ? b_2.t(119, "") : ""))));
        seed = b_2.s();
        entry.setSyncStatus(DeviceStatus.getStatus(cursor.getString(cursor.getColumnIndex(b_2.t(82, seed * 2 % seed != 0 ? StringDecoder.decode(74, "") : "")))));
        return entry;
    }

    /**
     * Maps the current row into an AssetInfo with title, author, publisher, isbn, year and the
     * sync fields. findActive, findAssetEntry and loadAll all use this mapper, so its columns must
     * be present in each of their results.
     */
    public static AssetInfo readSyncRecord2(Cursor cursor) {
        AssetInfo mAssetInfo = new AssetInfo();
        int seed = StringDecoder.seed();
        mAssetInfo.title = StringUtils.readColumn(
                seed * 3 % seed == 0 ? "" : StringDecoder.decode(26, ""), 61, cursor);
        seed = StringDecoder.seed();
        mAssetInfo.author = StringUtils.readColumn(
                seed * 3 % seed == 0 ? "" : StringDecoder.decode(111, ""), 19, cursor);
        seed = StringDecoder.seed();
        mAssetInfo.publisher = StringUtils.readColumn(
                seed * 4 % seed != 0 ? b_2.t(59, "") : "", 5, cursor);
        seed = StringDecoder.seed();
        mAssetInfo.isbn = StringUtils.readColumn(
                seed * 5 % seed == 0 ? "" : b_2.t(109, ""), 1007, cursor);
        seed = StringDecoder.seed();
        // year is read as an int; a null column reads as 0 under the usual cursor rules.
        mAssetInfo.year = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(385,
                seed * 2 % seed != 0 ? StringDecoder.decode(58, "") : "")));
        seed = StringDecoder.seed();
        mAssetInfo.setSyncObjectId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(1281,
                seed * 3 % seed != 0 ? b_2.t(33, "") : ""))));
        seed = StringDecoder.seed();
        mAssetInfo.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(119,
                seed * 2 % seed != 0 ? b_2.t(125, "") : ""))));
        seed = StringDecoder.seed();
        mAssetInfo.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(4,
                seed * 2 % seed != 0 ? b_2.t(11, "") : ""))));
        seed = StringDecoder.seed();
        mAssetInfo.setSyncTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(689,
                seed * 4 % seed != 0 ? b_2.t(101, "") : ""))));
        seed = StringDecoder.seed();
        mAssetInfo.setSyncStatus(DeviceStatus.getStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(2091,
                seed * 4 % seed != 0 ? StringDecoder.decode(87, "") : "")))));
        return mAssetInfo;
    }

    /**
     * Maps the current row into an EpubCFIAnnotation, reading every column by name, including its
     * serial id, which saveAnnotation later uses as the update key.
     */
    public static EpubCFIAnnotation readCfiAnnotation(Cursor cursor) {
        EpubCFIAnnotation annotation = new EpubCFIAnnotation();
        int seed = b_2.s();
        annotation.setCfiAnnoSerialId(cursor.getString(cursor.getColumnIndex(b_2.t(4,
                seed * 5 % seed != 0 ? b_2.t(15, "") : ""))));
        seed = b_2.s();
        annotation.setAssetSerialId(cursor.getString(cursor.getColumnIndex(b_2.t(29,
                seed * 5 % seed == 0 ? "" : StringDecoder.decode(8, "")))));
        seed = b_2.s();
        annotation.setItemId(cursor.getString(cursor.getColumnIndex(b_2.t(25,
                seed * 4 % seed != 0 ? StringDecoder.decode(99, "") : ""))));
        seed = b_2.s();
        annotation.setColor(cursor.getString(cursor.getColumnIndex(b_2.t(4,
                seed * 4 % seed != 0 ? b_2.t(118, "") : ""))));
        seed = b_2.s();
        annotation.setNotes(cursor.getString(cursor.getColumnIndex(b_2.t(6,
                seed * 4 % seed == 0 ? "" : b_2.t(87, "")))));
        seed = b_2.s();
        annotation.setCfi(cursor.getString(cursor.getColumnIndex(b_2.t(-16,
                seed * 5 % seed != 0 ? StringDecoder.decode(61, "") : ""))));
        seed = b_2.s();
        annotation.setText(cursor.getString(cursor.getColumnIndex(b_2.t(6,
                seed * 3 % seed != 0 ? b_2.t(115, "") : ""))));
        seed = b_2.s();
        annotation.setSyncObjectId(cursor.getString(cursor.getColumnIndex(b_2.t(5,
                seed * 5 % seed != 0 ? b_2.t(80, "") : ""))));
        seed = b_2.s();
        annotation.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(b_2.t(5,
                seed * 5 % seed == 0 ? "" : StringDecoder.decode(35, "")))));
        seed = b_2.s();
        annotation.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(b_2.t(26,
                seed * 3 % seed != 0 ? StringDecoder.decode(21, "") : ""))));
        seed = b_2.s();
        annotation.setSyncTime(cursor.getLong(cursor.getColumnIndex(b_2.t(3,
                seed * 3 % seed == 0 ? "" : b_2.t(12, "")))));
        seed = b_2.s();
        annotation.setSyncStatus(DeviceStatus.getStatus(cursor.getString(cursor.getColumnIndex(b_2.t(1089,
                seed * 5 % seed == 0 ? "" : b_2.t(116, ""))))));
        return annotation;
    }

    /**
     * Builds a DownloadRequest from a row of the ten-column projection, reading by position:
     * columns 0, 1, 2, 3, 5 and 6 go to the constructor, column 4 arrives already resolved as
     * type, and column 7 is not read here.
     */
    public static DownloadRequest readNote(Cursor cursor, ResourceType type) {
        DownloadRequest request = new DownloadRequest(
                cursor.getString(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(5),
                cursor.getString(6),
                type,
                cursor.getString(8).equals("")
        );
        // Column 9 is copied into state as an int after construction.
        request.state = cursor.getInt(9);
        return request;
    }

    // Formats, tags, reservations and user meta are kept by AssetStore.

    public List<String> getFormatMimetypes(String serialId) {
        // getFormatMimetypes and loadFormatMimetypes are identical: each builds a new AssetStore
        // with selector 1 and returns its result unchanged.
        return new AssetStore(1).getFormatMimetypes(serialId);
    }

    public List<String> loadFormatMimetypes(String serialId) {
        return new AssetStore(1).getFormatMimetypes(serialId);
    }

    public void deleteFormats(String serialId) {
        new AssetStore(1).deleteFormats(serialId);
    }

    public void insertTag(AssetTag tag) {
        // The tag methods use selector 2; each call builds its own AssetStore, so no store object
        // is shared between calls.
        new AssetStore(2).insertTag(tag);
    }

    public ArrayList<String> getTagIds(String vendor, String userId, String brn) {
        return new AssetStore(2).getTagIds(vendor, userId, brn);
    }

    public void deleteTag(String vendor, String userId, String brn, String tagId) {
        new AssetStore(2).deleteTag(vendor, userId, brn, tagId);
    }

    public void insertReserve(ReserveAsset asset) {
        new AssetStore(1).insertReserve(asset);
    }

    public ArrayList<ReserveAsset> getReserveAssets(AccountInfo account) {
        return new AssetStore(1).getReserveAssets(account);
    }

    public boolean hasUserMeta(String id) {
        // The user meta methods use selector 6. insertUserMeta and updateUserMeta below both call
        // saveUserMeta, so the caller's choice between them makes no difference here.
        return new AssetStore(6).hasUserMeta(id);
    }

    public void insertUserMeta(String id, String appId, String value) {
        new AssetStore(6).saveUserMeta(id, appId, value);
    }

    public void updateUserMeta(String id, String appId, String value) {
        new AssetStore(6).saveUserMeta(id, appId, value);
    }

    /**
     * Finds the next download row for the books on the current playback timeline, skipping rows
     * whose joined serialId and partName are in arrayList. Returns null when the timeline is
     * empty, when no row matches or when every match is excluded. synchronized serialises callers
     * on this AssetDao.
     */
    public synchronized DownloadRequest findNextUnlisted(String string, ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList<>();
        String s = "";
        PlaybackTimeline playList = PlaybackTimeline.getInstance();
        // loadBooks runs before entries is read, so the loop sees the timeline as loaded at this
        // call.
        playList.loadBooks();
        // Each entry adds one decoded fragment to the where text and two bind values, the session
        // id and the book key. Three books give six values here, and the two copies of string
        // added below make eight.
        for (BookEntry book : (ArrayList<BookEntry>) playList.entries) {
            AccountInfo session = book.bookSession;
            StringBuilder builder = new StringBuilder().append(s);
            int seed = util.StringDecoder.seed();
            s = builder.append(util.StringDecoder.decode(115,
                    seed * 3 % seed == 0 ? ""
                    : util.StringDecoder.decode(45, ""))).toString();
            arrayList2.add(session.id);
            arrayList2.add(book.bookKey);
        }
        DownloadRequest download = null;
        // No entries means no fragments, so there is nothing to query and null is returned before
        // the database is touched.
        if (s.length() == 0) {
            return null;
        }
        int seed = util.StringDecoder.seed();
        // The fragment text is cut at the last place where a decoded separator occurs, and the
        // remainder becomes the start of the where clause.
        String substring = s.substring(0, s.lastIndexOf(util.StringDecoder.decode(1479, seed * 5 % seed == 0 ? "" : util.StringDecoder.decode(44, ""))));
        // The key is bound twice, to fill the two "?" placeholders appended after the per-book
        // fragments. The number of placeholders must equal selectionArgs.length, or the query
        // fails.
        arrayList2.add(string);
        arrayList2.add(string);
        String[] selectionArgs = new String[arrayList2.size()];
        arrayList2.toArray(selectionArgs);
        int seed2 = util.StringDecoder.seed();
        String tableNm = util.StringDecoder.decode(9, seed2 * 4 % seed2 != 0 ? util.StringDecoder.decode(21, "") : "");
        int seed3 = util.StringDecoder.seed();
        String column1 = util.StringDecoder.decode(-3, seed3 * 2 % seed3 == 0 ? "" : util.StringDecoder.decode(69, ""));
        int seed4 = util.StringDecoder.seed();
        String column2 = util.StringDecoder.decode(1485, seed4 * 5 % seed4 != 0 ? util.StringDecoder.decode(124, "") : "");
        int seed5 = util.StringDecoder.seed();
        String column3 = util.StringDecoder.decode(1927,
                seed5 * 4 % seed5 != 0
                ? b_2.t(43, "")
                : "");
        int seed6 = util.StringDecoder.seed();
        String column4 = util.StringDecoder.decode(-47, seed6 * 3 % seed6 == 0 ? "" : util.StringDecoder.decode(115, ""));
        int seed7 = util.StringDecoder.seed();
        String column5 = util.StringDecoder.decode(54,
                seed7 * 3 % seed7 == 0 ? ""
                : b_2.t(97, ""));
        int seed8 = util.StringDecoder.seed();
        String column6 = util.StringDecoder.decode(1353, seed8 * 5 % seed8 == 0 ? "" : util.StringDecoder.decode(58, ""));
        int seed9 = util.StringDecoder.seed();
        String column7 = util.StringDecoder.decode(175, seed9 * 5 % seed9 != 0 ? util.StringDecoder.decode(17, "") : "");
        int seed10 = util.StringDecoder.seed();
        String column8 = util.StringDecoder.decode(5, seed10 * 3 % seed10 == 0 ? "" : util.StringDecoder.decode(43, ""));
        int seed11 = util.StringDecoder.seed();
        String column9 = util.StringDecoder.decode(-90,
                seed11 * 4 % seed11 == 0 ? "" : util.StringDecoder.decode(35, ""));
        int seed12 = util.StringDecoder.seed();
        String[] columns = {column1, column2, column3, column4, column5, column6, column7, column8, column9,
                util.StringDecoder.decode(1305, seed12 * 5 % seed12 != 0 ? util.StringDecoder.decode(81, "") : "")};
        // The where clause is the trimmed per-book text followed by two more conditions, each
        // ending in a bound "?", then a closing decoded fragment.
        StringBuilder builder = new StringBuilder().append("").append(substring);
        int seed13 = util.StringDecoder.seed();
        StringBuilder builder1 = builder.append(util.StringDecoder.decode(4,
                seed13 * 2 % seed13 == 0
                ? ""
                : b_2.t(31, ""))).append("?");
        int seed14 = util.StringDecoder.seed();
        StringBuilder builder2 = builder1.append(util.StringDecoder.decode(4,
                seed14 * 4 % seed14 != 0 ? b_2.t(97, "")
                : "")).append("?");
        int seed15 = util.StringDecoder.seed();
        String whereCause = builder2.append(util.StringDecoder.decode(-14,
                seed15 * 2 % seed15 != 0 ? b_2.t(79, "")
                : "")).append("").toString();
        int seed16 = util.StringDecoder.seed();
        Cursor query = database.query(tableNm, columns, whereCause, selectionArgs, null, null,
                util.StringDecoder.decode(103,
                seed16 * 3 % seed16 == 0 ? ""
                : b_2.t(122, "")));
        if (query.moveToFirst()) {
            // Same scan as findByKey: resolve column 4 to a ResourceType, map the row with
            // readNote, and stop at the first row whose joined key is not in arrayList.
            for (int noEtr = 0; noEtr < query.getCount(); noEtr++) {
                String ut2 = query.getString(4);
                ResourceType[] types = ResourceType.values();
                int length = types.length;
                int i = 0;
                ResourceType resourceType;
                // Match the stored type value; null when no type matches
                while (true) {
                    if (i >= length) {
                        resourceType = null;
                        break;
                    }
                    resourceType = types[i];
                    if (resourceType.value.equals(ut2)) {
                        break;
                    }
                    i++;
                }
                DownloadRequest downloadFile = AssetDao.readNote(query, resourceType);
                if (!arrayList.contains(downloadFile.serialId + "" + downloadFile.partName)) {
                    download = downloadFile;
                    break;
                }
                query.moveToNext();
            }
            query.close();
            return download;
        }
        // Reached when the query found no rows; the decoded values and thread name are dropped
        // before closing and returning null.
        int seed17 = util.StringDecoder.seed();
        util.StringDecoder.decode(2703,
                seed17 * 3 % seed17 == 0 ? ""
                : util.StringDecoder.decode(111, ""));
        int seed18 = util.StringDecoder.seed();
        util.StringDecoder.decode(4, seed18 * 2 % seed18 == 0 ? ""
                : b_2.t(42, ""));
        Thread.currentThread().getName();
        query.close();
        return null;
    }

    /** Page ids (spine ids) of the active bookmarks of an asset. */
    public ArrayList<String> findIds(String assetId) {
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            int a2 = strings.StringDecoder.seed();
            String table = strings.StringDecoder.decode(6, (a2 * 4) % a2 == 0 ? "" : b_2.t(53, ""));
            int a3 = strings.StringDecoder.seed();
            String column0 = strings.StringDecoder.decode(305, (a3 * 2) % a3 == 0 ? "" : strings.StringDecoder.decode(14, ""));
            int a4 = strings.StringDecoder.seed();
            // Only two columns are projected, so getString(0) below is the page id and
            // getString(1) is the status.
            String[] columns = {column0, strings.StringDecoder.decode(19, (a4 * 4) % a4 == 0 ? "" : strings.StringDecoder.decode(1, ""))};
            int a5 = strings.StringDecoder.seed();
            String selection = strings.StringDecoder.decode(33, (a5 * 2) % a5 != 0 ? b_2.t(106, "") : "");
            int a6 = strings.StringDecoder.seed();
            cursor = sQLiteDatabase.query(table, columns, selection, new String[]{assetId}, null, null, strings.StringDecoder.decode(3, (a6 * 2) % a6 == 0 ? "" : b_2.t(125, "")));
            if (cursor.moveToFirst()) {
                // The first row per page id decides it, as in findBooks: if the first row for an
                // id is not active, later active rows for that id are ignored.
                ArrayList<String> seenIds = new ArrayList<>();
                for (int i = 0; i < cursor.getCount(); i++) {
                    String pageId = cursor.getString(0);
                    String status = cursor.getString(1);
                    // keep only the first row per id, and only if it is active
                    if (!seenIds.contains(pageId)) {
                        seenIds.add(pageId);
                        // equals is called on the status read from the row, so a null status
                        // throws NullPointerException; the catch below absorbs it and the ids
                        // gathered so far are returned.
                        if (status.equals(DeviceStatus.ACTIVE.getValue())) {
                            arrayList.add(pageId);
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            int a7 = strings.StringDecoder.seed();
            strings.StringDecoder.decode(190, (a7 * 3) % a7 != 0 ? b_2.t(76, "") : "");
            int a8 = strings.StringDecoder.seed();
            strings.StringDecoder.decode(-48, (a8 * 5) % a8 == 0 ? "" : strings.StringDecoder.decode(93, ""));
            e.toString();
            if (cursor == null) {
                SQLiteDatabase.releaseMemory();
                return arrayList;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
            throw th;
        }
        cursor.close();
        SQLiteDatabase.releaseMemory();
        return arrayList;
    }

    /**
     * Maps the current row into a ReserveAsset with fifteen fields, then attaches a list holding
     * exactly one Format whose mimetype is a fixed decoded value, not something read from the row.
     */
    public static ReserveAsset readReserveAsset(Cursor cursor) {
        ReserveAsset asset = new ReserveAsset();
        int seed = StringDecoder.seed();
        asset.setSerialId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(6, seed * 4 % seed == 0 ? "" : b_2.t(26, "")))));
        seed = StringDecoder.seed();
        asset.setUserId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(158, seed * 5 % seed != 0 ? StringDecoder.decode(76, "") : ""))));
        seed = StringDecoder.seed();
        asset.setVendor(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(5, seed * 4 % seed == 0 ? "" : StringDecoder.decode(39, "")))));
        seed = StringDecoder.seed();
        asset.setUuid(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(246, seed * 3 % seed != 0 ? StringDecoder.decode(92, "") : ""))));
        seed = StringDecoder.seed();
        asset.setId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(21, seed * 3 % seed != 0 ? StringDecoder.decode(121, "") : ""))));
        seed = StringDecoder.seed();
        asset.setRefId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(3, seed * 3 % seed == 0 ? "" : StringDecoder.decode(54, "")))));
        seed = StringDecoder.seed();
        asset.setType(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(145, seed * 2 % seed == 0 ? "" : b_2.t(107, "")))));
        seed = StringDecoder.seed();
        asset.setTitle(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(73, seed * 5 % seed == 0 ? "" : StringDecoder.decode(102, "")))));
        seed = StringDecoder.seed();
        asset.setCoverUrl(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(-3, seed * 3 % seed == 0 ? "" : StringDecoder.decode(4, "")))));
        seed = StringDecoder.seed();
        asset.setCoverSizeW(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(5, seed * 3 % seed != 0 ? b_2.t(2, "") : ""))));
        seed = StringDecoder.seed();
        asset.setCoverSizeH(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(88, seed * 4 % seed == 0 ? "" : b_2.t(92, "")))));
        seed = StringDecoder.seed();
        asset.setReserveDate(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(-78, seed * 2 % seed == 0 ? "" : StringDecoder.decode(23, "")))));
        seed = StringDecoder.seed();
        asset.setEmail(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(6, seed * 5 % seed != 0 ? StringDecoder.decode(77, "") : ""))));
        seed = StringDecoder.seed();
        asset.setPriority(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(95, seed * 5 % seed != 0 ? StringDecoder.decode(91, "") : ""))));
        seed = StringDecoder.seed();
        asset.setAuthor(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(6, seed * 3 % seed == 0 ? "" : b_2.t(104, "")))));
        Format format = new Format();
        seed = StringDecoder.seed();
        format.setMimetype(StringDecoder.decode(171, seed * 5 % seed != 0 ? StringDecoder.decode(82, "") : ""));
        ArrayList<Format> formats = new ArrayList<>();
        formats.add(format);
        asset.setFormats(formats);
        return asset;
    }

    /**
     * Inserts one row pairing an asset serial id with a numeric serial id. A constraint violation
     * is ignored, and other exceptions are discarded too, so the caller gets no signal of failure.
     */
    public void insertRecord(long serialId, String assetSerialId) {
        ContentValues values = new ContentValues();
        values.put("", assetSerialId);
        values.put("", Long.valueOf(serialId));
        try {
            database.insertOrThrow("", null, values);
        } catch (Exception e) {
            if (e instanceof SQLiteConstraintException) {
                // do nothing
            } else e.toString();
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        values.clear();
    }

    // Returns the first column of the last matching row, or 0 when none matches or the query fails.
    public long queryLong(String filePath) {
        long result = 0L;
        Cursor cursor = null;
        try {
            cursor = database.query("", new String[]{""}, "", new String[]{filePath}, null,
                    null, null);
            if (cursor.moveToFirst()) {
                // Each pass overwrites result, so with rows holding 5 and then 9 the method
                // returns 9.
                for (int i = 0; i < cursor.getCount(); i++) {
                    result = cursor.getLong(0);
                    cursor.moveToNext();
                }
            }
        } catch (Exception exception) {
            exception.toString();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }

    /**
     * Maps the current row into an AssetTag, including its serial id, which updateAssetTag uses as
     * the update key.
     */
    public static AssetTag readAssetTag(Cursor cursor) {
        AssetTag tag = new AssetTag();
        int seed = StringDecoder.seed();
        tag.setAssetTagSerialId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(6, seed * 2 % seed == 0 ? "" : b_2.t(39, "")))));
        seed = StringDecoder.seed();
        tag.setVendor(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(121, seed * 5 % seed != 0 ? StringDecoder.decode(69, "") : ""))));
        seed = StringDecoder.seed();
        tag.setUserId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(11, seed * 3 % seed != 0 ? b_2.t(105, "") : ""))));
        seed = StringDecoder.seed();
        tag.setBrn(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(77, seed * 4 % seed == 0 ? "" : StringDecoder.decode(25, "")))));
        seed = StringDecoder.seed();
        tag.setTagId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(4, seed * 3 % seed == 0 ? "" : StringDecoder.decode(104, "")))));
        seed = StringDecoder.seed();
        tag.setSyncObjectId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(6, seed * 4 % seed == 0 ? "" : b_2.t(62, "")))));
        seed = StringDecoder.seed();
        tag.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(50, seed * 4 % seed != 0 ? b_2.t(119, "") : ""))));
        seed = StringDecoder.seed();
        tag.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(-71, seed * 5 % seed == 0 ? "" : b_2.t(94, "")))));
        seed = StringDecoder.seed();
        tag.setSyncTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(925, seed * 3 % seed == 0 ? "" : StringDecoder.decode(26, "")))));
        seed = StringDecoder.seed();
        tag.setSyncStatus(DeviceStatus.getStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(5, seed * 3 % seed != 0 ? StringDecoder.decode(3, "") : "")))));
        return tag;
    }

    /**
     * Writes value into one column of the rows matching key. Errors are swallowed, constraint
     * violations without further work, and the number of updated rows is not reported.
     */
    public void updateLongByKey(long value, String key) {
        ContentValues values = new ContentValues();
        values.put("", Long.valueOf(value));
        try {
            SQLiteDatabase sb = this.database;
            sb.update("", values, "", new String[]{key});
        } catch (Exception e) {
            if (!(e instanceof SQLiteConstraintException)) {
                e.toString();
            }
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        values.clear();
    }

    public ArrayList<String> listBrns(String vendor, String userId, String tagId) {
        // listBrns and getCategoryAssetIds are identical: both call getTaggedBrns on a new
        // AssetStore with selector 2.
        return new AssetStore(2).getTaggedBrns(vendor, userId, tagId);
    }

    public ArrayList<String> getCategoryAssetIds(String vendor, String userId, String tagId) {
        return new AssetStore(2).getTaggedBrns(vendor, userId, tagId);
    }

    public void insertRecentReading(UserRecentReading reading) {
        // Inserting and updating a recent reading both call saveRecentReading on a new AssetStore
        // with selector 0.
        new AssetStore(0).saveRecentReading(reading);
    }

    public void updateRecentReading(UserRecentReading reading) {
        new AssetStore(0).saveRecentReading(reading);
    }

    /**
     * Returns the first active record in the decoded sort order for an id and favourite status, or
     * null when no row is active or the query throws.
     */
    public AssetRecord findActiveRecord(String id, String favoriteStatus) {
        AssetRecord result = null;
        Cursor cursor = null;
        try {
            int k1 = app.util.StringDecoder.key();
            String table = app.util.StringDecoder.decode(79, k1 * 2 % k1 == 0 ? "" : app.util.StringDecoder.decode(111, ""));
            int k2 = app.util.StringDecoder.key();
            String selection = app.util.StringDecoder.decode(-28, k2 * 4 % k2 != 0 ? b_2.t(14, "") : "");
            int k3 = app.util.StringDecoder.key();
            cursor = database.query(
                    table,
                    null,
                    selection,
                    new String[]{id, favoriteStatus},
                    null,
                    null,
                    app.util.StringDecoder.decode(897, k3 * 2 % k3 == 0 ? "" : b_2.t(96, "")));

            if (cursor.moveToFirst()) {
                // Inactive rows are skipped by advancing the cursor, and the break stops at the
                // first active one. Example: inactive, active, active returns the second row.
                for (int i = 0; i < cursor.getCount(); i++) {
                    AssetRecord record = readAssetRecord(cursor);
                    if (record.getSyncStatus() == DeviceStatus.ACTIVE) {
                        result = record;
                        break;
                    } else {
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            int k1 = app.util.StringDecoder.key();
            app.util.StringDecoder.decode(3, k1 * 3 % k1 != 0 ? app.util.StringDecoder.decode(44, "") : "");
            int k2 = app.util.StringDecoder.key();
            app.util.StringDecoder.decode(315, k2 * 2 % k2 == 0 ? "" : b_2.t(40, ""));
            e.toString();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }

    /**
     * Returns the page record stored for an asset, or null when no row matches. On an exception it
     * returns whatever was built before the failure.
     */
    public com.ralrelix.domain.epub.EpubPageRecord findPageRecord(String assetId) {
        Cursor cursor = null;
        com.ralrelix.domain.epub.EpubPageRecord epubPageRecord = null;
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            int a2 = strings.StringDecoder.seed();
            String table = strings.StringDecoder.decode(106, (a2 * 3) % a2 == 0 ? "" : strings.StringDecoder.decode(125, ""));
            int a3 = strings.StringDecoder.seed();
            cursor = sQLiteDatabase.query(table, null, strings.StringDecoder.decode(351, (a3 * 4) % a3 == 0 ? "" : b_2.t(32, "")), new String[]{assetId}, null, null, null);
            if (cursor.moveToFirst()) {
                epubPageRecord = new com.ralrelix.domain.epub.EpubPageRecord();
                // The cursor is not moved inside this loop, so every pass reads the first row
                // again; the result holds the first row's serial id, asset id and page record.
                for (int i = 0; i < cursor.getCount(); i++) {
                    int a4 = strings.StringDecoder.seed();
                    epubPageRecord.setPageRecordSerialId(cursor.getString(cursor.getColumnIndex(strings.StringDecoder.decode(171, (a4 * 4) % a4 == 0 ? "" : b_2.t(101, "")))));
                    int a5 = strings.StringDecoder.seed();
                    epubPageRecord.setAssetSerialId(cursor.getString(cursor.getColumnIndex(strings.StringDecoder.decode(3, (a5 * 4) % a5 == 0 ? "" : strings.StringDecoder.decode(101, "")))));
                    int a6 = strings.StringDecoder.seed();
                    epubPageRecord.setPageRecord(cursor.getString(cursor.getColumnIndex(strings.StringDecoder.decode(3, (a6 * 4) % a6 == 0 ? "" : b_2.t(19, "")))));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
            return epubPageRecord;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
            throw th;
        }
        cursor.close();
        SQLiteDatabase.releaseMemory();
        return epubPageRecord;
    }

    // moved in from the piece AssetDao.10.java (TagDialogClickListener needs it)
    public AssetTag findAssetTag(String bdd, String ebookID, String RemoteId, String BiaoQianType) {
        AssetTag b = null;
        Cursor result = null;

        try {
            int k1 = app.util.StringDecoder.key();
            String table = app.util.StringDecoder.decode(363, k1 * 3 % k1 == 0 ? "" : b_2.t(17, ""));
            int k2 = app.util.StringDecoder.key();
            String selection = app.util.StringDecoder.decode(1421, k2 * 4 % k2 != 0 ? app.util.StringDecoder.decode(72, "") : "");
            int k3 = app.util.StringDecoder.key();
            // 第一个参数table, 表名
            result = database.query(table, // 表名，不能写错，否则报错
                    null,  // Select所填字段，写null会查出所有字段的数据
                    selection, // 过滤条件
                    new String[]{bdd, ebookID, RemoteId, BiaoQianType}, // 条件中占位符的实际值
                    null, // 分组，通过表名。通常group by与聚合函数Sum() Count() Max() Min() 使用
                    null, // 对分组之后的数据 进行统计和过滤，通常与分组一起使用
                    app.util.StringDecoder.decode(5, k3 * 3 % k3 != 0 ? app.util.StringDecoder.decode(121, "") : ""), // 排序
                    "");// 分页

            if (result.moveToFirst()) {//游标的第0条数据, 取第一条数据
                // The cursor is not moved inside this loop, so readAssetTag maps the first row on
                // every pass and the first row is what is returned.
                for (int j = 0; j < result.getCount(); j++) {
                    b = readAssetTag(result);
                }
            }
        } finally {
            if (result != null)
                result.close();
            SQLiteDatabase.releaseMemory();
        }
        return b;
    }

    // moved in from the piece AssetDao.6.java (TagDialogClickListener needs it)
    public void updateAssetTag(AssetTag tag) {
        try {
            ContentValues values = new ContentValues();
            int seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(30, seed * 4 % seed != 0 ? b_2.t(109, "") : ""), tag.getVendor());
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(-101, seed * 2 % seed != 0 ? b_2.t(82, "") : ""), tag.getUserId());
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(-22, seed * 4 % seed == 0 ? "" : strings.StringDecoder.decode(38, "")), tag.getBrn());
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(3, seed * 3 % seed == 0 ? "" : b_2.t(86, "")), tag.getTagId());
            seed = strings.StringDecoder.seed();
            // Both sync times are boxed as Long, while the status goes in as its text value, the
            // form that readAssetTag turns back with DeviceStatus.getStatus.
            values.put(strings.StringDecoder.decode(399, seed * 3 % seed == 0 ? "" : strings.StringDecoder.decode(85, "")), Long.valueOf(tag.getSyncUpdateTime()));
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(-51, seed * 5 % seed != 0 ? b_2.t(77, "") : ""), Long.valueOf(tag.getSyncTime()));
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(3, seed * 3 % seed != 0 ? strings.StringDecoder.decode(85, "") : ""), tag.getSyncStatus().getValue());
            if (tag.getSyncObjectId() != null) {
                seed = strings.StringDecoder.seed();
                values.put(strings.StringDecoder.decode(219, seed * 4 % seed != 0 ? strings.StringDecoder.decode(101, "") : ""), tag.getSyncObjectId());
            }
            seed = strings.StringDecoder.seed();
            String table = strings.StringDecoder.decode(52, seed * 5 % seed == 0 ? "" : strings.StringDecoder.decode(29, ""));
            seed = strings.StringDecoder.seed();
            if (this.database.update(table, values, strings.StringDecoder.decode(1023, seed * 2 % seed == 0 ? "" : b_2.t(77, "")), new String[]{tag.getAssetTagSerialId()}) <= 0) {
                seed = strings.StringDecoder.seed();
                strings.StringDecoder.decode(18, seed * 4 % seed != 0 ? strings.StringDecoder.decode(69, "") : "");
                seed = strings.StringDecoder.seed();
                strings.StringDecoder.decode(5, seed * 4 % seed == 0 ? "" : b_2.t(30, ""));
            }
            seed = strings.StringDecoder.seed();
            strings.StringDecoder.decode(132, seed * 5 % seed == 0 ? "" : b_2.t(54, ""));
            seed = strings.StringDecoder.seed();
            strings.StringDecoder.decode(4, seed * 4 % seed == 0 ? "" : strings.StringDecoder.decode(51, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Maps the current row into a ReadingRecord with identity, category, date parts, duration,
     * reading id and type, and sync fields, all read by column name.
     */
    public static ReadingRecord readReadingRecord(Cursor cursor) {
        ReadingRecord record = new ReadingRecord();
        // Column names are decoded at runtime; the seed only drives opaque branches.
        int seed = b_2.s();
        record.setUuid(cursor.getString(cursor.getColumnIndex(b_2.t(42,
                seed * 5 % seed == 0 ? "" : StringDecoder.decode(51, "")))));
        seed = b_2.s();
        record.setAssetSerialId(cursor.getString(cursor.getColumnIndex(b_2.t(104,
                seed * 2 % seed != 0 ? b_2.t(37, "") : ""))));
        seed = b_2.s();
        record.setVendor(cursor.getString(cursor.getColumnIndex(b_2.t(-76,
                seed * 4 % seed != 0 ? StringDecoder.decode(6, "") : ""))));
        seed = b_2.s();
        record.setOwnerCode(cursor.getString(cursor.getColumnIndex(b_2.t(3,
                seed * 3 % seed == 0 ? "" : StringDecoder.decode(14, "")))));
        seed = b_2.s();
        record.setUserId(cursor.getString(cursor.getColumnIndex(b_2.t(36,
                seed * 3 % seed == 0 ? "" : b_2.t(85, "")))));
        seed = b_2.s();
        record.setType(cursor.getString(cursor.getColumnIndex(b_2.t(4,
                seed * 2 % seed != 0 ? b_2.t(36, "") : ""))));
        seed = b_2.s();
        record.setAssetUUID(cursor.getString(cursor.getColumnIndex(b_2.t(-49,
                seed * 5 % seed != 0 ? b_2.t(77, "") : ""))));
        seed = b_2.s();
        record.setCategoryName(cursor.getString(cursor.getColumnIndex(b_2.t(28,
                seed * 4 % seed == 0 ? "" : b_2.t(105, "")))));
        seed = b_2.s();
        record.setBrn(cursor.getString(cursor.getColumnIndex(b_2.t(19,
                seed * 4 % seed == 0 ? "" : StringDecoder.decode(74, "")))));
        seed = b_2.s();
        // The start date is read as a long; year, month, date, hour and duration below are read as
        // ints.
        record.setStartDate(cursor.getLong(cursor.getColumnIndex(b_2.t(65,
                seed * 3 % seed == 0 ? "" : StringDecoder.decode(103, "")))));
        seed = b_2.s();
        record.setOs(cursor.getString(cursor.getColumnIndex(b_2.t(-115,
                seed * 4 % seed == 0 ? "" : StringDecoder.decode(109, "")))));
        seed = b_2.s();
        record.setPlatform(cursor.getString(cursor.getColumnIndex(b_2.t(1591,
                seed * 3 % seed != 0 ? StringDecoder.decode(8, "") : ""))));
        seed = b_2.s();
        record.setYear(cursor.getInt(cursor.getColumnIndex(b_2.t(567,
                seed * 5 % seed != 0 ? b_2.t(25, "") : ""))));
        seed = b_2.s();
        record.setMonth(cursor.getInt(cursor.getColumnIndex(b_2.t(2703,
                seed * 4 % seed != 0 ? StringDecoder.decode(119, "") : ""))));
        seed = b_2.s();
        record.setDate(cursor.getInt(cursor.getColumnIndex(b_2.t(855,
                seed * 2 % seed != 0 ? StringDecoder.decode(13, "") : ""))));
        seed = b_2.s();
        record.setHour(cursor.getInt(cursor.getColumnIndex(b_2.t(212,
                seed * 3 % seed == 0 ? "" : b_2.t(93, "")))));
        seed = b_2.s();
        record.setDuration(cursor.getInt(cursor.getColumnIndex(b_2.t(5,
                seed * 4 % seed != 0 ? StringDecoder.decode(76, "") : ""))));
        seed = b_2.s();
        record.setReadingId(cursor.getString(cursor.getColumnIndex(b_2.t(5,
                seed * 5 % seed == 0 ? "" : b_2.t(109, "")))));
        seed = b_2.s();
        record.setReadingType(cursor.getString(cursor.getColumnIndex(b_2.t(1159,
                seed * 2 % seed != 0 ? b_2.t(38, "") : ""))));
        seed = b_2.s();
        record.setSyncObjectId(cursor.getString(cursor.getColumnIndex(b_2.t(4,
                seed * 3 % seed == 0 ? "" : StringDecoder.decode(123, "")))));
        seed = b_2.s();
        record.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(b_2.t(5,
                seed * 4 % seed != 0 ? b_2.t(89, "") : ""))));
        seed = b_2.s();
        record.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(b_2.t(5,
                seed * 5 % seed != 0 ? b_2.t(18, "") : ""))));
        seed = b_2.s();
        record.setSyncTime(cursor.getLong(cursor.getColumnIndex(b_2.t(161,
                seed * 3 % seed == 0 ? "" : StringDecoder.decode(90, "")))));
        seed = b_2.s();
        record.setSyncStatus(DeviceStatus.getStatus(cursor.getString(cursor.getColumnIndex(b_2.t(66,
                seed * 5 % seed == 0 ? "" : b_2.t(124, ""))))));
        return record;
    }

    /**
     * Inserts a reading record as a new row with twenty-three columns, plus the sync object id
     * when set. Failures are swallowed and releaseMemory always runs.
     */
    public void saveReadingRecord(ReadingRecord record) {
        ContentValues v = new ContentValues();
        int seed = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(1037, ((seed*5)%seed!=0)?b_2.t(98,""):""), record.getUuid());
        int seed2 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(1643, ((seed2*2)%seed2!=0)?util.StringDecoder.decode(42,""):""), record.getAssetSerialId());
        int seed3 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(235, ((seed3*4)%seed3!=0)?util.StringDecoder.decode(125,""):""), record.getVendor());
        int seed4 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(3, ((seed4*4)%seed4!=0)?b_2.t(30,""):""), record.getOwnerCode());
        int seed5 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(21, ((seed5*2)%seed5!=0)?util.StringDecoder.decode(78,""):""), record.getUserId());
        int seed6 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(1881, ((seed6*4)%seed6!=0)?util.StringDecoder.decode(103,""):""), record.getType());
        int seed7 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(3, ((seed7*4)%seed7!=0)?b_2.t(6,""):""), record.getAssetUUID());
        int seed8 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(5, ((seed8*4)%seed8!=0)?util.StringDecoder.decode(84,""):""), record.getCategoryName());
        int seed9 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(1591, ((seed9*2)%seed9!=0)?b_2.t(81,""):""), record.getBrn());
        int seed10 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(-49, ((seed10*2)%seed10!=0)?b_2.t(107,""):""), record.getStartDate());
        int seed11 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(161, ((seed11*3)%seed11!=0)?b_2.t(86,""):""), record.getOs());
        int seed12 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(-89, ((seed12*2)%seed12!=0)?util.StringDecoder.decode(65,""):""), record.getPlatform());
        int seed13 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(6, ((seed13*5)%seed13!=0)?util.StringDecoder.decode(104,""):""), record.getYear());
        int seed14 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(106, ((seed14*5)%seed14!=0)?util.StringDecoder.decode(46,""):""), record.getMonth());
        int seed15 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(31, ((seed15*5)%seed15!=0)?b_2.t(27,""):""), record.getDate());
        int seed16 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(29, ((seed16*4)%seed16!=0)?b_2.t(113,""):""), record.getHour());
        int seed17 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(-31, ((seed17*3)%seed17!=0)?b_2.t(44,""):""), record.getDuration());
        int seed18 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(5, ((seed18*2)%seed18!=0)?b_2.t(121,""):""), record.getReadingId());
        int seed19 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(1073, ((seed19*2)%seed19!=0)?util.StringDecoder.decode(94,""):""), record.getReadingType());
        int seed20 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(111, ((seed20*5)%seed20!=0)?util.StringDecoder.decode(65,""):""), record.getSyncCreateTime());
        int seed21 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(1269, ((seed21*5)%seed21!=0)?util.StringDecoder.decode(85,""):""), record.getSyncUpdateTime());
        int seed22 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(13, ((seed22*5)%seed22!=0)?b_2.t(42,""):""), record.getSyncTime());
        int seed23 = util.StringDecoder.seed();
        v.put(util.StringDecoder.decode(1677, ((seed23*4)%seed23!=0)?util.StringDecoder.decode(33,""):""), record.getSyncStatus().getValue());
        if (record.getSyncObjectId() != null) {
            int seed24 = util.StringDecoder.seed();
            v.put(util.StringDecoder.decode(351, ((seed24*4)%seed24!=0)?b_2.t(4,""):""), record.getSyncObjectId() );
        }

        try {
            int seed25 = util.StringDecoder.seed();
            String tableName = util.StringDecoder.decode(3, (seed25*5)%seed25!=0?util.StringDecoder.decode(91,""):"");
            // insert reports failure with -1 instead of throwing, so a duplicate usually leaves
            // this method without any exception; the constraint check in the catch matters only
            // for errors that are thrown.
            database.insert(tableName, null, v);
            int seed26 = util.StringDecoder.seed();
            util.StringDecoder.decode(94, (seed26*2)%seed26!=0?b_2.t(36,""):"");
            int seed27 = util.StringDecoder.seed();
            util.StringDecoder.decode(33, (seed27*3)%seed27!=0?util.StringDecoder.decode(67,""):"");
            record.getUuid();
            int seed28 = util.StringDecoder.seed();
            util.StringDecoder.decode(145, (seed28*4)%seed28!=0?b_2.t(9,""):"");
        } catch (Exception ex ) {
            // duplicate rows are silently ignored
            if (!(ex instanceof SQLiteConstraintException)) {
                int seed29 = util.StringDecoder.seed();
                util.StringDecoder.decode(49, (seed29*3)%seed29!=0?util.StringDecoder.decode(44,""):"");
                int seed30 = util.StringDecoder.seed();
                util.StringDecoder.decode(893, (seed30*3)%seed30!=0?util.StringDecoder.decode(83,""):"");
                ex.toString();
            }
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        v.clear();
    }

    /**
     * Inserts one row of a key and two values. Only SQLiteException is caught, and it is rethrown
     * as a new SQLiteException carrying the original's text, so the original stack trace is lost.
     * Other exceptions pass through unchanged.
     */
    public void saveStrings(String key, String value1, String value2){
        try{
            ContentValues v = new ContentValues();
            int seed = b_2.s();
            v.put(b_2.t(6, ((seed*2)%seed!=0)?util.StringDecoder.decode(123,""):""),key);
            int seed2 = b_2.s();
            v.put(b_2.t(4, ((seed2*2)%seed2!=0)?b_2.t(63,""):""), value1);
            int seed3 = b_2.s();
            v.put(b_2.t(1035, ((seed3*2)%seed3!=0)?b_2.t(41,""):""), value2);
            int seed4 = b_2.s();
            database.insert(b_2.t(6, ((seed4*2)%seed4!=0)?util.StringDecoder.decode(41,""):""), null, v);
        }catch(SQLiteException ex){throw new SQLiteException(ex.toString());}
    }

    /**
     * Adds a format only when findFormat finds no row for the same asset serial id and mimetype,
     * returning false for a duplicate. Any Exception or Error, including ones thrown by
     * findFormat, also gives false.
     */
    public boolean insertFormat(Format format) {
        try {
            if (findFormat(format.getAssetSerialId(), format.getMimetype()) != null) {
                return false;
            }
            ContentValues values = new ContentValues();
            int seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(273, seed * 2 % seed != 0 ? b_2.t(4, "") : ""), format.getAssetSerialId());
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(19, seed * 4 % seed != 0 ? b_2.t(48, "") : ""), format.getMimetype());
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(441, seed * 5 % seed != 0 ? strings.StringDecoder.decode(96, "") : ""), Long.valueOf(format.getDownloadedItem()));
            seed = strings.StringDecoder.seed();
            // getSize is stored under two different columns; getTotalItemOrSize is not used here,
            // so the size also fills what updateFormatSizes later writes as the total.
            values.put(strings.StringDecoder.decode(6, seed * 2 % seed == 0 ? "" : strings.StringDecoder.decode(101, "")), Long.valueOf(format.getSize()));
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(4, seed * 4 % seed != 0 ? b_2.t(44, "") : ""), Long.valueOf(format.getSize()));
            seed = strings.StringDecoder.seed();
            // The new-file flag goes in as a Boolean here, while updateHasNewFile writes it as 1
            // or 0.
            values.put(strings.StringDecoder.decode(5, seed * 4 % seed != 0 ? strings.StringDecoder.decode(71, "") : ""), Boolean.valueOf(format.isHasNewFile()));
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(1311, seed * 3 % seed != 0 ? strings.StringDecoder.decode(96, "") : ""), Long.valueOf(format.getRemoteSize()));
            seed = strings.StringDecoder.seed();
            values.put(strings.StringDecoder.decode(89, seed * 2 % seed != 0 ? b_2.t(117, "") : ""), format.getHash());
            seed = strings.StringDecoder.seed();
            return this.database.insertOrThrow(strings.StringDecoder.decode(11, seed * 2 % seed != 0 ? b_2.t(66, "") : ""), null, values) > 0;
        } catch (Exception | Error ignored) {
            return false;
        }
    }

    /**
     * Tries to insert the format as a new row and, if that fails, updates the existing row for the
     * same asset id and mimetype with the same values.
     */
    public void upsertFormat(int assetId, Format format) {
        SQLiteDatabase db = this.database;
        ContentValues values = new ContentValues();
        int seed = strings.StringDecoder.seed();
        values.put(strings.StringDecoder.decode(3, seed * 4 % seed == 0 ? "" : b_2.t(43, "")), Integer.valueOf(assetId));
        seed = strings.StringDecoder.seed();
        values.put(strings.StringDecoder.decode(24, seed * 2 % seed != 0 ? strings.StringDecoder.decode(92, "") : ""), format.getMimetype());
        seed = strings.StringDecoder.seed();
        values.put(strings.StringDecoder.decode(1083, seed * 4 % seed != 0 ? strings.StringDecoder.decode(44, "") : ""), Long.valueOf(format.getSize()));
        seed = strings.StringDecoder.seed();
        values.put(strings.StringDecoder.decode(1085, seed * 3 % seed == 0 ? "" : strings.StringDecoder.decode(71, "")), Long.valueOf(format.getSize()));
        seed = strings.StringDecoder.seed();
        values.put(strings.StringDecoder.decode(-20, seed * 2 % seed == 0 ? "" : b_2.t(36, "")), Long.valueOf(format.getRemoteSize()));
        seed = strings.StringDecoder.seed();
        values.put(strings.StringDecoder.decode(6, seed * 2 % seed != 0 ? b_2.t(5, "") : ""), format.getHash());
        // result keeps -1 unless insertOrThrow returns, so any thrown error, a duplicate key
        // included, sends control into the update branch.
        long result = -1;
        try {
            seed = strings.StringDecoder.seed();
            result = db.insertOrThrow(strings.StringDecoder.decode(3, seed * 4 % seed != 0 ? b_2.t(107, "") : ""), null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result < 0) {
            seed = strings.StringDecoder.seed();
            String table = strings.StringDecoder.decode(31, seed * 2 % seed == 0 ? "" : b_2.t(111, ""));
            seed = strings.StringDecoder.seed();
            // The update reuses the full value set, so it also rewrites the asset id and mimetype
            // columns with the values it is matching on. Bind order is asset id as text, then
            // mimetype.
            db.update(table, values, strings.StringDecoder.decode(78, seed * 2 % seed == 0 ? "" : strings.StringDecoder.decode(27, "")), new String[]{String.valueOf(assetId), format.getMimetype()});
        }
        values.clear();
    }

    /**
     * Returns true when at least one row matches svid, judged by moveToFirst alone without reading
     * any column. The finally closes the cursor and frees memory even when the query throws.
     */
    public boolean hasRecord(String svid) {
        Cursor cursor = null;
        try {
            SQLiteDatabase sb = this.database;
            int seed = b_2.s();
            String table = b_2.t(34, seed * 5 % seed != 0 ? strings.StringDecoder.decode(24, "") : "");
            seed = b_2.s();
            String[] strArr = {b_2.t(5, seed * 3 % seed == 0 ? "" : b_2.t(35, ""))};
            seed = b_2.s();
            cursor = sb.query(table, strArr, b_2.t(925, seed * 4 % seed != 0 ? b_2.t(61, "") : ""), new String[]{svid}, null, null, null);
            return cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
    }

    /**
     * Updates the reading row whose key is the record's uuid with all other fields. It never
     * inserts, so for a record with no stored row this does nothing visible; all exceptions are
     * swallowed.
     */
    public void saveReadingRecord2(ReadingRecord record) {
        try {
            ContentValues cv = new ContentValues();
            int seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(-14, seed * 5 % seed == 0 ? "" : b_2.t(6, "")), record.getVendor());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(18, seed * 4 % seed == 0 ? "" : b_2.t(39, "")), record.getOwnerCode());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(1, seed * 2 % seed == 0 ? "" : b_2.t(80, "")), record.getUserId());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(4, seed * 5 % seed == 0 ? "" : util.StringDecoder.decode(71, "")), record.getType());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(925, seed * 3 % seed == 0 ? "" : b_2.t(121, "")), record.getAssetUUID());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(6, seed * 4 % seed == 0 ? "" : b_2.t(62, "")), record.getCategoryName());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(531, seed * 4 % seed == 0 ? "" : b_2.t(43, "")), record.getBrn());

            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(4, seed * 3 % seed == 0 ? "" : util.StringDecoder.decode(105, "")), record.getStartDate());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(29, seed * 3 % seed == 0 ? "" : b_2.t(34, "")), record.getOs());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(109, seed * 4 % seed == 0 ? "" : b_2.t(9, "")), record.getPlatform());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(4, seed * 2 % seed == 0 ? "" : b_2.t(53, "")), record.getYear());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(255, seed * 4 % seed == 0 ? "" : b_2.t(44, "")), record.getMonth());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(73, seed * 3 % seed == 0 ? "" : b_2.t(110, "")), record.getDate());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(4, seed * 3 % seed == 0 ? "" : util.StringDecoder.decode(30, "")), record.getHour());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(187, seed * 2 % seed == 0 ? "" : util.StringDecoder.decode(112, "")), record.getDuration());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(3, seed * 3 % seed == 0 ? "" : util.StringDecoder.decode(25, "")), record.getReadingId());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(1219, seed * 2 % seed == 0 ? "" : util.StringDecoder.decode(26, "")), record.getReadingType());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(5, seed * 5 % seed == 0 ? "" : util.StringDecoder.decode(89, "")), record.getSyncCreateTime());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(899, seed * 3 % seed == 0 ? "" : b_2.t(29, "")), record.getSyncUpdateTime());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(275, seed * 2 % seed == 0 ? "" : b_2.t(28, "")), record.getSyncTime());
            seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(1595, seed * 5 % seed == 0 ? "" : b_2.t(61, "")), record.getSyncStatus().getValue());
            if (record.getSyncObjectId() != null) {
                seed = util.StringDecoder.seed();
                cv.put(util.StringDecoder.decode(-4, seed * 3 % seed == 0 ? "" : util.StringDecoder.decode(107, "")), record.getSyncObjectId());
            }
            seed = util.StringDecoder.seed();
            String table = util.StringDecoder.decode(95, seed * 5 % seed == 0 ? "" : util.StringDecoder.decode(107, ""));
            seed = util.StringDecoder.seed();
            int retUpdate = database.update(table, cv, util.StringDecoder.decode(-114, seed * 4 % seed == 0 ? "" : b_2.t(48, "")), new String[]{record.getUuid()});
            if (retUpdate > 0) {
                seed = util.StringDecoder.seed();
                util.StringDecoder.decode(713, seed * 3 % seed == 0 ? "" : util.StringDecoder.decode(48, ""));
                seed = util.StringDecoder.seed();
                util.StringDecoder.decode(57, seed * 2 % seed == 0 ? "" : b_2.t(120, ""));
                record.getUuid();
                seed = util.StringDecoder.seed();
                util.StringDecoder.decode(133, seed * 4 % seed == 0 ? "" : util.StringDecoder.decode(119, ""));
            } else {
                seed = util.StringDecoder.seed();
                util.StringDecoder.decode(3, seed * 2 % seed == 0 ? "" : util.StringDecoder.decode(45, ""));
                seed = util.StringDecoder.seed();
                util.StringDecoder.decode(6, seed * 4 % seed == 0 ? "" : b_2.t(43, ""));
            }
            seed = util.StringDecoder.seed();
            util.StringDecoder.decode(4, seed * 5 % seed == 0 ? "" : util.StringDecoder.decode(97, ""));
            seed = util.StringDecoder.seed();
            util.StringDecoder.decode(23, seed * 4 % seed == 0 ? "" : b_2.t(30, ""));
        } catch (Exception e) {
            int seed = util.StringDecoder.seed();
            util.StringDecoder.decode(957, seed * 3 % seed == 0 ? "" : b_2.t(28, ""));
            seed = util.StringDecoder.seed();
            util.StringDecoder.decode(6, seed * 5 % seed == 0 ? "" : b_2.t(85, ""));
            e.toString();
        } finally {
            SQLiteDatabase.releaseMemory();
        }
    }

    /**
     * Sets one column to newValue on the rows matched by two ids, bound in order id1 then id2.
     * Only SQLiteException is caught, and it is rethrown as a new SQLiteException with the
     * original's text.
     */
    public void updateValueForIds(String id1, String id2, String newValue) {
        try {
            ContentValues cv = new ContentValues();
            int seed = util.StringDecoder.seed();
            cv.put(util.StringDecoder.decode(-21, seed * 2 % seed == 0 ? "" : b_2.t(52, "")), newValue);
            seed = util.StringDecoder.seed();
            String table = util.StringDecoder.decode(3213, seed * 2 % seed == 0 ? "" : util.StringDecoder.decode(83, ""));
            seed = util.StringDecoder.seed();
            database.update(table, cv, util.StringDecoder.decode(4, seed * 4 % seed == 0 ? "" : util.StringDecoder.decode(94, "")), new String[]{id1, id2});
        } catch (SQLiteException e) {
            throw new SQLiteException(e.toString());
        }
    }

    /**
     * Sets the status column of every row in the table to DeviceStatus.LOCK, since there is no
     * where clause. All exceptions are swallowed and releaseMemory runs in the finally.
     */
    public void markAllLocked() {
        try {
            ContentValues values = new ContentValues();
            int seed = util.StringDecoder.seed();
            values.put(util.StringDecoder.decode(6, seed * 4 % seed != 0 ? b_2.t(63, "") : ""),
                    DeviceStatus.LOCK.getValue());

            int seed1 = util.StringDecoder.seed();
            int updateCount = this.database.update(
                    util.StringDecoder.decode(32, seed1 * 3 % seed1 != 0 ? b_2.t(69, "") : ""), values, null, null);
            if (updateCount > 0) {
                int seed2 = util.StringDecoder.seed();
                util.StringDecoder.decode(120, seed2 * 2 % seed2 != 0 ? b_2.t(15, "") : "");
                int seed3 = util.StringDecoder.seed();
                util.StringDecoder.decode(1665, seed3 * 3 % seed3 == 0 ? "" : b_2.t(55, ""));
            } else {
                int seed2 = util.StringDecoder.seed();
                util.StringDecoder.decode(989, seed2 * 3 % seed2 != 0 ? b_2.t(74, "") : "");
                int seed3 = util.StringDecoder.seed();
                util.StringDecoder.decode(19, seed3 * 4 % seed3 != 0 ? util.StringDecoder.decode(49, "") : "");
            }

            int seed2 = util.StringDecoder.seed();
            util.StringDecoder.decode(36, seed2 * 3 % seed2 == 0 ? "" : util.StringDecoder.decode(113, ""));
            int seed3 = util.StringDecoder.seed();
            util.StringDecoder.decode(74, seed3 * 3 % seed3 != 0 ? b_2.t(72, "") : "");
        } catch (Exception exception) {
            int seed = util.StringDecoder.seed();
            util.StringDecoder.decode(-67, seed * 2 % seed != 0 ? b_2.t(4, "") : "");
            int seed1 = util.StringDecoder.seed();
            util.StringDecoder.decode(-100, seed1 * 5 % seed1 == 0 ? "" : util.StringDecoder.decode(123, ""));
            exception.toString();
        } finally {
            SQLiteDatabase.releaseMemory();
        }
    }

    /**
     * Deletes rows matching four values bound in argument order; the order must match the
     * placeholders in the decoded selection. The count and any errors go straight to the caller.
     */
    public void deleteByCompositeKey(String value, String key, String expiredStatus, String secondaryKey) {
        int seed = b_2.s();
        String table = b_2.t(1395, seed * 4 % seed == 0 ? "" : util.StringDecoder.decode(23, ""));
        int seed1 = b_2.s();
        String selection = b_2.t(2255, seed1 * 3 % seed1 == 0 ? "" : util.StringDecoder.decode(98, ""));
        this.database.delete(table, selection, new String[]{
                value, key, expiredStatus, secondaryKey
        });
    }

    /**
     * Deletes the rows whose key matches one object id; errors are not caught and memory is not
     * released here.
     */
    public void deleteByObjectId(String objectId) {
        int seed = util.StringDecoder.seed();
        String table = util.StringDecoder.decode(36, seed * 2 % seed != 0 ? util.StringDecoder.decode(84, "") : "");
        int seed1 = util.StringDecoder.seed();
        String selection = util.StringDecoder.decode(1947, seed1 * 3 % seed1 == 0 ? "" : b_2.t(20, ""));
        this.database.delete(table, selection, new String[]{objectId});
    }

    /**
     * Binds the asset id and a fixed second value, in that order.
     */
    public void deleteByAssetId(String assetId) {
        int seed = b_2.s();
        String table = b_2.t(94, seed * 5 % seed != 0 ? util.StringDecoder.decode(35, "") : "");
        int seed1 = b_2.s();
        String selection = b_2.t(4, seed1 * 5 % seed1 != 0 ? b_2.t(31, "") : "");
        this.database.delete(table, selection, new String[]{
                assetId, ""
        });
    }

    /**
     * Returns the values of one column for rows matching key, or null instead of an empty list
     * when nothing matches. Errors propagate and leave the cursor open.
     */
    public ArrayList listIdsByKey(String key) {

        // 查询SQLite
        // 先构造要查询的字段
        Cursor result = null;
        ArrayList list = null;
        int k1 = b_2.s();
        String table = b_2.t(297, k1 * 5 % k1 == 0 ? "" : b_2.t(4, ""));
        int k2 = b_2.s();
        String column = b_2.t(1505, k2 * 5 % k2 == 0 ? "" : b_2.t(63, ""));
        int k3 = b_2.s();
        String selection = b_2.t(5, k3 * 5 % k3 == 0 ? "" : b_2.t(107, ""));
        // 返回的是多条数据
        result = database.query(table, // 表名
                new String[]{column},// 要查询的字段
                selection, // 查询条件
                new String[]{String.valueOf(key)}, // 条件字段内容
                null, // 通过表名 对查询结果进行分组
                null, // 对分组之后的数据 进行统计和过滤
                null); // 对统计之后的结果进行排序

        if (result.moveToFirst()) {
            list = new ArrayList();
            for (int i = 0; i < result.getCount(); i++) {
                String byy = result.getString(0); // 索引值为0
                list.add(byy);
                result.moveToNext();
            }
        }
        result.close();
        return list;
    }

    /**
     * Returns every reservation of an account mapped by readReserveAsset, in the decoded sort
     * order. It is empty on no match or on any exception, since the catch prints and moves on.
     */
    public ArrayList listReserveAssets(AccountInfo account) {
        ArrayList list = new ArrayList();
        Cursor cursor = null;
        try {
            int k1 = app.util.StringDecoder.key();
            String table = app.util.StringDecoder.decode(153, k1 * 3 % k1 == 0 ? "" : b_2.t(93, ""));
            int k2 = app.util.StringDecoder.key();
            String selection = app.util.StringDecoder.decode(4, k2 * 3 % k2 != 0 ? b_2.t(121, "") : "");
            int k3 = app.util.StringDecoder.key();
            cursor = database.query(
                    table,
                    null,
                    selection,
                    new String[]{account.userId, account.libraryId},
                    null,
                    null,
                    app.util.StringDecoder.decode(-14, k3 * 5 % k3 == 0 ? "" : app.util.StringDecoder.decode(13, "")));

            if (cursor.moveToFirst()) {
                int count = cursor.getCount();
                // count is read once before the loop; each pass maps the current row and then
                // moves on, so 3 rows give 3 reservations in cursor order.
                for (int i = 0; i < count; i++) {
                    list.add(readReserveAsset(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return list;
    }
}
