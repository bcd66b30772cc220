/*
 * Stores and loads asset records in SQLite. saveAsset inserts an asset row and then writes its
 * selected formats through a FormatDao's database handle. The find methods build selections and
 * pass the positioned cursor to readAssets, while the update, mark and delete methods change
 * existing rows. Expiry dates are guarded by computeDigest: saveAsset and updateAsset store a hex
 * digest of the key fields and the expiry, and readAssets recomputes it and clears the expiry when
 * the two differ. Every method uses the single database handle taken in the constructor, and most
 * finish by closing their cursor and calling SQLiteDatabase.releaseMemory(). Query failures come
 * back as null, -1 or an empty list, but the update, mark and delete methods let exceptions reach
 * the caller.
 */
package com.ralrelix.dao;

import app.storage.DatabaseHelper;
import android.content.ContentValues;
import android.database.Cursor;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.domain.AccountKey;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.LicenseStatus;
import com.radaee.util.c_2;

import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;

import org.sqlite.database.sqlite.SQLiteDatabase;

public final class AssetDao {
	/**
	 * Taken once in the constructor and shared by every method here; saveAsset uses the same-named
	 * field of a FormatDao for its format rows.
	 */
	public final SQLiteDatabase database;
	/**
	 * Resolved once per instance; only findAllAssets reads it, and the other methods pass their
	 * table names inline.
	 */
	private final String assetTable = c_2.a("", 3);
	private final String formatTable = c_2.a("", 212);
	private final String progressTable = c_2.a("", 74);
	
	public AssetDao() {
		database = DatabaseHelper.getDatabase();
		// Runs on every construction, so each new AssetDao executes this statement against the
		// shared database before any of its methods can run.
		database.execSQL(c_2.a("", 6));
	}

