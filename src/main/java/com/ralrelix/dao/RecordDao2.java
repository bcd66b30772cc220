/*
 * Stores and reads edit records (EditRecord) in a SQLite table. The constructor gets the database
 * from DatabaseHelper and runs one statement on it; after that, the four operations use that same
 * handle. insert writes a full record. update changes only the content of the row matched by the
 * record's id. delete and query match rows on four caller keys plus the HEJFREEHAND reading type
 * value. insert and update catch exceptions and return false, while delete and query let
 * exceptions reach the caller. Table, column and SQL texts are built by
 * FirebaseInstanceId$1.subSequence or StringDecoder.decode calls, not written as literals.
 */
package com.ralrelix.dao;

import app.storage.DatabaseHelper;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.EditRecord;
import com.ralrelix.domain.ReadingDataType;
import com.radaee.util.StringDecoder;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * 操作手写记录的表
 * 
 */
public final class RecordDao2 {
  private final String label;
  
  private final String caption;
  
  /**
   * Holds the handle from DatabaseHelper.getDatabase(). It is used by the constructor and all four
   * operations, and none of them opens or closes it.
   */
  private final SQLiteDatabase database;
  
  public RecordDao2() {
    int i = FirebaseInstanceId$1.subSequence();
    this.label = FirebaseInstanceId$1.subSequence(64, i * 3 % i == 0 ? "" : FirebaseInstanceId$1.subSequence(113, ""));
    i = FirebaseInstanceId$1.subSequence();
    this.caption = FirebaseInstanceId$1.subSequence(891, i * 4 % i == 0 ? "" : StringDecoder.decode("", 1));
    this.database = DatabaseHelper.getDatabase();
    i = FirebaseInstanceId$1.subSequence();
    // Runs a statement on the database each time an instance is built, before any insert, update,
    // delete or query on this object can run.
    this.database.execSQL(FirebaseInstanceId$1.subSequence(57, i * 3 % i == 0 ? "" : StringDecoder.decode("", 117)));
  }
  
  /**
   * Copies userId, bookId, section, page, type, content and updateTime into one new row. The id
   * field is not written, so the table supplies the row's key.
   */
  public final boolean insert(EditRecord paramEditRecord) {
    boolean bool = false;
    try {
      ContentValues contentValues = new ContentValues();
      int i = FirebaseInstanceId$1.subSequence();
      contentValues.put(FirebaseInstanceId$1.subSequence(385, i * 3 % i == 0 ? "" : FirebaseInstanceId$1.subSequence(1, "")), paramEditRecord.userId);
      i = FirebaseInstanceId$1.subSequence();
      contentValues.put(FirebaseInstanceId$1.subSequence(165, i * 2 % i != 0 ? FirebaseInstanceId$1.subSequence(48, "") : ""), paramEditRecord.bookId);
      i = FirebaseInstanceId$1.subSequence();
      contentValues.put(FirebaseInstanceId$1.subSequence(427, i * 5 % i != 0 ? StringDecoder.decode("", 86) : ""), paramEditRecord.section);
      i = FirebaseInstanceId$1.subSequence();
      contentValues.put(FirebaseInstanceId$1.subSequence(85, i * 5 % i != 0 ? FirebaseInstanceId$1.subSequence(3, "") : ""), paramEditRecord.page);
      i = FirebaseInstanceId$1.subSequence();
      contentValues.put(FirebaseInstanceId$1.subSequence(-28, i * 5 % i != 0 ? StringDecoder.decode("", 107) : ""), paramEditRecord.type);
      i = FirebaseInstanceId$1.subSequence();
      contentValues.put(FirebaseInstanceId$1.subSequence(187, i * 3 % i == 0 ? "" : StringDecoder.decode("", 101)), paramEditRecord.content);
      i = FirebaseInstanceId$1.subSequence();
      contentValues.put(FirebaseInstanceId$1.subSequence(-46, i * 5 % i == 0 ? "" : FirebaseInstanceId$1.subSequence(9, "")), Long.valueOf(paramEditRecord.updateTime));
      i = FirebaseInstanceId$1.subSequence();
      // The long row id is cast to int, and only a positive value counts as success. Example: a
      // row id of 12 returns true, while the -1 that insert returns on failure leaves false.
      i = (int)this.database.insert(FirebaseInstanceId$1.subSequence(495, i * 5 % i == 0 ? "" : StringDecoder.decode("", 26)), null, contentValues);
      if (i > 0)
        bool = true; 
    } catch (Exception exception) {
      // Any exception, including one caused by a null record, is printed here, and the method then
      // returns false.
      exception.printStackTrace();
    } 
    return bool;
  }
  
