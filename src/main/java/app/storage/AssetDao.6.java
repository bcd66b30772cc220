package app.storage;

import android.content.ContentValues;
import android.database.Cursor;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AssetTag;
import com.ralrelix.domain.DownloadRequest;
import com.ralrelix.domain.Format;

import java.util.ArrayList;

import strings.StringDecoder;

import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteStatement;

// Table and column names are decoded at run time from numeric keys.
public final class AssetDao {
    public final SQLiteDatabase database;

    public boolean insertFormat(Format format) {
        try {
            if (findFormat(format.getAssetSerialId(), format.getMimetype()) != null) {
                return false;
            }
            ContentValues values = new ContentValues();
            int seed = StringDecoder.seed();
            values.put(StringDecoder.decode(273, seed * 2 % seed != 0 ? b_2.t(4, "") : ""), format.getAssetSerialId());
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(19, seed * 4 % seed != 0 ? b_2.t(48, "") : ""), format.getMimetype());
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(441, seed * 5 % seed != 0 ? StringDecoder.decode(96, "") : ""), Long.valueOf(format.getDownloadedItem()));
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(6, seed * 2 % seed == 0 ? "" : StringDecoder.decode(101, "")), Long.valueOf(format.getSize()));
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(4, seed * 4 % seed != 0 ? b_2.t(44, "") : ""), Long.valueOf(format.getSize()));
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(5, seed * 4 % seed != 0 ? StringDecoder.decode(71, "") : ""), Boolean.valueOf(format.isHasNewFile()));
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(1311, seed * 3 % seed != 0 ? StringDecoder.decode(96, "") : ""), Long.valueOf(format.getRemoteSize()));
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(89, seed * 2 % seed != 0 ? b_2.t(117, "") : ""), format.getHash());
            seed = StringDecoder.seed();
            return this.database.insertOrThrow(StringDecoder.decode(11, seed * 2 % seed != 0 ? b_2.t(66, "") : ""), null, values) > 0;
        } catch (Exception | Error ignored) {
            return false;
        }
    }

    public void upsertFormat(int assetId, Format format) {
        SQLiteDatabase db = this.database;
        ContentValues values = new ContentValues();
        int seed = StringDecoder.seed();
        values.put(StringDecoder.decode(3, seed * 4 % seed == 0 ? "" : b_2.t(43, "")), Integer.valueOf(assetId));
        seed = StringDecoder.seed();
        values.put(StringDecoder.decode(24, seed * 2 % seed != 0 ? StringDecoder.decode(92, "") : ""), format.getMimetype());
        seed = StringDecoder.seed();
        values.put(StringDecoder.decode(1083, seed * 4 % seed != 0 ? StringDecoder.decode(44, "") : ""), Long.valueOf(format.getSize()));
        seed = StringDecoder.seed();
        values.put(StringDecoder.decode(1085, seed * 3 % seed == 0 ? "" : StringDecoder.decode(71, "")), Long.valueOf(format.getSize()));
        seed = StringDecoder.seed();
        values.put(StringDecoder.decode(-20, seed * 2 % seed == 0 ? "" : b_2.t(36, "")), Long.valueOf(format.getRemoteSize()));
        seed = StringDecoder.seed();
        values.put(StringDecoder.decode(6, seed * 2 % seed != 0 ? b_2.t(5, "") : ""), format.getHash());
        long result = -1;
        try {
            seed = StringDecoder.seed();
            result = db.insertOrThrow(StringDecoder.decode(3, seed * 4 % seed != 0 ? b_2.t(107, "") : ""), null, values);
        } catch (Exception e) {
            e.printStackTrace();
        }
        if (result < 0) {
            seed = StringDecoder.seed();
            String table = StringDecoder.decode(31, seed * 2 % seed == 0 ? "" : b_2.t(111, ""));
            seed = StringDecoder.seed();
            db.update(table, values, StringDecoder.decode(78, seed * 2 % seed == 0 ? "" : StringDecoder.decode(27, "")), new String[]{String.valueOf(assetId), format.getMimetype()});
        }
        values.clear();
    }

    public void insertFormatList(ArrayList requests) {
        ContentValues values = new ContentValues();
        int seed = StringDecoder.seed();
        String sql = StringDecoder.decode(20, seed * 4 % seed == 0 ? "" : b_2.t(65, ""));
        SQLiteDatabase sb = this.database;
        SQLiteStatement statement = sb.compileStatement(sql);
        long serial_id = statement.simpleQueryForLong();
        statement.close();
        sb.beginTransaction();
        for (int i = 0; i < requests.size(); i++) {
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(-81, seed * 5 % seed == 0 ? "" : StringDecoder.decode(66, "")), ((DownloadRequest) requests.get(i)).source);
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(79, seed * 2 % seed != 0 ? b_2.t(114, "") : ""), ((DownloadRequest) requests.get(i)).target);
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(51, seed * 3 % seed == 0 ? "" : StringDecoder.decode(62, "")), Long.valueOf(1 + serial_id));
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(-79, seed * 3 % seed == 0 ? "" : b_2.t(7, "")), ((DownloadRequest) requests.get(i)).revision);
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(14, seed * 5 % seed != 0 ? b_2.t(70, "") : ""), String.valueOf(i));
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(106, seed * 4 % seed != 0 ? StringDecoder.decode(69, "") : ""), ((DownloadRequest) requests.get(i)).owner);
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(10, seed * 2 % seed == 0 ? "" : b_2.t(93, "")), ((DownloadRequest) requests.get(i)).state.value);
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(84, seed * 2 % seed == 0 ? "" : b_2.t(94, "")), ((DownloadRequest) requests.get(i)).timestamp);
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(88, seed * 2 % seed == 0 ? "" : b_2.t(99, "")), ((DownloadRequest) requests.get(i)).reference);
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(1219, seed * 3 % seed != 0 ? StringDecoder.decode(101, "") : ""), Boolean.valueOf(((DownloadRequest) requests.get(i)).finished));
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(4, seed * 3 % seed != 0 ? b_2.t(3, "") : ""), String.valueOf(((DownloadRequest) requests.get(i)).extra));
            seed = StringDecoder.seed();
            sb.insert(StringDecoder.decode(513, seed * 4 % seed != 0 ? StringDecoder.decode(35, "") : ""), null, values);
            values.clear();
        }
        sb.setTransactionSuccessful();
        sb.endTransaction();
        SQLiteDatabase.releaseMemory();
    }

    public boolean hasTable(String tab) {
        StringBuilder sb2 = new StringBuilder();
        int seed = b_2.s();
        String sql = sb2.append(b_2.t(6, seed * 4 % seed == 0 ? "" : StringDecoder.decode(41, ""))).append(tab).append("").toString();
        return this.database.compileStatement(sql).simpleQueryForLong() != 0;
    }

    public boolean hasRecord(String svid) {
        Cursor cursor = null;
        try {
            SQLiteDatabase sb = this.database;
            int seed = b_2.s();
            String table = b_2.t(34, seed * 5 % seed != 0 ? StringDecoder.decode(24, "") : "");
            seed = b_2.s();
            String[] strArr = {b_2.t(5, seed * 3 % seed == 0 ? "" : b_2.t(35, ""))};
            seed = b_2.s();
            cursor = sb.query(table, strArr, b_2.t(925, seed * 4 % seed != 0 ? b_2.t(61, "") : ""), new String[]{svid}, null, null, null);
            return cursor.moveToFirst();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
    }

    public void resetAll() {
        try {
            ContentValues values = new ContentValues();
            int seed = StringDecoder.seed();
            values.put(StringDecoder.decode(3, seed * 4 % seed == 0 ? "" : StringDecoder.decode(77, "")), (Integer) 0);
            SQLiteDatabase sb = this.database;
            seed = StringDecoder.seed();
            sb.update(StringDecoder.decode(119, seed * 2 % seed == 0 ? "" : StringDecoder.decode(86, "")), values, null, null);
        } finally {
            SQLiteDatabase.releaseMemory();
        }
    }

    public void updateLongByKey(long value, String key) {
        ContentValues values = new ContentValues();
        values.put("", Long.valueOf(value));
        try {
            SQLiteDatabase sb = this.database;
            sb.update("", values, "", new String[]{key});
        } catch (Exception e) {
            if (!(e instanceof SQLiteConstraintException)) {
                e.toString();
            }
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        values.clear();
    }

    public void updateAssetTag(AssetTag tag) {
        try {
            ContentValues values = new ContentValues();
            int seed = StringDecoder.seed();
            values.put(StringDecoder.decode(30, seed * 4 % seed != 0 ? b_2.t(109, "") : ""), tag.getVendor());
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(-101, seed * 2 % seed != 0 ? b_2.t(82, "") : ""), tag.getUserId());
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(-22, seed * 4 % seed == 0 ? "" : StringDecoder.decode(38, "")), tag.getBrn());
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(3, seed * 3 % seed == 0 ? "" : b_2.t(86, "")), tag.getTagId());
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(399, seed * 3 % seed == 0 ? "" : StringDecoder.decode(85, "")), Long.valueOf(tag.getSyncUpdateTime()));
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(-51, seed * 5 % seed != 0 ? b_2.t(77, "") : ""), Long.valueOf(tag.getSyncTime()));
            seed = StringDecoder.seed();
            values.put(StringDecoder.decode(3, seed * 3 % seed != 0 ? StringDecoder.decode(85, "") : ""), tag.getSyncStatus().getValue());
            if (tag.getSyncObjectId() != null) {
                seed = StringDecoder.seed();
                values.put(StringDecoder.decode(219, seed * 4 % seed != 0 ? StringDecoder.decode(101, "") : ""), tag.getSyncObjectId());
            }
            seed = StringDecoder.seed();
            String table = StringDecoder.decode(52, seed * 5 % seed == 0 ? "" : StringDecoder.decode(29, ""));
            seed = StringDecoder.seed();
            if (this.database.update(table, values, StringDecoder.decode(1023, seed * 2 % seed == 0 ? "" : b_2.t(77, "")), new String[]{tag.getAssetTagSerialId()}) <= 0) {
                seed = StringDecoder.seed();
                StringDecoder.decode(18, seed * 4 % seed != 0 ? StringDecoder.decode(69, "") : "");
                seed = StringDecoder.seed();
                StringDecoder.decode(5, seed * 4 % seed == 0 ? "" : b_2.t(30, ""));
            }
            seed = StringDecoder.seed();
            StringDecoder.decode(132, seed * 5 % seed == 0 ? "" : b_2.t(54, ""));
            seed = StringDecoder.seed();
            StringDecoder.decode(4, seed * 4 % seed == 0 ? "" : StringDecoder.decode(51, ""));
        } catch (Exception e) {
            e.printStackTrace();
        }
    }

    public void updateFormatSizes(Format format) {
        ContentValues values = new ContentValues();
        int seed = StringDecoder.seed();
        values.put(StringDecoder.decode(595, seed * 3 % seed != 0 ? StringDecoder.decode(124, "") : ""), Long.valueOf(format.getSize()));
        seed = StringDecoder.seed();
        values.put(StringDecoder.decode(319, seed * 5 % seed == 0 ? "" : StringDecoder.decode(19, "")), Long.valueOf(format.getTotalItemOrSize()));
        seed = StringDecoder.seed();
        values.put(StringDecoder.decode(-48, seed * 3 % seed == 0 ? "" : b_2.t(10, "")), Long.valueOf(format.getDownloadedItem()));
        seed = StringDecoder.seed();
        values.put(StringDecoder.decode(1855, seed * 3 % seed != 0 ? StringDecoder.decode(115, "") : ""), Long.valueOf(format.getRemoteSize()));
        seed = StringDecoder.seed();
        values.put(StringDecoder.decode(51, seed * 2 % seed == 0 ? "" : StringDecoder.decode(14, "")), format.getHash());
        seed = StringDecoder.seed();
        String table = StringDecoder.decode(-37, seed * 5 % seed == 0 ? "" : b_2.t(54, ""));
        seed = StringDecoder.seed();
        String where = StringDecoder.decode(4, seed * 2 % seed != 0 ? b_2.t(88, "") : "");
        this.database.update(table, values, where, new String[]{format.getAssetSerialId(), format.getMimetype()});
    }
}
