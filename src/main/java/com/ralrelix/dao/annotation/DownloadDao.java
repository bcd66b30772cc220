/*
 * Keeps rows of a single SQLite table. The constructor builds a statement from decoded text with
 * the value of SyncStatus.ACTIVE spliced into the middle, gets the shared database from
 * DatabaseHelper and runs the statement through execSQL. insertRecord adds one row of seven values
 * and reports success as a boolean. loadCounts reads two columns for rows matching five filter
 * values into a map from one column's string to the other's int. deleteRecord removes the rows for
 * an account; every method uses the database handle set in the constructor.
 */
package com.ralrelix.dao.annotation;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import app.storage.DatabaseHelper;
import com.ralrelix.domain.SyncStatus;

import java.util.HashMap;
import java.util.Map;

import org.sqlite.database.sqlite.SQLiteDatabase;

// Table, column and SQL strings are kept encoded and decoded at runtime.
public final class DownloadDao {
  private final String tableName;
  private final String createTableSql;
  /**
   * Set once in the constructor from DatabaseHelper and used by every method without being
   * reopened or checked.
   */
  private SQLiteDatabase database;
  public DownloadDao() {
    super();
    int seed = FirebaseInstanceId$1.subSequence();
    tableName = FirebaseInstanceId$1.subSequence(-62,
        seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(124, "") : "");
    // The statement text is a decoded prefix, then the ACTIVE status value, then a decoded suffix,
    // so that status value becomes literal SQL text rather than a bound argument.
    final StringBuilder builder = new StringBuilder();
    seed = FirebaseInstanceId$1.subSequence();
    builder.append(FirebaseInstanceId$1.subSequence(223,
        seed * 3 % seed != 0 ? com.radaee.util.c_2.a("", 122) : ""))
        .append(SyncStatus.ACTIVE.getValue());
    seed = FirebaseInstanceId$1.subSequence();
    createTableSql = builder.append(FirebaseInstanceId$1.subSequence(-33,
        seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(41, ""))).toString();
    this.database = DatabaseHelper.getDatabase();
    // This runs on every construction, so each new DownloadDao executes the statement again; an
    // exception here is not caught and leaves the constructor.
    this.database.execSQL(createTableSql);
  }

  /**
   * Each argument is stored under its own decoded column name, with the int arguments boxed
   * through Integer.valueOf; the result is false unless the insert returns a row id.
   */
  public final boolean insertRecord(final String downloadKey, final String rid,
                                    final int state, final int progress,
                                    final int totalSize,
                                    final int downloadedTimes, final String accountId) {
    boolean result = false;
    try {
      final ContentValues cv = new ContentValues();
      int seed = FirebaseInstanceId$1.subSequence();
      cv.put(FirebaseInstanceId$1.subSequence(-25,
          seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(117, "")), downloadKey);
      seed = FirebaseInstanceId$1.subSequence();
      cv.put(FirebaseInstanceId$1.subSequence(4,
          seed * 5 % seed == 0 ? "" : com.radaee.util.c_2.a("", 102)), rid);
      seed = FirebaseInstanceId$1.subSequence();
      cv.put(FirebaseInstanceId$1.subSequence(125,
          seed * 2 % seed != 0 ? com.radaee.util.c_2.a("", 6) : ""), Integer.valueOf(state));
      seed = FirebaseInstanceId$1.subSequence();
      cv
          .put(FirebaseInstanceId$1.subSequence(2401,
              seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(121, "") : ""), Integer.valueOf(progress));
      seed = FirebaseInstanceId$1.subSequence();
      cv
          .put(FirebaseInstanceId$1.subSequence(40,
              seed * 3 % seed == 0 ? "" : com.radaee.util.c_2.a("", 63)), Integer.valueOf(totalSize));
      seed = FirebaseInstanceId$1.subSequence();
      cv.put(FirebaseInstanceId$1.subSequence(825,
          seed * 4 % seed != 0 ? com.radaee.util.c_2.a("", 112) : ""), Integer.valueOf(downloadedTimes));
      seed = FirebaseInstanceId$1.subSequence();
      cv.put(FirebaseInstanceId$1.subSequence(6,
          seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(115, "") : ""), accountId);
      seed = FirebaseInstanceId$1.subSequence();
      // insertOrThrow returns the new row id or -1, and throws on errors such as a constraint
      // violation; a throw skips to the catch block, so result stays false in both failure cases.
      if (database.insertOrThrow(FirebaseInstanceId$1.subSequence(175,
          seed * 3 % seed != 0 ? com.radaee.util.c_2.a("", 53) : ""), null, cv) == -1L) {
        // failure message is decoded but not logged
        seed = FirebaseInstanceId$1.subSequence();
        FirebaseInstanceId$1.subSequence(4,
            seed * 5 % seed == 0 ? "" : com.radaee.util.c_2.a("", 33));
        seed = FirebaseInstanceId$1.subSequence();
        FirebaseInstanceId$1.subSequence(667,
            seed * 3 % seed == 0 ? "" : com.radaee.util.c_2.a("", 55));
      } else {
        // The only place result becomes true, reached only when a real row id came back.
        result = true;
      }
    } catch (Exception e) {
      // warning is built but not logged
      int seed = FirebaseInstanceId$1.subSequence();
      // Whether the insert returned -1 or threw, the caller learns of the failure only through the
      // false return value.
      FirebaseInstanceId$1.subSequence(405,
          seed * 2 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(94, ""));
      final StringBuilder builder = new StringBuilder();
      seed = FirebaseInstanceId$1.subSequence();
      builder.append(FirebaseInstanceId$1.subSequence(4,
          seed * 3 % seed == 0 ? "" : com.radaee.util.c_2.a("", 78))).append(e.toString());
    } finally {
      // Runs on success, on a -1 return and after an exception alike.
      SQLiteDatabase.releaseMemory();
    }
    return result;
  }

