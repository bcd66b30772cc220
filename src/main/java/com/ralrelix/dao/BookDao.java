/*
 * Maps BookState objects to rows of one SQLite table and back, through a database handle taken
 * from DatabaseHelper when a BookDao is built. Every table name, column name, selection clause and
 * raw query is computed at run time by FirebaseInstanceId$1.subSequence or StringDecoder.decode,
 * guarded by a modulo test on a freshly fetched int. Writes fill a ContentValues column by column,
 * and the optional key/value list is packed into a single text column. Each read method turns
 * cursor rows into BookState through one of two row readers. A zero from the int source would make
 * the modulo throw ArithmeticException; insert and update catch it, but the constructor, the
 * queries and setFlag let it escape.
 */
package com.ralrelix.dao;

import app.storage.DatabaseHelper;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.KeyValue;
import com.radaee.util.StringDecoder;

import java.util.ArrayList;
import java.util.List;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Each method works on the handle and names it builds on that call and keeps no state between
 * calls, so one instance can serve many insert, update and query calls. Query methods close their
 * cursor and release SQLite memory in a finally block even when the query throws, while insert and
 * update turn any exception into a false result.
 */
public final class BookDao {
    /**
     * Set once in the constructor from DatabaseHelper.getDatabase(); every method reads and writes
     * through this same handle, so its lifetime is whatever DatabaseHelper gives it.
     */
    private final SQLiteDatabase database;
    /**
     * Both this and idColumn are computed once per instance in the constructor, whereas each
     * method recomputes the names it passes to the database on every call.
     */
    private final String tableName;
    private final String idColumn;

    /**
     * Order matters here: the two names are computed first, then the handle is fetched, and only
     * then is the SQL statement run, because execSQL needs the handle. Nothing here is inside a
     * try, so an exception from the int source, the name computation or execSQL escapes to whoever
     * constructs the object.
     */
    public BookDao() {
        // The int fetched here feeds only the modulo test that picks the second argument of the
        // next call; if it were 0, the % operator would throw ArithmeticException before any name
        // is built.
        int key = FirebaseInstanceId$1.subSequence();
        tableName = FirebaseInstanceId$1.subSequence(99, key * 4 % key != 0 ? FirebaseInstanceId$1.subSequence(87, "") : "");
        int key2 = FirebaseInstanceId$1.subSequence();
        idColumn = FirebaseInstanceId$1.subSequence(34, key2 * 2 % key2 != 0 ? StringDecoder.decode("", 113) : "");

        // The handle is fetched after the names are built and before the statement below, which is
        // the first use of it.
        database = DatabaseHelper.getDatabase();

        int key3 = FirebaseInstanceId$1.subSequence();
        // Runs one computed SQL statement every time a BookDao is constructed, so constructing
        // several instances runs it several times against the same database.
        database.execSQL(FirebaseInstanceId$1.subSequence(5, key3 * 5 % key3 == 0 ? "" : FirebaseInstanceId$1.subSequence(61, "")));
    }

