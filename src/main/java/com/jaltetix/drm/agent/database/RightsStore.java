/*
 * Persists rights objects in a SQLite table reached through DatabaseHolder, with the table, column
 * and SQL strings produced at run time by StringDecoder.decode or
 * FirebaseInstanceId$1.subSequence. insert and update write the same set of columns and add two
 * tokens that the agent encrypts and Base64-encodes: one joins the domain and the package name,
 * the other joins the domain, asset id and update time. find reads the row for a domain and asset
 * id and rebuilds the rights object from its JSON column. It accepts the update-time token only if
 * the token matches and its time lies in the past, then stamps the current time and calls update.
 * The public agent field must be set before insert, find or update, since each of them
 * dereferences it.
 */
package com.jaltetix.drm.agent.database;

import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.jaltetix.drm.agent.DrmAgent;
import com.jaltetix.drm.agent.rights.RightObject;
import codec.Base64Util;
import com.google.android.play.core.appupdate.b_2;
import com.radaee.util.StringDecoder;

import java.net.URLEncoder;
import java.util.Date;

import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Provides access to the stored rights objects. They are persisted to
 * the database using standard SQL operations.
 */
public final class RightsStore {

	/**
	 * The constructor does not set this field. insert, find and update call hasChinese,
	 * encryptString or convertString on it, so it must be assigned first or those calls fail with
	 * a NullPointerException.
	 */
	public DrmAgent agent;

	private final String tableName;
	private final String columnName;

	/**
	 * Taken from DatabaseHolder in the constructor and shared by every method. insert, find,
	 * findPairs and update call SQLiteDatabase.releaseMemory after their work, and none of the
	 * methods closes the database.
	 */
	private SQLiteDatabase database;

	public RightsStore() {
		int seed = StringDecoder.seed();
		tableName = StringDecoder.decode(seed * 3 % seed == 0 ? ""
				: FirebaseInstanceId$1.subSequence(99, ""), -22);
		seed = StringDecoder.seed();
		columnName = StringDecoder.decode(seed * 3 % seed == 0 ? ""
				: FirebaseInstanceId$1.subSequence(115, ""), 4);
		database = DatabaseHolder.getDatabase();
		seed = StringDecoder.seed();
		String sql = StringDecoder.decode(seed * 5 % seed == 0 ? ""
				: FirebaseInstanceId$1.subSequence(45, ""), 5);

		// The decoded statement runs once per instance, right after the shared database is
		// obtained and before any other method can use the table.
		database.execSQL(sql);
	}

