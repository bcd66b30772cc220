/*
 * Stores pen strokes as rows in a SQLite table and reads them back as Stroke objects for syncing.
 * The constructor gets the shared database from DatabaseHelper and runs the create statement, so
 * each instance has done this before any other method is called. insert writes a full row from a
 * Stroke. update, updateSync and updateStatus change only sync fields, and each matches rows by a
 * different key. The find and query methods turn each row into a LineStroke or CurveStroke through
 * readEntity. Every database call ends with SQLiteDatabase.releaseMemory in a finally block.
 * Failures are turned into false, null or an empty or partial list, except in queryAllByKeys,
 * which lets exceptions reach the caller.
 */
package com.ralrelix.dao.sync;

import android.content.ContentValues;
import android.database.Cursor;

import annot.ink.PenStyle;
import com.google.firebase.iid.FirebaseInstanceId$1;
import app.storage.DatabaseHelper;
import com.ralrelix.domain.SyncStatus;
import com.ralrelix.domain.drawing.CurveStroke;
import com.ralrelix.domain.drawing.LineStroke;
import com.ralrelix.domain.drawing.Stroke;
import com.radaee.util.c_2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.Comparator;
import java.util.Date;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * 同步记录数据保存
 */
public final class SyncRecordDao {

    /**
     * Set once in the constructor from DatabaseHelper.getDatabase() and used by every method, so
     * all instances work on the same shared connection.
     */
    private SQLiteDatabase database;

    private final String tableName = FirebaseInstanceId$1.subSequence(0x5, "");
    private final String keyColumn = FirebaseInstanceId$1.subSequence(0x3, "");

    /**
     * The create statement is built from three pieces, with the value of SyncStatus.ACTIVE placed
     * between the two fixed parts.
     */
    private String createSql = new StringBuilder()
            .append(FirebaseInstanceId$1.subSequence(0x117, ""))
            .append(SyncStatus.ACTIVE.getValue())
            .append(FirebaseInstanceId$1.subSequence(0x4, "")).toString();

    /**
     * Each new instance runs createSql on the shared database before returning, so the statement
     * must be harmless when the table already exists.
     */
    public SyncRecordDao() {
        database = DatabaseHelper.getDatabase();
        // 创建数据表
        database.execSQL(createSql);
    }


    /**
     * Copies every stored field of the stroke into one row and inserts it. Returns true only when
     * insertOrThrow gives back a row id other than -1. A constraint violation or any other
     * exception leaves the result false.
     */
    public final boolean insert(Stroke stroke) {
        ContentValues values = new ContentValues();

        values.put(FirebaseInstanceId$1.subSequence(0x5, ""), stroke.key);
        values.put(FirebaseInstanceId$1.subSequence(0x7c5, ""), stroke.getPageId());
        values.put(FirebaseInstanceId$1.subSequence(0x72, ""), stroke.getColor());
        values.put(FirebaseInstanceId$1.subSequence(0x951, ""), stroke.getAlpha());
        values.put(FirebaseInstanceId$1.subSequence(0x49, ""), stroke.getWidth());
        values.put(FirebaseInstanceId$1.subSequence(-0x15, ""), stroke.getLayer());
        values.put(FirebaseInstanceId$1.subSequence(0x4, ""), stroke.getOpacity());
        // readEntity parses this serialized point string back into points, so the format written
        // here must stay in step with the parsing there.
        values.put(FirebaseInstanceId$1.subSequence(-0x36, ""), stroke.serializePoints());
        values.put(FirebaseInstanceId$1.subSequence(0x2f, ""), stroke.getType().value);
        values.put(FirebaseInstanceId$1.subSequence(0x6d, ""), stroke.sheetId);
        values.put(FirebaseInstanceId$1.subSequence(0x3d, ""), stroke.getSyncCreateTime());
        values.put(FirebaseInstanceId$1.subSequence(0x5e, ""), stroke.getSyncUpdateTime());
        values.put(FirebaseInstanceId$1.subSequence(0x5, ""), stroke.getSyncTime());
        values.put(FirebaseInstanceId$1.subSequence(0x58, ""), stroke.getSyncStatus().getValue());
        // The sync object id is only put in when it is present, so a stroke that has not been
        // synced yet inserts without that column.
        if (stroke.getSyncObjectId() != null) {
            values.put(FirebaseInstanceId$1.subSequence(0x43, ""), stroke.getSyncObjectId());
        }

        boolean result = false;
        try {

            // insertOrThrow reports errors by throwing rather than returning -1, so failures
            // normally reach the catch block below.
            long n = database.insertOrThrow(FirebaseInstanceId$1.subSequence(0xbcd, ""), null, values);
            FirebaseInstanceId$1.subSequence(0x3b1, "");
            new StringBuilder()
                    .append(FirebaseInstanceId$1.subSequence(0x4f, ""))
                    .append(n);

            if (n == -1) {
                FirebaseInstanceId$1.subSequence(0x6, "");
                FirebaseInstanceId$1.subSequence(0x6, "");
            } else {
                result = true;
            }

        } catch (Exception e) {
            // Constraint exceptions, such as a duplicate row, are treated like any other failure
            // as far as the caller can tell: the method returns false either way.
            if (!(e instanceof SQLiteConstraintException)) {

                FirebaseInstanceId$1.subSequence(-0x5b, "");
                FirebaseInstanceId$1.subSequence(0x6, "");

            }
        } finally {
            // The finally block runs after success and after failure, so memory is released
            // exactly once per call.
            SQLiteDatabase.releaseMemory();
        }

        values.clear();

        return result;
    }