    /**
     * Copies 25 BookState fields, plus the packed pair column when there are pairs, into a
     * ContentValues and inserts one row. It returns true only when the insert reports a row id
     * other than -1. Any exception thrown while building the values or inserting leaves result
     * false, so a caller cannot tell a rejected row from a thrown error.
     */
    public final boolean insert(BookState book) {
        // Starts false so that every path that does not reach the insert call at the end of the
        // try reports failure.
        boolean result = false;
        try {
            // The column names are computed one by one right before each put, so adding a
            // BookState field means adding both a put here and a matching read in readRecord and
            // readDetailedRecord.
            ContentValues values = new ContentValues();
            int key = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(4, key * 2 % key == 0 ? "" : FirebaseInstanceId$1.subSequence(87, "")), book.cid);
            int key2 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(3, key2 * 4 % key2 == 0 ? "" : StringDecoder.decode("", 97)), book.title);
            int key3 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(1037, key3 * 5 % key3 == 0 ? "" : FirebaseInstanceId$1.subSequence(57, "")), book.author);
            int key4 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(82, key4 * 2 % key4 != 0 ? StringDecoder.decode("", 46) : ""), book.publisher);
            int key5 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(3, key5 * 5 % key5 != 0 ? FirebaseInstanceId$1.subSequence(111, "") : ""), book.publishDate);
            int key6 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(-20, key6 * 4 % key6 != 0 ? FirebaseInstanceId$1.subSequence(69, "") : ""), book.isbn);
            int key7 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(495, key7 * 5 % key7 != 0 ? FirebaseInstanceId$1.subSequence(22, "") : ""), book.coverUrl);
            int key8 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(3, key8 * 2 % key8 == 0 ? "" : StringDecoder.decode("", 85)), book.filePath);
            int key9 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(166, key9 * 5 % key9 == 0 ? "" : FirebaseInstanceId$1.subSequence(66, "")), book.fileFormat);
            int key10 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(1891, key10 * 4 % key10 != 0 ? FirebaseInstanceId$1.subSequence(80, "") : ""), book.fileSize);
            int key11 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(-9, key11 * 5 % key11 != 0 ? StringDecoder.decode("", 60) : ""), book.downloadUrl);
            int key12 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(-16, key12 * 4 % key12 != 0 ? FirebaseInstanceId$1.subSequence(97, "") : ""), book.borrowDate);
            int key13 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(120, key13 * 3 % key13 == 0 ? "" : FirebaseInstanceId$1.subSequence(5, "")), book.dueDate);
            int key14 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(6, key14 * 5 % key14 == 0 ? "" : FirebaseInstanceId$1.subSequence(120, "")), book.ownerId);
            int key15 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(89, key15 * 4 % key15 != 0 ? FirebaseInstanceId$1.subSequence(105, "") : ""), book.libraryId);
            int key16 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(159, key16 * 5 % key16 == 0 ? "" : StringDecoder.decode("", 41)), book.vendor);
            int key17 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(-48, key17 * 5 % key17 == 0 ? "" : StringDecoder.decode("", 2)), book.category);
            int key18 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(110, key18 * 4 % key18 == 0 ? "" : FirebaseInstanceId$1.subSequence(30, "")), book.language);
            int key19 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(3, key19 * 4 % key19 == 0 ? "" : StringDecoder.decode("", 95)), book.lastPosition);
            int key20 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(67, key20 * 3 % key20 == 0 ? "" : FirebaseInstanceId$1.subSequence(109, "")), book.encryptionKey);
            int key21 = FirebaseInstanceId$1.subSequence();
            // Unlike update, insert writes book.downloaded, so this flag is set only when the row
            // is created or through setFlag.
            values.put(FirebaseInstanceId$1.subSequence(1435, key21 * 5 % key21 == 0 ? "" : StringDecoder.decode("", 122)), book.downloaded);
            int key22 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(175, key22 * 4 % key22 == 0 ? "" : StringDecoder.decode("", 45)), book.readProgress);
            int key23 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(4, key23 * 4 % key23 != 0 ? FirebaseInstanceId$1.subSequence(74, "") : ""), book.lastReadTime);
            int key24 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(110, key24 * 3 % key24 == 0 ? "" : FirebaseInstanceId$1.subSequence(72, "")), book.downloadState);
            int key25 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(135, key25 * 2 % key25 != 0 ? FirebaseInstanceId$1.subSequence(94, "") : ""), book.summary);
            // With a null or empty list the pair column is never put, so the new row gets whatever
            // default the table gives that column and not an empty string.
            if (book.keyValues != null && book.keyValues.size() > 0) {
                // Pairs are stored as one delimited text column
                StringBuilder stringBuilder = new StringBuilder();
                // Each pair is added as key, separator, value, separator in list order, so the
                // readers must split on the same separators to get the pairs back in that order.
                for (int i = 0; i < book.keyValues.size(); i++) {
                    stringBuilder.append(book.keyValues.get(i).key).append("").append(book.keyValues.get(i).value).append("");
                }
                int key26 = FirebaseInstanceId$1.subSequence();
                // The packed string is put only inside the if block, which is why the pair column
                // is optional in both insert and update.
                values.put(FirebaseInstanceId$1.subSequence(203, key26 * 4 % key26 == 0 ? "" : FirebaseInstanceId$1.subSequence(84, "")), stringBuilder.toString());
            }
            int key26 = FirebaseInstanceId$1.subSequence();
            // SQLite insert returns the new row id or -1 on error; the id is cast to int before
            // the comparison, and only a result of exactly -1 makes the method return false.
            result = (int) database.insert(FirebaseInstanceId$1.subSequence(1269, key26 * 5 % key26 != 0 ? FirebaseInstanceId$1.subSequence(54, "") : ""), null, values) != -1;
        } catch (Exception e) {
            // Reached for any exception in the try block, including an ArithmeticException from a
            // zero modulo divisor; the strings built in this block stay local, and the method
            // carries on to return false.
            int key = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(28, key * 4 % key != 0 ? StringDecoder.decode("", 3) : "");
            StringBuilder errorMessage = new StringBuilder();
            int key2 = FirebaseInstanceId$1.subSequence();
            errorMessage.append(FirebaseInstanceId$1.subSequence(91, key2 * 5 % key2 == 0 ? "" : FirebaseInstanceId$1.subSequence(73, ""))).append(e.toString());
        }
        // True only when the insert call finished and did not report -1.
        return result;
    }

    /**
     * Writes the same values as insert except book.downloaded to every row whose key column
     * matches book.cid. Like insert, it catches any exception and returns false; when it does not
     * throw, it returns the result of comparing update's return value with -1.
     */
    public final boolean update(BookState book) {
        boolean result = false;
        try {
            // Of the 25 fields insert writes, book.downloaded is the only one left out, so an
            // update never changes the stored download flag; setFlag writes one flag column on its
            // own.
            ContentValues values = new ContentValues();
            int key = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(44, key * 2 % key == 0 ? "" : StringDecoder.decode("", 39)), book.cid);
            int key2 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(37, key2 * 2 % key2 == 0 ? "" : StringDecoder.decode("", 83)), book.title);
            int key3 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(315, key3 * 5 % key3 != 0 ? StringDecoder.decode("", 18) : ""), book.author);
            int key4 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(43, key4 * 3 % key4 != 0 ? FirebaseInstanceId$1.subSequence(81, "") : ""), book.publisher);
            int key5 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(3, key5 * 2 % key5 == 0 ? "" : FirebaseInstanceId$1.subSequence(37, "")), book.publishDate);
            int key6 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(-7, key6 * 2 % key6 != 0 ? FirebaseInstanceId$1.subSequence(93, "") : ""), book.isbn);
            int key7 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(6, key7 * 5 % key7 == 0 ? "" : StringDecoder.decode("", 115)), book.coverUrl);
            int key8 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(6, key8 * 4 % key8 == 0 ? "" : FirebaseInstanceId$1.subSequence(27, "")), book.filePath);
            int key9 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(8, key9 * 4 % key9 != 0 ? StringDecoder.decode("", 95) : ""), book.fileFormat);
            int key10 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(191, key10 * 4 % key10 == 0 ? "" : StringDecoder.decode("", 38)), book.fileSize);
            int key11 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(323, key11 * 2 % key11 != 0 ? StringDecoder.decode("", 24) : ""), book.downloadUrl);
            int key12 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(4, key12 * 2 % key12 == 0 ? "" : FirebaseInstanceId$1.subSequence(120, "")), book.borrowDate);
            int key13 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(775, key13 * 3 % key13 != 0 ? FirebaseInstanceId$1.subSequence(115, "") : ""), book.dueDate);
            int key14 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(5, key14 * 2 % key14 != 0 ? FirebaseInstanceId$1.subSequence(29, "") : ""), book.ownerId);
            int key15 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(103, key15 * 3 % key15 != 0 ? FirebaseInstanceId$1.subSequence(48, "") : ""), book.libraryId);
            int key16 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(851, key16 * 4 % key16 != 0 ? StringDecoder.decode("", 18) : ""), book.vendor);
            int key17 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(3, key17 * 2 % key17 == 0 ? "" : StringDecoder.decode("", 110)), book.category);
            int key18 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(116, key18 * 2 % key18 != 0 ? StringDecoder.decode("", 81) : ""), book.language);
            int key19 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(33, key19 * 3 % key19 == 0 ? "" : StringDecoder.decode("", 28)), book.lastPosition);
            int key20 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(108, key20 * 2 % key20 != 0 ? FirebaseInstanceId$1.subSequence(76, "") : ""), book.encryptionKey);
            int key21 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(533, key21 * 2 % key21 == 0 ? "" : StringDecoder.decode("", 44)), book.readProgress);
            int key22 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(91, key22 * 2 % key22 != 0 ? StringDecoder.decode("", 42) : ""), book.lastReadTime);
            int key23 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(69, key23 * 5 % key23 == 0 ? "" : StringDecoder.decode("", 91)), book.downloadState);
            int key24 = FirebaseInstanceId$1.subSequence();
            values.put(FirebaseInstanceId$1.subSequence(697, key24 * 3 % key24 == 0 ? "" : StringDecoder.decode("", 61)), book.summary);
            // When the book has no pairs the pair column is left out of the values, so an update
            // keeps the pairs already stored for that row instead of clearing them.
            if (book.keyValues != null && book.keyValues.size() > 0) {
                // Pairs are stored as one delimited text column
                StringBuilder stringBuilder = new StringBuilder();
                for (int i = 0; i < book.keyValues.size(); i++) {
                    stringBuilder.append(book.keyValues.get(i).key).append("").append(book.keyValues.get(i).value).append("");
                }
                int key25 = FirebaseInstanceId$1.subSequence();
                values.put(FirebaseInstanceId$1.subSequence(24, key25 * 2 % key25 != 0 ? StringDecoder.decode("", 92) : ""), stringBuilder.toString());
            }
            int key25 = FirebaseInstanceId$1.subSequence();
            // The table name is computed again here rather than read from the tableName field, so
            // it comes from the arguments passed on this call.
            String table = FirebaseInstanceId$1.subSequence(5, key25 * 4 % key25 != 0 ? FirebaseInstanceId$1.subSequence(22, "") : "");
            int key26 = FirebaseInstanceId$1.subSequence();
            // The computed where clause is bound to a one-element argument array holding book.cid,
            // so it must contain exactly one placeholder.
            result = database.update(table, values, FirebaseInstanceId$1.subSequence(6, key26 * 4 % key26 == 0 ? "" : FirebaseInstanceId$1.subSequence(73, "")), new String[]{book.cid}) != -1;
        } catch (Exception e) {
            // As in insert, any exception lands here and result stays false; the local message is
            // built and then dropped.
            int key = FirebaseInstanceId$1.subSequence();
            FirebaseInstanceId$1.subSequence(6, key * 2 % key == 0 ? "" : StringDecoder.decode("", 8));
            StringBuilder errorMessage = new StringBuilder();
            int key2 = FirebaseInstanceId$1.subSequence();
            errorMessage.append(FirebaseInstanceId$1.subSequence(143, key2 * 2 % key2 != 0 ? StringDecoder.decode("", 102) : "")).append(e.toString());
        }
        return result;
    }

    /**
     * Reports whether at least one row matches cid. It asks for one computed column only, so no
     * row data is read. The query is not inside a catch, so its exceptions reach the caller after
     * the finally block has run.
     */
    public final boolean exists(String cid) {
        Cursor cursor = null;
        try {
            int key = FirebaseInstanceId$1.subSequence();
            String table = FirebaseInstanceId$1.subSequence(-68, key * 5 % key != 0 ? FirebaseInstanceId$1.subSequence(116, "") : "");
            // A one-column projection is enough because only the presence of a row is tested.
            String[] columns = new String[1];
            int key2 = FirebaseInstanceId$1.subSequence();
            columns[0] = FirebaseInstanceId$1.subSequence(4, key2 * 5 % key2 != 0 ? StringDecoder.decode("", 87) : "");
            int key3 = FirebaseInstanceId$1.subSequence();
            // The selection is bound to {cid}, so it must hold exactly one placeholder; group by,
            // having and order arguments are null.
            cursor = database.query(table, columns, FirebaseInstanceId$1.subSequence(-26, key3 * 3 % key3 == 0 ? "" : FirebaseInstanceId$1.subSequence(24, "")), new String[]{cid}, null, null, null);
            // moveToFirst is false on an empty result, so zero matching rows give false and any
            // number of rows gives true.
            return cursor.moveToFirst();
        } finally {
            // Cursor is still null if building the names or the query threw, hence the null check
            // before close.
            if (cursor != null) cursor.close();
            // Static call that asks SQLite to free memory it holds but does not need; each query
            // method makes it after closing its cursor.
            SQLiteDatabase.releaseMemory();
        }
    }

    /**
     * Returns the first row matching cid, mapped by readRecord, or null when no row matches;
     * exceptions from the query or the mapping reach the caller after the cursor is closed.
     */
    public final BookState findById(String cid) {
        BookState result = null;
        Cursor cursor = null;
        try {
            int key = StringDecoder.seed();
            // This method builds its names with StringDecoder.seed and decode, not subSequence,
            // and the same zero-divisor rule applies to the seed value.
            String table = StringDecoder.decode(key * 5 % key != 0 ? FirebaseInstanceId$1.subSequence(19, "") : "", 207);
            int key2 = StringDecoder.seed();
            // A null projection selects all columns, which readRecord needs because it looks up 26
            // columns by name.
            cursor = database.query(table, null, StringDecoder.decode(key2 * 4 % key2 != 0 ? FirebaseInstanceId$1.subSequence(52, "") : "", -2), new String[]{cid}, null, null, null);
            // Only the first row is mapped; further rows from the cursor are ignored.
            if (cursor.moveToFirst()) result = readRecord(cursor);
        } finally {
            if (cursor != null) cursor.close();
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }

    /**
     * Runs a computed raw query with two placeholders bound to cid then filePath, in that order,
     * and maps the first row with readDetailedRecord. Returns null when nothing matches.
     */
    public final BookState findByKeys(String cid, String filePath) {
        int key = FirebaseInstanceId$1.subSequence();
        // Built before the try, so an exception here leaves cursor untouched and skips the finally
        // block, which is harmless because no cursor exists yet.
        String query = FirebaseInstanceId$1.subSequence(1247, key * 2 % key == 0 ? "" : StringDecoder.decode("", 52));
        BookState result = null;
        Cursor cursor = null;
        try {
            // The argument order must match the placeholder order in the computed query: cid fills
            // the first, filePath the second.
            cursor = database.rawQuery(query, new String[]{cid, filePath});
            if (cursor.moveToFirst()) result = readDetailedRecord(cursor);
        } finally {
            if (cursor != null) cursor.close();
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }

    /**
     * Looks up one row by a value built around key rather than by key itself, and maps it with
     * readRecord. Returns null when nothing matches.
     */
    public final BookState findByKey(String key) {
        BookState result = null;
        Cursor cursor = null;
        try {
            int k1 = StringDecoder.seed();
            String table = StringDecoder.decode(k1 * 3 % k1 == 0 ? "" : StringDecoder.decode("", 25), 1045);
            int k2 = StringDecoder.seed();
            String selection = StringDecoder.decode(k2 * 2 % k2 == 0 ? "" : StringDecoder.decode("", 20), 4);
            String[] args = new String[1];
            StringBuilder argBuilder = new StringBuilder();
            int k3 = StringDecoder.seed();
            // The single bound argument is key appended after a computed prefix, so the selection
            // compares the stored column with that composed string; changing the prefix changes
            // which rows match.
            args[0] = argBuilder.append(StringDecoder.decode(k3 * 3 % k3 != 0 ? FirebaseInstanceId$1.subSequence(26, "") : "", 3)).append(key).append("").toString();
            // Uses the structured query call with a null projection, so every column reaches
            // readRecord.
            cursor = database.query(table, null, selection, args, null, null, null);
            if (cursor.moveToFirst()) result = readRecord(cursor);
        } finally {
            if (cursor != null) cursor.close();
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }

    /**
     * Returns every row of a computed raw query whose second placeholder is bound to key, each
     * mapped with readDetailedRecord. The list is never null and is empty when no row matches.
     */
    public final List<BookState> listByKey(String key) {
        List<BookState> books = new ArrayList<>();
        int k2 = FirebaseInstanceId$1.subSequence();
        String query = FirebaseInstanceId$1.subSequence(77, k2 * 3 % k2 == 0 ? "" : FirebaseInstanceId$1.subSequence(22, ""));
        Cursor cursor = null;
        try {
            // The query has two placeholders; the first is bound to a fixed literal written here
            // and the second to key, so the literal must stay first.
            cursor = database.rawQuery(query, new String[]{"", key});
            // Without this check an empty result would leave the cursor before the first row and
            // the first read would fail; skipping the loop returns the empty list.
            if (cursor.moveToFirst()) {
                // The row count is read once; each pass maps the current row and then advances, so
                // n passes visit rows 0 to n−1. Example: with 3 rows, rows 0, 1 and 2 are read,
                // and the third moveToNext runs off the end just as the loop stops.
                for (int i = 0, n = cursor.getCount(); i < n; i++) {
                    books.add(readDetailedRecord(cursor));
                    // Advancing after the read keeps reads and rows in step; moving the call
                    // before the read would skip the first row.
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) cursor.close();
            SQLiteDatabase.releaseMemory();
        }
        // Rows appear in the order the cursor returned them, which is set by the computed query.
        return books;
    }

    /**
     * Same loop as listByKey, but the computed query has three placeholders and groupName fills
     * the middle one.
     */
    public final List<BookState> listByGroup(String groupName) {
        List<BookState> books = new ArrayList<>();
        int k = FirebaseInstanceId$1.subSequence();
        String query = FirebaseInstanceId$1.subSequence(-13, k * 4 % k != 0 ? StringDecoder.decode("", 71) : "");
        Cursor cursor = null;
        try {
            // Placeholders one and three get fixed literals and the second gets groupName; the
            // array order must match the order the placeholders appear in the computed query.
            cursor = database.rawQuery(query, new String[]{"", groupName, ""});
            if (cursor.moveToFirst()) {
                for (int i = 0, n = cursor.getCount(); i < n; i++) {
                    books.add(readDetailedRecord(cursor));
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) cursor.close();
            SQLiteDatabase.releaseMemory();
        }
        return books;
    }

    /**
     * Same row loop again, with a query built by StringDecoder instead of subSequence and four
     * placeholders, where filter is the second argument.
     */
    public final List<BookState> listByFilter(String filter) {
        List<BookState> books = new ArrayList<>();
        int k = StringDecoder.seed();
        String query = StringDecoder.decode(k * 3 % k == 0 ? "" : FirebaseInstanceId$1.subSequence(10, ""), 52);
        Cursor cursor = null;
        try {
            // Four arguments: a fixed literal, then filter, then two more fixed literals;
            // reordering them changes which placeholder filter fills.
            cursor = database.rawQuery(query, new String[]{"", filter, "", ""});
            if (cursor.moveToFirst()) {
                for (int i = 0, n = cursor.getCount(); i < n; i++) {
                    books.add(readDetailedRecord(cursor));
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) cursor.close();
            SQLiteDatabase.releaseMemory();
        }
        return books;
    }

    /**
     * Writes one computed column from a boolean on the rows whose key column equals id, and
     * returns true only when at least one row changed. There is no try here, so database errors
     * and a zero modulo divisor reach the caller.
     */
    public final boolean setFlag(String id, boolean flag) {
        ContentValues values = new ContentValues();
        int k = FirebaseInstanceId$1.subSequence();
        // The boolean goes through ContentValues' Boolean overload, so it is stored in whatever
        // form that overload uses for true and false.
        values.put(FirebaseInstanceId$1.subSequence(91, k * 3 % k != 0 ? StringDecoder.decode("", 12) : ""), flag);
        int k2 = FirebaseInstanceId$1.subSequence();
        String table = FirebaseInstanceId$1.subSequence(211, k2 * 5 % k2 == 0 ? "" : FirebaseInstanceId$1.subSequence(74, ""));
        int k3 = FirebaseInstanceId$1.subSequence();
        // update returns the number of rows changed; comparing with 0 means an id that matches no
        // row returns false. Example: a missing id gives 0 and so false, and one matching row
        // gives 1 and so true.
        return database.update(table, values, FirebaseInstanceId$1.subSequence(5, k3 * 3 % k3 == 0 ? "" : StringDecoder.decode("", 30)), new String[]{id}) != 0;
    }

    /**
     * Builds a BookState from the cursor's current row without moving the cursor, which is why
     * callers position it with moveToFirst or moveToNext first. Each field is read by a computed
     * column name, so the order of the reads does not need to follow the table's column order.
     * Used by findById and findByKey.
     */
    private static BookState readRecord(Cursor cursor) {
        BookState book = new BookState();
        int k = FirebaseInstanceId$1.subSequence();
        // The first column read is handed to loadDrmInfo instead of being assigned to a field, so
        // whatever BookState derives from that value happens inside that call; cid is not assigned
        // directly here.
        book.loadDrmInfo(cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(100, k * 2 % k != 0 ? FirebaseInstanceId$1.subSequence(125, "") : ""))));
        int k2 = FirebaseInstanceId$1.subSequence();
        book.title = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(315, k2 * 5 % k2 != 0 ? StringDecoder.decode("", 122) : "")));
        int k3 = FirebaseInstanceId$1.subSequence();
        book.author = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(80, k3 * 5 % k3 == 0 ? "" : FirebaseInstanceId$1.subSequence(71, ""))));
        int k4 = FirebaseInstanceId$1.subSequence();
        book.publisher = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(3, k4 * 2 % k4 == 0 ? "" : StringDecoder.decode("", 118))));
        int k5 = FirebaseInstanceId$1.subSequence();
        book.publishDate = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(1395, k5 * 5 % k5 != 0 ? FirebaseInstanceId$1.subSequence(1, "") : "")));
        int k6 = FirebaseInstanceId$1.subSequence();
        book.isbn = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(105, k6 * 2 % k6 == 0 ? "" : StringDecoder.decode("", 26))));
        int k7 = FirebaseInstanceId$1.subSequence();
        book.coverUrl = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(627, k7 * 5 % k7 != 0 ? StringDecoder.decode("", 87) : "")));
        int k8 = FirebaseInstanceId$1.subSequence();
        book.filePath = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(3, k8 * 3 % k8 == 0 ? "" : StringDecoder.decode("", 105))));
        int k9 = FirebaseInstanceId$1.subSequence();
        book.fileFormat = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(5, k9 * 5 % k9 != 0 ? StringDecoder.decode("", 106) : "")));
        int k10 = FirebaseInstanceId$1.subSequence();
        book.fileSize = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(4, k10 * 3 % k10 == 0 ? "" : FirebaseInstanceId$1.subSequence(100, ""))));
        int k11 = FirebaseInstanceId$1.subSequence();
        book.downloadUrl = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(74, k11 * 4 % k11 == 0 ? "" : StringDecoder.decode("", 108))));
        int k12 = FirebaseInstanceId$1.subSequence();
        book.borrowDate = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(3, k12 * 5 % k12 != 0 ? FirebaseInstanceId$1.subSequence(75, "") : "")));
        int k13 = FirebaseInstanceId$1.subSequence();
        book.dueDate = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(84, k13 * 2 % k13 == 0 ? "" : FirebaseInstanceId$1.subSequence(119, ""))));
        int k14 = FirebaseInstanceId$1.subSequence();
        book.ownerId = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(4, k14 * 2 % k14 == 0 ? "" : FirebaseInstanceId$1.subSequence(65, ""))));
        int k15 = FirebaseInstanceId$1.subSequence();
        book.libraryId = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(1769, k15 * 5 % k15 != 0 ? FirebaseInstanceId$1.subSequence(99, "") : "")));
        int k16 = FirebaseInstanceId$1.subSequence();
        book.vendor = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(247, k16 * 4 % k16 == 0 ? "" : StringDecoder.decode("", 105))));
        int k17 = FirebaseInstanceId$1.subSequence();
        book.category = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(-75, k17 * 2 % k17 != 0 ? StringDecoder.decode("", 105) : "")));
        int k18 = FirebaseInstanceId$1.subSequence();
        book.language = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(2173, k18 * 5 % k18 != 0 ? StringDecoder.decode("", 56) : "")));
        int k19 = FirebaseInstanceId$1.subSequence();
        book.lastPosition = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(105, k19 * 2 % k19 == 0 ? "" : FirebaseInstanceId$1.subSequence(95, ""))));
        int k20 = FirebaseInstanceId$1.subSequence();
        // Stored as an integer and turned into a boolean by "> 0", so 1 or any larger value reads
        // as true and 0 or a negative value reads as false.
        book.downloaded = cursor.getInt(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(15, k20 * 2 % k20 == 0 ? "" : FirebaseInstanceId$1.subSequence(70, "")))) > 0;
        int k21 = FirebaseInstanceId$1.subSequence();
        book.encryptionKey = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(3, k21 * 4 % k21 == 0 ? "" : StringDecoder.decode("", 111))));
        int k22 = FirebaseInstanceId$1.subSequence();
        // readProgress and downloadState are read with getInt, while the other fields come back as
        // strings.
        book.readProgress = cursor.getInt(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(99, k22 * 3 % k22 == 0 ? "" : StringDecoder.decode("", 56))));
        int k23 = FirebaseInstanceId$1.subSequence();
        book.lastReadTime = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(5, k23 * 4 % k23 == 0 ? "" : StringDecoder.decode("", 113))));
        int k24 = FirebaseInstanceId$1.subSequence();
        book.downloadState = cursor.getInt(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(104, k24 * 3 % k24 == 0 ? "" : FirebaseInstanceId$1.subSequence(98, ""))));
        int k25 = FirebaseInstanceId$1.subSequence();
        book.summary = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(67, k25 * 2 % k25 == 0 ? "" : StringDecoder.decode("", 88))));
        int k26 = FirebaseInstanceId$1.subSequence();
        // The packed pair column written by insert and update; when nothing was written for a row
        // this is null, and the pair list is skipped.
        String configString = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(131, k26 * 5 % k26 != 0 ? FirebaseInstanceId$1.subSequence(47, "") : "")));
        List<KeyValue> pairs = new ArrayList<>();
        // Only a non-null, non-empty string replaces book.keyValues; otherwise the field keeps
        // whatever BookState starts it with.
        if (configString != null && configString.length() > 0) {
            // Splits on the separator that ends each pair in the writers, giving one part per
            // stored pair, plus possible empty parts, which the length check below skips.
            String[] parts = configString.split("");
            for (int i = 0; i < parts.length; i++) {
                String part = parts[i];
                // Empty parts are skipped so that separators with nothing between them do not
                // produce pairs.
                if (part.length() > 0) {
                    String[] kv = part.split("");
                    // Each non-empty part must split into at least two pieces; a part with no
                    // inner separator gives a one-element array, and kv[1] then throws
                    // ArrayIndexOutOfBoundsException out of the reader. Any pieces after the
                    // second are dropped.
                    pairs.add(new KeyValue(kv[0], kv[1]));
                }
            }
            // Assigned only after the whole string has been parsed, so the book never holds a
            // half-built list.
            book.keyValues = pairs;
        }
        return book;
    }

    /**
     * Fills the same 25 fields and the pair list as readRecord, in the same order, differing only
     * in the column names it looks up. It serves the raw queries (findByKeys and the three list
     * methods), so its names must match the columns those queries return, just as readRecord's
     * must match the structured queries.
     */
    private static BookState readDetailedRecord(Cursor cursor) {
        BookState book = new BookState();
        int key = FirebaseInstanceId$1.subSequence();
        // As in readRecord, the first value goes to loadDrmInfo, not to a field.
        book.loadDrmInfo(cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(56, key * 3 % key != 0 ? StringDecoder.decode("", 66) : ""))));
        int key2 = FirebaseInstanceId$1.subSequence();
        book.title = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(165, key2 * 4 % key2 != 0 ? StringDecoder.decode("", 77) : "")));
        int key3 = FirebaseInstanceId$1.subSequence();
        book.author = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(124, key3 * 5 % key3 == 0 ? "" : FirebaseInstanceId$1.subSequence(85, ""))));
        int key4 = FirebaseInstanceId$1.subSequence();
        book.publisher = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(73, key4 * 5 % key4 == 0 ? "" : StringDecoder.decode("", 6))));
        int key5 = FirebaseInstanceId$1.subSequence();
        book.publishDate = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(133, key5 * 3 % key5 != 0 ? StringDecoder.decode("", 101) : "")));
        int key6 = FirebaseInstanceId$1.subSequence();
        book.isbn = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(43, key6 * 2 % key6 == 0 ? "" : FirebaseInstanceId$1.subSequence(20, ""))));
        int key7 = FirebaseInstanceId$1.subSequence();
        book.coverUrl = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(-31, key7 * 3 % key7 != 0 ? FirebaseInstanceId$1.subSequence(42, "") : "")));
        int key8 = FirebaseInstanceId$1.subSequence();
        book.filePath = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(731, key8 * 2 % key8 == 0 ? "" : FirebaseInstanceId$1.subSequence(7, ""))));
        int key9 = FirebaseInstanceId$1.subSequence();
        book.fileFormat = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(23, key9 * 2 % key9 != 0 ? StringDecoder.decode("", 64) : "")));
        int key10 = FirebaseInstanceId$1.subSequence();
        book.fileSize = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(2709, key10 * 2 % key10 != 0 ? StringDecoder.decode("", 29) : "")));
        int key11 = FirebaseInstanceId$1.subSequence();
        book.downloadUrl = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(120, key11 * 5 % key11 != 0 ? FirebaseInstanceId$1.subSequence(44, "") : "")));
        int key12 = FirebaseInstanceId$1.subSequence();
        book.borrowDate = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(27, key12 * 5 % key12 != 0 ? StringDecoder.decode("", 28) : "")));
        int key13 = FirebaseInstanceId$1.subSequence();
        book.dueDate = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(4, key13 * 2 % key13 != 0 ? FirebaseInstanceId$1.subSequence(32, "") : "")));
        int key14 = FirebaseInstanceId$1.subSequence();
        book.ownerId = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(27, key14 * 3 % key14 == 0 ? "" : StringDecoder.decode("", 66))));
        int key15 = FirebaseInstanceId$1.subSequence();
        book.libraryId = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(159, key15 * 3 % key15 == 0 ? "" : FirebaseInstanceId$1.subSequence(53, ""))));
        int key16 = FirebaseInstanceId$1.subSequence();
        book.vendor = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(106, key16 * 5 % key16 != 0 ? FirebaseInstanceId$1.subSequence(16, "") : "")));
        int key17 = FirebaseInstanceId$1.subSequence();
        book.category = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(12, key17 * 4 % key17 != 0 ? StringDecoder.decode("", 42) : "")));
        int key18 = FirebaseInstanceId$1.subSequence();
        book.language = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(3, key18 * 3 % key18 != 0 ? StringDecoder.decode("", 75) : "")));
        int key19 = FirebaseInstanceId$1.subSequence();
        book.lastPosition = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(148, key19 * 3 % key19 == 0 ? "" : StringDecoder.decode("", 100))));
        int key20 = FirebaseInstanceId$1.subSequence();
        // Same "> 0" rule as readRecord: a stored value of 2 still reads as downloaded.
        book.downloaded = cursor.getInt(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(855, key20 * 2 % key20 != 0 ? FirebaseInstanceId$1.subSequence(12, "") : ""))) > 0;
        int key21 = FirebaseInstanceId$1.subSequence();
        book.encryptionKey = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(4, key21 * 2 % key21 == 0 ? "" : FirebaseInstanceId$1.subSequence(117, ""))));
        int key22 = FirebaseInstanceId$1.subSequence();
        book.readProgress = cursor.getInt(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(6, key22 * 5 % key22 == 0 ? "" : StringDecoder.decode("", 28))));
        int key23 = FirebaseInstanceId$1.subSequence();
        book.lastReadTime = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(351, key23 * 3 % key23 == 0 ? "" : FirebaseInstanceId$1.subSequence(94, ""))));
        int key24 = FirebaseInstanceId$1.subSequence();
        book.downloadState = cursor.getInt(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(71, key24 * 2 % key24 != 0 ? StringDecoder.decode("", 38) : "")));
        int key25 = FirebaseInstanceId$1.subSequence();
        book.summary = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(391, key25 * 5 % key25 != 0 ? StringDecoder.decode("", 72) : "")));
        int k3 = FirebaseInstanceId$1.subSequence();
        // The pair column is parsed with the same two-level split as in readRecord, with the same
        // failure when a part lacks its inner separator.
        String configString = cursor.getString(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(-23, k3 * 3 % k3 != 0 ? StringDecoder.decode("", 94) : "")));
        List<KeyValue> pairs = new ArrayList<>();
        if (configString != null && configString.length() > 0) {
            String[] parts = configString.split("");
            for (int i = 0; i < parts.length; i++) {
                String part = parts[i];
                if (part.length() > 0) {
                    String[] kv = part.split("");
                    pairs.add(new KeyValue(kv[0], kv[1]));
                }
            }
            book.keyValues = pairs;
        }
        // The cursor is left on the same row, so list callers must advance it themselves.
        return book;
    }
}