	/**
	 * Inserts a rights object into the database.
	 * @param rightObject
	 * @throws Exception if the row could not be inserted
	 */
	public void insert(RightObject rightObject) throws Exception {
		// Five plain columns hold the fields of the rights object. Their keys come from the
		// decoder, so a change to a column name must stay in step with the names that find reads
		// back.
		ContentValues values = new ContentValues();
		int seed = StringDecoder.seed();
		values.put(StringDecoder.decode(seed * 2 % seed != 0
				? StringDecoder.decode("", 91) : "", 125), rightObject.getDomain());
		seed = StringDecoder.seed();
		values.put(StringDecoder.decode(seed * 5 % seed == 0 ? ""
				: StringDecoder.decode("", 6), 2091), rightObject.getAsset_id());
		seed = StringDecoder.seed();
		values.put(StringDecoder.decode(seed * 5 % seed != 0
				? FirebaseInstanceId$1.subSequence(104, "") : "", 207), rightObject.getData());
		seed = StringDecoder.seed();
		values.put(StringDecoder.decode(seed * 3 % seed == 0 ? ""
				: FirebaseInstanceId$1.subSequence(52, ""), -46), rightObject.getDs());
		seed = StringDecoder.seed();
		values.put(StringDecoder.decode(seed * 2 % seed == 0 ? ""
				: FirebaseInstanceId$1.subSequence(4, ""), 1421), rightObject.getTs());
		// The domain used inside both tokens is URL-encoded when agent.hasChinese reports true.
		// find repeats the same encoding before it compares, so the two must change together.
		String domain = rightObject.getDomain();
		if (agent.hasChinese(domain)) {
			seed = StringDecoder.seed();
			domain = URLEncoder.encode(domain, StringDecoder.decode(seed * 2 % seed != 0
					? FirebaseInstanceId$1.subSequence(83, "") : "", 2065));
		}
		// The package token is written only for a non-blank package name; otherwise that column is
		// left out of the insert.
		if (rightObject.getPackageName() != null
				&& rightObject.getPackageName().trim().length() > 0) {
			StringBuffer sb = new StringBuffer(domain).append("").append(
					rightObject.getPackageName());
			// The joined string is encrypted by the agent and Base64-encoded so it can be stored
			// as text.
			String s = new String(Base64Util.encodeBase64(agent
					.encryptString(sb.toString())));
			seed = StringDecoder.seed();
			values.put(StringDecoder.decode(seed * 4 % seed == 0 ? ""
					: StringDecoder.decode("", 26), 6), s);
		}
		// The update-time token joins domain, asset id and update time. find decrypts it and
		// checks each part before it trusts the time.
		if (rightObject.getUpdateTime() != null
				&& rightObject.getUpdateTime().trim().length() > 0) {
			StringBuffer sb = new StringBuffer(domain).append("").append(rightObject.getAsset_id())
					.append("").append(rightObject.getUpdateTime());
			String s = new String(Base64Util.encodeBase64(agent
					.encryptString(sb.toString())));
			seed = StringDecoder.seed();
			values.put(StringDecoder.decode(seed * 4 % seed == 0 ? ""
					: StringDecoder.decode("", 11), -36), s);
		}
		// Starts at -1, so an insert that throws leaves the failure value in place and still
		// reaches the check below.
		long result = -1;
		try {
			seed = StringDecoder.seed();
			result = database.insert(StringDecoder.decode(seed * 5 % seed != 0
					? FirebaseInstanceId$1.subSequence(59, "") : "", 117), null, values);
		} catch (Exception e) {
			// the error message is built but not reported
			seed = StringDecoder.seed();
			StringDecoder.decode(seed * 4 % seed != 0
					? FirebaseInstanceId$1.subSequence(126, "") : "", 4);
			StringBuilder builder = new StringBuilder();
			seed = StringDecoder.seed();
			builder.append(StringDecoder.decode(seed * 5 % seed == 0 ? ""
					: StringDecoder.decode("", 42), 168)).append(e.getMessage());
		} finally {
			// Runs whether or not the insert succeeded.
			SQLiteDatabase.releaseMemory();
		}
		// database.insert yields -1 on failure, so a negative result from either a failed or a
		// thrown insert becomes an Exception for the caller.
		if (result < 0) {
			seed = StringDecoder.seed();
			throw new Exception(StringDecoder.decode(seed * 3 % seed != 0
					? FirebaseInstanceId$1.subSequence(53, "") : "", 3));
		}
	}