	/**
	 * Returns true once the asset row is inserted. A failed insertOrThrow does not change the
	 * result, but any other exception, including one from the fallback update, is caught below and
	 * returns false. By then the asset row may already exist, since no transaction wraps these
	 * writes.
	 */
	public boolean saveAsset(Asset asset) {
        try {
            boolean saved;
            ContentValues values = new ContentValues();
            values.put(c_2.a("", 1785), asset.getUserId());
            values.put(c_2.a("", 71), asset.getVendor());
            values.put(c_2.a("", 943), asset.getUuid());
            values.put(c_2.a("", 57), asset.getId());
            values.put(c_2.a("", 935), asset.getType());
            values.put(c_2.a("", 3), asset.getTitle());
            values.put(c_2.a("", 76), asset.getAuthor());
            values.put(c_2.a("", 47), asset.getCoverUrl());
            values.put(c_2.a("", 4), Integer.valueOf(asset.getCoverSizeW()));
            values.put(c_2.a("", 6), Integer.valueOf(asset.getCoverSizeH()));
            values.put(c_2.a("", -1), Integer.valueOf(asset.getRenewDay()));
            values.put(c_2.a("", 51), asset.getPublishDate());
            values.put(c_2.a("", 57), Long.valueOf(asset.getStartDate()));
            values.put(c_2.a("", 94), Long.valueOf(asset.getExpireDate()));
            // A zero expiry stores no digest; readAssets also skips verification when the expiry
            // is zero.
            if (asset.getExpireDate() != 0) {
                // The digest ties the expiry to userId, vendor and uuid, so readAssets can detect
                // an expiry that does not match those fields.
                values.put(c_2.a("", 295), computeDigest(asset.getUserId(), asset.getVendor(), asset.getUuid(), Long.toString(asset.getExpireDate())));
            }
            values.put(c_2.a("", 4), asset.getRefType());
            values.put(c_2.a("", 1755), asset.getRefId());
            values.put(c_2.a("", 127), asset.getPublisher());
            values.put(c_2.a("", 210), asset.getRalrelixType());
            values.put(c_2.a("", 3), Integer.valueOf(asset.isEcourseOpen() ? 1 : 0));
            values.put(c_2.a("", 78), asset.getContentServer());
            values.put(c_2.a("", 39), Integer.valueOf(asset.getContentType()));
            values.put(c_2.a("", 135), asset.getAllowGBConvert());
            values.put(c_2.a("", -13), asset.getAllowTTS());
            values.put(c_2.a("", 165), asset.getIsMedia());
            values.put(c_2.a("", 1683), asset.getEpubLayout());
            // Each format whose mimetype equals or contains one of the tested values presets a
            // column of the asset row to 0. A format that matches neither test leaves both columns
            // unset, and later matches just put 0 again.
            Iterator<Format> formatIterator = asset.getFormats().iterator();
            while (formatIterator.hasNext()) {
                Format format = formatIterator.next();
                if (format.getMimetype().equals(c_2.a("", 138))) {
                    values.put(c_2.a("", 191), Integer.valueOf(0));
                } else if (format.getMimetype().contains(c_2.a("", 11)) || format.getMimetype().contains(c_2.a("", 77))) {
                    values.put(c_2.a("", -38), Integer.valueOf(0));
                }
            }
            // SQLiteDatabase.insert returns the new row id, or -1 on failure; the id is narrowed
            // to int and stored in each format row below.
            int id = (int) database.insert(c_2.a("", 15), null, values);
            if (id != -1) {
                // Keyed by mimetype, so when two formats share a mimetype the later size replaces
                // the earlier one before filtering.
                Map<String, Long> props = new HashMap<>();
                for (Format format : asset.getFormats()) {
                    props.put(format.getMimetype(), format.getSize());
                }
                // Only mimetypes kept by pickBestFormats, at most one per group, get format rows;
                // the other formats are not written.
                Map<String, Long> filteredProps = pickBestFormats(props);
                // A new FormatDao is created on each save, and only its database field is used.
                FormatDao formatDao = new FormatDao();
                for (Format format : asset.getFormats()) {
                    if (filteredProps.get(format.getMimetype()) != null) {
                        ContentValues contentValues = new ContentValues();
                        contentValues.put(c_2.a("", -6), Integer.valueOf(id));
                        contentValues.put(c_2.a("", 139), format.getMimetype());
                        contentValues.put(c_2.a("", 81), Long.valueOf(format.getSize()));
                        // The same size value goes into two columns of the format row.
                        contentValues.put(c_2.a("", 1575), Long.valueOf(format.getSize()));
                        long insertOrThrow = -1;
                        try {
                            // insertOrThrow throws on a constraint conflict instead of returning
                            // -1; the catch prints it and leaves insertOrThrow at -1, so the
                            // update below runs.
                            insertOrThrow = formatDao.database.insertOrThrow(c_2.a("", 44), null, contentValues);
                        } catch (Exception e) {
                            e.printStackTrace();
                        }
                        // The row already exists, so overwrite it instead
                        if (insertOrThrow < 0) {
                            // The update selects by the new asset id and the mimetype, in that
                            // argument order, and writes the same values, including the id column.
                            formatDao.database.update(c_2.a("", -3), contentValues, c_2.a("", 56), new String[]{String.valueOf(id), format.getMimetype()});
                        }
                        contentValues.clear();
                    }
                }
                saved = true;
            } else {
                saved = false;
            }
            return saved;
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }
	}
	
	public boolean deleteBySerialId(String assetSerialId) {
		// Returns true when at least one row was deleted. The serial id is the only selection
		// argument, and exceptions are not caught here.
		return database.delete(FirebaseInstanceId$1.subSequence(-38, ""), FirebaseInstanceId$1.subSequence(493, ""), new String[] { assetSerialId }) != 0;
	}

