/*
 * Stores and loads EpubCFIAnnotation rows through a SQLiteDatabase obtained from DatabaseHelper,
 * with table, column and SQL text taken from calls to c_2.a and FirebaseInstanceId$1.subSequence.
 * Constructing an instance fetches the database and at once runs a statement built around
 * DeviceStatus.ACTIVE, so this statement runs before any other call on that instance. insert and
 * update copy annotation fields into ContentValues and report success as a boolean. The three
 * query methods turn rows into objects through fromCursor, and the two list queries also drop
 * repeated or inactive CFIs. Each public method catches exceptions raised inside its try block and
 * calls SQLiteDatabase.releaseMemory in finally, so failure shows only as false, null or a short
 * list.
 */
package com.ralrelix.dao.annotation;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import app.storage.DatabaseHelper;
import com.ralrelix.domain.epub.EpubCFIAnnotation;
import com.ralrelix.domain.DeviceStatus;
import com.radaee.util.c_2;

import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Reads and writes EPUB CFI annotations in the local SQLite database.
 */
public final class EpubAnnotationDao {
    private final String tableName;
    private final String idColumn;
    /**
     * Statement text assembled in the constructor, with the ACTIVE status value placed between two
     * computed fragments; it is kept after being run once.
     */
    private final String purgeSql;
    /**
     * Handle fetched from DatabaseHelper. It is public, so a caller can replace it, and every
     * method below then uses the new handle.
     */
    public SQLiteDatabase database;

    /**
     * Order matters here: purgeSql must be complete and the database fetched before execSQL runs.
     * An exception from getDatabase or execSQL is not caught, so it propagates out of the
     * constructor and no instance is created.
     */
    public EpubAnnotationDao() {
        int seed1 = c_2.a();
        this.tableName = c_2.a(seed1 * 2 % seed1 != 0 ? c_2.a("", 50) : "", 101);
        int seed2 = c_2.a();
        this.idColumn = c_2.a(seed2 * 2 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(6, ""), -4);
        StringBuilder builder = new StringBuilder();
        int seed3 = c_2.a();
        // The status value is joined in with StringBuilder.append, as plain text rather than a
        // bound argument, between the two computed fragments.
        StringBuilder statusBuilder = builder.append(c_2.a(seed3 * 4 % seed3 != 0 ? FirebaseInstanceId$1.subSequence(106, "") : "", -71)).append(DeviceStatus.ACTIVE.getValue());
        int seed4 = c_2.a();
        this.purgeSql = statusBuilder.append(c_2.a(seed4 * 2 % seed4 != 0 ? FirebaseInstanceId$1.subSequence(31, "") : "", 1443)).toString();
        this.database = DatabaseHelper.getDatabase();
        // Runs on every construction, so creating several instances runs the statement once for
        // each.
        this.database.execSQL(this.purgeSql);
    }