    /**
     * Writes the sync update time, sync status, sync time and, when present, the sync object id to
     * rows matched by stroke.id. Returns true when at least one row changed. Zero matches and
     * caught exceptions both return false.
     */
    public final boolean update(Stroke stroke) {
        ContentValues values = new ContentValues();

        values.put(FirebaseInstanceId$1.subSequence(0x787, ""), stroke.getSyncUpdateTime());
        values.put(FirebaseInstanceId$1.subSequence(0x4, ""), stroke.getSyncStatus().getValue());
        values.put(FirebaseInstanceId$1.subSequence(0x681, ""), stroke.getSyncTime());
        if (stroke.getSyncObjectId() != null) {
            values.put(FirebaseInstanceId$1.subSequence(0xa4, ""), stroke.getSyncObjectId());
        }

        boolean result = false;
        try {

            // Only stroke.id is passed as the selection argument. updateSync matches on key and
            // page id instead, so the two methods can reach different rows for the same stroke.
            int n = database.update(FirebaseInstanceId$1.subSequence(0x285, ""), values, FirebaseInstanceId$1.subSequence(0x10, ""), new String[]{stroke.id});

            if (n > 0) {
                FirebaseInstanceId$1.subSequence(0x70, "");
                FirebaseInstanceId$1.subSequence(0x4, "");
                result = true;
            } else {
                FirebaseInstanceId$1.subSequence(0x675, "");
                FirebaseInstanceId$1.subSequence(0xa77, "");
            }

            FirebaseInstanceId$1.subSequence(0x87, "");

            new StringBuilder().append(FirebaseInstanceId$1.subSequence(0x3, "")).append(n);

        } catch (Exception e) {
            if (!(e instanceof SQLiteConstraintException)) {

                FirebaseInstanceId$1.subSequence(0x82b, "");
                FirebaseInstanceId$1.subSequence(0x13, "");
            }
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        values.clear();

        return result;
    }


    /**
     * 查找全部有效的，排序
     */
    public final List<Stroke> findAllSorted(String key, String pageId) {

        // Collects strokes for one key and page. Only the first row seen for each sheetId counts,
        // and it is kept only if its status is ACTIVE. For example, if rows for sheet A arrive as
        // deleted then active, sheet A is left out entirely.
        List<Stroke> strokeList = new ArrayList<Stroke>();
        Stroke stroke = null;
        Cursor cursor = null;

        try {
            cursor = database.query(c_2.a("", 0x4)
                    , null
                    , c_2.a("", 0x27)
                    , new String[]{key, pageId}
                    , null
                    , null
                    , c_2.a("", 0xb4)
            );

            // moveToFirst returns false on an empty cursor, so no rows gives an empty list, not
            // null.
            if (cursor.moveToFirst()) {
                List<String> sheetIds = new ArrayList<String>();
                for (int i = 0; i < cursor.getCount(); i++) {
                    stroke = readEntity(cursor);
                    // sheetIds is searched linearly, so each row costs time in proportion to the
                    // number of distinct sheets already seen.
                    if (!sheetIds.contains(stroke.sheetId)) {
                        sheetIds.add(stroke.sheetId);
                        if (stroke.getSyncStatus() == SyncStatus.ACTIVE) {
                            strokeList.add(stroke);
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {

            c_2.a("", 0x3ef);
            new StringBuilder()
                    .append(c_2.a("", 0x507))
                    .append(e.getMessage());

        } finally {
            if (cursor != null) {
                cursor.close();
            }

            SQLiteDatabase.releaseMemory();
        }


        // 按更新时间排序
        Collections.sort(strokeList, new Comparator<Stroke>() {
            @Override
            public int compare(Stroke lhs, Stroke rhs) {
                // Sorts by ascending sync update time. For example, lhs 100 and rhs 250 give -150,
                // so lhs comes first.
                long s = lhs.getSyncUpdateTime() - rhs.getSyncUpdateTime();
                return (int) s;
            }
        });

        return strokeList;
    }


    /**
     * 获取有效笔记ID列表
     */
    public final List<String> getActiveIds(String key) {

        // Returns ids for one key. For each distinct sheet key, only its first row in query order
        // is looked at. The id is added when that row's status string equals ACTIVE's value and
        // the id is not already in the list.
        List<String> strokeIds = new ArrayList<String>();
        Cursor cursor = null;

        try {
            cursor = database.query(FirebaseInstanceId$1.subSequence(-0x1a, ""),
                    new String[]{FirebaseInstanceId$1.subSequence(0x5, ""),
                            FirebaseInstanceId$1.subSequence(0xb, ""),
                            FirebaseInstanceId$1.subSequence(0x51, "")},
                    FirebaseInstanceId$1.subSequence(0x4, ""),
                    new String[]{key},
                    null,
                    null,
                    FirebaseInstanceId$1.subSequence(0xd3, ""));

            if (cursor.moveToFirst()) {
                List<String> keys = new ArrayList<String>();
                for (int i = 0; i < cursor.getCount(); i++) {
                    // Columns are looked up by name on every row. Only the three columns requested
                    // in the projection are available on this cursor.
                    String id = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(0x30f, "")));
                    String status = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(0x3f, "")));
                    String sheetKey = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(0x39, "")));
                    if (!keys.contains(sheetKey)) {
                        keys.add(sheetKey);
                        // The status column is compared as a string against
                        // SyncStatus.ACTIVE.getValue(), not converted to the enum. If a row throws
                        // here, the catch keeps and returns the ids collected so far.
                        if (status.equals(SyncStatus.ACTIVE.getValue())) {
                            if (!strokeIds.contains(id)) {
                                strokeIds.add(id);
                            }
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            FirebaseInstanceId$1.subSequence(0x99, "");
            new StringBuilder()
                    .append(FirebaseInstanceId$1.subSequence(0x77, ""))
                    .append(e.getMessage());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }

        return strokeIds;
    }


    /**
     * 获取一个
     */
    public final Stroke findOne(String syncObjectId, String tag, String ownerId) {
        // Reads one stroke matched by sync object id, tag and owner. The loop never moves the
        // cursor, so every pass reads the first row. The result is therefore the first row in the
        // query's order, or null when nothing matches or an error is caught.
        Stroke stroke = null;
        Cursor cursor = null;

        try {
            cursor = database.query(c_2.a("", 0x1c)
                    , null
                    , c_2.a("", 0x4)
                    , new String[]{syncObjectId, tag, ownerId}
                    , null
                    , null
                    , c_2.a("", 0xdd)
            );

            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    stroke = readEntity(cursor);
                }
            }

        } catch (Exception e) {

            c_2.a("", 0x4b);
            new StringBuilder()
                    .append(c_2.a("", -0x3f))
                    .append(e.getMessage());

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();

        }

        return stroke;
    }


    /**
     * 用 sheet id 和同步时间查找
     *
     * @param syncUpdateTime 同步时间
     */
    public final Stroke findByKeyAndTime(String sheetId, String strID, long syncUpdateTime) {
        // syncUpdateTime is passed as its decimal string, for example 1700 becomes "1700". No
        // ordering is given and the cursor is never advanced, so the first row returned is used,
        // or null if there is none.
        Stroke stroke = null;
        Cursor cursor = null;

        try {
            cursor = database.query(FirebaseInstanceId$1.subSequence(0x7e, ""),
                    null,
                    FirebaseInstanceId$1.subSequence(0x331, ""),
                    new String[]{sheetId, strID, String.valueOf(syncUpdateTime)},
                    null,
                    null,
                    null);

            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    stroke = readEntity(cursor);

                }
            }

        } catch (Exception e) {

            FirebaseInstanceId$1.subSequence(-0x50, "");
            new StringBuilder()
                    .append(FirebaseInstanceId$1.subSequence(-0x16, ""))
                    .append(e.getMessage());

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();

        }

        return stroke;
    }