	/**
	 * Returns the first asset built from the rows matching the three key values, or null when none
	 * match or the query fails.
	 */
	public Asset findAsset(String userId, String vendor, String uuid) {
		Cursor cursor = null;

		try {
			cursor = database.query(c_2.a("", -27), null, c_2.a("", 3), new String[] { userId, vendor, uuid }, null, null, null);

			// readAssets needs the cursor on its first row, which moveToFirst provides; it still
			// reads every matching row before only the first is returned.
			return cursor.moveToFirst() ? readAssets(cursor).get(0) : null;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			// Runs on every exit, including the early return above, after the cursor is closed,
			// and asks SQLite to free memory it does not need.
			SQLiteDatabase.releaseMemory();
		}

		return null;
	}

	public Asset findAssetByPair(String userId, String vendor) {
		Cursor cursor = null;

		try {
			// A null vendor switches to a selection that binds only userId, because the Android
			// query API rejects a null selection argument.
			if (vendor != null) {
				cursor = database.query(c_2.a("", 31), null, c_2.a("", 423), new String[] { userId, vendor }, null, null, null);
			} else {
				cursor = database.query(c_2.a("", 525), null, c_2.a("", 107), new String[] { userId }, null, null, null);
			}

			return cursor.moveToFirst() ? readAssets(cursor).get(0) : null;
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			SQLiteDatabase.releaseMemory();
		}

		return null;
	}

