/*
 * Stores and reads EPUB highlight records in a local SQLite table, tied to an owner id, with sync
 * metadata: create, update and sync times, a status, and an optional object id. The constructor
 * builds a create statement around the ACTIVE status value, runs it on the database from
 * DatabaseHelper, and keeps that handle for every later call. insert and update turn a highlight
 * into ContentValues, while findList and findActive query rows and rebuild highlights through
 * readRecord, keeping only ACTIVE ones. Each public method catches its own exceptions and reports
 * failure as false, an empty or partial list, or null. Each one also calls
 * SQLiteDatabase.releaseMemory in its finally block.
 */
package com.ralrelix.dao.annotation;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import app.storage.DatabaseHelper;
import com.ralrelix.domain.SyncStatus;
import com.ralrelix.domain.epub.EpubHighlight;
import com.radaee.util.c_2;

import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Each instance holds its own database handle, and its constructor has already run the create
 * statement before any query.
 */
public final class EpubRecordDao {

    private final String TABLE_NAME;

    private final String KEY;

    /**
     * Set once in the constructor and shared by insert, update, findList and findActive.
     */
    private SQLiteDatabase database;

    private final String createSql;

    public EpubRecordDao() {
        // Each name is chosen by a remainder test on check, which divides by check, so a zero from
        // c_2.a() would throw ArithmeticException here; the constructor does not catch it.
        int check = c_2.a();
        TABLE_NAME = c_2.a(check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(56, "") : "", -31);
        check = c_2.a();
        KEY = c_2.a(check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(54, ""), 549);

        StringBuilder builder = new StringBuilder();
        check = c_2.a();
        // The create statement has three pieces: a prefix, the value of SyncStatus.ACTIVE, then a
        // suffix. Changing the value behind SyncStatus.ACTIVE changes the text of the statement.
        builder.append(c_2.a(check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(46, ""), 1159)).append(SyncStatus.ACTIVE.getValue());
        check = c_2.a();
        builder.append(c_2.a(check * 2 % check != 0 ? c_2.a("", 95) : "", 158));
        createSql = builder.toString();

        // Runs on every construction, so creating a second instance runs the statement again; any
        // exception from getDatabase or execSQL reaches the caller.
        database = DatabaseHelper.getDatabase();
        database.execSQL(createSql);
    }

