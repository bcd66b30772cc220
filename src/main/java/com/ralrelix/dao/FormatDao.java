/*
 * Stores download-progress records of Format objects in SQLite, one row per pair of asset serial
 * id and mimetype. The constructor takes the shared database from DatabaseHelper and runs one
 * statement on it before any method is used. findFormat maps a row back into a Format, and insert
 * calls findFormat first so it can refuse a pair that already exists. The update methods each
 * rewrite a few columns of the row chosen by both pair values, passed as selection arguments in
 * the order serial id, then mimetype.
 */
package com.ralrelix.dao;

import app.storage.DatabaseHelper;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.Format;
import com.radaee.util.c_2;

import org.sqlite.database.sqlite.SQLiteDatabase;

public final class FormatDao {
	
	// Table and column names are stored encoded and decoded at runtime.
	private final String TABLE_NAME;
	private final String ID;
	
	/**
	 * Public and mutable: every query and update below goes through whatever instance this holds,
	 * which the constructor sets to DatabaseHelper.getDatabase().
	 */
	public SQLiteDatabase database;

	public FormatDao() {
		int guard = c_2.a();
		TABLE_NAME = c_2.a(guard * 4 % guard != 0 ? c_2.a("", 105) : "", 1739);
		int guard1 = c_2.a();
		ID = c_2.a(guard1 * 4 % guard1 == 0 ? "" : c_2.a("", 95), 243);
		database = DatabaseHelper.getDatabase();
		int guard2 = c_2.a();
		// Executed on every construction, so a second FormatDao repeats this statement against the
		// same database.
		database.execSQL(c_2.a(guard2 * 4 % guard2 != 0 ? c_2.a("", 80) : "", 83));
	}
	
	/**
	 * Returns null when no row matches; otherwise it reads only the first row, by column position,
	 * so the order of the five columns must match indexes 0 to 4 read below. The mimetype is
	 * copied from the argument, not the row. hasNewFile is true only for a stored value of exactly
	 * 1, so a stored 2 reads as false.
	 */
	public final Format findFormat(String assetSerialId, String mimetype) {
		int guard = FirebaseInstanceId$1.subSequence();
		String table = FirebaseInstanceId$1.subSequence(5,
				guard * 2 % guard != 0 ? c_2.a("", 83) : "");
		String[] columns = new String[5];
		int guard1 = FirebaseInstanceId$1.subSequence();
		columns[0] = FirebaseInstanceId$1.subSequence(9,
				guard1 * 3 % guard1 == 0 ? "" : c_2.a("", 57));
		int guard2 = FirebaseInstanceId$1.subSequence();
		columns[1] = FirebaseInstanceId$1.subSequence(72,
				guard2 * 3 % guard2 == 0 ? "" : c_2.a("", 16));
		int guard3 = FirebaseInstanceId$1.subSequence();
		columns[2] = FirebaseInstanceId$1.subSequence(38,
				guard3 * 3 % guard3 != 0 ? FirebaseInstanceId$1.subSequence(69, "") : "");
		int guard4 = FirebaseInstanceId$1.subSequence();
		columns[3] = FirebaseInstanceId$1.subSequence(-74,
				guard4 * 5 % guard4 == 0 ? "" : FirebaseInstanceId$1.subSequence(117, ""));
		int guard5 = FirebaseInstanceId$1.subSequence();
		columns[4] = FirebaseInstanceId$1.subSequence(567,
				guard5 * 4 % guard5 == 0 ? "" : FirebaseInstanceId$1.subSequence(3, ""));
		int guard6 = FirebaseInstanceId$1.subSequence();
		Cursor cursor = database.query(table, columns,
				FirebaseInstanceId$1.subSequence(1705,
						guard6 * 5 % guard6 == 0 ? "" : c_2.a("", 14)),
				new String[] { String.valueOf(assetSerialId), mimetype }, null, null, null);
		if (cursor.moveToFirst()) {
			Format format = new Format();
			format.setMimetype(mimetype);
			format.setAssetSerialId(cursor.getString(0));
			format.setSize(cursor.getInt(1));
			format.setDownloadedItem(cursor.getInt(2));
			format.setTotalItemOrSize(cursor.getInt(3));
			format.setHasNewFile(cursor.getInt(4) == 1 ? true : false);
			cursor.close();
			return format;
		} else {
			cursor.close();
			return null;
		}
	}
	
