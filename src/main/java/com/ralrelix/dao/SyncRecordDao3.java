/*
 * Stores PlaySession records as rows in a local SQLite table through the database handle supplied
 * by DatabaseHelper. The constructor builds the creation statement, fetches the database and runs
 * that statement, so it must finish before insertRecord is called. insertRecord copies every
 * PlaySession field, including its sync metadata, into one ContentValues row and reports whether
 * the insert returned a positive row id. The table name, column keys and SQL text all come from
 * c_2.a calls rather than literals.
 */
package com.ralrelix.dao;

import app.storage.DatabaseHelper;
import android.content.ContentValues;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.PlaySession;
import com.ralrelix.domain.SyncStatus;
import com.radaee.util.c_2;

import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

public final class SyncRecordDao3 {
    private final String tableName;
    /**
     * Kept after construction and executed once for each new instance.
     */
    private final String createTableSql;
    private SQLiteDatabase database;

    public SyncRecordDao3() {
        // Each encoded string is picked by a check on a freshly fetched seed
        int seed = c_2.a();
        this.tableName = c_2.a(seed * 5 % seed == 0 ? "" : c_2.a("", 26), -13);
        StringBuilder sqlBuilder = new StringBuilder();
        seed = c_2.a();
        sqlBuilder.append(c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 64), 153))
                .append(SyncStatus.ACTIVE.getValue());
        seed = c_2.a();
        this.createTableSql = sqlBuilder.append(c_2.a(seed * 4 % seed != 0 ? c_2.a("", 77) : "", 1845)).toString();
        this.database = DatabaseHelper.getDatabase();
        // Runs on every construction, so creating several instances re-issues the same statement
        // against the shared database.
        this.database.execSQL(this.createTableSql);
    }

    /**
     * Returns true only when insert reports a positive row id. An exception thrown by insert is
     * caught and yields false.
     */
    public final boolean insertRecord(PlaySession record) {
        ContentValues values = new ContentValues();
        int seed = c_2.a();
        values.put(c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(88, "") : "", 195), record.sessionId);
        seed = c_2.a();
        values.put(c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(83, "") : "", 6), record.userId);
        seed = c_2.a();
        values.put(c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(23, ""), 1369), record.ownerCode);
        seed = c_2.a();
        values.put(c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(37, ""), 97), record.bookId);
        seed = c_2.a();
        values.put(c_2.a(seed * 4 % seed != 0 ? c_2.a("", 86) : "", 39), record.assetId);
        seed = c_2.a();
        // Numeric fields are boxed explicitly: readType, pageCount, duration and playCount as
        // Integer, times as Long, and percents and positions as Double.
        values.put(c_2.a(seed * 2 % seed != 0 ? c_2.a("", 33) : "", 73), Integer.valueOf(record.readType));
        seed = c_2.a();
        values.put(c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(17, ""), 3), record.startLocation);
        seed = c_2.a();
        values.put(c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(22, "") : "", -49), record.endLocation);
        seed = c_2.a();
        values.put(c_2.a(seed * 2 % seed != 0 ? c_2.a("", 64) : "", 161), Long.valueOf(record.startTime));
        seed = c_2.a();
        values.put(c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 56), 118), Long.valueOf(record.endTime));
        seed = c_2.a();
        values.put(c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(53, ""), 57), record.deviceId);
        seed = c_2.a();
        values.put(c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(29, "") : "", 87), Integer.valueOf(record.pageCount));
        seed = c_2.a();
        values.put(c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 119), -23), Double.valueOf(record.startPercent));
        seed = c_2.a();
        values.put(c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(86, "") : "", 175), Double.valueOf(record.endPercent));
        seed = c_2.a();
        values.put(c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 30), 245), Integer.valueOf(record.duration));
        seed = c_2.a();
        values.put(c_2.a(seed * 2 % seed == 0 ? "" : c_2.a("", 87), 1575), Double.valueOf(record.startPosition));
        seed = c_2.a();
        values.put(c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(90, "") : "", -15), Double.valueOf(record.endPosition));
        seed = c_2.a();
        values.put(c_2.a(seed * 4 % seed != 0 ? c_2.a("", 120) : "", 163), Integer.valueOf(record.playCount));
        seed = c_2.a();
        values.put(c_2.a(seed * 5 % seed != 0 ? c_2.a("", 24) : "", 961), record.remark);
        seed = c_2.a();
        values.put(c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(46, "") : "", 4), Long.valueOf(record.getSyncCreateTime()));
        seed = c_2.a();
        values.put(c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(28, "") : "", 1113), Long.valueOf(record.getSyncUpdateTime()));
        seed = c_2.a();
        values.put(c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(97, ""), 2173), Long.valueOf(record.getSyncTime()));
        seed = c_2.a();
        // Only getValue() of the status is stored, so code that reads rows back must map that
        // value to a SyncStatus.
        values.put(c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 74), 6), record.getSyncStatus().getValue());
        
        // When syncObjectId is null, the key is left out entirely rather than stored as null, so
        // the row takes that column's table default.
        if (record.getSyncObjectId() != null) {
            seed = c_2.a();
            values.put(c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(121, "") : "", -18), record.getSyncObjectId());
        }

        // Stays false unless the insert returns a row id above zero.
        boolean success = false;
        try {
            seed = c_2.a();
            if (database.insert(c_2.a(seed * 3 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(32, ""), 5), null, values) > 0L) {
                success = true;
            } else {
                // A row id of zero or below lands here and leaves success false.
                seed = c_2.a();
                c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 24), 6);
                seed = c_2.a();
                c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(64, "") : "", 69);
            }
            seed = c_2.a();
            c_2.a(seed * 3 % seed == 0 ? "" : c_2.a("", 105), 5);
            StringBuilder resultMsg = new StringBuilder();
            seed = c_2.a();
            resultMsg.append(c_2.a(seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(126, ""), 82))
                    .append(success);
        } catch (Exception e) {
            // A SQLiteConstraintException, such as a duplicate key, is caught without building the
            // error text. Any other exception gets text that includes e.toString().
            if (!(e instanceof SQLiteConstraintException)) {
                seed = c_2.a();
                c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(59, ""), 3);
                StringBuilder errorMsg = new StringBuilder();
                seed = c_2.a();
                errorMsg.append(c_2.a(seed * 2 % seed == 0 ? "" : c_2.a("", 104), 151))
                        .append(e.toString());
            }
        } finally {
            // Runs whether the insert succeeded, failed or threw, so memory is released after
            // every attempt.
            SQLiteDatabase.releaseMemory();
        }

        // Empties the local ContentValues before returning. The returned flag is unaffected.
        values.clear();
        return success;
    }
}
