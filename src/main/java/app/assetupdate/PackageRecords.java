/*
 * getProviderCursor checks the package and, for non-system packages, queries CONTENT_URI with the
 * package name as the only selection argument, returning a cursor already on its first row.
 * getIntValue and hasRecord read one column from that cursor and close it. upsertValue first tries
 * an update keyed by package name and falls back to insertRecord when no row changed or the update
 * threw. Failures in the package lookup, query, insert and update are caught, so callers see them
 * only as a null cursor, a 0 value or a write that did not happen.
 */
package app.assetupdate;

import android.app.Activity;
import android.content.ContentResolver;
import android.content.ContentValues;
import android.content.pm.PackageInfo;
import android.content.pm.ApplicationInfo;
import android.database.Cursor;
import android.net.Uri;

import com.google.android.play.core.appupdate.b_2;
import stringcodec.StringDecoder;

// Reads and writes per-package integer values through a content provider; system packages are skipped.
public abstract class PackageRecords {
    /**
     * Parsed once in the static initializer and shared by the query, insert and update calls.
     */
    public static final Uri CONTENT_URI;

    static {
        int key = StringDecoder.key();
        CONTENT_URI = Uri.parse(StringDecoder.decode(517, key * 5 % key != 0 ? StringDecoder.decode(21, "") : ""));
    }

    /**
     * Returns null for system packages, for packages the PackageManager cannot find (the lookup
     * exception is caught), for an empty result and on any other exception; a non-null result is
     * open, positioned on its first row, and must be closed by the caller.
     */
    public static Cursor getProviderCursor(Activity activity, String packageName) {
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
            if (!isSystemPackage(packageInfo)) {
                ContentResolver contentResolver = activity.getContentResolver();
                int first = StringDecoder.key();
                Cursor query = contentResolver.query(CONTENT_URI, null, StringDecoder.decode(3, first * 2 % first == 0 ? "" : StringDecoder.decode(4, "")), new String[]{packageName}, null);
                // An empty result is closed here, so only cursors holding a row leave this method.
                if (query.moveToFirst()) {
                    return query;
                }
                query.close();
            }
        } catch (Exception e) {
            int first = StringDecoder.key();
            StringDecoder.decode(435, first * 5 % first == 0 ? "" : StringDecoder.decode(76, ""));
            first = StringDecoder.key();
            StringDecoder.decode(45, first * 4 % first == 0 ? "" : b_2.t(97, ""));
            e.getMessage();
        }
        return null;
    }

    /**
     * Returns 0 both when no row exists and when the stored value is 0, so callers cannot tell the
     * two apart.
     */
    public static int getIntValue(Activity activity, String packageName, String column) {
        Cursor providerCursor = getProviderCursor(activity, packageName);
        if (providerCursor == null) {
            return 0;
        }
        int value = providerCursor.getInt(providerCursor.getColumnIndex(column));
        // Closing here balances the cursor that getProviderCursor left open.
        providerCursor.close();
        return value;
    }

    /**
     * If the package lookup throws, for example for a package that is not installed, the insert
     * still goes ahead; only a confirmed system package stops it.
     */
    public static void insertRecord(Activity activity, String packageName, String column, int value) {
        try {
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
            if (isSystemPackage(packageInfo)) {
                return;
            }
        } catch (Exception e) {
        }
        try {
            ContentValues contentValues = new ContentValues();
            int first = StringDecoder.key();
            contentValues.put(StringDecoder.decode(5, first * 5 % first != 0 ? StringDecoder.decode(82, "") : ""), packageName);
            // The row holds the package name plus the single given column; any other columns are
            // left to the provider.
            contentValues.put(column, Integer.valueOf(value));
            activity.getContentResolver().insert(CONTENT_URI, contentValues);
        } catch (Exception e) {
            int first = StringDecoder.key();
            StringDecoder.decode(1071, first * 2 % first == 0 ? "" : StringDecoder.decode(41, ""));
            first = StringDecoder.key();
            StringDecoder.decode(427, first * 4 % first != 0 ? b_2.t(90, "") : "");
            e.getMessage();
        }
    }

    public static boolean isSystemPackage(PackageInfo packageInfo) {
        // FLAG_SYSTEM is one bit, so the masked result is either 0 or that bit; the comparison is
        // true exactly when the bit is set.
        return (packageInfo.applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) > 0;
    }

    /**
     * A row whose column stores 0 counts as no record, the same as a missing row.
     */
    public static boolean hasRecord(Activity activity, String packageName) {
        int first = StringDecoder.key();
        return getIntValue(activity, packageName, StringDecoder.decode(4, first * 5 % first == 0 ? "" : StringDecoder.decode(46, ""))) != 0;
    }

    public static void upsertValue(Activity activity, String packageName, String column, int value) {
        try {
            int seed = b_2.s();
            b_2.t(114, seed * 3 % seed == 0 ? "" : b_2.t(40, ""));
            seed = b_2.s();
            b_2.t(178, seed * 3 % seed != 0 ? b_2.t(70, "") : "");
            // Same filter as in insertRecord: a lookup exception falls through to the write, and
            // only a system package returns early.
            PackageInfo packageInfo = activity.getPackageManager().getPackageInfo(packageName, 0);
            if (isSystemPackage(packageInfo)) {
                seed = b_2.s();
                b_2.t(113, seed * 4 % seed != 0 ? StringDecoder.decode(38, "") : "");
                seed = b_2.s();
                b_2.t(140, seed * 2 % seed != 0 ? b_2.t(12, "") : "");
                return;
            }
        } catch (Exception e) {
        }
        // Falls back to an insert when the update touched no row or failed.
        try {
            int seed = b_2.s();
            b_2.t(124, seed * 3 % seed == 0 ? "" : b_2.t(38, ""));
            seed = b_2.s();
            b_2.t(4, seed * 4 % seed != 0 ? StringDecoder.decode(100, "") : "");
            ContentValues contentValues = new ContentValues();
            contentValues.put(column, Integer.valueOf(value));
            ContentResolver contentResolver = activity.getContentResolver();
            seed = b_2.s();
            // The package name is the only selection argument; update returns how many rows it
            // changed.
            int update = contentResolver.update(CONTENT_URI, contentValues, b_2.t(6, seed * 3 % seed != 0 ? StringDecoder.decode(2, "") : ""), new String[]{packageName});
            seed = b_2.s();
            b_2.t(2475, seed * 2 % seed != 0 ? b_2.t(101, "") : "");
            seed = b_2.s();
            b_2.t(3, seed * 5 % seed == 0 ? "" : StringDecoder.decode(3, ""));
            // Example: the first call for a package matches 0 rows, so insertRecord creates the
            // row; later calls find it and update it in place.
            if (update == 0) {
                insertRecord(activity, packageName, column, value);
            }
        } catch (Exception e) {
            // insertRecord repeats the system-package check, so this fallback cannot write a row
            // for a system package.
            insertRecord(activity, packageName, column, value);
            int seed2 = b_2.s();
            b_2.t(1015, seed2 * 5 % seed2 != 0 ? b_2.t(109, "") : "");
            seed2 = b_2.s();
            b_2.t(27, seed2 * 4 % seed2 != 0 ? b_2.t(104, "") : "");
            seed2 = b_2.s();
            b_2.t(29, seed2 * 3 % seed2 == 0 ? "" : StringDecoder.decode(118, ""));
            seed2 = b_2.s();
            b_2.t(37, seed2 * 5 % seed2 != 0 ? StringDecoder.decode(76, "") : "");
            e.printStackTrace();
        }
    }
}