    /**
     * Inserts one row for the given asset and item. It returns true only when insertOrThrow
     * reports a row id other than -1. A null annotation returns false at once, before any database
     * access.
     */
    public final boolean insert(String assetSerialId, String itemId, EpubCFIAnnotation annotation) {
        boolean flag = false;
        if (annotation == null) {
            return false;
        }
        ContentValues values = new ContentValues();
        int seed1 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(175, seed1 * 5 % seed1 == 0 ? "" : c_2.a("", 105)), assetSerialId);
        int seed2 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(4, seed2 * 2 % seed2 != 0 ? FirebaseInstanceId$1.subSequence(60, "") : ""), itemId);
        int seed3 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(17, seed3 * 2 % seed3 == 0 ? "" : c_2.a("", 126)), annotation.getCfi());
        int seed4 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(26, seed4 * 4 % seed4 != 0 ? c_2.a("", 77) : ""), annotation.getText());
        int seed5 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(100, seed5 * 2 % seed5 == 0 ? "" : c_2.a("", 109)), annotation.getNotes());
        int seed6 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(6, seed6 * 2 % seed6 == 0 ? "" : FirebaseInstanceId$1.subSequence(61, "")), annotation.getColor());
        int seed7 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(30, seed7 * 5 % seed7 == 0 ? "" : FirebaseInstanceId$1.subSequence(49, "")), Long.valueOf(annotation.getSyncCreateTime()));
        int seed8 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(1083, seed8 * 3 % seed8 != 0 ? FirebaseInstanceId$1.subSequence(121, "") : ""), Long.valueOf(annotation.getSyncUpdateTime()));
        int seed9 = FirebaseInstanceId$1.subSequence();
        values.put(FirebaseInstanceId$1.subSequence(29, seed9 * 3 % seed9 == 0 ? "" : FirebaseInstanceId$1.subSequence(7, "")), Long.valueOf(annotation.getSyncTime()));
        int seed10 = FirebaseInstanceId$1.subSequence();
        // getSyncStatus().getValue() runs before the try block, so a null sync status throws
        // NullPointerException to the caller instead of producing false.
        values.put(FirebaseInstanceId$1.subSequence(6, seed10 * 3 % seed10 == 0 ? "" : FirebaseInstanceId$1.subSequence(28, "")), annotation.getSyncStatus().getValue());
        // The sync object id is put only when it is non-null. Otherwise the insert leaves that
        // column out and the table's default applies.
        if (annotation.getSyncObjectId() != null) {
            int seed11 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(165, seed11 * 5 % seed11 == 0 ? "" : FirebaseInstanceId$1.subSequence(101, "")), annotation.getSyncObjectId());
        }
        try {
            int seed12 = FirebaseInstanceId$1.subSequence();
            // Only a row id other than -1 sets flag. The -1 branch and the catch block both leave
            // it false.
            if (this.database.insertOrThrow(FirebaseInstanceId$1.subSequence(455, seed12 * 3 % seed12 == 0 ? "" : c_2.a("", 25)), null, values) == -1) {
                int seed13 = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(-56, seed13 * 2 % seed13 == 0 ? "" : c_2.a("", 52));
                int seed14 = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(4, seed14 * 5 % seed14 == 0 ? "" : c_2.a("", 68));
            } else {
                flag = true;
                int seed13 = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(225, seed13 * 3 % seed13 != 0 ? c_2.a("", 11) : "");
                StringBuilder builder = new StringBuilder();
                int seed14 = FirebaseInstanceId$1.subSequence();
                StringBuilder message = builder.append(FirebaseInstanceId$1.subSequence(1333, seed14 * 4 % seed14 != 0 ? FirebaseInstanceId$1.subSequence(108, "") : "")).append(itemId);
                int seed15 = FirebaseInstanceId$1.subSequence();
                message.append(FirebaseInstanceId$1.subSequence(5, seed15 * 5 % seed15 == 0 ? "" : FirebaseInstanceId$1.subSequence(25, ""))).append(annotation.getCfi());
            }
        } catch (Exception ex) {
            // A constraint violation, such as a duplicate key, skips the extra calls in this
            // branch. In either case insert returns false.
            if (!(ex instanceof SQLiteConstraintException)) {
                int seed16 = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(3, seed16 * 2 % seed16 != 0 ? FirebaseInstanceId$1.subSequence(82, "") : "");
                int seed17 = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(-37, seed17 * 5 % seed17 != 0 ? c_2.a("", 28) : "");
            }
        } finally {
            // Runs after success, failure or exception, so memory is released even when insert
            // returns false.
            SQLiteDatabase.releaseMemory();
        }
        return flag;
    }

    /**
     * Updates the row matched by the annotation's cfiAnnoSerialId, which is the single bound
     * argument of the where clause. CFI, asset serial id and create time are not written, so those
     * columns keep their stored values.
     */
    public final boolean update(EpubCFIAnnotation annotation) {
        boolean flag = false;
        try {
            // A null annotation makes getItemId throw inside this try, so update returns false
            // rather than throwing.
            try {
                ContentValues values = new ContentValues();
                int seed1 = c_2.a();
                values.put(c_2.a(seed1 * 3 % seed1 == 0 ? "" : c_2.a("", 45), 74), annotation.getItemId());
                int seed2 = c_2.a();
                values.put(c_2.a(seed2 * 5 % seed2 == 0 ? "" : c_2.a("", 107), -56), annotation.getText());
                int seed3 = c_2.a();
                values.put(c_2.a(seed3 * 5 % seed3 == 0 ? "" : c_2.a("", 47), 6), annotation.getNotes());
                int seed4 = c_2.a();
                values.put(c_2.a(seed4 * 2 % seed4 != 0 ? c_2.a("", 54) : "", 3087), annotation.getColor());
                int seed5 = c_2.a();
                values.put(c_2.a(seed5 * 5 % seed5 == 0 ? "" : FirebaseInstanceId$1.subSequence(39, ""), 93), Long.valueOf(annotation.getSyncUpdateTime()));
                int seed6 = c_2.a();
                values.put(c_2.a(seed6 * 3 % seed6 != 0 ? FirebaseInstanceId$1.subSequence(11, "") : "", 73), annotation.getSyncStatus().getValue());
                int seed7 = c_2.a();
                values.put(c_2.a(seed7 * 4 % seed7 == 0 ? "" : c_2.a("", 52), 75), Long.valueOf(annotation.getSyncTime()));
                // As in insert, a null sync object id is left out of the values. Here that means
                // the stored value stays unchanged.
                if (annotation.getSyncObjectId() != null) {
                    int seed8 = c_2.a();
                    values.put(c_2.a(seed8 * 2 % seed8 == 0 ? "" : c_2.a("", 113), 79), annotation.getSyncObjectId());
                }
                int seed9 = c_2.a();
                String table = c_2.a(seed9 * 5 % seed9 == 0 ? "" : FirebaseInstanceId$1.subSequence(39, ""), 10);
                int seed10 = c_2.a();
                int row = this.database.update(table, values, c_2.a(seed10 * 3 % seed10 != 0 ? c_2.a("", 87) : "", 57), new String[]{annotation.getCfiAnnoSerialId()});
                // row is the number of rows changed. Zero means no row matched the id, for example
                // an id that was never stored, and update then returns false. Any positive count,
                // even above one, counts as success.
                if (row > 0) {
                    int seed11 = c_2.a();
                    c_2.a(seed11 * 5 % seed11 == 0 ? "" : FirebaseInstanceId$1.subSequence(71, ""), 3);
                    int seed12 = c_2.a();
                    c_2.a(seed12 * 4 % seed12 != 0 ? c_2.a("", 44) : "", 5);
                    flag = true;
                } else {
                    int seed11 = c_2.a();
                    c_2.a(seed11 * 5 % seed11 == 0 ? "" : FirebaseInstanceId$1.subSequence(99, ""), 17);
                    int seed12 = c_2.a();
                    c_2.a(seed12 * 2 % seed12 != 0 ? c_2.a("", 19) : "", 184);
                }
                int seed13 = c_2.a();
                c_2.a(seed13 * 5 % seed13 != 0 ? c_2.a("", 26) : "", 170);
                StringBuilder builder = new StringBuilder();
                int seed14 = c_2.a();
                builder.append(c_2.a(seed14 * 2 % seed14 == 0 ? "" : c_2.a("", 45), 146)).append(row);
            } catch (Exception ex) {
                int seed15 = c_2.a();
                c_2.a(seed15 * 2 % seed15 != 0 ? c_2.a("", 46) : "", 40);
                StringBuilder builder = new StringBuilder();
                int seed16 = c_2.a();
                builder.append(c_2.a(seed16 * 3 % seed16 != 0 ? FirebaseInstanceId$1.subSequence(27, "") : "", 31)).append(ex.toString());
            }
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        return flag;
    }

    /**
     * Returns the active annotations of one asset, with at most one per CFI. The first row seen
     * for each CFI, in the query's order, decides. If that row is not ACTIVE, the CFI is skipped
     * even when a later row for it is ACTIVE.
     */
    public final List<EpubCFIAnnotation> queryBySelection(String assetSerialId) {
        List<EpubCFIAnnotation> annotations = new ArrayList<>();
        Cursor cursor = null;
        try {
            try {
                List<String> cfis;
                int seed1 = FirebaseInstanceId$1.subSequence();
                String table = FirebaseInstanceId$1.subSequence(969, seed1 * 5 % seed1 != 0 ? FirebaseInstanceId$1.subSequence(125, "") : "");
                int seed2 = FirebaseInstanceId$1.subSequence();
                String selection = FirebaseInstanceId$1.subSequence(6, seed2 * 5 % seed2 != 0 ? c_2.a("", 10) : "");
                int seed3 = FirebaseInstanceId$1.subSequence();
                // The last argument is the orderBy clause. That order decides which row per CFI
                // wins in the loop below.
                cursor = this.database.query(table, null, selection, new String[]{assetSerialId}, null, null, FirebaseInstanceId$1.subSequence(169, seed3 * 2 % seed3 != 0 ? c_2.a("", 87) : ""));
                // An empty result makes moveToFirst return false, so the empty list is returned.
                if (cursor.moveToFirst()) {
                    cfis = new ArrayList<>();

                    // The loop runs exactly getCount times and moves the cursor forward at the end
                    // of each pass.
                    int i = 0;
                    while (true) {
                        if (i >= cursor.getCount()) {
                            break;
                        }

                        // Only the first row per CFI counts, and only if it is active.
                        EpubCFIAnnotation annotation = fromCursor(cursor);
                        // cfis is a List, so contains is a linear scan and the check costs O(n²)
                        // for n rows. Example: rows (cfi x, not ACTIVE), (cfi x, ACTIVE), (cfi y,
                        // ACTIVE) add x and y to cfis, but only the y row goes into the result. A
                        // null CFI is tracked as well, since ArrayList.contains accepts null.
                        if (!cfis.contains(annotation.getCfi())) {
                            cfis.add(annotation.getCfi());
                            if (annotation.getSyncStatus() == DeviceStatus.ACTIVE) {
                                annotations.add(annotation);
                            }
                        }

                        cursor.moveToNext();
                        ++i;
                    }
                }

                // Returning here still runs the finally block, so the cursor is closed before the
                // caller gets the list.
                return annotations;
            } catch (Exception ex) {
                int seed4 = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(191, seed4 * 4 % seed4 != 0 ? c_2.a("", 95) : "");
                StringBuilder builder = new StringBuilder();
                int seed5 = FirebaseInstanceId$1.subSequence();
                builder.append(FirebaseInstanceId$1.subSequence(-8, seed5 * 4 % seed5 != 0 ? c_2.a("", 45) : "")).append(ex.toString());
            }
        } finally {
            // The cursor is still null when query itself threw, hence the check before close.
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return annotations;
    }

    /**
     * Applies the same per-CFI and ACTIVE filtering as queryBySelection. This query binds two
     * arguments, the asset serial id and then the item id, in that order.
     */
    public final List<EpubCFIAnnotation> queryBySelections(String assetSerialId, String itemId) {
        List<EpubCFIAnnotation> annotations = new ArrayList<>();
        Cursor cursor = null;
        try {
            try {
                List<String> cfis;
                int seed1 = FirebaseInstanceId$1.subSequence();
                String table = FirebaseInstanceId$1.subSequence(14, seed1 * 4 % seed1 == 0 ? "" : FirebaseInstanceId$1.subSequence(112, ""));
                int seed2 = FirebaseInstanceId$1.subSequence();
                String selection = FirebaseInstanceId$1.subSequence(2301, seed2 * 5 % seed2 == 0 ? "" : FirebaseInstanceId$1.subSequence(126, ""));
                int seed3 = FirebaseInstanceId$1.subSequence();
                // The last argument orders the rows, and that order decides which row per CFI is
                // kept below.
                cursor = this.database.query(table, null, selection, new String[]{assetSerialId, itemId}, null, null, FirebaseInstanceId$1.subSequence(37, seed3 * 5 % seed3 != 0 ? c_2.a("", 49) : ""));
                if (cursor.moveToFirst()) {
                    cfis = new ArrayList<>();

                    int i = 0;
                    while (true) {
                        if (i >= cursor.getCount()) {
                            break;
                        }

                        // Only the first row per CFI counts, and only if it is active.
                        EpubCFIAnnotation annotation = fromCursor(cursor);
                        if (!cfis.contains(annotation.getCfi())) {
                            cfis.add(annotation.getCfi());
                            if (annotation.getSyncStatus() == DeviceStatus.ACTIVE) {
                                annotations.add(annotation);
                            }
                        }

                        cursor.moveToNext();
                        ++i;
                    }
                }
            } catch (Exception ex) {
                int seed4 = FirebaseInstanceId$1.subSequence();
                FirebaseInstanceId$1.subSequence(105, seed4 * 4 % seed4 != 0 ? FirebaseInstanceId$1.subSequence(119, "") : "");
                StringBuilder builder = new StringBuilder();
                int seed5 = FirebaseInstanceId$1.subSequence();
                builder.append(FirebaseInstanceId$1.subSequence(1767, seed5 * 4 % seed5 != 0 ? FirebaseInstanceId$1.subSequence(3, "") : "")).append(ex.toString());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return annotations;
    }

    /**
     * Binds the asset serial id, item id and CFI annotation serial id, in that order, and returns
     * the first row in the query's order. It returns null when nothing matches or the query
     * throws. No status check is made, so a non-ACTIVE row is returned too.
     */
    public final EpubCFIAnnotation findByKeys(String assetSerialId, String itemId, String cfiAnnoSerialId) {
        EpubCFIAnnotation annotation = null;
        Cursor cursor = null;
        try {
            try {
                int seed1 = c_2.a();
                String table = c_2.a(seed1 * 3 % seed1 != 0 ? c_2.a("", 69) : "", 30);
                int seed2 = c_2.a();
                String selection = c_2.a(seed2 * 4 % seed2 == 0 ? "" : c_2.a("", 121), 6);
                int seed3 = c_2.a();
                // This overload also takes a limit, the final parameter of SQLiteDatabase.query,
                // after the orderBy argument.
                cursor = this.database.query(table, null, selection, new String[]{assetSerialId, itemId, cfiAnnoSerialId}, null, null, c_2.a(seed3 * 4 % seed3 == 0 ? "" : c_2.a("", 34), 185), "");
                if (cursor.moveToFirst()) {
                    annotation = fromCursor(cursor);
                }
            } catch (Exception ex) {
                int seed4 = c_2.a();
                c_2.a(seed4 * 5 % seed4 == 0 ? "" : c_2.a("", 26), 29);
                StringBuilder builder = new StringBuilder();
                int seed5 = c_2.a();
                builder.append(c_2.a(seed5 * 5 % seed5 != 0 ? FirebaseInstanceId$1.subSequence(76, "") : "", 191)).append(ex.toString());
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return annotation;
    }

    /**
     * Builds an annotation from the cursor's current row without moving the cursor, so callers
     * handle positioning. Each column is found by name with getColumnIndex, which returns -1 for
     * an absent column. Reading index -1 throws, and the callers' catch blocks absorb that.
     */
    private static EpubCFIAnnotation fromCursor(Cursor cursor) {
        EpubCFIAnnotation annotation = new EpubCFIAnnotation();
        int seed1 = c_2.a();
        // cfiAnnoSerialId is read back here although insert never writes it, so its value comes
        // from the table itself.
        annotation.setCfiAnnoSerialId(cursor.getString(cursor.getColumnIndex(c_2.a(seed1 * 4 % seed1 != 0 ? FirebaseInstanceId$1.subSequence(2, "") : "", -61))));
        int seed2 = c_2.a();
        annotation.setAssetSerialId(cursor.getString(cursor.getColumnIndex(c_2.a(seed2 * 5 % seed2 == 0 ? "" : c_2.a("", 110), 5))));
        int seed3 = c_2.a();
        annotation.setItemId(cursor.getString(cursor.getColumnIndex(c_2.a(seed3 * 3 % seed3 == 0 ? "" : FirebaseInstanceId$1.subSequence(70, ""), 703))));
        int seed4 = c_2.a();
        annotation.setColor(cursor.getString(cursor.getColumnIndex(c_2.a(seed4 * 2 % seed4 == 0 ? "" : c_2.a("", 89), 2035))));
        int seed5 = c_2.a();
        annotation.setNotes(cursor.getString(cursor.getColumnIndex(c_2.a(seed5 * 3 % seed5 == 0 ? "" : c_2.a("", 24), -32))));
        int seed6 = c_2.a();
        annotation.setCfi(cursor.getString(cursor.getColumnIndex(c_2.a(seed6 * 3 % seed6 == 0 ? "" : c_2.a("", 95), 3))));
        int seed7 = c_2.a();
        annotation.setText(cursor.getString(cursor.getColumnIndex(c_2.a(seed7 * 3 % seed7 == 0 ? "" : c_2.a("", 55), 4))));
        int seed8 = c_2.a();
        annotation.setSyncObjectId(cursor.getString(cursor.getColumnIndex(c_2.a(seed8 * 4 % seed8 == 0 ? "" : c_2.a("", 70), 5))));
        int seed9 = c_2.a();
        // The three times are read with getLong, matching the Long values written by insert and
        // update.
        annotation.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(c_2.a(seed9 * 2 % seed9 == 0 ? "" : c_2.a("", 5), 5))));
        int seed10 = c_2.a();
        annotation.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(c_2.a(seed10 * 4 % seed10 == 0 ? "" : FirebaseInstanceId$1.subSequence(14, ""), 5))));
        int seed11 = c_2.a();
        annotation.setSyncTime(cursor.getLong(cursor.getColumnIndex(c_2.a(seed11 * 3 % seed11 != 0 ? c_2.a("", 55) : "", 23))));
        int seed12 = c_2.a();
        // The stored status string goes back through DeviceStatus.getStatus, the reverse of the
        // getValue used when writing. This lets the list queries compare the result with
        // DeviceStatus.ACTIVE using ==.
        annotation.setSyncStatus(DeviceStatus.getStatus(cursor.getString(cursor.getColumnIndex(c_2.a(seed12 * 3 % seed12 == 0 ? "" : FirebaseInstanceId$1.subSequence(112, ""), -11)))));
        return annotation;
    }
}