    /**
     * Writes the owner id, the highlight id, createTime, the three sync times, the status value
     * and, when present, the object id. Returns true only when insertOrThrow yields a row id other
     * than -1; any exception leaves the result false.
     */
    public boolean insert(String ownerId, EpubHighlight epubHighlight) {
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            int check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(3, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(12, "")), ownerId);
            check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(58, check * 2 % check == 0 ? "" : c_2.a("", 104)), epubHighlight.id);
            check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(54, check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(115, "")), epubHighlight.createTime);
            check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(-60, check * 2 % check == 0 ? "" : c_2.a("", 15)), epubHighlight.getSyncCreateTime());
            check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(72, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(108, "") : ""), epubHighlight.getSyncUpdateTime());
            check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(5, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(82, "") : ""), epubHighlight.getSyncTime());
            check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(5, check * 3 % check == 0 ? "" : c_2.a("", 50)), epubHighlight.getSyncStatus().getValue());
            // A null object id is left out of the row, so that column gets whatever the table
            // gives by default.
            if (epubHighlight.getSyncObjectId() != null) {
                check = FirebaseInstanceId$1.subSequence();
                values.put(FirebaseInstanceId$1.subSequence(135, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(118, "") : ""), epubHighlight.getSyncObjectId());
            }
            check = FirebaseInstanceId$1.subSequence();
            // insertOrThrow reports constraint failures, such as a duplicate row, by throwing;
            // they end in the catch block with result still false.
            long rowId = database.insertOrThrow(FirebaseInstanceId$1.subSequence(-94, check * 5 % check != 0 ? c_2.a("", 80) : ""), null, values);
            // 异常插入返回-1.
            // The decoded strings below are computed but not used.
            if (rowId == -1) {
                check = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(52, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(36, ""));
                check = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(51, check * 5 % check == 0 ? "" : c_2.a("", 11));
            } else {
                result = true;
                check = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(11, check * 4 % check != 0 ? c_2.a("", 126) : "");
                StringBuilder builder = new StringBuilder();
                check = FirebaseInstanceId$1.subSequence();
                builder.append(FirebaseInstanceId$1.subSequence(585, check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(124, "") : "")).append(epubHighlight.id);
            }
        } catch (Exception e) {
            // Constraint violations skip the calls below, and other exceptions run them; either
            // way insert returns false.
            if (!(e instanceof SQLiteConstraintException)) {
                int check = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(117, check * 4 % check != 0 ? c_2.a("", 3) : "");
                check = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(96, check * 2 % check != 0 ? c_2.a("", 84) : "");
            }
        } finally {
            // Runs on success and on failure alike, so each insert calls releaseMemory once.
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }

    /**
     * Writes id, createTime, sync update time, status, sync time and an optional object id; owner
     * id and sync create time keep their stored values. Rows are matched with the highlight's
     * values field as the only selection argument. Returns true when at least one row changed, and
     * false when none matched or an exception was thrown.
     */
    public boolean update(EpubHighlight epubHighlight) {
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            int check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(2065, check * 4 % check != 0 ? c_2.a("", 89) : ""), epubHighlight.id);
            check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(-52, check * 4 % check == 0 ? "" : c_2.a("", 124)), epubHighlight.createTime);
            check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(3, check * 5 % check == 0 ? "" : c_2.a("", 70)), epubHighlight.getSyncUpdateTime());
            check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(6, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(49, "") : ""), epubHighlight.getSyncStatus().getValue());
            check = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(11, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(74, "")), epubHighlight.getSyncTime());
            // Leaving a null object id out of ContentValues keeps the stored object id unchanged
            // instead of clearing it.
            if (epubHighlight.getSyncObjectId() != null) {
                check = FirebaseInstanceId$1.subSequence();
                values.put(FirebaseInstanceId$1.subSequence(100, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(71, "")), epubHighlight.getSyncObjectId());
            }
            check = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(5, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(60, "") : "");
            check = FirebaseInstanceId$1.subSequence();
            int rowNum = database.update(table, values, FirebaseInstanceId$1.subSequence(12, check * 5 % check != 0 ? c_2.a("", 84) : ""), new String[]{
                    epubHighlight.values
            });
            // The decoded strings below are computed but not used.
            if (rowNum > 0) {
                // result is set only after this branch is chosen, so a later exception in the try
                // block still returns true.
                check = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(3, check * 3 % check == 0 ? "" : c_2.a("", 43));
                check = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(4, check * 4 % check == 0 ? "" : c_2.a("", 75));
                result = true;
            } else {
                check = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(3245, check * 3 % check != 0 ? c_2.a("", 30) : "");
                check = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(5, check * 4 % check == 0 ? "" : c_2.a("", 19));
            }
            check = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(2891, check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(63, "") : "");
            StringBuilder builder = new StringBuilder();
            check = FirebaseInstanceId$1.subSequence();
            builder.append(FirebaseInstanceId$1.subSequence(3, check * 2 % check != 0 ? c_2.a("", 103) : "")).append(rowNum);
        } catch (Exception e) {
            int check = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(5, check * 2 % check != 0 ? FirebaseInstanceId$1.subSequence(59, "") : "");
            StringBuilder builder = new StringBuilder();
            check = FirebaseInstanceId$1.subSequence();
            builder.append(FirebaseInstanceId$1.subSequence(43, check * 2 % check != 0 ? c_2.a("", 111) : "")).append(e.toString());
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }

    /**
     * Returns the highlights for one owner, at most one per id, in the query's sort order. For
     * each id, only the first row in that order is checked, and it is kept only when its status is
     * ACTIVE. Example: if id A has a non-ACTIVE row sorted before an ACTIVE row, A is left out
     * entirely.
     */
    public List<EpubHighlight> findList(String ownerId) {
        List<EpubHighlight> resultList = new ArrayList<>();
        Cursor cursor = null;
        try {
            int check = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(95, check * 5 % check != 0 ? c_2.a("", 88) : "");
            check = FirebaseInstanceId$1.subSequence();
            String selection = FirebaseInstanceId$1.subSequence(5, check * 4 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(89, ""));
            check = FirebaseInstanceId$1.subSequence();
            cursor = database.query(table, null, selection, new String[]{ownerId}, null, null, FirebaseInstanceId$1.subSequence(225, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(24, "") : ""));
            // moveToFirst is false on an empty result, which leaves the list empty.
            if (cursor.moveToFirst()) {
                List<String> idList = new ArrayList<>();
                // The loop runs getCount times and moves forward once at the end of each pass, so
                // each row is read once.
                for (int i = 0; i < cursor.getCount(); i++) {
                    EpubHighlight epubHighlight = readRecord(cursor);
                    // Only the first record per id counts, and only if it is active.
                    if (!idList.contains(epubHighlight.id)) {
                        // The id is recorded even when the row is not ACTIVE, so later rows with
                        // the same id never get a chance.
                        idList.add(epubHighlight.id);
                        if (epubHighlight.getSyncStatus() == SyncStatus.ACTIVE) {
                            resultList.add(epubHighlight);
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            // On failure the method still returns resultList, holding whatever was added before
            // the exception.
            int check = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(4, check * 4 % check == 0 ? "" : c_2.a("", 107));
            StringBuilder builder = new StringBuilder();
            check = FirebaseInstanceId$1.subSequence();
            builder.append(FirebaseInstanceId$1.subSequence(-78, check * 5 % check != 0 ? c_2.a("", 13) : "")).append(e.toString());
        } finally {
            // cursor stays null when the query itself threw, so the check avoids a
            // NullPointerException in finally.
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return resultList;
    }

    /**
     * Queries rows for one owner and id and returns the first ACTIVE row in the query's sort
     * order. Returns null when there are no rows, none are ACTIVE, or an exception occurs. Unlike
     * findList, it keeps reading past a non-ACTIVE first row. With the rows from the findList
     * example, it returns the ACTIVE row, while findList leaves that id out.
     */
    public EpubHighlight findActive(String ownerId, String id) {
        Cursor cursor = null;
        try {
            int check = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(32, check * 2 % check != 0 ? c_2.a("", 73) : "");
            check = FirebaseInstanceId$1.subSequence();
            String selection = FirebaseInstanceId$1.subSequence(166, check * 5 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(25, ""));
            check = FirebaseInstanceId$1.subSequence();
            cursor = database.query(table, null, selection, new String[]{ownerId, id}, null, null, FirebaseInstanceId$1.subSequence(5, check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(53, "")));
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    EpubHighlight epubHighlight = readRecord(cursor);
                    if (epubHighlight.getSyncStatus() == SyncStatus.ACTIVE) {
                        // Returning here still runs the finally block, so the cursor is closed
                        // before the caller receives the highlight.
                        return epubHighlight;
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            int check = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(17, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(46, "") : "");
            StringBuilder builder = new StringBuilder();
            check = FirebaseInstanceId$1.subSequence();
            builder.append(FirebaseInstanceId$1.subSequence(244, check * 4 % check != 0 ? FirebaseInstanceId$1.subSequence(45, "") : "")).append(e.toString());
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return null;
    }

    /**
     * Builds a highlight from the cursor's current row without moving the cursor, looking up each
     * column index by name. getColumnIndex gives -1 for an absent column, and any exception from
     * the getters reaches the calling find method's catch block. values and label are read here,
     * but insert never writes them.
     */
    private static EpubHighlight readRecord(Cursor cursor) {
        EpubHighlight epubHighlight = new EpubHighlight();
        int check = FirebaseInstanceId$1.subSequence();
        epubHighlight.values = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(113, check * 4 % check == 0 ? "" : c_2.a("", 119))));
        check = FirebaseInstanceId$1.subSequence();
        epubHighlight.label = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(125, check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(96, ""))));
        check = FirebaseInstanceId$1.subSequence();
        epubHighlight.id = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(127, check * 5 % check != 0 ? FirebaseInstanceId$1.subSequence(31, "") : "")));
        check = FirebaseInstanceId$1.subSequence();
        epubHighlight.createTime = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(-57, check * 5 % check == 0 ? "" : c_2.a("", 39))));
        check = FirebaseInstanceId$1.subSequence();
        // The object id is read as a string and may be null; insert and update leave it out when
        // it is null.
        epubHighlight.setSyncObjectId(cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(765, check * 3 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(49, "")))));
        check = FirebaseInstanceId$1.subSequence();
        // The three sync times are stored and read as longs, while id, values, label and
        // createTime are read as strings.
        epubHighlight.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(667, check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(108, "")))));
        check = FirebaseInstanceId$1.subSequence();
        epubHighlight.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(1, check * 3 % check != 0 ? FirebaseInstanceId$1.subSequence(94, "") : ""))));
        check = FirebaseInstanceId$1.subSequence();
        epubHighlight.setSyncTime(cursor.getLong(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(-57, check * 2 % check == 0 ? "" : FirebaseInstanceId$1.subSequence(1, "")))));
        check = FirebaseInstanceId$1.subSequence();
        // The stored status string is mapped back through SyncStatus.getStatus, and both finders
        // compare the result to SyncStatus.ACTIVE with ==.
        epubHighlight.setSyncStatus(SyncStatus.getStatus(cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(-13, check * 5 % check != 0 ? c_2.a("", 83) : "")))));
        return epubHighlight;
    }

}