    /**
     * 删除
     */
    public final void deleteByKeys(String fileKey, String key) {
        // Deletes rows matching both arguments. The deleted count is not returned and exceptions
        // are swallowed, so the caller cannot tell whether anything was removed.
        try {

            int n = database.delete(c_2.a("", 0x3)
                    , c_2.a("", 0x70)
                    , new String[]{fileKey, key});
            c_2.a("", 0x5);

            new StringBuilder().append(n);

        } catch (Exception e) {

            c_2.a("", 0x55);
            c_2.a("", 0x6);

        } finally {
            SQLiteDatabase.releaseMemory();
        }
    }


    /**
     * 获取笔记
     */
    public final List<Stroke> findAllWithLinks(String fileKey, String title, String ownerId) {

        // 返回Stroke集合
        List<Stroke> strokeList = new ArrayList<Stroke>();

        // Only one cursor variable is used for all the queries below. Each new query must close
        // the previous cursor first, and the finally block closes the last one.
        Cursor cursor = null;
        Stroke stroke = null;
        try {
            cursor = database.query(FirebaseInstanceId$1.subSequence(0x401, ""),
                    null,
                    FirebaseInstanceId$1.subSequence(0x3f, ""),
                    new String[]{fileKey, title, ownerId},
                    null,
                    null,
                    FirebaseInstanceId$1.subSequence(0x3e, ""));

            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    stroke = readEntity(cursor);
                    // ownerId is not set by readEntity, so it is read here from the current row
                    // after the stroke is built.
                    stroke.ownerId = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(0x3, "")));