	/**
	 * Like findAssetsByKeyAlt, but the query passes an orderBy, so rows come back in that order;
	 * returns an empty list on no match or failure.
	 */
	public List<Asset> findAssetsByKey(AccountKey key) {
		List<Asset> assets = new ArrayList<Asset>();
		Cursor cursor = null;

		try {
			cursor = database.query(FirebaseInstanceId$1.subSequence(150, ""), null, FirebaseInstanceId$1.subSequence(-79, ""), new String[] { key.userId, key.vendor }, null, null, FirebaseInstanceId$1.subSequence(-20, ""));

			if (cursor.moveToFirst()) {
				assets = readAssets(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			SQLiteDatabase.releaseMemory();
		}

		return assets;
	}

	/**
	 * Uses the same key arguments as findAssetsByKey but a different selection and no orderBy, so
	 * rows come in whatever order SQLite returns.
	 */
	public List<Asset> findAssetsByKeyAlt(AccountKey key) {
		List<Asset> assets = new ArrayList<Asset>();
		Cursor cursor = null;

		try {
			cursor = database.query(c_2.a("", 98), null, c_2.a("", 299), new String[] { key.userId, key.vendor }, null, null, null);

			if (cursor.moveToFirst()) {
				assets = readAssets(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			SQLiteDatabase.releaseMemory();
		}

		return assets;
	}

	/**
	 * Builds one repeated condition per key, each binding two arguments. Example: keys A, B, C
	 * give cond, sep, cond, sep, cond, with args [A.user, A.vendor, B.user, B.vendor, C.user,
	 * C.vendor].
	 */
	public List<Asset> findAssetsByKeys(List<AccountKey> keys) {
		List<Asset> assets = new ArrayList<Asset>();
		List<String> args = new ArrayList<String>();
		String clause = "";

		// One condition per key, joined into a single selection
		for (int i = 0; i < keys.size(); ++i) {
			clause += c_2.a("", 667);
			// String.valueOf turns a null userId or vendor into the text null, so a null key field
			// is bound as that word instead of failing.
			args.add(String.valueOf(keys.get(i).userId));
			args.add(String.valueOf(keys.get(i).vendor));
			// Breaking before the separator keeps separators strictly between conditions, never
			// after the last one.
			if (i == keys.size() - 1) {
				break;
			}

			clause += c_2.a("", 5);
		}

		Cursor cursor = null;

		try {
			// With an empty key list the clause stays empty, so the selection is only the appended
			// suffix and no arguments are bound.
			cursor = database.query(c_2.a("", 187), null, clause + c_2.a("", 2379), args.toArray(new String[0]), null, null, c_2.a("", 85));

			if (cursor.moveToFirst()) {
				assets = readAssets(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			SQLiteDatabase.releaseMemory();
		}

		return assets;
	}

	/**
	 * Arguments are ordered user, vendor, then the ids, matching the placeholders in the prefix,
	 * the id clause and the suffix. Example: ids [a, b] give piece, sep, piece inside the wrapper,
	 * with args [user, vendor, a, b].
	 */
	public List<Asset> findAssetsByKeyAndIds(AccountKey key, List<String> ids) {
		List<String> args = new ArrayList<String>();
		args.add(key.userId);
		args.add(key.vendor);
		String clause = "";
		for (int i = 0; i < ids.size(); ++i) {
			clause += c_2.a("", 3);
			args.add(ids.get(i));
			if (i != ids.size() - 1) {
				clause += c_2.a("", 25);
			}
		}

		// With no ids the wrapper is skipped, and the selection is just the outer prefix and
		// suffix with two arguments.
		if (clause.length() > 0) {
			clause = c_2.a("", 3) + clause + c_2.a("", 2419);
		}

		List<Asset> assets = new ArrayList<Asset>();
		Cursor cursor = null;

		try {
			cursor = database.query(c_2.a("", 6), null, c_2.a("", 1081) + clause + c_2.a("", -105), args.toArray(new String[0]), null, null, null);

			if (cursor.moveToFirst()) {
				assets = readAssets(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			SQLiteDatabase.releaseMemory();
		}

		return assets;
	}

	public List<Asset> findAssetsForEmptyKey() {
		List<Asset> assets = new ArrayList<Asset>();
		Cursor cursor = null;

		try {
			// Both selection arguments are bound as empty strings instead of key values.
			cursor = database.query(c_2.a("", 6), null, c_2.a("", 165), new String[] { "", "" }, null, null, null);

			if (cursor.moveToFirst()) {
				assets = readAssets(cursor);
			}
		} catch (Exception e) {
			// Unlike the other finders, the exception is discarded without being printed, so a
			// failure here leaves no trace and returns the empty list.
			e.getMessage();
		} finally {
			if (cursor != null) {
				cursor.close();
			}

			SQLiteDatabase.releaseMemory();
		}

		return assets;
	}

	/**
	 * Returns the single projected integer from the row matching the three key values, or -1 when
	 * no row matches or the query fails; callers cannot tell these two cases apart.
	 */
	public int findIntValue(String userId, String vendor, String uuid) {
		int intValue = -1;
		Cursor cursor = null;

		try {
			cursor = database.query(FirebaseInstanceId$1.subSequence(34, ""), new String[] { FirebaseInstanceId$1.subSequence(-19, "") }, FirebaseInstanceId$1.subSequence(-48, ""), new String[] { userId, vendor, uuid }, null, null, null);

			if (cursor.moveToFirst()) {
				intValue = cursor.getInt(cursor.getColumnIndex(FirebaseInstanceId$1.subSequence(697, "")));
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			SQLiteDatabase.releaseMemory();
		}

		return intValue;
	}

	/**
	 * Queries one column with a selection that binds no arguments; returns null when no row
	 * matches or the query fails.
	 */
	public String findFirstValue() {
		String field = null;
		Cursor cursor = null;

		try {
			cursor = database.query(FirebaseInstanceId$1.subSequence(35, ""), new String[] { FirebaseInstanceId$1.subSequence(90, "") }, FirebaseInstanceId$1.subSequence(2745, ""), null, null, null, null);

			if (cursor.moveToFirst()) {
				for (int i = 0; i < cursor.getCount(); ++i) {
					field = cursor.getString(0);
				}
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null)
				cursor.close();
			SQLiteDatabase.releaseMemory();
		}
		return field;
	}

	/**
	 * Writes the EXPIRED status value to rows selected by user, vendor and the current time.
	 * Exceptions reach the caller, and only releaseMemory runs in the finally block.
	 */
	public void markExpired(String userId, String vendor) {
		ContentValues values = new ContentValues();
		values.put(c_2.a("", 6), Integer.valueOf(LicenseStatus.EXPIRED.value));

		// Dividing by 1000 gives whole seconds, not milliseconds, which are bound as decimal text:
		// 5,999 ms becomes 5.
		long todayMillis = (long) (System.currentTimeMillis() / 1000L);

		try {
			database.update(c_2.a("", 225), values, c_2.a("", 2419), new String[] { userId, vendor, Long.toString(todayMillis) });
		} finally {
			SQLiteDatabase.releaseMemory();
		}
	}

	/**
	 * Sets UNREADABLE on rows selected by user, vendor and a third argument, which holds EXPIRED's
	 * numeric value as text.
	 */
	public void markUnreadable(String userId, String vendor) {
		ContentValues values = new ContentValues();
		values.put(FirebaseInstanceId$1.subSequence(127, ""), Integer.valueOf(LicenseStatus.UNREADABLE.value));
		try {
			database.update(FirebaseInstanceId$1.subSequence(-66, ""), values, FirebaseInstanceId$1.subSequence(30, ""), new String[] { userId, vendor, String.valueOf(LicenseStatus.EXPIRED.value) });
		} finally {
			SQLiteDatabase.releaseMemory();
		}
	}

	/**
	 * Rewrites the descriptive columns of the row chosen by the userId, vendor and uuid
	 * parameters; userId, vendor, uuid and id themselves are not written.
	 */
	public void updateAsset(String userId, String vendor, String uuid, Asset asset) {
		ContentValues values = new ContentValues();

		values.put(c_2.a("", 5), asset.getType());
		values.put(c_2.a("", 525), asset.getTitle());
		values.put(c_2.a("", 58), asset.getAuthor());
		values.put(c_2.a("", 183), asset.getCoverUrl());
		values.put(c_2.a("", 4), Integer.valueOf(asset.getCoverSizeW()));
		values.put(c_2.a("", 4), Integer.valueOf(asset.getCoverSizeH()));
		values.put(c_2.a("", 44), Integer.valueOf(asset.getRenewDay()));
		values.put(c_2.a("", 35), asset.getPublishDate());
		values.put(c_2.a("", 3), Long.valueOf(asset.getStartDate()));
		values.put(c_2.a("", 67), Long.valueOf(asset.getExpireDate()));
		// With a zero expiry the digest column is left untouched, so any stored digest remains;
		// readAssets ignores it because it checks only nonzero expiries.
		if (asset.getExpireDate() != 0) {
			// The digest uses the asset's own userId, vendor and uuid, not the parameters that
			// select the row, so the two sets must agree for readAssets to accept this expiry.
			values.put(c_2.a("", 25), computeDigest(asset.getUserId(), asset.getVendor(), asset.getUuid(), Long.toString(asset.getExpireDate())));
		}
		values.put(c_2.a("", -23), asset.getRefType());
		values.put(c_2.a("", 2115), asset.getRefId());
		values.put(c_2.a("", 3), asset.getPublisher());
		values.put(c_2.a("", 58), asset.getRalrelixType());
		values.put(c_2.a("", 198), asset.isEcourseOpen() ? 1 : 0);
		values.put(c_2.a("", 119), asset.getContentServer());
		values.put(c_2.a("", 3), Integer.valueOf(asset.getContentType()));
		values.put(c_2.a("", 117), asset.getAllowGBConvert());
		values.put(c_2.a("", 97), asset.getAllowTTS());
		values.put(c_2.a("", 9), asset.getIsMedia());
		values.put(c_2.a("", 25), asset.getEpubLayout());

		try {
			database.update(c_2.a("", 42), values, c_2.a("", 30), new String[] { userId, vendor, uuid });
		} finally {
			SQLiteDatabase.releaseMemory();
		}
	}

	/**
	 * Writes both download statuses by serial id; unlike the other updates it has no finally block
	 * and never calls releaseMemory.
	 */
	public void updateDownloadStatus(Asset asset) {
		ContentValues values = new ContentValues();
		values.put(c_2.a("", 5), Integer.valueOf(asset.getEpubDownloadStatus().value));
		values.put(c_2.a("", 160), Integer.valueOf(asset.getNonepubDownloadStatus().value));

		database.update(c_2.a("", 6), values, c_2.a("", 137), new String[] { asset.getSerialId() });
	}

	/**
	 * Writes one text value to the named column of the row with this serial id. The column name is
	 * used exactly as given, and readAssets calls this method to clear a stored value.
	 */
	public void updateColumn(String serialId, String columnName, String value) {
		ContentValues values = new ContentValues();
		values.put(columnName, value);

		try {
			database.update(FirebaseInstanceId$1.subSequence(6, ""), values, FirebaseInstanceId$1.subSequence(1517, ""), new String[] { serialId });
		} finally {
			SQLiteDatabase.releaseMemory();
		}
	}

	/**
	 * Expects the cursor already on its first row, which every caller ensures with moveToFirst,
	 * and walks getCount rows, building one Asset per row.
	 */
	private List<Asset> readAssets(Cursor cursor) {
		List<Asset> assets = new ArrayList<Asset>();

		int i = 0;
		while (i < cursor.getCount()) {
			Asset asset = new Asset();

			// The serial id is read first because updateColumn and each Format below use it.
			asset.setSerialId(cursor.getString(cursor.getColumnIndex(c_2.a("", 6))));

			asset.setUserId(cursor.getString(cursor.getColumnIndex(c_2.a("", -50))));
			asset.setVendor(cursor.getString(cursor.getColumnIndex(c_2.a("", 4))));
			asset.setUuid(cursor.getString(cursor.getColumnIndex(c_2.a("", 85))));

			asset.setId(cursor.getString(cursor.getColumnIndex(c_2.a("", 184))));
			asset.setType(cursor.getString(cursor.getColumnIndex(c_2.a("", 4))));
			asset.setTitle(cursor.getString(cursor.getColumnIndex(c_2.a("", 155))));

			asset.setAuthor(cursor.getString(cursor.getColumnIndex(c_2.a("", 135))));

			asset.setCoverUrl(cursor.getString(cursor.getColumnIndex(c_2.a("", 140))));
			asset.setCoverSizeW(cursor.getInt(cursor.getColumnIndex(c_2.a("", 4))));
			asset.setCoverSizeH(cursor.getInt(cursor.getColumnIndex(c_2.a("", 625))));
			asset.setRenewDay(cursor.getInt(cursor.getColumnIndex(c_2.a("", 3))));

			asset.setPublishDate(cursor.getString(cursor.getColumnIndex(c_2.a("", 14))));
			asset.setStartDate(cursor.getLong(cursor.getColumnIndex(c_2.a("", 4))));

			asset.setExpireDate(cursor.getLong(cursor.getColumnIndex(c_2.a("", 3))));

			boolean isExpired = false;

            // An expiry date whose stored digest does not match is cleared
            if (asset.getExpireDate() != 0) {
                 String digest = computeDigest(asset.getUserId(), asset.getVendor(), asset.getUuid(), Long.toString(asset.getExpireDate()));
                 // A match sets isExpired, which gates reading the remaining columns of this row.
                 if (digest.equals(cursor.getString(cursor.getColumnIndex(c_2.a("", 166))))) {
                      isExpired = true;
                 } else {
                      asset.setExpireDate(0L);
                      // Clears the stored column for this row by serial id while the cursor is
                      // still open; updateColumn calls releaseMemory itself.
                      updateColumn(asset.getSerialId(), c_2.a("", 3), "");
                 }
            } else {
                 // A zero expiry skips verification, and the row is read as usual.
                 isExpired = true;
            }
            if (isExpired) {
                 asset.setRefType(cursor.getString(cursor.getColumnIndex(c_2.a("", 117))));
                 asset.setRefId(cursor.getString(cursor.getColumnIndex(c_2.a("", 5))));
                 asset.setPublisher(cursor.getString(cursor.getColumnIndex(c_2.a("", 1219))));
                 asset.setRalrelixType(cursor.getString(cursor.getColumnIndex(c_2.a("", 2091))));
                 asset.setEcourseOpen(1 == cursor.getInt(cursor.getColumnIndex(c_2.a("", 2655))));
                 // Stored integers are mapped back to enum values through statusOfValue and
                 // typeOfValue.
                 asset.setEpubDownloadStatus(DownloadStatus.statusOfValue(cursor.getInt(cursor.getColumnIndex(c_2.a("", 9)))));
                 asset.setNonepubDownloadStatus(DownloadStatus.statusOfValue(cursor.getInt(cursor.getColumnIndex(c_2.a("", 705)))));
                 asset.setStatus(LicenseStatus.typeOfValue(cursor.getInt(cursor.getColumnIndex(c_2.a("", 5)))));
                 asset.setContentServer(cursor.getString(cursor.getColumnIndex(c_2.a("", 11))));
                 asset.setContentType(cursor.getInt(cursor.getColumnIndex(c_2.a("", 3))));
                 asset.setAllowGBConvert(cursor.getString(cursor.getColumnIndex(c_2.a("", 159))));
                 asset.setAllowTTS(cursor.getString(cursor.getColumnIndex(c_2.a("", 1271))));
                 asset.setIsMedia(cursor.getString(cursor.getColumnIndex(c_2.a("", 3))));
                 asset.setEpubLayout(cursor.getString(cursor.getColumnIndex(c_2.a("", 1443))));
                 // Each row yields one Asset with exactly one Format built from the same row's
                 // columns; rows are never merged.
                 ArrayList<Format> formats = new ArrayList<Format>();
				
				Format format = new Format();
				format.setMimetype(cursor.getString(cursor.getColumnIndex(c_2.a("", 87))));
				format.setDownloadedItem(cursor.getInt(cursor.getColumnIndex(c_2.a("", 513))));
				format.setSize(cursor.getInt(cursor.getColumnIndex(c_2.a("", 3))));
				format.setTotalItemOrSize(cursor.getInt(cursor.getColumnIndex(c_2.a("", 1989))));
				format.setAssetSerialId(asset.getSerialId());
				format.setLastReadTime(cursor.getLong(cursor.getColumnIndex(c_2.a("", 693))));
				// Any nonzero value counts as having a new file.
				format.setHasNewFile(cursor.getInt(cursor.getColumnIndex(c_2.a("", 173))) == 0 ? false : true);

				formats.add(format);

				// The asset's format string is simply this row's mimetype.
				asset.setFormatString(format.getMimetype());

				cursor.moveToNext();
				i++;

				asset.setFormats(formats);
				assets.add(asset);
			}
		}

		return assets;
	}
	
	/**
	 * Chooses up to two mimetypes: at most one containing a marker substring and, among the rest,
	 * at most one containing the preferred type. An empty map gives an empty map, and kept entries
	 * keep their original sizes.
	 */
	public static Map<String, Long> pickBestFormats(Map<String, Long> mimeMap) {
		Map<String, Long> toReturn = new HashMap<String, Long>();
		String typeString = "";

		for (String mimeType : mimeMap.keySet()) {
			// Keys are joined with nothing between them, so the contains tests below look at all
			// mimetypes at once, and a match may span the end of one key and the start of the
			// next.
			typeString += mimeType + "";
		}

		String wantMarkedType = null;

		if (typeString.contains(FirebaseInstanceId$1.subSequence(4, ""))) {
			wantMarkedType = FirebaseInstanceId$1.subSequence(3, "");
		}

		String wantType;

		// The branches are tried in order and the first hit sets wantType, so an earlier branch's
		// type is chosen even when a later one is also present.
		if (typeString.contains(FirebaseInstanceId$1.subSequence(2115, ""))
				|| typeString.contains(FirebaseInstanceId$1.subSequence(50, ""))) {
			wantType = FirebaseInstanceId$1.subSequence(1479, "");
		} else if (typeString.contains(FirebaseInstanceId$1.subSequence(89, ""))
				|| typeString.contains(FirebaseInstanceId$1.subSequence(181, ""))) {
			wantType = FirebaseInstanceId$1.subSequence(4, "");
		} else if (typeString.contains(FirebaseInstanceId$1.subSequence(423, ""))
				|| typeString.contains(FirebaseInstanceId$1.subSequence(6, ""))) {
			wantType = FirebaseInstanceId$1.subSequence(169, "");
		} else {
			wantType = null;
		}

		String pickedType = null;
		String pickedMarkedType = null;

		// At most one format is kept from each group
		for (String mimeType : mimeMap.keySet()) {
			// Keys containing the marker are candidates only for the marked group, never for the
			// plain group.
			if (mimeType.contains(FirebaseInstanceId$1.subSequence(140, ""))) {
				// HashMap iteration order is unspecified, so when several keys match the same
				// wanted type, which one is kept is not fixed.
				if (pickedMarkedType == null && wantMarkedType != null && mimeType.contains(wantMarkedType)) {
					toReturn.put(mimeType, mimeMap.get(mimeType));
					pickedMarkedType = mimeType;
				}
			} else if (pickedType == null && wantType != null) {
				if (mimeType.contains(wantType + "")
						|| mimeType.contains("" + wantType)) {
					toReturn.put(mimeType, mimeMap.get(mimeType));
					pickedType = mimeType;
				}
			}
		}

		return toReturn;
	}
	
	// Interleaves the expiry date with the key fields, appends a salt and hashes the result as hex
	private static String computeDigest(String userId, String vendor, String uuid, String expireDate) {
		// Returned empty when any step throws, because hex text is appended only after the digest
		// has been computed.
		String digest = "";
		try {
            String salt = FirebaseInstanceId$1.subSequence(517, "");
            // The expiry must have at least three characters, or substring throws. Example: expiry
            // 1700, user u, vendor v and uuid x give 1u7v0x0.
            String final_string = expireDate.substring(0, 1) + userId + expireDate.substring(1, 2) + vendor + expireDate.substring(2, 3) + uuid + expireDate.substring(3);
            MessageDigest message = MessageDigest.getInstance(FirebaseInstanceId$1.subSequence(180, ""));
            // getBytes() uses the platform default charset, so the digest depends on it for
            // non-ASCII fields.
            message.update((final_string + salt).getBytes());
            byte[] mdbytes = message.digest();
            for (int i = 0; i < mdbytes.length; i++) {
                 // Adding 256 makes every byte print as three hex digits, and substring(1) drops
                 // the leading 1, leaving two zero-padded digits: byte 0x0A becomes 266, then 10a,
                 // then 0a.
                 digest = digest + Integer.toString((mdbytes[i] & 0xFF) + 256, 16).substring(1);
            }
		} catch (Exception ex) {
			ex.printStackTrace();
		}
		return digest;
	}

	/** Every asset row of the asset table, in the table's order (empty when there is none). */
	public List<Asset> findAllAssets() {
		List<Asset> assets = new ArrayList<Asset>();
		Cursor cursor = null;
		try {
			cursor = database.query(assetTable, null, null, null, null, null, null);
			if (cursor.moveToFirst()) {
				assets = readAssets(cursor);
			}
		} catch (Exception e) {
			e.printStackTrace();
		} finally {
			if (cursor != null) {
				cursor.close();
			}
			SQLiteDatabase.releaseMemory();
		}
		return assets;
	}
}