	/**
	 * Returns the rights object stored for this domain and asset id.
	 * @param domain
	 * @param assetId
	 * @return the matching rights object, or null
	 * @throws Exception if rows were found but none carried a valid update time
	 */
	public RightObject find(String domain, String assetId) throws Exception {
		// Three outcomes hinge on this value. It stays empty when the query returns no rows or
		// fails before any row is read, so the method returns null without throwing. It becomes
		// null once a row is seen, and only a valid past token time replaces it. Example: one row
		// whose token time lies in the future leaves it null, so the method throws.
		String updateTime = "";
		RightObject ro = null;
		Cursor cursor = null;
		try {
			int seed = FirebaseInstanceId$1.subSequence();
			String table = FirebaseInstanceId$1.subSequence(40, seed * 2 % seed != 0
					? StringDecoder.decode("", 113) : "");
			seed = FirebaseInstanceId$1.subSequence();
			// Rows are selected by binding domain and assetId, in that order, to the placeholders
			// of the decoded selection.
			cursor = database.query(table, null, FirebaseInstanceId$1.subSequence(1083,
					seed * 4 % seed != 0 ? StringDecoder.decode("", 31) : ""),
			/**
			* @param selectionArgs
			*            You may include ?s in selection, which will be
			*            replaced by the values from selectionArgs, in order
			*            that they appear in the selection. The values will be
			*            bound as Strings.
			*/
			new String[] { domain, assetId }, null, null, null);
			if (cursor.moveToFirst()) {
				updateTime = null;
				for (int i = 0; i < cursor.getCount(); i++) {
					seed = FirebaseInstanceId$1.subSequence();
					// This column holds the rights object as JSON. Its bytes are parsed below and
					// are also stored back unchanged as the object's data.
					byte[] bytes = cursor.getString(cursor
							.getColumnIndex(FirebaseInstanceId$1.subSequence(-15,
									seed * 4 % seed != 0 ? StringDecoder.decode("", 37) : "")))
							.getBytes();

						ObjectMapper mapper = new ObjectMapper();
						// Unknown properties are ignored, so extra fields in the stored JSON do
						// not make parsing fail.
						mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
						RightObject dbRO = mapper.readValue(bytes,
								RightObject.class);
						// Only an object whose parsed asset id equals the requested one is kept.
						// Its column values then override the fields read from the JSON.
						if (dbRO.getAsset_id().equals(assetId)) {
							ro = dbRO;
							seed = FirebaseInstanceId$1.subSequence();
							dbRO.setDomain(cursor.getString(cursor
									.getColumnIndex(FirebaseInstanceId$1.subSequence(5,
											seed * 2 % seed == 0 ? ""
											: FirebaseInstanceId$1.subSequence(71, "")))));
							seed = FirebaseInstanceId$1.subSequence();
							dbRO.setAsset_id(cursor.getString(cursor
									.getColumnIndex(FirebaseInstanceId$1.subSequence(1131,
											seed * 3 % seed == 0 ? ""
											: StringDecoder.decode("", 98)))));
							seed = FirebaseInstanceId$1.subSequence();
							dbRO.setTs(cursor.getString(cursor
									.getColumnIndex(FirebaseInstanceId$1.subSequence(29,
											seed * 3 % seed != 0
											? StringDecoder.decode("", 75) : ""))));
							seed = FirebaseInstanceId$1.subSequence();
							dbRO.setDs(cursor.getString(cursor
									.getColumnIndex(FirebaseInstanceId$1.subSequence(195,
											seed * 2 % seed != 0
											? FirebaseInstanceId$1.subSequence(45, "") : ""))));
							dbRO.setData(new String(bytes));
							seed = FirebaseInstanceId$1.subSequence();
							// The stored update-time token is Base64-decoded and passed to
							// agent.convertString. The result is split into parts, which must be
							// the domain, the asset id and the time.
							String[] arrs = agent.convertString(Base64Util
									.decode(cursor.getString(cursor
											.getColumnIndex(FirebaseInstanceId$1.subSequence(-95,
													seed * 4 % seed != 0
													? FirebaseInstanceId$1.subSequence(113, "")
													: ""))))).split("");
							// The requested domain gets the same URL encoding that insert and
							// update apply, so it can equal the first part of the token.
							String deDomain = domain;
							if (agent.hasChinese(domain)) {
								seed = FirebaseInstanceId$1.subSequence();
								String charset = seed * 3 % seed != 0
										? FirebaseInstanceId$1.subSequence(71, "") : "";
								charset = FirebaseInstanceId$1.subSequence(24, charset);
								deDomain = URLEncoder.encode(domain, charset);
							}
							// the stored update time only counts if it lies in the past
							if (arrs != null
									&& arrs.length == 3
									&& deDomain.equals(arrs[0])
									&& assetId.equals(arrs[1])) {
								// Long.valueOf throws on a non-numeric part. The catch below
								// absorbs it and leaves updateTime null, so the method throws.
								Long timeLong = Long.valueOf(arrs[2]);
								// The token time is compared with the current time in milliseconds
								// since the epoch. A token time of 1000 passes, while a time later
								// than now leaves updateTime null.
								if (timeLong < new Date().getTime()) {
									updateTime = arrs[2];
									dbRO.setUpdateTime(updateTime);
								}
							}
						}
				}

			}
		} catch (Exception e) {
			// the error message is built but not reported
			int seed = FirebaseInstanceId$1.subSequence();
			FirebaseInstanceId$1.subSequence(11, seed * 2 % seed == 0 ? ""
					: FirebaseInstanceId$1.subSequence(80, ""));
			StringBuilder builder = new StringBuilder();
			seed = FirebaseInstanceId$1.subSequence();
			builder.append(FirebaseInstanceId$1.subSequence(2365, seed * 5 % seed == 0 ? ""
					: FirebaseInstanceId$1.subSequence(58, ""))).append(e.getMessage());
		} finally {
			// The cursor is closed on every path, including when parsing throws.
			if (cursor != null) {
				cursor.close();
			}
			SQLiteDatabase.releaseMemory();
		}
		// Null means at least one row was read but no token time was accepted. b_2.o is called
		// with a decoded string before the exception is thrown.
		if (updateTime == null) {
			int seed = FirebaseInstanceId$1.subSequence();
			b_2.o(FirebaseInstanceId$1.subSequence(3245, seed * 3 % seed != 0
					? FirebaseInstanceId$1.subSequence(78, "") : ""));
			seed = FirebaseInstanceId$1.subSequence();
			throw new Exception(FirebaseInstanceId$1.subSequence(1891, seed * 5 % seed != 0
					? StringDecoder.decode("", 38) : ""));
		}
		// On success the update time is reset to now and written back, so the next find checks the
		// refreshed token. An exception from update propagates to the caller.
		if (ro != null) {
			ro.setUpdateTime(String.valueOf(new Date().getTime()));
			this.update(ro);
		}

		return ro;
	}
	/**
	 * Reads two column values of the row stored for this domain and asset id.
	 * @param domain
	 * @param assetId
	 * @return the two values, or null if no row was found
	 */
	public String[] findPairs(String domain, String assetId) {
		Cursor cursor = null;
		String [] pairs = null;
		try {
			int seed = StringDecoder.seed();
			String table = StringDecoder.decode(seed * 5 % seed == 0 ? ""
					: StringDecoder.decode("", 41), 1431);
			seed = StringDecoder.seed();
			cursor = database.query(table, null, StringDecoder.decode(seed * 4 % seed == 0 ? ""
					: StringDecoder.decode("", 111), 3),
			/**
			* @param selectionArgs
			*            You may include ?s in selection, which will be
			*            replaced by the values from selectionArgs, in order
			*            that they appear in the selection. The values will be
			*            bound as Strings.
			*/
			new String[] { domain, assetId }, null, null, null);
			// The selection and binding match find. The array holds one value from each of two
			// columns of the row read, and it stays null when no row is returned or an exception
			// is caught.
			if (cursor.moveToFirst()) {
				for (int i = 0; i < cursor.getCount(); i++) {
					int firstSeed = StringDecoder.seed();
					String first = cursor.getString(cursor
							.getColumnIndex(StringDecoder.decode(firstSeed * 5 % firstSeed == 0 ? ""
									: StringDecoder.decode("", 105), 6)));
					int secondSeed = StringDecoder.seed();
					pairs = new String [] {
							first,
							cursor.getString(cursor
									.getColumnIndex(StringDecoder.decode(secondSeed * 3 % secondSeed == 0 ? ""
											: FirebaseInstanceId$1.subSequence(122, ""), 178)))
					};
				}
			}
		} catch (Exception e) {
			// the error message is built but not reported
			int seed = StringDecoder.seed();
			StringDecoder.decode(seed * 4 % seed == 0 ? ""
					: StringDecoder.decode("", 24), 1575);
			StringBuilder builder = new StringBuilder();
			seed = StringDecoder.seed();
			builder.append(StringDecoder.decode(seed * 3 % seed == 0 ? ""
					: StringDecoder.decode("", 17), 196)).append(e.getMessage());
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			SQLiteDatabase.releaseMemory();
		}
		return pairs;
	}
	/**
	 * Deletes the rows stored for this domain and asset id.
	 * @param domain
	 * @param assetId
	 * @return the number of deleted rows
	 */
	public int delete(String domain, String assetId) {
		int seed = StringDecoder.seed();
		String table = StringDecoder.decode(seed * 5 % seed == 0 ? ""
				: FirebaseInstanceId$1.subSequence(112, ""), 3);
		seed = StringDecoder.seed();
		// The decoded where clause is bound to domain and assetId. The count comes straight from
		// database.delete and is zero when nothing matched.
		return database.delete(table, StringDecoder.decode(seed * 4 % seed == 0 ? ""
				: FirebaseInstanceId$1.subSequence(122, ""), 138), new String[] { domain, assetId });
	}
	/**
	 * Updates the stored rights object using SQL update.
	 * @param rightObject
	 * @throws Exception if no row was updated
	 */