	/**
	 * Stores hasNewFile as Integer 1 or 0, the form findFormat reads back, and returns how many
	 * rows the serial id and mimetype selected, which is 0 when none match.
	 */
	public final int updateHasNewFile(Format format) {
		ContentValues values = new ContentValues();
		int guard = c_2.a();
		values.put(c_2.a(guard * 2 % guard != 0 ? c_2.a("", 6) : "", 6),
				Integer.valueOf(format.isHasNewFile() ? 1 : 0));
		
		int guard1 = c_2.a();
		String table = c_2.a(guard1 * 2 % guard1 == 0 ? "" : c_2.a("", 116), 22);
		int guard2 = c_2.a();
		return database.update(table, values,
				c_2.a(guard2 * 2 % guard2 != 0 ? FirebaseInstanceId$1.subSequence(99, "") : "", 1845),
				 new String[] { format.getAssetSerialId(),
				 format.getMimetype() });
	}
	
	/**
	 * Rewrites the three progress counters together and returns the affected row count; a Format
	 * that was never inserted updates nothing and gives 0.
	 */
	public final int updateProgress(Format format) {
		ContentValues values = new ContentValues();
		int guard = c_2.a();
		values.put(c_2.a(guard * 3 % guard == 0 ? "" : FirebaseInstanceId$1.subSequence(29, ""), 94),
				Long.valueOf(format.getSize()));
		int guard1 = c_2.a();
		values.put(c_2.a(guard1 * 4 % guard1 == 0 ? "" : FirebaseInstanceId$1.subSequence(22, ""), 6),
				Long.valueOf(format.getTotalItemOrSize()));
		int guard2 = c_2.a();
		values.put(c_2.a(guard2 * 3 % guard2 == 0 ? "" : c_2.a("", 100), 116),
				Long.valueOf(format.getDownloadedItem()));
		
		int guard3 = c_2.a();
		String table = c_2.a(guard3 * 2 % guard3 != 0 ? c_2.a("", 96) : "", 2451);
		int guard4 = c_2.a();
		return database.update(table,
				values, c_2.a(guard4 * 4 % guard4 == 0 ? "" : c_2.a("", 117), 689), new String[] {
						format.getAssetSerialId(), format.getMimetype() });
	}
	
	/**
	 * Returns false in three cases: a row for the same pair already exists, insertOrThrow throws,
	 * or anything else in the try throws, including an Error.
	 */
	public final boolean insert(Format format) {
		try {
			Format oldFormat = findFormat(format.getAssetSerialId(),
					format.getMimetype());
			if (oldFormat != null) {
				return false;
			}
			ContentValues values = new ContentValues();
			int guard = c_2.a();
			values.put(c_2.a(guard * 2 % guard == 0 ? "" : c_2.a("", 2), 203),
					format.getAssetSerialId());
			int guard1 = c_2.a();
			values.put(c_2.a(guard1 * 2 % guard1 != 0 ? FirebaseInstanceId$1.subSequence(122, "") : "", 225),
					format.getMimetype());
			int guard2 = c_2.a();
			values.put(c_2.a(guard2 * 5 % guard2 != 0 ? c_2.a("", 21) : "", 161),
					Long.valueOf(format.getDownloadedItem()));
			int guard3 = c_2.a();
			values.put(c_2.a(guard3 * 5 % guard3 != 0 ? FirebaseInstanceId$1.subSequence(123, "") : "", 961),
					Long.valueOf(format.getSize()));
			int guard4 = c_2.a();
			values.put(c_2.a(guard4 * 5 % guard4 != 0 ? c_2.a("", 101) : "", 171),
					Long.valueOf(format.getSize()));
			int guard5 = c_2.a();
			values.put(c_2.a(guard5 * 3 % guard5 == 0 ? "" : c_2.a("", 86), 147),
					Boolean.valueOf(format.isHasNewFile()));
			int guard6 = c_2.a();
			long row = database.insertOrThrow(c_2.a(guard6 * 5 % guard6 != 0
					? FirebaseInstanceId$1.subSequence(96, "") : "", 78), null, values);
			// insertOrThrow yields the new row id, so a positive id counts as success.
			return row > 0;
		} catch (Exception e) {
			return false;
		} catch (Error e) {
			return false;
		}
	}
	
	/**
	 * Writes the current time in milliseconds into one column of the matching row; the update
	 * count is dropped, so the caller cannot tell when no row matched.
	 */
	public final void updateTimestamp(String assetSerialId, String mimetype) {
		ContentValues values = new ContentValues();
		int guard = c_2.a();
		values.put(c_2.a(guard * 3 % guard == 0 ? "" : FirebaseInstanceId$1.subSequence(60, ""), 513),
				Long.valueOf(System.currentTimeMillis()));
		int guard1 = c_2.a();
		String table = c_2.a(guard1 * 4 % guard1 == 0 ? "" : FirebaseInstanceId$1.subSequence(32, ""), 5);
		int guard2 = c_2.a();
		database.update(table, values,
				c_2.a(guard2 * 5 % guard2 == 0 ? "" : c_2.a("", 81), 893), new String[] { assetSerialId, mimetype });
	}

}