  /**
   * Writes only the content field. The record's id is the single selection argument, so the other
   * columns keep their stored values.
   */
  public final boolean update(EditRecord paramEditRecord) {
    boolean bool = false;
    try {
      ContentValues contentValues = new ContentValues();
      int i = FirebaseInstanceId$1.subSequence();
      contentValues.put(FirebaseInstanceId$1.subSequence(3, i * 5 % i != 0 ? StringDecoder.decode("", 25) : ""), paramEditRecord.content);
      i = FirebaseInstanceId$1.subSequence();
      String tableName = FirebaseInstanceId$1.subSequence(141, i * 5 % i != 0 ? FirebaseInstanceId$1.subSequence(13, "") : "");
      i = FirebaseInstanceId$1.subSequence();
      i = this.database.update(tableName, contentValues, FirebaseInstanceId$1.subSequence(23, i * 5 % i != 0 ? FirebaseInstanceId$1.subSequence(117, "") : ""), new String[] { paramEditRecord.id });
      // At least one matched row means success. If no row matches, for example when the id was
      // never inserted, the method returns false without throwing.
      if (i > 0) {
        bool = true;
      } else {
        i = FirebaseInstanceId$1.subSequence();
        FirebaseInstanceId$1.subSequence(221, i * 3 % i == 0 ? "" : FirebaseInstanceId$1.subSequence(123, ""));
        i = FirebaseInstanceId$1.subSequence();
        FirebaseInstanceId$1.subSequence(4, i * 5 % i != 0 ? FirebaseInstanceId$1.subSequence(19, "") : "");
      } 
      i = FirebaseInstanceId$1.subSequence();
      FirebaseInstanceId$1.subSequence(16, i * 4 % i != 0 ? StringDecoder.decode("", 8) : "");
      StringBuilder builder = new StringBuilder();
      i = FirebaseInstanceId$1.subSequence();
      builder.append(FirebaseInstanceId$1.subSequence(16, i * 2 % i == 0 ? "" : FirebaseInstanceId$1.subSequence(60, ""))).append(bool);
    } catch (Exception exception) {
      exception.printStackTrace();
    } 
    return bool;
  }
  
  /**
   * Deletes every row that matches the four keys together with HEJFREEHAND's value, passed as a
   * fifth argument. It returns true when one or more rows were removed. There is no catch, so
   * database errors reach the caller.
   */
  public final boolean delete(String vendor, String userId, String assetId, String pageId) {
    int i = StringDecoder.key();
    String table = StringDecoder.decode(i * 2 % i != 0 ? StringDecoder.decode("", 79) : "", 169);
    int j = StringDecoder.key();
    return (this.database.delete(table, StringDecoder.decode(j * 3 % j == 0 ? "" : StringDecoder.decode("", 56), 49), new String[] { vendor, userId, assetId, pageId, ReadingDataType.HEJFREEHAND.value }) != 0) ? true : false;
  }
  
  /**
   * Returns null when no row matches the four keys and the HEJFREEHAND type. Otherwise it returns
   * an EditRecord filled from the cursor's columns, each looked up by name.
   */
  public final EditRecord query(String vendor, String userId, String assetId, String pageId) {
    EditRecord editRecord = null;
    Cursor cursor = null;
    try {
      int j = StringDecoder.key();
      String tableName = StringDecoder.decode(j * 2 % j != 0 ? FirebaseInstanceId$1.subSequence(27, "") : "", 305);
      j = StringDecoder.key();
      String selection = StringDecoder.decode(j * 2 % j != 0 ? StringDecoder.decode("", 83) : "", 22);
      cursor = this.database.query(tableName, null, selection, new String[] { vendor, userId, assetId, pageId, ReadingDataType.HEJFREEHAND.value }, null, null, null);
      if (cursor.moveToFirst())
        for (int i = 0; i < cursor.getCount(); i++) {
          // Each pass replaces editRecord with a new object, so only the last object built is
          // returned.
          editRecord = new EditRecord();
          int k = FirebaseInstanceId$1.subSequence();
          editRecord.id = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(167, k * 4 % k == 0 ? "" : FirebaseInstanceId$1.subSequence(1, ""))));
          k = FirebaseInstanceId$1.subSequence();
          editRecord.userId = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(44, k * 4 % k == 0 ? "" : StringDecoder.decode("", 43))));
          k = FirebaseInstanceId$1.subSequence();
          editRecord.bookId = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(6, k * 5 % k == 0 ? "" : FirebaseInstanceId$1.subSequence(27, ""))));
          k = FirebaseInstanceId$1.subSequence();
          editRecord.section = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(116, k * 4 % k != 0 ? StringDecoder.decode("", 125) : "")));
          k = FirebaseInstanceId$1.subSequence();
          editRecord.page = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(3, k * 4 % k == 0 ? "" : FirebaseInstanceId$1.subSequence(60, ""))));
          k = FirebaseInstanceId$1.subSequence();
          editRecord.type = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(62, k * 5 % k != 0 ? FirebaseInstanceId$1.subSequence(27, "") : "")));
          k = FirebaseInstanceId$1.subSequence();
          editRecord.content = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(2907, k * 5 % k == 0 ? "" : StringDecoder.decode("", 38))));
          k = FirebaseInstanceId$1.subSequence();
          // updateTime is read as a long, matching the Long that insert stores.
          editRecord.updateTime = cursor.getLong(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(-1, k * 3 % k == 0 ? "" : StringDecoder.decode("", 51))));
        }  
    } finally {
      // This finally block closes the cursor even when a column read throws. The cursor is null
      // only when the query call itself failed. Memory is released afterwards in either case.
      if (cursor != null)
        cursor.close(); 
      SQLiteDatabase.releaseMemory();
    } 
    return editRecord;
  }
}
