/*
 * Maps cursor rows into UserRecentReading and PageRecord objects, and writes recent readings
 * (insert and update) and page records (update only) through ContentValues. The constructor is the
 * required first step: it takes the database handle from DatabaseHelper, runs one SQL statement
 * built in a StringBuilder, and creates the Gson instance that every mapping method later uses for
 * JSON columns. Both cursor mappers read whatever row the cursor is already on, and
 * getRecentReading is the only method here that supplies them a cursor. Each database method
 * swallows its exceptions and reports failure as 0, null or false. Each one also calls
 * SQLiteDatabase.releaseMemory in a finally block.
 */
package app.storage;

import util.StringUtils;

import android.content.ContentValues;
import android.database.Cursor;

import androidx.fragment.app.m;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.PageRecord;
import com.ralrelix.domain.UserRecentReading;
import com.ralrelix.domain.UserRecentReadingObject;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

import codec.StringDecoder;

import org.codehaus.jackson.map.ObjectMapper;
import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

import style.ColorNames;

/**
 * Stores recent readings and page records in the local SQLite database.
 * Table and column names are decoded at runtime.
 */
public final class ReadingDao {
    /**
     * Assigned once in the constructor, just before the SQL statement built there is run on it.
     * The insert, query and update methods all share this handle.
     */
    public final SQLiteDatabase database;
    /**
     * Converts the UserRecentReadingObject payload and the page time list between objects and
     * column text. updatePageRecord writes the time list with Jackson instead.
     */
    public final Gson gson;