	public void update(RightObject rightObject) throws Exception {
		// Writes the same plain columns and tokens as insert, built the same way, so the two
		// methods must change together.
		ContentValues values = new ContentValues();
		int seed = StringDecoder.seed();
		values.put(StringDecoder.decode(seed * 2 % seed == 0 ? ""
				: FirebaseInstanceId$1.subSequence(114, ""), 78), rightObject.getDomain());
		seed = StringDecoder.seed();
		values.put(StringDecoder.decode(seed * 2 % seed == 0 ? ""
				: FirebaseInstanceId$1.subSequence(107, ""), 4), rightObject.getAsset_id());
		seed = StringDecoder.seed();
		values.put(StringDecoder.decode(seed * 2 % seed == 0 ? ""
				: FirebaseInstanceId$1.subSequence(100, ""), 3), rightObject.getData());
		seed = StringDecoder.seed();
		values.put(StringDecoder.decode(seed * 4 % seed == 0 ? ""
				: FirebaseInstanceId$1.subSequence(8, ""), 55), rightObject.getDs());
		seed = StringDecoder.seed();
		values.put(StringDecoder.decode(seed * 3 % seed != 0
				? StringDecoder.decode("", 75) : "", 83), rightObject.getTs());
		String domain = rightObject.getDomain();
		if (agent.hasChinese(domain)) {
			seed = StringDecoder.seed();
			domain = URLEncoder.encode(domain, StringDecoder.decode(seed * 2 % seed == 0 ? ""
					: StringDecoder.decode("", 47), 3));
		}
		if (rightObject.getPackageName() != null
				&& rightObject.getPackageName().trim().length() > 0) {
			StringBuffer sb = new StringBuffer(domain).append("").append(
					rightObject.getPackageName());
			String s = new String(Base64Util.encodeBase64(agent
					.encryptString(sb.toString())));
			seed = StringDecoder.seed();
			values.put(StringDecoder.decode(seed * 5 % seed == 0 ? ""
					: StringDecoder.decode("", 52), 63), s);
		}
		if (rightObject.getUpdateTime() != null
				&& rightObject.getUpdateTime().trim().length() > 0) {
			StringBuffer sb = new StringBuffer(domain).append("").append(rightObject.getAsset_id())
					.append("").append(rightObject.getUpdateTime());
			String s = new String(Base64Util.encodeBase64(agent
					.encryptString(sb.toString())));
			seed = StringDecoder.seed();
			values.put(StringDecoder.decode(seed * 3 % seed == 0 ? ""
					: FirebaseInstanceId$1.subSequence(1, ""), 6), s);
		}
		// Left at -1 when the update throws, including on a SQLiteConstraintException, so the
		// check below still throws.
		int result = -1;
		try {
			seed = StringDecoder.seed();
			String table = StringDecoder.decode(seed * 5 % seed != 0
					? FirebaseInstanceId$1.subSequence(108, "") : "", 5);
			seed = StringDecoder.seed();
			// Rows are matched on the object's domain and asset id as given, without the URL
			// encoding applied inside the tokens.
			result = database.update(table,
					values,
					StringDecoder.decode(seed * 4 % seed == 0 ? ""
							: FirebaseInstanceId$1.subSequence(18, ""), -27),
					new String[] { rightObject.getDomain(),
							rightObject.getAsset_id() });

		} catch (Exception e) {
			// A SQLiteConstraintException skips building the message, but every exception still
			// leaves result at -1.
			if (!(e instanceof SQLiteConstraintException)) {
				// the error message is built but not reported
				seed = StringDecoder.seed();
				StringDecoder.decode(seed * 5 % seed != 0
						? FirebaseInstanceId$1.subSequence(94, "") : "", 3);
				StringBuilder builder = new StringBuilder();
				seed = StringDecoder.seed();
				builder.append(StringDecoder.decode(seed * 2 % seed == 0 ? ""
						: FirebaseInstanceId$1.subSequence(62, ""), 175)).append(e.toString());
			}

		} finally {
			SQLiteDatabase.releaseMemory();
		}
		values.clear();
		// Zero matched rows counts as a failure just as -1 does, so updating an object with no
		// matching row throws.
		if (result <= 0) {
			seed = StringDecoder.seed();
			throw new Exception(StringDecoder.decode(seed * 4 % seed != 0
					? StringDecoder.decode("", 35) : "", 3));
		}
	}
}
