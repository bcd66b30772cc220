/*
 * Bridges a web-based EPUB reader page to the native reading activity: each method marked
 * @JavascriptInterface is a call the page can make, and each does its work only when a listener
 * was supplied, casting it to FrontEpubActivity (and for some calls to RalrelixFrontEpubActivity).
 * The calls fall into a few paths: upserting annotations and bookmarks into SQLite while keeping
 * the activity's in-memory lists in step, saving raw page strings into a per-book
 * SharedPreferences file named from a prefix plus the asset id, updating the activity's reading
 * record, progress and text-to-speech engine, and posting runnables to the UI thread. The
 * annotation cache is shared state: initialization fills the activity's unusedList, and annotation
 * searches and extends that same list. Likewise bookmark searches and extends the activity's items
 * list, so both calls rely on those lists being in place first.
 */
package com.ralrelix.frontepub;

import android.app.Activity;
import android.app.Fragment;
import android.app.FragmentTransaction;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.SharedPreferences;
import android.net.Uri;
import android.os.Build;
import android.speech.tts.Voice;
import android.webkit.JavascriptInterface;

import app.async.TaskRunnable;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.LicenseStatus;
import com.ralrelix.domain.ReadingRecord;
import com.ralrelix.domain.ShelfBook;
import com.ralrelix.domain.epub.FrontEpubAnnotation;
import com.ralrelix.ralrelix3.RalrelixFrontEpubActivity;
import decoder.StringDecoder;
import manifest.ManifestParser;
import records.AssetRecord;
import refresh.RefreshFreq;
import refresh.RefreshMode;
import session.ReadingSession;
import app.storage.AssetDao;
import app.storage.AssetStore;
import app.assettags.WebDialogFragment;

import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Holds no reader state of its own; every piece of state it reads or changes lives on the activity
 * reached through listener.
 */
public class FrontJSInterface {

    /**
     * Assigned once in each constructor from StringDecoder output and never changed afterwards.
     */
    private final String interfaceName;
    private static final String TAG = "";
    /**
     * Stays null when the one-argument constructor is used, which turns every bridge method into a
     * no-op; when set it must be a FrontEpubActivity, or the casts inside each method throw
     * ClassCastException.
     */
    private JsBridge listener;

    /**
     * Context given at construction; the bridge methods reach the activity through listener
     * instead of through this field.
     */
    Context mContext;

    /**
     * Leaves listener null, so an instance built this way ignores every call from the page.
     */
    public FrontJSInterface(Context context) {
        int seed = StringDecoder.seed();
        interfaceName = StringDecoder.decode(165,
                seed * 5 % seed != 0 ? b_2.t(122, "") : "");
        this.mContext = context;
    }

    /**
     * The constructor used when the page's calls should reach the activity; frontEpubCallback
     * becomes the listener that every method casts and acts on.
     */
    public FrontJSInterface(Context context, JsBridge frontEpubCallback) {
        int seed = StringDecoder.seed();
        interfaceName = StringDecoder.decode(6, seed * 3 % seed != 0 ? StringDecoder.decode(24, "") : "");
        this.mContext = context;
        this.listener = frontEpubCallback;
    }


    /**
     * Builds the name from StringDecoder on each call instead of returning the interfaceName field
     * set by the constructors.
     */
    public String getInterfaceName() {
        int seed = StringDecoder.seed();
        return StringDecoder.decode(4, seed * 4 % seed != 0 ? b_2.t(59, "") : "");
    }