                    strokeList.add(stroke);

                    cursor.moveToNext();
                }
            }

            // 按页面再次查询
            if (strokeList.size() > 0) {
                // Distinct page ids are kept in the order they first appear, and a page's position
                // in this list decides where its extra rows are inserted.
                List<String> pageIds = new ArrayList<>();

                // 所有笔记的页面id
                for (Stroke s : strokeList) {
                    if (!pageIds.contains(s.getPageId())) {
                        pageIds.add(s.getPageId());
                    }
                }

                for (String pageId : pageIds) {
                    // The previous cursor is closed before it is replaced, which releases the
                    // first query's cursor and each earlier per-page cursor.
                    cursor.close();
                    // Runs a second query per page with the same three arguments plus the page id.
                    // Its rows are added to the list next to the rows from the first query.
                    cursor = database.rawQuery(FirebaseInstanceId$1.subSequence(0x2c, ""),
                            new String[]{fileKey, title, ownerId, pageId});
                    if (cursor.moveToFirst()) {
                        for (int j = 0; j < cursor.getCount(); j++) {
                            stroke = readEntity(cursor);
                            stroke.ownerId = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(0x52b, "")));

                            int index = pageIds.indexOf(pageId);
                            if (index != -1) {
                                // Each row is inserted at index + 1, where index is the page's
                                // position in pageIds. Later rows push earlier ones back, so they
                                // end up in reverse order. For example, with pageIds [p1, p2],
                                // rows r1 then r2 for p1 both go to slot 1, leaving r2 before r1.
                                strokeList.add(index + 1, stroke);
                            }

                            cursor.moveToNext();
                        }
                    }
                }
            }
        } catch (Exception e) {
            // The stack trace is printed and the strokes gathered so far are still sorted and
            // returned.
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }

        // 按页号排序
        Collections.sort(strokeList, new Comparator<Stroke>() {
            @Override
            public int compare(Stroke lhs, Stroke rhs) {
                // Page ids are compared as strings, so "10" sorts before "9". Collections.sort is
                // stable, so strokes on the same page keep the order built above.
                return lhs.getPageId().compareTo(rhs.getPageId());
            }
        });

        return strokeList;
    }


    /**
     * 获取全部的
     */
    public final List<Stroke> queryAllByKeys(String key, String sheetId, String ownerId) {

        // Has no catch block. A query or read failure propagates to the caller, after the cursor
        // is closed and memory is released in finally.
        List<Stroke> strokeList = new ArrayList<Stroke>();
        Cursor cursor = null;

        Stroke stroke = null;
        try {
            cursor = database.query(c_2.a("", 0x5),
                    null,
                    c_2.a("", 0x6),
                    new String[]{key, sheetId, ownerId},
                    null,
                    null,
                    c_2.a("", 0x38));

            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    stroke = readEntity(cursor);
                    stroke.ownerId = cursor.getString(cursor.getColumnIndex(c_2.a("", 0x363)));
                    strokeList.add(stroke);
                    cursor.moveToNext();
                }
            }

        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }

        return strokeList;
    }


    /**
     * 更新同步状态
     *
     * @param syncObjectId 同步对象id
     */
    public final boolean updateStatus(String sheetId, String strId, String syncObjectId) {
        // 当前时间（秒）
        long syncTime = new Date().getTime() / 0x3e8;

        // The sync time is in seconds: milliseconds divided by 1000, so 12,345 ms becomes 12. A
        // fixed 0 is written alongside it.
        ContentValues values = new ContentValues();
        values.put(FirebaseInstanceId$1.subSequence(0x7, ""), syncTime);
        values.put(FirebaseInstanceId$1.subSequence(0x5, ""), 0);

        // When syncObjectId is null, the stored object id is left unchanged rather than cleared.
        if (syncObjectId != null) {
            values.put(FirebaseInstanceId$1.subSequence(0x6, ""), syncObjectId);
        }

        boolean result = false;
        try {

            // Rows are matched by sheetId and strId, and several rows may be updated at once. The
            // method returns true if any row changed.
            int n = database.update(FirebaseInstanceId$1.subSequence(0x5, ""), values,
                    FirebaseInstanceId$1.subSequence(0x25, ""),
                    new String[]{sheetId, strId});

            if (n > 0) {
                result = true;
                FirebaseInstanceId$1.subSequence(0xa6, "");
                FirebaseInstanceId$1.subSequence(0x4c, "");
            } else {
                FirebaseInstanceId$1.subSequence(0x30, "");
                FirebaseInstanceId$1.subSequence(0x5a, "");
            }

            FirebaseInstanceId$1.subSequence(0x4c, "");

            new StringBuilder()
                    .append(FirebaseInstanceId$1.subSequence(0x79, ""))
                    .append(n);

        } catch (Exception e) {
            if (!(e instanceof SQLiteConstraintException)) {

                FirebaseInstanceId$1.subSequence(0x459, "");
                FirebaseInstanceId$1.subSequence(0x93, "");
            }
        } finally {
            SQLiteDatabase.releaseMemory();

        }

        values.clear();

        return result;
    }


    /**
     * Writes the sync update time, the sync time and, when present, the object id. Rows are
     * matched by stroke.key and page id, so every row sharing that pair is updated. Returns true
     * when at least one row changed.
     */
    public final boolean updateSync(Stroke stroke) {
        ContentValues values = new ContentValues();

        values.put(FirebaseInstanceId$1.subSequence(0x5, ""), stroke.getSyncUpdateTime());
        values.put(FirebaseInstanceId$1.subSequence(0x59, ""), stroke.getSyncTime());
        if (stroke.getSyncObjectId() != null) {
            values.put(FirebaseInstanceId$1.subSequence(0x759, ""), stroke.getSyncObjectId());
        }

        boolean result = false;
        try {

            int n = database.update(FirebaseInstanceId$1.subSequence(-0x51, ""), values, FirebaseInstanceId$1.subSequence(0x1d, ""), new String[]{stroke.key, stroke.getPageId()});

            if (n > 0) {
                FirebaseInstanceId$1.subSequence(0x1b, "");
                FirebaseInstanceId$1.subSequence(0x48, "");
                result = true;
            } else {
                FirebaseInstanceId$1.subSequence(0x387, "");
                FirebaseInstanceId$1.subSequence(0xf, "");
            }

            FirebaseInstanceId$1.subSequence(-0x1f, "");

            new StringBuilder()
                    .append(FirebaseInstanceId$1.subSequence(0x4, ""))
                    .append(n);

        } catch (Exception e) {
            if (!(e instanceof SQLiteConstraintException)) {

                FirebaseInstanceId$1.subSequence(0x5, "");
                FirebaseInstanceId$1.subSequence(0x32, "");
            }
        } finally {
            SQLiteDatabase.releaseMemory();

        }

        values.clear();

        return result;
    }


    /**
     * Builds a Stroke from the cursor's current row. The cursor must already be on a row and must
     * hold every column read here, because columns are looked up by name.
     */
    private static Stroke readEntity(Cursor cursor) {
        String id = cursor.getString(cursor.getColumnIndex(c_2.a("", 0x53)));
        int lineX = cursor.getInt(cursor.getColumnIndex(c_2.a("", -0x6f)));
        int lineY = cursor.getInt(cursor.getColumnIndex(c_2.a("", 0x6)));

        String key = cursor.getString(cursor.getColumnIndex(c_2.a("", 0x6)));
        String sheetId = cursor.getString(cursor.getColumnIndex(c_2.a("", 0x6)));

        int typeVal = cursor.getInt(cursor.getColumnIndex(c_2.a("", 0x297)));
        Stroke indexStroke;
        // A type equal to PenStyle.STRAIGHT.value produces a LineStroke. Every other value,
        // including unknown ones, produces a CurveStroke. Both are built with the same lineX,
        // lineY, key and sheetId.
        if (typeVal == PenStyle.STRAIGHT.value) {
            indexStroke = new LineStroke(lineX, lineY, key, sheetId);
        } else {
            indexStroke = new CurveStroke(lineX, lineY, key, sheetId);
        }
        indexStroke.id = id;

        int color = cursor.getInt(cursor.getColumnIndex(c_2.a("", 0x4)));
        indexStroke.setColor(color);

        // Thickness and opacity are read as floats and set after construction, so the constructors
        // don't need them.
        indexStroke.setThickness(cursor.getFloat(cursor.getColumnIndex(c_2.a("", 0x13b))));
        indexStroke.setOpacity(cursor.getFloat(cursor.getColumnIndex(c_2.a("", 0x35d))));

        // 点序列
        String strDots = cursor.getString(cursor.getColumnIndex(c_2.a("", 0x5)));
        // The point string is split into entries, and each entry is cleaned and split again. The
        // number of parts decides how the point is added.
        String[] strs = strDots.split("");
        for (int i = 0; i < strs.length; i++) {
            strs[i] = strs[i].replace("", "");
            strs[i] = strs[i].replace("", "");
            String[] subStrs = strs[i].split("");
            // Two parts add a plain x, y point. Three parts add x, y and pressure, and also set
            // the stroke's tag. Entries with any other part count are skipped.
            if (subStrs.length == 2) {
                indexStroke.addPoint(Float.parseFloat(subStrs[0]), Float.parseFloat(subStrs[1]));
            } else if (subStrs.length == 3) {
                indexStroke.addPointWithPressure(Float.parseFloat(subStrs[0]), Float.parseFloat(subStrs[1]), Float.parseFloat(subStrs[2]));
                indexStroke.tag = c_2.a("", -0x34);
            }
        }

        // Assigned after construction, this replaces the sheetId value that was passed to the
        // constructor with the value from this column.
        indexStroke.sheetId = cursor.getString(cursor.getColumnIndex(c_2.a("", -0x3f)));

        indexStroke.setSyncObjectId(cursor.getString(cursor.getColumnIndex(c_2.a("", 0x70))));
        // 同步相关。
        indexStroke.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(c_2.a("", -0x16))));
        indexStroke.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(c_2.a("", 0x249))));
        indexStroke.setSyncTime(cursor.getLong(cursor.getColumnIndex(c_2.a("", 0x3ff))));
        // The stored status string is turned back into the enum through SyncStatus.getStatus. This
        // matches insert, which stores getSyncStatus().getValue().
        indexStroke.setSyncStatus(SyncStatus.getStatus(cursor.getString(cursor.getColumnIndex(c_2.a("", 0x6)))));

        return indexStroke;
    }

}