  /**
   * The five arguments are bound, in parameter order, to the placeholders of the decoded
   * selection; int values are turned into text first, so state 3 is bound as "3". An exception in
   * the query or while reading rows returns the map with whatever entries were added before it.
   */
  public final Map<String, Integer> loadCounts(final String downloadKey,
                                               final int state, final int progress,
                                               final int remoteState,
                                               final String accountId) {
    final Map<String, Integer> results = new HashMap<String, Integer>();
    Cursor cursor = null;
    try {
      int seed = FirebaseInstanceId$1.subSequence();
      final String table = FirebaseInstanceId$1.subSequence(-50,
          seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(51, "") : "");
      final String[] columns = new String[2];
      seed = FirebaseInstanceId$1.subSequence();
      columns[0] = FirebaseInstanceId$1.subSequence(47,
          seed * 5 % seed != 0 ? com.radaee.util.c_2.a("", 85) : "");
      seed = FirebaseInstanceId$1.subSequence();
      columns[1] = FirebaseInstanceId$1.subSequence(145,
          seed * 3 % seed != 0 ? com.radaee.util.c_2.a("", 34) : "");
      seed = FirebaseInstanceId$1.subSequence();
      cursor = database.query(table, columns,
                              FirebaseInstanceId$1.subSequence(95,
                                  seed * 4 % seed == 0 ? "" : com.radaee.util.c_2.a("", 90)),
                              new String[] {downloadKey, String.valueOf(state),
                                            String.valueOf(progress),
                                            String.valueOf(remoteState), accountId}, null, null, null);

      // An empty result makes moveToFirst false and the empty map is returned. Otherwise the loop
      // runs once per row, advancing at the end of each pass.
      if (cursor.moveToFirst()) {
        for (int i = 0; i < cursor.getCount(); i++) {
          seed = FirebaseInstanceId$1.subSequence();
          final String key = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(183,
              seed * 2 % seed != 0 ? com.radaee.util.c_2.a("", 111) : "")));
          seed = FirebaseInstanceId$1.subSequence();
          // HashMap.put replaces an existing entry, so if two rows share a key, the value of the
          // later row is kept.
          results.put(
              key,
              cursor.getInt(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(-52,
                  seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(71, "")))));
          cursor.moveToNext();
        }
      }
    } catch (Exception e) {
      // warning is built but not logged
      int seed = FirebaseInstanceId$1.subSequence();
      FirebaseInstanceId$1.subSequence(4,
          seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(60, ""));
      final StringBuilder builder = new StringBuilder();
      seed = FirebaseInstanceId$1.subSequence();
      builder.append(FirebaseInstanceId$1.subSequence(429,
          seed * 3 % seed == 0 ? "" : com.radaee.util.c_2.a("", 26))).append(e.toString());
    } finally {
      // The cursor is still null when the query itself threw, so this check keeps close from
      // running on nothing.
      if (cursor != null) {
        cursor.close();
      }
      SQLiteDatabase.releaseMemory();
    }
    return results;
  }

  /**
   * Returns true when at least one row matched accountId and was deleted. Unlike the other two
   * methods it has no try block, so exceptions reach the caller, and it does not call
   * releaseMemory.
   */
  public final boolean deleteRecord(final String accountId) {
    int seed = FirebaseInstanceId$1.subSequence();
    final String table = FirebaseInstanceId$1.subSequence(1175,
        seed * 5 % seed != 0 ? com.radaee.util.c_2.a("", 17) : "");
    seed = FirebaseInstanceId$1.subSequence();
    return database
        .delete(table, FirebaseInstanceId$1.subSequence(5,
                    seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(35, "")),
                new String[] {accountId}) != 0;
  }
}