    /**
     * Receives an error report from the page; str is not read here, and with no listener the call
     * does nothing.
     */
    @JavascriptInterface
    public void jsError(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            int seed = b_2.s();
            b_2.t(5, seed * 2 % seed != 0 ? StringDecoder.decode(91, "") : "");
            int seed1 = b_2.s();
            b_2.t(-24, seed1 * 4 % seed1 != 0 ? b_2.t(105, "") : "");
        }
    }

    /**
     * Loads every stored annotation for the current asset's serial id into the activity's
     * unusedList, replacing the earlier list, then posts ActivityRunnable with mode 2 to the UI
     * thread. Bridge methods run off the UI thread, so only the UI step is posted and the database
     * read runs right here. The annotation method depends on this list being loaded first.
     */
    @JavascriptInterface
    public void initialization() {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            AssetStore assetStore = new AssetStore(13);
            frontEpubActivity.unusedList = assetStore.findAnnotations(frontEpubActivity.asset.getSerialId());
            frontEpubActivity.runOnUiThread(new ActivityRunnable(frontEpubActivity, 2));
        }
    }

    /**
     * Upserts the annotation text for one spine item. It searches the cached unusedList for an
     * entry with the same spine id: if none exists it inserts a new row and caches it, otherwise
     * it changes the cached entry and updates its row by annotation serial id. The cache and the
     * table are kept in step so that a second call for the same spineId takes the update path.
     */
    @JavascriptInterface
    public void annotation(String spineId, String annotations) {
        // Set to true at the top of each loop pass and cleared only when the iterator runs out, so
        // after the loop it is true exactly when a matching entry was found.
        boolean found;
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            int seed = StringDecoder.seed();
            StringDecoder.decode(120, seed * 5 % seed == 0 ? "" : StringDecoder.decode(56, ""));
            int seed1 = StringDecoder.seed();
            StringDecoder.decode(4, seed1 * 4 % seed1 != 0 ? b_2.t(91, "") : "");
            int seed2 = StringDecoder.seed();
            StringDecoder.decode(3591, seed2 * 5 % seed2 == 0 ? "" : StringDecoder.decode(48, ""));
            AssetStore bookStore = new AssetStore(13);
            List<FrontEpubAnnotation> list = frontEpubActivity.unusedList;
            FrontEpubAnnotation frontEpubAnnotation = null;
            Iterator<FrontEpubAnnotation> it = list.iterator();
            // Example: with cached spine ids "a" and "b" and spineId "b", the first pass fails to
            // match and the second pass breaks with found true and frontEpubAnnotation set to "b".
            // With an empty list the first pass breaks with found false.
            while (true) {
                found = true;
                if (!it.hasNext()) {
                    found = false;
                    break;
                }
                FrontEpubAnnotation frontEpubAnnotation2 = it.next();
                // The stored id is the receiver of equals, so a null spineId argument never
                // matches and always falls through to the insert branch.
                if (frontEpubAnnotation2.getSpineId().equals(spineId)) {
                    frontEpubAnnotation = frontEpubAnnotation2;
                    break;
                }
            }
            // No cached entry for this spine, so a new annotation is built, inserted, and then
            // read back to learn the id the database assigned.
            if (!found) {
                FrontEpubAnnotation frontEpubAnnotation3 = new FrontEpubAnnotation();
                // Called before any getSync* getter is read below, so the create, update and sync
                // times and the status that get inserted are whatever this call leaves on the
                // object.
                frontEpubAnnotation3.newSData();
                frontEpubAnnotation3.setSpineId(spineId);
                frontEpubAnnotation3.setAnnotations(annotations);
                // The row is tied to the book through the asset serial id, which is also the key
                // that initialization and findAnnotation use to look rows up.
                String serialId = frontEpubActivity.asset.getSerialId();
                try {
                    ContentValues values = new ContentValues();
                    int seed3 = StringDecoder.seed();
                    values.put(StringDecoder.decode(154,
                            seed3 * 5 % seed3 != 0 ? StringDecoder.decode(29, "") : ""), serialId);
                    int seed4 = StringDecoder.seed();
                    values.put(StringDecoder.decode(5,
                            seed4 * 4 % seed4 != 0 ? b_2.t(98, "") : ""), frontEpubAnnotation3.getSpineId());
                    int seed5 = StringDecoder.seed();
                    values.put(StringDecoder.decode(114,
                            seed5 * 4 % seed5 == 0 ? "" : b_2.t(3, "")), frontEpubAnnotation3.getAnnotations());
                    int seed6 = StringDecoder.seed();
                    values.put(StringDecoder.decode(55,
                            seed6 * 5 % seed6 == 0 ? "" : b_2.t(16, "")),
                            Long.valueOf(frontEpubAnnotation3.getSyncCreateTime()));
                    int seed7 = StringDecoder.seed();
                    values.put(StringDecoder.decode(2773,
                            seed7 * 5 % seed7 != 0 ? b_2.t(88, "") : ""),
                            Long.valueOf(frontEpubAnnotation3.getSyncUpdateTime()));
                    int seed8 = StringDecoder.seed();
                    values.put(StringDecoder.decode(343,
                            seed8 * 4 % seed8 == 0 ? "" : b_2.t(117, "")),
                            Long.valueOf(frontEpubAnnotation3.getSyncTime()));
                    int seed9 = StringDecoder.seed();
                    values.put(StringDecoder.decode(6,
                            seed9 * 4 % seed9 == 0 ? "" : StringDecoder.decode(113, "")),
                            frontEpubAnnotation3.getSyncStatus().getValue());
                    // The sync object id column goes into the insert only when the object has one;
                    // otherwise the column is left out of the row values.
                    if (frontEpubAnnotation3.getSyncObjectId() != null) {
                        int seed10 = StringDecoder.seed();
                        values.put(StringDecoder.decode(225,
                                seed10 * 4 % seed10 == 0 ? "" : StringDecoder.decode(55, "")),
                                frontEpubAnnotation3.getSyncObjectId());
                    }
                    SQLiteDatabase db = bookStore.database;
                    int seed11 = StringDecoder.seed();
                    // insertOrThrow raises an exception when a constraint is violated, and that
                    // exception is handled by the catch below instead of by this return-value
                    // check.
                    if (db.insertOrThrow(StringDecoder.decode(649,
                            seed11 * 4 % seed11 != 0 ? StringDecoder.decode(34, "") : ""), null, values) == -1L) {
                        int seed12 = StringDecoder.seed();
                        StringDecoder.decode(5, seed12 * 5 % seed12 == 0 ? "" : StringDecoder.decode(66, ""));
                        int seed13 = StringDecoder.seed();
                        StringDecoder.decode(4, seed13 * 5 % seed13 != 0 ? b_2.t(84, "") : "");
                    } else {
                        int seed12 = StringDecoder.seed();
                        StringDecoder.decode(-49, seed12 * 4 % seed12 == 0 ? "" : b_2.t(74, ""));
                        int seed13 = StringDecoder.seed();
                        StringDecoder.decode(5, seed13 * 3 % seed13 == 0 ? "" : b_2.t(6, ""));
                        frontEpubAnnotation3.getSpineId();
                    }
                } catch (Exception e) {
                    // A SQLiteConstraintException skips the decode calls in this block; in both
                    // cases the exception is swallowed and execution carries on to the read-back
                    // below.
                    if (!(e instanceof SQLiteConstraintException)) {
                        int seed3 = StringDecoder.seed();
                        StringDecoder.decode(46, seed3 * 5 % seed3 == 0 ? "" : StringDecoder.decode(45, ""));
                        int seed4 = StringDecoder.seed();
                        StringDecoder.decode(-52, seed4 * 2 % seed4 == 0 ? "" : StringDecoder.decode(45, ""));
                    }
                } finally {
                    // Runs after both success and failure, so SQLite is asked to release spare
                    // memory after each insert attempt.
                    SQLiteDatabase.releaseMemory();
                }
                // Reads the stored row back by serial id and spine id to get its annotation serial
                // id, which the update branch later uses in its where clause. A read-back that
                // fails here propagates, because it is outside the try block.
                frontEpubAnnotation3.setAnnotationSerialId(
                        bookStore.findAnnotation(frontEpubActivity.asset.getSerialId(), spineId).getAnnotationSerialId());
                // Adding the entry to the cache is what sends the next call for this spine to the
                // update branch instead of inserting again.
                frontEpubActivity.unusedList.add(frontEpubAnnotation3);
                return;
            }

            // The cached object is changed before the database write, so if the update fails the
            // in-memory list still holds the new text.
            frontEpubAnnotation.setAnnotations(annotations);
            frontEpubAnnotation.refreshUpdateTime();
            try {
                ContentValues values = new ContentValues();
                int seed3 = StringDecoder.seed();
                // The update rewrites the spine id, text, update time, status and sync time, but
                // not the asset serial id or the create time, so those keep their inserted values.
                values.put(StringDecoder.decode(899,
                        seed3 * 5 % seed3 != 0 ? b_2.t(114, "") : ""), frontEpubAnnotation.getSpineId());
                int seed4 = StringDecoder.seed();
                values.put(StringDecoder.decode(43,
                        seed4 * 3 % seed4 == 0 ? "" : StringDecoder.decode(12, "")),
                        frontEpubAnnotation.getAnnotations());
                int seed5 = StringDecoder.seed();
                values.put(StringDecoder.decode(27,
                        seed5 * 2 % seed5 == 0 ? "" : b_2.t(20, "")),
                        Long.valueOf(frontEpubAnnotation.getSyncUpdateTime()));
                int seed6 = StringDecoder.seed();
                values.put(StringDecoder.decode(875,
                        seed6 * 4 % seed6 != 0 ? StringDecoder.decode(83, "") : ""),
                        frontEpubAnnotation.getSyncStatus().getValue());
                int seed7 = StringDecoder.seed();
                values.put(StringDecoder.decode(-64,
                        seed7 * 5 % seed7 != 0 ? StringDecoder.decode(33, "") : ""),
                        Long.valueOf(frontEpubAnnotation.getSyncTime()));
                if (frontEpubAnnotation.getSyncObjectId() != null) {
                    int seed8 = StringDecoder.seed();
                    values.put(StringDecoder.decode(4,
                            seed8 * 4 % seed8 == 0 ? "" : StringDecoder.decode(99, "")),
                            frontEpubAnnotation.getSyncObjectId());
                }
                SQLiteDatabase db = bookStore.database;
                int seed9 = StringDecoder.seed();
                String table = StringDecoder.decode(6,
                        seed9 * 5 % seed9 == 0 ? "" : b_2.t(102, ""));
                int seed10 = StringDecoder.seed();
                // Matches rows by the cached annotation serial id; a return value of 0 means no
                // row had that id and nothing was changed.
                int updated = db.update(table, values,
                        StringDecoder.decode(222, seed10 * 2 % seed10 != 0 ? b_2.t(75, "") : ""),
                        new String[]{frontEpubAnnotation.getAnnotationSerialId()});
                if (updated > 0) {
                    int seed11 = StringDecoder.seed();
                    StringDecoder.decode(405, seed11 * 4 % seed11 != 0 ? StringDecoder.decode(87, "") : "");
                    int seed12 = StringDecoder.seed();
                    StringDecoder.decode(155, seed12 * 3 % seed12 != 0 ? b_2.t(69, "") : "");
                } else {
                    int seed11 = StringDecoder.seed();
                    StringDecoder.decode(4, seed11 * 2 % seed11 == 0 ? "" : StringDecoder.decode(117, ""));
                    int seed12 = StringDecoder.seed();
                    StringDecoder.decode(58, seed12 * 2 % seed12 != 0 ? StringDecoder.decode(15, "") : "");
                }
                int seed13 = StringDecoder.seed();
                StringDecoder.decode(4, seed13 * 3 % seed13 != 0 ? StringDecoder.decode(12, "") : "");
                int seed14 = StringDecoder.seed();
                StringDecoder.decode(531, seed14 * 5 % seed14 != 0 ? b_2.t(17, "") : "");
            } catch (Exception e) {
                int seed3 = StringDecoder.seed();
                StringDecoder.decode(11, seed3 * 2 % seed3 != 0 ? b_2.t(93, "") : "");
                int seed4 = StringDecoder.seed();
                StringDecoder.decode(-12, seed4 * 4 % seed4 == 0 ? "" : StringDecoder.decode(85, ""));
                e.toString();
            } finally {
                SQLiteDatabase.releaseMemory();
            }
        }
    }

    /**
     * Upserts a key and value bookmark record for the current book using the same steps as
     * annotation: search the activity's items list by key, insert and cache a new record when none
     * is found, otherwise change the cached record and update its row by serialId. AssetDao(13)
     * provides the database used for both paths.
     */
    @JavascriptInterface
    public void bookmark(String key, String value) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            int seed = StringDecoder.seed();
            StringDecoder.decode(4, seed * 4 % seed == 0 ? "" : b_2.t(88, ""));
            int seed1 = StringDecoder.seed();
            StringDecoder.decode(71, seed1 * 3 % seed1 != 0 ? b_2.t(99, "") : "");
            int seed2 = StringDecoder.seed();
            StringDecoder.decode(113, seed2 * 2 % seed2 == 0 ? "" : StringDecoder.decode(15, ""));
            AssetDao assetDao = new AssetDao(13);
            // A linear scan that stops at the first record whose key equals the argument; a null
            // key never matches, because the stored key is the receiver of equals.
            Iterator<AssetRecord> it = frontEpubActivity.items.iterator();
            AssetRecord assetRecord = null;
            while (true) {
                if (!it.hasNext()) {
                    break;
                }
                AssetRecord next = it.next();
                if (next.key.equals(key)) {
                    assetRecord = next;
                    break;
                }
            }
            // A null result means no cached record has this key, so a new row is inserted.
            if (assetRecord == null) {
                AssetRecord assetRecord2 = new AssetRecord();
                // Called before the sync getters below are read, so the timestamps and status that
                // get inserted come from this call.
                assetRecord2.newSData();
                assetRecord2.key = key;
                assetRecord2.value = value;
                String serialId = frontEpubActivity.asset.getSerialId();
                try {
                    ContentValues values = new ContentValues();
                    int seed3 = b_2.s();
                    values.put(b_2.t(3,
                            seed3 * 5 % seed3 != 0 ? StringDecoder.decode(81, "") : ""), serialId);
                    int seed4 = b_2.s();
                    values.put(b_2.t(-85,
                            seed4 * 3 % seed4 != 0 ? StringDecoder.decode(106, "") : ""), assetRecord2.key);
                    int seed5 = b_2.s();
                    values.put(b_2.t(115,
                            seed5 * 5 % seed5 == 0 ? "" : StringDecoder.decode(33, "")), assetRecord2.value);
                    int seed6 = b_2.s();
                    values.put(b_2.t(6,
                            seed6 * 4 % seed6 != 0 ? StringDecoder.decode(11, "") : ""),
                            Long.valueOf(assetRecord2.getSyncCreateTime()));
                    int seed7 = b_2.s();
                    values.put(b_2.t(3,
                            seed7 * 2 % seed7 != 0 ? StringDecoder.decode(37, "") : ""),
                            Long.valueOf(assetRecord2.getSyncUpdateTime()));
                    int seed8 = b_2.s();
                    values.put(b_2.t(69,
                            seed8 * 5 % seed8 == 0 ? "" : StringDecoder.decode(66, "")),
                            Long.valueOf(assetRecord2.getSyncTime()));
                    int seed9 = b_2.s();
                    values.put(b_2.t(160,
                            seed9 * 2 % seed9 == 0 ? "" : b_2.t(63, "")),
                            assetRecord2.getSyncStatus().getValue());
                    if (assetRecord2.getSyncObjectId() != null) {
                        int seed10 = b_2.s();
                        values.put(b_2.t(-83,
                                seed10 * 5 % seed10 != 0 ? StringDecoder.decode(29, "") : ""),
                                assetRecord2.getSyncObjectId());
                    }
                    SQLiteDatabase db = assetDao.database;
                    int seed11 = b_2.s();
                    if (db.insertOrThrow(b_2.t(1479,
                            seed11 * 4 % seed11 != 0 ? StringDecoder.decode(108, "") : ""), null, values) == -1L) {
                        int seed12 = b_2.s();
                        b_2.t(1645, seed12 * 4 % seed12 != 0 ? StringDecoder.decode(121, "") : "");
                        int seed13 = b_2.s();
                        b_2.t(-61, seed13 * 4 % seed13 == 0 ? "" : StringDecoder.decode(90, ""));
                    } else {
                        int seed12 = b_2.s();
                        b_2.t(4, seed12 * 2 % seed12 != 0 ? StringDecoder.decode(97, "") : "");
                        int seed13 = b_2.s();
                        b_2.t(91, seed13 * 3 % seed13 != 0 ? StringDecoder.decode(53, "") : "");
                    }
                } catch (Exception e) {
                    // A constraint violation is passed over silently, like the other failures, and
                    // the method still goes on to findActiveRecord below.
                    if (!(e instanceof SQLiteConstraintException)) {
                        int seed3 = b_2.s();
                        b_2.t(-6, seed3 * 3 % seed3 == 0 ? "" : b_2.t(76, ""));
                        int seed4 = b_2.s();
                        b_2.t(111, seed4 * 5 % seed4 != 0 ? StringDecoder.decode(46, "") : "");
                    }
                } finally {
                    // Releases SQLite memory whether the insert succeeded or threw.
                    SQLiteDatabase.releaseMemory();
                }
                // The database-assigned serialId is copied from the active row that matches the
                // asset serial id and key; the update branch uses it in its where clause on later
                // calls.
                assetRecord2.serialId = assetDao.findActiveRecord(frontEpubActivity.asset.getSerialId(), key).serialId;
                // Caching the record makes the next bookmark call with the same key update this
                // row instead of inserting another one.
                frontEpubActivity.items.add(assetRecord2);
                return;
            }
            // Changes the cached record first, so the cached value and update time change even if
            // the write below fails.
            assetRecord.value = value;
            assetRecord.refreshUpdateTime();
            try {
                ContentValues values = new ContentValues();
                int seed3 = StringDecoder.seed();
                values.put(StringDecoder.decode(-37,
                        seed3 * 4 % seed3 == 0 ? "" : b_2.t(41, "")), assetRecord.key);
                int seed4 = StringDecoder.seed();
                values.put(StringDecoder.decode(22,
                        seed4 * 2 % seed4 != 0 ? StringDecoder.decode(126, "") : ""), assetRecord.value);
                int seed5 = StringDecoder.seed();
                values.put(StringDecoder.decode(3,
                        seed5 * 4 % seed5 != 0 ? b_2.t(67, "") : ""),
                        Long.valueOf(assetRecord.getSyncUpdateTime()));
                int seed6 = StringDecoder.seed();
                values.put(StringDecoder.decode(-118,
                        seed6 * 2 % seed6 != 0 ? b_2.t(15, "") : ""),
                        assetRecord.getSyncStatus().getValue());
                int seed7 = StringDecoder.seed();
                values.put(StringDecoder.decode(23,
                        seed7 * 4 % seed7 != 0 ? b_2.t(14, "") : ""),
                        Long.valueOf(assetRecord.getSyncTime()));
                if (assetRecord.getSyncObjectId() != null) {
                    int seed8 = StringDecoder.seed();
                    values.put(StringDecoder.decode(1083,
                            seed8 * 2 % seed8 == 0 ? "" : b_2.t(89, "")),
                            assetRecord.getSyncObjectId());
                }
                SQLiteDatabase db = assetDao.database;
                int seed9 = StringDecoder.seed();
                String table = StringDecoder.decode(-23,
                        seed9 * 4 % seed9 != 0 ? StringDecoder.decode(95, "") : "");
                int seed10 = StringDecoder.seed();
                // Updates only the row whose id equals the cached record's serialId; the asset
                // serial id and create time are not rewritten.
                if (db.update(table, values,
                        StringDecoder.decode(265, seed10 * 4 % seed10 == 0 ? "" : b_2.t(9, "")),
                        new String[]{assetRecord.serialId}) > 0) {
                    int seed11 = StringDecoder.seed();
                    StringDecoder.decode(1575, seed11 * 3 % seed11 == 0 ? "" : StringDecoder.decode(125, ""));
                    int seed12 = StringDecoder.seed();
                    StringDecoder.decode(2205, seed12 * 4 % seed12 != 0 ? StringDecoder.decode(83, "") : "");
                } else {
                    int seed11 = StringDecoder.seed();
                    StringDecoder.decode(3, seed11 * 4 % seed11 != 0 ? b_2.t(89, "") : "");
                    int seed12 = StringDecoder.seed();
                    StringDecoder.decode(206, seed12 * 3 % seed12 == 0 ? "" : StringDecoder.decode(59, ""));
                }
                int seed13 = StringDecoder.seed();
                StringDecoder.decode(19, seed13 * 2 % seed13 == 0 ? "" : StringDecoder.decode(25, ""));
                int seed14 = StringDecoder.seed();
                StringDecoder.decode(22, seed14 * 3 % seed14 == 0 ? "" : StringDecoder.decode(70, ""));
            } catch (Exception e) {
                int seed3 = StringDecoder.seed();
                StringDecoder.decode(35, seed3 * 3 % seed3 != 0 ? StringDecoder.decode(113, "") : "");
                int seed4 = StringDecoder.seed();
                StringDecoder.decode(17, seed4 * 3 % seed4 == 0 ? "" : StringDecoder.decode(58, ""));
                e.toString();
            } finally {
                SQLiteDatabase.releaseMemory();
            }
        }
    }

    /**
     * Posts ActivityRunnable with mode 1 to the UI thread, because bridge calls do not arrive on
     * that thread.
     */
    @JavascriptInterface
    public void closeBook() {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            frontEpubActivity.runOnUiThread(new ActivityRunnable(frontEpubActivity, 1));
        }
    }

    /**
     * Hands the text to ShareTextTask with mode 0 on the UI thread.
     */
    @JavascriptInterface
    public void share(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            frontEpubActivity.runOnUiThread(new ShareTextTask(frontEpubActivity, str, 0));
        }
    }

    /**
     * Saves the page's settings JSON exactly as received, then hands the parsed SettingDataObj to
     * TaskRunnable 29 on the UI thread. The preference file name is a prefix followed by the asset
     * id, which gives each book its own settings file; mode 0 keeps it private to the app, and
     * apply writes it asynchronously.
     */
    @JavascriptInterface
    public void settingChanged(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            int seed = b_2.s();
            b_2.t(5, seed * 4 % seed == 0 ? "" : StringDecoder.decode(94, ""));
            int seed1 = b_2.s();
            b_2.t(1305, seed1 * 4 % seed1 != 0 ? StringDecoder.decode(119, "") : "");
            // The JSON is parsed before the raw string is stored, so a parse error thrown by Gson
            // stops the method before anything is saved.
            SettingDataObj settingDataObj = new com.google.gson.Gson().fromJson(str, SettingDataObj.class);
            StringBuilder builder = new StringBuilder();
            int seed2 = b_2.s();
            SharedPreferences.Editor edit = frontEpubActivity.getSharedPreferences(builder.append(b_2.t(6,
                    seed2 * 2 % seed2 == 0 ? "" : StringDecoder.decode(115, "")))
                    .append(frontEpubActivity.asset.getId()).toString(), 0).edit();
            int seed3 = b_2.s();
            edit.putString(b_2.t(-78, seed3 * 5 % seed3 == 0 ? "" : b_2.t(100, "")), str).apply();
            // The turner getters are read only when a turner object is present in the parsed
            // settings.
            if (settingDataObj.getTurner() != null) {
                settingDataObj.getTurner().getTurnerType();
                settingDataObj.getTurner().isPreviewing();
                int seed4 = b_2.s();
                b_2.t(5, seed4 * 4 % seed4 != 0 ? b_2.t(42, "") : "");
                int seed5 = b_2.s();
                b_2.t(102, seed5 * 2 % seed5 != 0 ? StringDecoder.decode(90, "") : "");
                int seed6 = b_2.s();
                b_2.t(39, seed6 * 4 % seed6 != 0 ? b_2.t(94, "") : "");
            }
            // The last argument is false and the parsed object is passed on directly, not re-read
            // from preferences.
            frontEpubActivity.runOnUiThread(new TaskRunnable(29, frontEpubActivity, settingDataObj, false));
        }
    }

    /**
     * Records where the reader has flipped to: the progress and position fractions are scaled by
     * 100000 into whole numbers and stored on the activity's readingRecord, which is then marked
     * changed and ACTIVE, and one page turn is counted in the settings.
     */
    @JavascriptInterface
    public void flipToItem(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            int seed = b_2.s();
            b_2.t(289, seed * 3 % seed != 0 ? StringDecoder.decode(124, "") : "");
            int seed1 = b_2.s();
            b_2.t(5, seed1 * 2 % seed1 != 0 ? b_2.t(63, "") : "");

            FlipItemDataObj flipItemDataObj = new com.google.gson.Gson().fromJson(str, FlipItemDataObj.class);
            int seed2 = b_2.s();
            b_2.t(1591, seed2 * 2 % seed2 != 0 ? b_2.t(64, "") : "");
            int seed3 = b_2.s();
            b_2.t(66, seed3 * 4 % seed3 == 0 ? "" : b_2.t(38, ""));
            flipItemDataObj.getPosition();
            int seed4 = b_2.s();
            b_2.t(75, seed4 * 2 % seed4 != 0 ? b_2.t(96, "") : "");
            int seed5 = b_2.s();
            b_2.t(6, seed5 * 3 % seed5 == 0 ? "" : StringDecoder.decode(101, ""));
            flipItemDataObj.getSpineIndex();
            // The float is truncated through int before widening to long. Example: progress 0.25
            // gives 25000. A NaN becomes 0, and values beyond the int range are clamped to
            // Integer.MAX_VALUE.
            long progress = (long) ((int) (flipItemDataObj.getProgress() * 100000.0f));
            ShelfBook book = frontEpubActivity.readingRecord;
            // Only raises progressRatio and never lowers it, so flipping back to earlier pages
            // keeps the furthest progress reached.
            if (progress > book.progressRatio) {
                book.progressRatio = progress;
            }
            // The spine id of the current item is stored in bookCover.
            book.bookCover = flipItemDataObj.getSpineId();
            // Position uses the same scaling as progress, for example 0.5 becomes 50000, but is
            // assigned unconditionally, so it follows the reader backwards as well as forwards.
            frontEpubActivity.readingRecord.addedTime = (int) (flipItemDataObj.getPosition() * 100000.0f);
            frontEpubActivity.readingRecord.refreshUpdateTime();
            frontEpubActivity.readingRecord.setSyncStatus(DeviceStatus.ACTIVE);
           ((RalrelixFrontEpubActivity) frontEpubActivity).settings.countPageTurn();
        }
    }

    /**
     * Speaks text sent by the page using the activity's TextToSpeech engine, after bringing its
     * rate, voice and pitch in line with the request. Nothing happens when tts is null or the JSON
     * cannot be parsed.
     */
    @JavascriptInterface
    public void ttsTextToSpeech(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            int seed = StringDecoder.seed();
            StringDecoder.decode(3, seed * 2 % seed == 0 ? "" : b_2.t(23, ""));
            int seed1 = StringDecoder.seed();
            StringDecoder.decode(24, seed1 * 2 % seed1 == 0 ? "" : StringDecoder.decode(6, ""));
            if (frontEpubActivity.tts != null) {
                com.google.gson.Gson gsonConverter = new com.google.gson.Gson();
                TtsTextToSpeechObj ttsTextToSpeechObj = null;
                // A malformed request is printed and dropped instead of being allowed to propagate
                // back through the bridge.
                try {
                    ttsTextToSpeechObj = gsonConverter.fromJson(str, TtsTextToSpeechObj.class);
                } catch (com.google.gson.JsonSyntaxException e) {
                    e.printStackTrace();
                }
                if (ttsTextToSpeechObj != null) {
                    float curRate = ttsTextToSpeechObj.getCurRate();
                    String voice = ttsTextToSpeechObj.getVoice();
                    // Rate is compared with the cached ttsObj value, so the engine is touched only
                    // when the value actually changes.
                    if (frontEpubActivity.ttsObj.getCurRate() != curRate) {
                        frontEpubActivity.ttsObj.setCurRate(curRate);
                        frontEpubActivity.tts.setSpeechRate(curRate);
                    }
                    // The voice changes only when the name differs and unusedMap holds a Voice
                    // object for it, so an unknown voice name leaves the current voice in place.
                    if (!frontEpubActivity.ttsObj.getVoice().equals(voice) && frontEpubActivity.unusedMap.get(voice) != null) {
                        frontEpubActivity.ttsObj.setVoice(voice);
                        frontEpubActivity.tts.setVoice((Voice) frontEpubActivity.unusedMap.get(ttsTextToSpeechObj.getVoice()));
                    }
                    // Pitch has no cached copy and is applied on every request.
                    frontEpubActivity.tts.setPitch(ttsTextToSpeechObj.getCurPitch());
                    HashMap<String, String> hashMap = new HashMap<>();
                    int seed2 = StringDecoder.seed();
                    String paramKey = StringDecoder.decode(4, seed2 * 2 % seed2 != 0 ? StringDecoder.decode(62, "") : "");
                    StringBuilder builder = new StringBuilder();
                    int seed3 = StringDecoder.seed();
                    // The single map value is a decoded prefix followed by unusedIndex, which is
                    // post-incremented so each request gets the next counter: 0, then 1, and so
                    // on.
                    hashMap.put(paramKey, builder.append(StringDecoder.decode(855,
                            seed3 * 2 % seed3 != 0 ? StringDecoder.decode(123, "") : ""))
                            .append(frontEpubActivity.unusedIndex++).toString());
                    // Queue mode 0 is TextToSpeech.QUEUE_FLUSH, so any utterance still queued or
                    // playing is dropped in favour of this text.
                    frontEpubActivity.tts.speak(ttsTextToSpeechObj.getText(), 0, hashMap);
                }
            }
        }
    }

    /**
     * Stops the engine when one exists; str is not read.
     */
    @JavascriptInterface
    public void ttsStopTextToSpeech(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            int seed = StringDecoder.seed();
            StringDecoder.decode(25, seed * 3 % seed == 0 ? "" : b_2.t(107, ""));
            int seed1 = StringDecoder.seed();
            StringDecoder.decode(6, seed1 * 5 % seed1 != 0 ? StringDecoder.decode(80, "") : "");
            if (frontEpubActivity.tts != null) {
                frontEpubActivity.tts.stop();
            }
        }
    }

    /**
     * Sets unusedFlagN to true; playMedia sets the same flag, so whichever of the four flag
     * methods ran last decides its value.
     */
    @JavascriptInterface
    public void startTextToSpeech() {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            frontEpubActivity.unusedFlagN = true;
        }
    }

    /**
     * Clears unusedFlagN, as pauseMedia also does.
     */
    @JavascriptInterface
    public void closeTextToSpeech() {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            frontEpubActivity.unusedFlagN = false;
        }
    }

    /**
     * Shares unusedFlagN with the text-to-speech start call instead of keeping a separate media
     * flag.
     */
    @JavascriptInterface
    public void playMedia() {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            frontEpubActivity.unusedFlagN = true;
        }
    }

    /**
     * Clears the flag shared with closeTextToSpeech.
     */
    @JavascriptInterface
    public void pauseMedia() {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            frontEpubActivity.unusedFlagN = false;
        }
    }

    /**
     * str is not read; the call only runs the decode steps when a listener exists.
     */
    @JavascriptInterface
    public void broadcastVideo(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            int seed = StringDecoder.seed();
            StringDecoder.decode(6, seed * 3 % seed != 0 ? StringDecoder.decode(108, "") : "");
            int seed1 = StringDecoder.seed();
            StringDecoder.decode(6, seed1 * 2 % seed1 == 0 ? "" : b_2.t(98, ""));
        }
    }

    /**
     * Saves the page's pagination string as received into a preference file named from the
     * builder's prefix, a second decoded part and the asset id, so each book keeps its own copy.
     */
    @JavascriptInterface
    public void pagination(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            int seed = b_2.s();
            b_2.t(199, seed * 3 % seed != 0 ? StringDecoder.decode(108, "") : "");
            int seed1 = b_2.s();
            StringBuilder builder = androidx.fragment.app.m.p(107,
                    seed1 * 3 % seed1 == 0 ? "" : StringDecoder.decode(15, ""));
            int seed2 = b_2.s();
            SharedPreferences.Editor edit = frontEpubActivity.getSharedPreferences(builder.append(b_2.t(391,
                    seed2 * 3 % seed2 != 0 ? b_2.t(33, "") : ""))
                    .append(frontEpubActivity.asset.getId()).toString(), 0).edit();
            int seed3 = b_2.s();
            edit.putString(b_2.t(6, seed3 * 5 % seed3 == 0 ? "" : StringDecoder.decode(29, "")), str).apply();
        }
    }

    /**
     * Passes the string to loadBookAsync with false; updateFreeHands makes the same call with
     * true, and that flag is the only difference between the two.
     */
    @JavascriptInterface
    public void curSpineEpubHandwritings(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            int seed = b_2.s();
            b_2.t(4, seed * 2 % seed == 0 ? "" : b_2.t(32, ""));
            int seed1 = b_2.s();
            b_2.t(-10, seed1 * 5 % seed1 != 0 ? StringDecoder.decode(106, "") : "");
            frontEpubActivity.loadBookAsync(str, false);
        }
    }

    /**
     * Accepted from the page so the call resolves, but has no native effect.
     */
    @JavascriptInterface
    public void popoverClose() {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            // Nothing to handle on the native side.
        }
    }

    /**
     * Opens a link from the page in one of two ways. If the URL contains the first decoded marker,
     * it is shown in a WebDialogFragment sized to the root view; otherwise it may first be cut at
     * a second marker and is then launched as an Intent whose data is the URL.
     */
    @JavascriptInterface
    public void openUrl(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            int seed = StringDecoder.seed();
            if (str.contains(StringDecoder.decode(5, seed * 2 % seed == 0 ? "" : b_2.t(44, "")))) {
                RalrelixFrontEpubActivity ralrelixFrontEpubActivity = (RalrelixFrontEpubActivity) frontEpubActivity;
                int width = ralrelixFrontEpubActivity.rootView.getWidth();
                int dialogHeight = ralrelixFrontEpubActivity.rootView.getHeight();
                FragmentTransaction beginTransaction = ralrelixFrontEpubActivity.getFragmentManager().beginTransaction();
                int seed1 = b_2.s();
                Fragment findFragmentByTag = ralrelixFrontEpubActivity.getFragmentManager().findFragmentByTag(
                        b_2.t(12, seed1 * 3 % seed1 == 0 ? "" : b_2.t(81, "")));
                // Removing any fragment already under this tag before adding the new one keeps at
                // most one such dialog in the manager.
                if (findFragmentByTag != null) {
                    beginTransaction.remove(findFragmentByTag);
                }
                // Putting the transaction on the back stack lets the back key dismiss the dialog.
                beginTransaction.addToBackStack(null);
                WebDialogFragment webDialogFragment = new WebDialogFragment();
                // The dialog's button label comes from a string resource of the activity.
                String string = ralrelixFrontEpubActivity.getString(2131820890);
                webDialogFragment.url = str;
                webDialogFragment.buttonText = string;
                webDialogFragment.width = width;
                webDialogFragment.height = dialogHeight;
                int seed2 = b_2.s();
                beginTransaction.add(webDialogFragment, b_2.t(145, seed2 * 2 % seed2 == 0 ? "" : b_2.t(86, "")));
                // Skips the commit on an activity that is finishing, so nothing is added to a
                // fragment manager that is being torn down.
                if (!ralrelixFrontEpubActivity.isFinishing()) {
                    beginTransaction.commit();
                }
                return;
            }
            RalrelixFrontEpubActivity ralrelixFrontEpubActivity2 = (RalrelixFrontEpubActivity) frontEpubActivity;
            int seed1 = StringDecoder.seed();
            // When the second marker appears, everything before the index of the third decoded
            // string is dropped, and the substring starting at that string becomes the URL.
            if (str.contains(StringDecoder.decode(237, seed1 * 4 % seed1 != 0 ? b_2.t(4, "") : ""))) {
                int seed2 = StringDecoder.seed();
                str = str.substring(str.indexOf(StringDecoder.decode(-90,
                        seed2 * 5 % seed2 != 0 ? b_2.t(113, "") : "")));
            }
            int seed3 = StringDecoder.seed();
            Intent intent = new Intent(StringDecoder.decode(195, seed3 * 4 % seed3 != 0 ? b_2.t(16, "") : ""));
            // Uri.parse gives the intent's data, and the intent's action comes from the decoded
            // string above.
            intent.setData(Uri.parse(str));
            ralrelixFrontEpubActivity2.startActivity(intent);
        }
    }

    /**
     * Parses the font size from the page's JSON and stores it as an int in this book's preference
     * file, which is named from a prefix plus the asset id.
     */
    @JavascriptInterface
    public void fontSizeEvent(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            FontSizeDataObj fontSizeDataObj = new com.google.gson.Gson().fromJson(str, FontSizeDataObj.class);
            int seed = StringDecoder.seed();
            StringDecoder.decode(1029, seed * 3 % seed != 0 ? StringDecoder.decode(101, "") : "");
            int seed1 = StringDecoder.seed();
            StringDecoder.decode(1815, seed1 * 2 % seed1 != 0 ? b_2.t(109, "") : "");
            fontSizeDataObj.getFontSize();
            StringBuilder builder = new StringBuilder();
            int seed2 = StringDecoder.seed();
            SharedPreferences.Editor edit = frontEpubActivity.getSharedPreferences(builder.append(StringDecoder.decode(4,
                    seed2 * 5 % seed2 == 0 ? "" : b_2.t(121, "")))
                    .append(frontEpubActivity.asset.getId()).toString(), 0).edit();
            int seed3 = StringDecoder.seed();
            edit.putInt(StringDecoder.decode(875, seed3 * 5 % seed3 != 0 ? b_2.t(103, "") : ""),
                    fontSizeDataObj.getFontSize()).apply();
        }
    }

    /**
     * Same path as curSpineEpubHandwritings, but loadBookAsync receives true.
     */
    @JavascriptInterface
    public void updateFreeHands(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            int seed = b_2.s();
            b_2.t(-10, seed * 3 % seed != 0 ? StringDecoder.decode(2, "") : "");
            int seed1 = b_2.s();
            b_2.t(4, seed1 * 4 % seed1 != 0 ? StringDecoder.decode(14, "") : "");
            frontEpubActivity.loadBookAsync(str, true);
        }
    }

    /**
     * Asks the activity's readingSession to sync, passing a fresh ManifestParser(19).
     */
    @JavascriptInterface
    public void setCloudSyncDataTypeReadingRecord() {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            ((RalrelixFrontEpubActivity) frontEpubActivity).readingSession.syncData(new ManifestParser(19));
        }
    }

    /**
     * Stores the page's cloud configuration string in the book's preference file, except for
     * assets whose status is LicenseStatus.IMPORT; for those it returns before anything is
     * written.
     */
    @JavascriptInterface
    public void setCloudConfig(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            if (LicenseStatus.IMPORT == frontEpubActivity.asset.getStatus()) {
                return;
            }
            int seed = b_2.s();
            b_2.t(53, seed * 2 % seed != 0 ? StringDecoder.decode(118, "") : "");
            int seed1 = b_2.s();
            StringBuilder builder = androidx.fragment.app.m.p(5,
                    seed1 * 4 % seed1 != 0 ? b_2.t(75, "") : "");
            int seed2 = b_2.s();
            SharedPreferences.Editor edit = frontEpubActivity.getSharedPreferences(builder.append(b_2.t(4,
                    seed2 * 2 % seed2 != 0 ? StringDecoder.decode(5, "") : ""))
                    .append(frontEpubActivity.asset.getId()).toString(), 0).edit();
            int seed3 = b_2.s();
            edit.putString(b_2.t(175, seed3 * 4 % seed3 == 0 ? "" : b_2.t(23, "")), str).apply();
        }
    }

    /**
     * Passes the page's string to TaskRunnable 7 on the UI thread, with false as the last
     * argument.
     */
    @JavascriptInterface
    public void toggleAppbar(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            int seed = StringDecoder.seed();
            StringDecoder.decode(17, seed * 3 % seed != 0 ? b_2.t(37, "") : "");
            int seed1 = StringDecoder.seed();
            StringDecoder.decode(-37, seed1 * 5 % seed1 != 0 ? StringDecoder.decode(106, "") : "");
            Activity activity = (RalrelixFrontEpubActivity) frontEpubActivity;
            activity.runOnUiThread(new TaskRunnable(7, activity, str, false));
        }
    }

    /**
     * Accepted from the page but has no native effect.
     */
    @JavascriptInterface
    public void readerMount() {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            // Nothing to handle on the native side.
        }
    }

    /**
     * Turns the page's mode string into a RefreshMode and stores it in the activity's settings.
     * Nothing is caught here, so an exception from the lookup propagates.
     */
    @JavascriptInterface
    public void setPageRefresh(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback == null) {
            return;
        }
        FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
        int seed = b_2.s();
        b_2.t(119, seed * 4 % seed == 0 ? "" : b_2.t(25, ""));
        int seed1 = b_2.s();
        b_2.t(1485, seed1 * 4 % seed1 == 0 ? "" : StringDecoder.decode(12, ""));
        RefreshMode refreshMode = RefreshMode.getRefreshMode(str);
        ((RalrelixFrontEpubActivity) frontEpubActivity).settings.setRefreshMode(refreshMode);
    }

    /**
     * Maps the numeric frequency to a RefreshFreq and stores it in settings; any exception is
     * printed and ignored, leaving the earlier frequency in place.
     */
    @JavascriptInterface
    public void setPageRefreshFreq(int freq) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback == null) {
            return;
        }
        FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
        int seed = StringDecoder.seed();
        StringDecoder.decode(245, seed * 4 % seed != 0 ? b_2.t(60, "") : "");
        int seed1 = StringDecoder.seed();
        StringDecoder.decode(43, seed1 * 2 % seed1 != 0 ? StringDecoder.decode(48, "") : "");
        try {
            RefreshFreq refreshFreq = RefreshFreq.getRefreshFreq(freq);
            ((RalrelixFrontEpubActivity) frontEpubActivity).settings.setRefreshFreq(refreshFreq);
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    /**
     * Parses a JSON array of reading records and stores each one through readingSession.
     * ReadingRecordListToken supplies the full generic list type that Gson needs. Each record
     * receives a new random UUID, the current asset's identifying fields, the device model as
     * platform and ACTIVE status before updateRecord is called with its own times and true. After
     * the loop, currentRecord holds the last record in the list.
     */
    @JavascriptInterface
    public void setPageRecord(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback != null) {
            FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
            List list = (List) new com.google.gson.Gson().fromJson(str, new ReadingRecordListToken().getType());
            RalrelixFrontEpubActivity ralrelixFrontEpubActivity = (RalrelixFrontEpubActivity) frontEpubActivity;
            // A null or empty list skips storage, but the PageLoadTask below is still posted.
            if (list != null && !list.isEmpty()) {
                for (int i = 0; i < list.size(); i++) {
                    ReadingSession annotationUpdater = ralrelixFrontEpubActivity.readingSession;
                    annotationUpdater.currentRecord = (ReadingRecord) list.get(i);
                    annotationUpdater.currentRecord.setUuid(UUID.randomUUID().toString());
                    annotationUpdater.currentRecord.setAssetSerialId(annotationUpdater.asset.getSerialId());
                    annotationUpdater.currentRecord.setOwnerCode(annotationUpdater.asset.getOwner());
                    annotationUpdater.currentRecord.setCategoryName(annotationUpdater.asset.getCategoryName());
                    annotationUpdater.currentRecord.setReadingId(annotationUpdater.asset.getReadingId());
                    annotationUpdater.currentRecord.setReadingType(annotationUpdater.asset.getReadingType());
                    annotationUpdater.currentRecord.setPlatform(Build.MODEL);
                    annotationUpdater.currentRecord.setStartDate(annotationUpdater.asset.getStartDate());
                    annotationUpdater.currentRecord.setSyncStatus(DeviceStatus.ACTIVE);
                    annotationUpdater.updateRecord(annotationUpdater.currentRecord.getSyncCreateTime(), annotationUpdater.currentRecord.getSyncUpdateTime(), annotationUpdater.currentRecord.getDuration(), annotationUpdater.currentRecord.getYear(), annotationUpdater.currentRecord.getMonth(), annotationUpdater.currentRecord.getDate(), annotationUpdater.currentRecord.getHour(), true);
                }
            }
            // ReadingSession.now() is divided by 1000 with integer division, dropping any
            // remainder, before being handed to PageLoadTask with mode 1.
            long seconds = ReadingSession.now() / 1000L;
            ralrelixFrontEpubActivity.runOnUiThread(new PageLoadTask(ralrelixFrontEpubActivity, seconds, 1));
        }
    }

    /**
     * Saves whether volume keys should turn pages: the stored boolean is true only when str equals
     * the decoded value, and any other string stores false. A null str or missing prefs object
     * skips the write.
     */
    @JavascriptInterface
    public void setVolumeTurnPage(String str) {
        JsBridge frontEpubCallback = this.listener;
        if (frontEpubCallback == null) {
            return;
        }
        FrontEpubActivity frontEpubActivity = (FrontEpubActivity) frontEpubCallback;
        if (str != null && frontEpubActivity.prefs != null) {
            int seed = StringDecoder.seed();
            StringDecoder.decode(96, seed * 3 % seed != 0 ? b_2.t(104, "") : "");
            int seed1 = StringDecoder.seed();
            StringDecoder.decode(20, seed1 * 5 % seed1 != 0 ? StringDecoder.decode(24, "") : "");
            SharedPreferences.Editor edit = frontEpubActivity.prefs.edit();
            int seed2 = StringDecoder.seed();
            // the reader's key handler reads this switch under its plain name
            String prefKey = "volumeToTurnPage";
            int seed3 = StringDecoder.seed();
            edit.putBoolean(prefKey,
                    StringDecoder.decode(87, seed3 * 5 % seed3 != 0 ? StringDecoder.decode(42, "") : "")
                            .equals(str)).apply();
        }
    }
}