    /**
     * Reads the row the cursor is already on and never moves the cursor, so the caller must
     * position it first. A data column that is absent or holds malformed JSON leaves data unset,
     * but the rest of the row is still mapped.
     */
    public UserRecentReading cursorToRecentReading(Cursor cursor) {
        UserRecentReading userRecentReading = new UserRecentReading();
        int domainIdSeed = StringDecoder.seed();
        // Every name here follows one pattern: for a nonzero seed, a small multiple of the seed
        // modulo the seed is 0. For example, seed 7 gives 28 % 7 = 0, so the empty-string branch
        // is the argument passed. That holds unless the product overflows int.
        userRecentReading.setDomainId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(-122,
                domainIdSeed * 4 % domainIdSeed == 0 ? "" : StringDecoder.decode(27, "")))));
        int dataSeed = StringDecoder.seed();
        String json = StringUtils.readColumn(dataSeed * 3 % dataSeed != 0
                ? b_2.t(78, "") : "",
                195, cursor);
        // readColumn can return null, for example for a NULL column. In that case Gson is skipped
        // and getData() stays at its default.
        if (json != null) {
            try {
                // A parse failure is printed and swallowed here, so a bad payload never stops the
                // timestamps and status below from being read.
                userRecentReading.setData((UserRecentReadingObject) this.gson.fromJson(json, UserRecentReadingObject.class));
            } catch (Exception e) {
                e.getMessage();
                e.printStackTrace();
            }
        }
        int objectIdSeed = StringDecoder.seed();
        userRecentReading.setSyncObjectId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(127,
                objectIdSeed * 3 % objectIdSeed != 0 ? b_2.t(51, "") : ""))));
        int createTimeSeed = StringDecoder.seed();
        // The three sync times are read as longs with getLong. The update methods write them back
        // as Long values in the same unit.
        userRecentReading.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(5,
                createTimeSeed * 4 % createTimeSeed == 0 ? "" : b_2.t(65, "")))));
        int updateTimeSeed = StringDecoder.seed();
        userRecentReading.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(517,
                updateTimeSeed * 2 % updateTimeSeed == 0 ? "" : b_2.t(3, "")))));
        int syncTimeSeed = StringDecoder.seed();
        userRecentReading.setSyncTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(4,
                syncTimeSeed * 5 % syncTimeSeed != 0 ? StringDecoder.decode(116, "") : ""))));
        int statusSeed = StringDecoder.seed();
        // The status is stored as text and converted back through DeviceStatus.getStatus. The
        // write methods store it as getSyncStatus().getValue().
        userRecentReading.setSyncStatus(DeviceStatus.getStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(106,
                statusSeed * 2 % statusSeed != 0 ? StringDecoder.decode(121, "") : "")))));
        return userRecentReading;
    }

    /**
     * Uses the same row-mapping pattern as cursorToRecentReading but for a page record. One extra
     * guarantee applies: the time list is never null on return, whatever the column held.
     */
    public PageRecord cursorToPageRecord(Cursor cursor) {
        PageRecord pageRecord = new PageRecord();
        int serialIdSeed = StringDecoder.seed();
        pageRecord.setPageRecordSerialId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(146,
                serialIdSeed * 3 % serialIdSeed != 0 ? b_2.t(66, "") : ""))));
        int assetSeed = StringDecoder.seed();
        pageRecord.setAssetSerialId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(-35,
                assetSeed * 2 % assetSeed != 0 ? StringDecoder.decode(125, "") : ""))));
        int vendorSeed = StringDecoder.seed();
        pageRecord.setVendor(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(189,
                vendorSeed * 3 % vendorSeed != 0 ? b_2.t(22, "") : ""))));
        int uuidSeed = StringDecoder.seed();
        pageRecord.setUuid(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(1475,
                uuidSeed * 4 % uuidSeed != 0 ? StringDecoder.decode(77, "") : ""))));
        int brnSeed = StringDecoder.seed();
        pageRecord.setBrn(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(-37,
                brnSeed * 3 % brnSeed == 0 ? "" : b_2.t(6, "")))));
        int userIdSeed = StringDecoder.seed();
        pageRecord.setUserId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(2183,
                userIdSeed * 3 % userIdSeed != 0 ? StringDecoder.decode(124, "") : ""))));
        int spineIdSeed = StringDecoder.seed();
        pageRecord.setSpineId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(-37,
                spineIdSeed * 3 % spineIdSeed == 0 ? "" : StringDecoder.decode(77, "")))));
        int progressSeed = StringDecoder.seed();
        // Progress is read as a float. updatePageRecord stores it through Double.valueOf, widening
        // the float, so the stored value reads back unchanged.
        pageRecord.setProgress(cursor.getFloat(cursor.getColumnIndex(StringDecoder.decode(2709,
                progressSeed * 3 % progressSeed != 0 ? b_2.t(37, "") : ""))));
        int lastReadSeed = StringDecoder.seed();
        pageRecord.setLastReadTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(171,
                lastReadSeed * 5 % lastReadSeed == 0 ? "" : StringDecoder.decode(100, "")))));
        int timeListSeed = StringDecoder.seed();
        // The JSON for the time list comes through StringUtils.readColumn, and a null result skips
        // parsing entirely.
        String json = StringUtils.readColumn(timeListSeed * 2 % timeListSeed == 0 ? "" : StringDecoder.decode(21, ""), 75, cursor);
        if (json != null) {
            try {
                // The anonymous TypeToken subclass captures the generic type List<long[]>, which
                // Gson needs in order to build arrays of long; a plain class literal cannot
                // express it. The result is stored as a raw List.
                pageRecord.setPageRecordTimeList((List) this.gson.fromJson(json, new com.google.gson.reflect.TypeToken<List<long[]>>() {
                }.getType()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // Covers both a null column and a swallowed parse error. Because of this, callers can
        // iterate over or append to the list without a null check.
        if (pageRecord.getPageRecordTimeList() == null) {
            pageRecord.setPageRecordTimeList(new ArrayList());
        }
        int objectIdSeed = StringDecoder.seed();
        pageRecord.setSyncObjectId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(-47,
                objectIdSeed * 5 % objectIdSeed != 0 ? StringDecoder.decode(117, "") : ""))));
        int createTimeSeed = StringDecoder.seed();
        pageRecord.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(4,
                createTimeSeed * 2 % createTimeSeed == 0 ? "" : StringDecoder.decode(7, "")))));
        int updateTimeSeed = StringDecoder.seed();
        pageRecord.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(867,
                updateTimeSeed * 5 % updateTimeSeed != 0 ? b_2.t(81, "") : ""))));
        int syncTimeSeed = StringDecoder.seed();
        pageRecord.setSyncTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(2419,
                syncTimeSeed * 3 % syncTimeSeed != 0 ? StringDecoder.decode(18, "") : ""))));
        int statusSeed = StringDecoder.seed();
        pageRecord.setSyncStatus(DeviceStatus.getStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(41,
                statusSeed * 4 % statusSeed == 0 ? "" : StringDecoder.decode(23, ""))))));
        return pageRecord;
    }

    /**
     * Builds one row from the reading and returns the value from insert. If insert throws,
     * including on a constraint violation, it returns 0 instead. Data and sync object id are put
     * only when non-null, so otherwise those columns are left out of the insert.
     */
    public long insertRecentReading(UserRecentReading userRecentReading) {
        ContentValues contentValues = new ContentValues();
        int domainIdSeed = b_2.s();
        contentValues.put(b_2.t(132,
                domainIdSeed * 4 % domainIdSeed == 0 ? "" : StringDecoder.decode(124, "")), userRecentReading.getDomainId());
        // Serialization failure is caught locally. The data column is then simply omitted and the
        // insert still goes ahead.
        if (userRecentReading.getData() != null) {
            try {
                int dataSeed = b_2.s();
                contentValues.put(b_2.t(165,
                        dataSeed * 4 % dataSeed == 0 ? "" : b_2.t(119, "")),
                        this.gson.toJson(userRecentReading.getData()));
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        int createTimeSeed = b_2.s();
        contentValues.put(b_2.t(224,
                createTimeSeed * 2 % createTimeSeed == 0 ? "" : StringDecoder.decode(111, "")),
                Long.valueOf(userRecentReading.getSyncCreateTime()));
        int updateTimeSeed = b_2.s();
        contentValues.put(b_2.t(1045,
                updateTimeSeed * 5 % updateTimeSeed == 0 ? "" : b_2.t(54, "")),
                Long.valueOf(userRecentReading.getSyncUpdateTime()));
        int syncTimeSeed = b_2.s();
        contentValues.put(b_2.t(115,
                syncTimeSeed * 3 % syncTimeSeed == 0 ? "" : StringDecoder.decode(126, "")),
                Long.valueOf(userRecentReading.getSyncTime()));
        int statusSeed = b_2.s();
        // This line sits outside any try block, so the sync status must be non-null. A null status
        // throws out of this method before anything is inserted.
        contentValues.put(b_2.t(95,
                statusSeed * 4 % statusSeed == 0 ? "" : b_2.t(120, "")),
                userRecentReading.getSyncStatus().getValue());
        if (userRecentReading.getSyncObjectId() != null) {
            int objectIdSeed = b_2.s();
            contentValues.put(b_2.t(3,
                    objectIdSeed * 2 % objectIdSeed == 0 ? "" : b_2.t(120, "")), userRecentReading.getSyncObjectId());
        }
        // Stays 0 when insert throws. Any value insert returns replaces it.
        long rowId = 0;
        try {
            int tableSeed = b_2.s();
            // The null second argument to insert is the null-column hack, meaning no column is
            // forced to NULL when contentValues is empty.
            rowId = this.database.insert(b_2.t(-8,
                    tableSeed * 3 % tableSeed == 0 ? "" : StringDecoder.decode(62, "")), null, contentValues);
            int tagSeed = b_2.s();
            b_2.t(84, tagSeed * 2 % tagSeed == 0 ? "" : b_2.t(37, ""));
            int messageSeed = b_2.s();
            b_2.t(5, messageSeed * 5 % messageSeed != 0 ? StringDecoder.decode(64, "") : "");
            userRecentReading.getDomainId();
            int suffixSeed = b_2.s();
            b_2.t(79, suffixSeed * 2 % suffixSeed != 0 ? StringDecoder.decode(126, "") : "");
        } catch (Exception e) {
            if (!(e instanceof SQLiteConstraintException)) {
                int tagSeed = b_2.s();
                b_2.t(4, tagSeed * 5 % tagSeed == 0 ? "" : b_2.t(47, ""));
                int messageSeed = b_2.s();
                b_2.t(59, messageSeed * 4 % messageSeed != 0 ? b_2.t(70, "") : "");
                e.toString();
            }
        } finally {
            // Runs after both a successful insert and a caught exception, so memory is released on
            // every path that reaches the return.
            SQLiteDatabase.releaseMemory();
        }
        // The values are cleared only after the insert has used them. The method returns the row
        // id captured inside the try block.
        contentValues.clear();
        return rowId;
    }

    /**
     * Returns the reading for one domain id, or null when no row matches or the query throws. The
     * same cursor is mapped and then closed in the finally block.
     */
    public UserRecentReading getRecentReading(String domainId) {
        UserRecentReading userRecentReading = null;
        Cursor cursor = null;
        try {
            int tableSeed = b_2.s();
            String table = b_2.t(-31,
                    tableSeed * 4 % tableSeed != 0 ? StringDecoder.decode(9, "") : "");
            int selectionSeed = b_2.s();
            String selection = b_2.t(44,
                    selectionSeed * 5 % selectionSeed == 0 ? "" : StringDecoder.decode(26, ""));
            // The domain id is the single bind argument for the selection, not text concatenated
            // into the SQL.
            String[] selectionArgs = {domainId};
            int orderSeed = b_2.s();
            cursor = this.database.query(table, null, selection, selectionArgs, null, null,
                    b_2.t(1681, orderSeed * 5 % orderSeed == 0 ? "" : StringDecoder.decode(123, "")), "");
            // An empty result makes moveToFirst false, so the loop is skipped and the method
            // returns null.
            if (cursor.moveToFirst()) {
                // The cursor is not advanced, so every pass maps the first row.
                for (int i = 0; i < cursor.getCount(); i++) {
                    userRecentReading = cursorToRecentReading(cursor);
                }
            }
        } catch (Exception e) {
            int tagSeed = b_2.s();
            b_2.t(3, tagSeed * 2 % tagSeed != 0 ? b_2.t(16, "") : "");
            int messageSeed = b_2.s();
            b_2.t(83, messageSeed * 2 % messageSeed == 0 ? "" : StringDecoder.decode(50, ""));
            e.toString();
        } finally {
            // The cursor is still null when building or running the query threw before assignment,
            // so it is only closed if it exists.
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return userRecentReading;
    }

    /**
     * Updates the row whose key matches getPageRecordSerialId. It writes progress, last-read time,
     * update time, status, sync time, the optional object id, and the time list. It returns true
     * only when at least one row changed; zero matches or any caught exception give false.
     */
    public boolean updatePageRecord(PageRecord pageRecord) {
        boolean updated = false;
        try {
            ContentValues contentValues = new ContentValues();
            int progressSeed = b_2.s();
            contentValues.put(b_2.t(31,
                    progressSeed * 4 % progressSeed == 0 ? "" : StringDecoder.decode(111, "")),
                    Double.valueOf(pageRecord.getProgress()));
            int lastReadSeed = b_2.s();
            contentValues.put(b_2.t(-10,
                    lastReadSeed * 2 % lastReadSeed == 0 ? "" : StringDecoder.decode(9, "")),
                    Long.valueOf(pageRecord.getLastReadTime()));
            int updateTimeSeed = b_2.s();
            contentValues.put(b_2.t(175,
                    updateTimeSeed * 5 % updateTimeSeed == 0 ? "" : b_2.t(100, "")),
                    Long.valueOf(pageRecord.getSyncUpdateTime()));
            int statusSeed = b_2.s();
            // A null sync status throws here, inside the outer try. The exception is caught below
            // and the method returns false without touching the database.
            contentValues.put(b_2.t(793,
                    statusSeed * 5 % statusSeed != 0 ? StringDecoder.decode(72, "") : ""), pageRecord.getSyncStatus().getValue());
            int syncTimeSeed = b_2.s();
            contentValues.put(b_2.t(5,
                    syncTimeSeed * 2 % syncTimeSeed == 0 ? "" : StringDecoder.decode(23, "")),
                    Long.valueOf(pageRecord.getSyncTime()));
            // The object id column is left out when null, so an existing stored id is not
            // overwritten with NULL.
            if (pageRecord.getSyncObjectId() != null) {
                int objectIdSeed = b_2.s();
                contentValues.put(b_2.t(50,
                        objectIdSeed * 5 % objectIdSeed == 0 ? "" : b_2.t(103, "")),
                        pageRecord.getSyncObjectId());
            }
            // A new ObjectMapper is made on every call. The time list is written as JSON text that
            // cursorToPageRecord later reads back through Gson.
            ObjectMapper objectMapper = new ObjectMapper();
            // A Jackson IOException only drops the time list column. The other columns are still
            // updated.
            try {
                int timeListSeed = b_2.s();
                contentValues.put(b_2.t(-50,
                        timeListSeed * 4 % timeListSeed == 0 ? "" : StringDecoder.decode(29, "")),
                        objectMapper.writeValueAsString(pageRecord.getPageRecordTimeList()));
            } catch (IOException e) {
                e.printStackTrace();
            }
            int tableSeed = b_2.s();
            String table = b_2.t(118,
                    tableSeed * 4 % tableSeed != 0 ? StringDecoder.decode(119, "") : "");
            int selectionSeed = b_2.s();
            // update returns the number of rows changed. A count above zero is what sets the
            // result to true.
            if (this.database.update(table, contentValues,
                    b_2.t(184, selectionSeed * 5 % selectionSeed == 0 ? "" : b_2.t(90, "")),
                    new String[]{pageRecord.getPageRecordSerialId()}) > 0) {
                updated = true;
                int tagSeed = b_2.s();
                b_2.t(3, tagSeed * 5 % tagSeed == 0 ? "" : b_2.t(43, ""));
                int messageSeed = b_2.s();
                b_2.t(-56, messageSeed * 5 % messageSeed == 0 ? "" : b_2.t(96, ""));
                pageRecord.getPageRecordSerialId();
                int suffixSeed = b_2.s();
                b_2.t(88, suffixSeed * 5 % suffixSeed == 0 ? "" : StringDecoder.decode(113, ""));
            } else {
                int tagSeed = b_2.s();
                b_2.t(6, tagSeed * 4 % tagSeed != 0 ? b_2.t(88, "") : "");
                int messageSeed = b_2.s();
                b_2.t(12, messageSeed * 3 % messageSeed == 0 ? "" : b_2.t(6, ""));
            }
            int doneTagSeed = b_2.s();
            b_2.t(5, doneTagSeed * 4 % doneTagSeed != 0 ? b_2.t(115, "") : "");
            int doneMessageSeed = b_2.s();
            b_2.t(83, doneMessageSeed * 2 % doneMessageSeed == 0 ? "" : b_2.t(13, ""));
        } catch (Exception e) {
            int tagSeed = b_2.s();
            b_2.t(1537, tagSeed * 3 % tagSeed != 0 ? b_2.t(111, "") : "");
            int messageSeed = b_2.s();
            b_2.t(-21, messageSeed * 2 % messageSeed == 0 ? "" : b_2.t(36, ""));
            e.toString();
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        return updated;
    }

    /**
     * Updates the row matching the domain id. It writes data only when non-null, so the stored
     * payload survives a null, and writes the object id only when non-null. It returns true when
     * at least one row changed.
     */
    public boolean updateRecentReading(UserRecentReading userRecentReading) {
        boolean updated = false;
        try {
            ContentValues contentValues = new ContentValues();
            if (userRecentReading.getData() != null) {
                int dataSeed = StringDecoder.seed();
                // Unlike insertRecentReading, serialization here has no inner catch. A Gson
                // failure goes to the outer catch, the whole update is skipped, and the method
                // returns false.
                contentValues.put(StringDecoder.decode(18, dataSeed * 4 % dataSeed == 0 ? "" : StringDecoder.decode(99, "")),
                        this.gson.toJson(userRecentReading.getData()));
            }
            int updateTimeSeed = StringDecoder.seed();
            contentValues.put(StringDecoder.decode(58,
                    updateTimeSeed * 3 % updateTimeSeed != 0 ? StringDecoder.decode(85, "") : ""),
                    Long.valueOf(userRecentReading.getSyncUpdateTime()));
            int statusSeed = StringDecoder.seed();
            // A null sync status also ends in the outer catch and returns false, since this line
            // is inside the try block.
            contentValues.put(StringDecoder.decode(6, statusSeed * 2 % statusSeed == 0 ? "" : StringDecoder.decode(55, "")),
                    userRecentReading.getSyncStatus().getValue());
            int syncTimeSeed = StringDecoder.seed();
            contentValues.put(StringDecoder.decode(-42, syncTimeSeed * 2 % syncTimeSeed != 0 ? StringDecoder.decode(96, "") : ""),
                    Long.valueOf(userRecentReading.getSyncTime()));
            if (userRecentReading.getSyncObjectId() != null) {
                int objectIdSeed = StringDecoder.seed();
                contentValues.put(StringDecoder.decode(4,
                        objectIdSeed * 4 % objectIdSeed == 0 ? "" : b_2.t(97, "")),
                        userRecentReading.getSyncObjectId());
            }
            int tableSeed = StringDecoder.seed();
            String table = StringDecoder.decode(51,
                    tableSeed * 5 % tableSeed != 0 ? b_2.t(111, "") : "");
            int selectionSeed = StringDecoder.seed();
            // The domain id is the only bind argument. Zero matching rows leaves updated false, so
            // the caller can tell a missing row from a successful update.
            if (this.database.update(table, contentValues,
                    StringDecoder.decode(2279, selectionSeed * 2 % selectionSeed == 0 ? "" : b_2.t(103, "")),
                    new String[]{userRecentReading.getDomainId()}) > 0) {
                updated = true;
                int tagSeed = StringDecoder.seed();
                StringDecoder.decode(207, tagSeed * 5 % tagSeed == 0 ? "" : b_2.t(2, ""));
                int messageSeed = StringDecoder.seed();
                StringDecoder.decode(46, messageSeed * 3 % messageSeed != 0 ? StringDecoder.decode(31, "") : "");
                userRecentReading.getDomainId();
                int suffixSeed = StringDecoder.seed();
                StringDecoder.decode(837, suffixSeed * 4 % suffixSeed != 0 ? StringDecoder.decode(78, "") : "");
            } else {
                int tagSeed = StringDecoder.seed();
                StringDecoder.decode(6, tagSeed * 3 % tagSeed != 0 ? b_2.t(89, "") : "");
                int messageSeed = StringDecoder.seed();
                StringDecoder.decode(17, messageSeed * 3 % messageSeed != 0 ? StringDecoder.decode(42, "") : "");
            }
            int doneTagSeed = StringDecoder.seed();
            StringDecoder.decode(237, doneTagSeed * 4 % doneTagSeed != 0 ? StringDecoder.decode(103, "") : "");
            int doneMessageSeed = StringDecoder.seed();
            StringDecoder.decode(1677, doneMessageSeed * 4 % doneMessageSeed != 0 ? StringDecoder.decode(110, "") : "");
        } catch (Exception e) {
            int tagSeed = StringDecoder.seed();
            StringDecoder.decode(225, tagSeed * 4 % tagSeed == 0 ? "" : b_2.t(28, ""));
            int messageSeed = StringDecoder.seed();
            StringDecoder.decode(75, messageSeed * 2 % messageSeed == 0 ? "" : StringDecoder.decode(118, ""));
            e.toString();
        } finally {
            // Releases memory whether the update succeeded, changed nothing, or threw.
            SQLiteDatabase.releaseMemory();
        }
        return updated;
    }

    /**
     * Both branches run the same steps with different arguments. Each builds a SQL string in a
     * StringBuilder, appends DeviceStatus.ACTIVE through StringUtils.appendStatus, and finishes it
     * with ColorNames.appendDecoded. It then stores the database handle, executes the SQL on it,
     * and creates gson. If execSQL throws, construction fails and no instance exists.
     */
    public ReadingDao(int variant) {
        switch (variant) {
            // Variant 1 has its own branch, and every other value, including 0 and negatives,
            // takes the default branch.
            case 1:
                {
                    int prefixSeed = b_2.s();
                    StringBuilder builder = m.p(31,
                            prefixSeed * 3 % prefixSeed == 0 ? "" : StringDecoder.decode(48, ""));
                    int columnsSeed = b_2.s();
                    builder.append(b_2.t(5,
                            columnsSeed * 2 % columnsSeed != 0 ? b_2.t(112, "") : ""));
                    // appendStatus writes the status into the builder. Its int result becomes the
                    // seed for the final argument to ColorNames.appendDecoded.
                    int statusSeed = StringUtils.appendStatus(DeviceStatus.ACTIVE, builder);
                    String createSql = ColorNames.appendDecoded(-2,
                            statusSeed * 4 % statusSeed == 0 ? "" : StringDecoder.decode(54, ""),
                            builder);
                    (database = DatabaseHelper.getDatabase()).execSQL(createSql);
                    // gson is created only after the SQL has run. Both final fields are therefore
                    // set before the constructor returns normally.
                    gson = new Gson();
                    return;
                }
            default:
                {
                    int tagSeed = b_2.s();
                    b_2.t(3, tagSeed * 5 % tagSeed == 0 ? "" : StringDecoder.decode(80, ""));
                    int prefixSeed = b_2.s();
                    StringBuilder builder = m.p(39, prefixSeed * 2 % prefixSeed == 0 ? "" : StringDecoder.decode(50, ""));
                    int columnsSeed = b_2.s();
                    builder.append(b_2.t(-77,
                            columnsSeed * 4 % columnsSeed == 0 ? "" : StringDecoder.decode(33, "")));
                    // This is the same status step as in variant 1, so both variants embed
                    // DeviceStatus.ACTIVE in the statement they run.
                    int statusSeed = StringUtils.appendStatus(DeviceStatus.ACTIVE, builder);
                    String createSql = ColorNames.appendDecoded(-10,
                            statusSeed * 5 % statusSeed != 0 ? b_2.t(108, "") : "",
                            builder);
                    (database = DatabaseHelper.getDatabase()).execSQL(createSql);
                    // Each branch ends with its own return, so the switch never falls through into
                    // the other branch.
                    gson = new Gson();
                    return;
                }
        }
    }
}
