package app.storage;

import android.content.ContentValues;
import android.database.Cursor;

import codec.StringDecoder;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AssetDownloadCallback;
import com.ralrelix.domain.AssetInfo;
import com.ralrelix.domain.DownloadRequest;
import com.ralrelix.domain.ReadingRecord;
import com.ralrelix.domain.ResourceType;
import com.ralrelix.domain.epub.EpubCFIAnnotation;

import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

import util.StringUtils;

public final class AssetDao {
    public final SQLiteDatabase database;

    public static ReadingRecord readReadingRecord(Cursor cursor) {
        ReadingRecord record = new ReadingRecord();
        // Column names are decoded at runtime; the seed only drives opaque branches.
        int seed = b_2.s();
        record.setUuid(cursor.getString(cursor.getColumnIndex(b_2.t(42,
                seed * 5 % seed == 0 ? "" : StringDecoder.decode(51, "")))));
        seed = b_2.s();
        record.setAssetSerialId(cursor.getString(cursor.getColumnIndex(b_2.t(104,
                seed * 2 % seed != 0 ? b_2.t(37, "") : ""))));
        seed = b_2.s();
        record.setVendor(cursor.getString(cursor.getColumnIndex(b_2.t(-76,
                seed * 4 % seed != 0 ? StringDecoder.decode(6, "") : ""))));
        seed = b_2.s();
        record.setOwnerCode(cursor.getString(cursor.getColumnIndex(b_2.t(3,
                seed * 3 % seed == 0 ? "" : StringDecoder.decode(14, "")))));
        seed = b_2.s();
        record.setUserId(cursor.getString(cursor.getColumnIndex(b_2.t(36,
                seed * 3 % seed == 0 ? "" : b_2.t(85, "")))));
        seed = b_2.s();
        record.setType(cursor.getString(cursor.getColumnIndex(b_2.t(4,
                seed * 2 % seed != 0 ? b_2.t(36, "") : ""))));
        seed = b_2.s();
        record.setAssetUUID(cursor.getString(cursor.getColumnIndex(b_2.t(-49,
                seed * 5 % seed != 0 ? b_2.t(77, "") : ""))));
        seed = b_2.s();
        record.setCategoryName(cursor.getString(cursor.getColumnIndex(b_2.t(28,
                seed * 4 % seed == 0 ? "" : b_2.t(105, "")))));
        seed = b_2.s();
        record.setBrn(cursor.getString(cursor.getColumnIndex(b_2.t(19,
                seed * 4 % seed == 0 ? "" : StringDecoder.decode(74, "")))));
        seed = b_2.s();
        record.setStartDate(cursor.getLong(cursor.getColumnIndex(b_2.t(65,
                seed * 3 % seed == 0 ? "" : StringDecoder.decode(103, "")))));
        seed = b_2.s();
        record.setOs(cursor.getString(cursor.getColumnIndex(b_2.t(-115,
                seed * 4 % seed == 0 ? "" : StringDecoder.decode(109, "")))));
        seed = b_2.s();
        record.setPlatform(cursor.getString(cursor.getColumnIndex(b_2.t(1591,
                seed * 3 % seed != 0 ? StringDecoder.decode(8, "") : ""))));
        seed = b_2.s();
        record.setYear(cursor.getInt(cursor.getColumnIndex(b_2.t(567,
                seed * 5 % seed != 0 ? b_2.t(25, "") : ""))));
        seed = b_2.s();
        record.setMonth(cursor.getInt(cursor.getColumnIndex(b_2.t(2703,
                seed * 4 % seed != 0 ? StringDecoder.decode(119, "") : ""))));
        seed = b_2.s();
        record.setDate(cursor.getInt(cursor.getColumnIndex(b_2.t(855,
                seed * 2 % seed != 0 ? StringDecoder.decode(13, "") : ""))));
        seed = b_2.s();
        record.setHour(cursor.getInt(cursor.getColumnIndex(b_2.t(212,
                seed * 3 % seed == 0 ? "" : b_2.t(93, "")))));
        seed = b_2.s();
        record.setDuration(cursor.getInt(cursor.getColumnIndex(b_2.t(5,
                seed * 4 % seed != 0 ? StringDecoder.decode(76, "") : ""))));
        seed = b_2.s();
        record.setReadingId(cursor.getString(cursor.getColumnIndex(b_2.t(5,
                seed * 5 % seed == 0 ? "" : b_2.t(109, "")))));
        seed = b_2.s();
        record.setReadingType(cursor.getString(cursor.getColumnIndex(b_2.t(1159,
                seed * 2 % seed != 0 ? b_2.t(38, "") : ""))));
        seed = b_2.s();
        record.setSyncObjectId(cursor.getString(cursor.getColumnIndex(b_2.t(4,
                seed * 3 % seed == 0 ? "" : StringDecoder.decode(123, "")))));
        seed = b_2.s();
        record.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(b_2.t(5,
                seed * 4 % seed != 0 ? b_2.t(89, "") : ""))));
        seed = b_2.s();
        record.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(b_2.t(5,
                seed * 5 % seed != 0 ? b_2.t(18, "") : ""))));
        seed = b_2.s();
        record.setSyncTime(cursor.getLong(cursor.getColumnIndex(b_2.t(161,
                seed * 3 % seed == 0 ? "" : StringDecoder.decode(90, "")))));
        seed = b_2.s();
        record.setSyncStatus(AssetDownloadCallback.getStatus(cursor.getString(cursor.getColumnIndex(b_2.t(66,
                seed * 5 % seed == 0 ? "" : b_2.t(124, ""))))));
        return record;
    }

    public static AssetInfo readSyncRecord2(Cursor cursor) {
        AssetInfo mAssetInfo = new AssetInfo();
        int seed = StringDecoder.seed();
        mAssetInfo.title = StringUtils.readColumn(
                seed * 3 % seed == 0 ? "" : StringDecoder.decode(26, ""), 61, cursor);
        seed = StringDecoder.seed();
        mAssetInfo.author = StringUtils.readColumn(
                seed * 3 % seed == 0 ? "" : StringDecoder.decode(111, ""), 19, cursor);
        seed = StringDecoder.seed();
        mAssetInfo.publisher = StringUtils.readColumn(
                seed * 4 % seed != 0 ? b_2.t(59, "") : "", 5, cursor);
        seed = StringDecoder.seed();
        mAssetInfo.isbn = StringUtils.readColumn(
                seed * 5 % seed == 0 ? "" : b_2.t(109, ""), 1007, cursor);
        seed = StringDecoder.seed();
        mAssetInfo.year = cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(385,
                seed * 2 % seed != 0 ? StringDecoder.decode(58, "") : "")));
        seed = StringDecoder.seed();
        mAssetInfo.setSyncObjectId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(1281,
                seed * 3 % seed != 0 ? b_2.t(33, "") : ""))));
        seed = StringDecoder.seed();
        mAssetInfo.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(119,
                seed * 2 % seed != 0 ? b_2.t(125, "") : ""))));
        seed = StringDecoder.seed();
        mAssetInfo.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(4,
                seed * 2 % seed != 0 ? b_2.t(11, "") : ""))));
        seed = StringDecoder.seed();
        mAssetInfo.setSyncTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(689,
                seed * 4 % seed != 0 ? b_2.t(101, "") : ""))));
        seed = StringDecoder.seed();
        mAssetInfo.setSyncStatus(AssetDownloadCallback.getStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(2091,
                seed * 4 % seed != 0 ? StringDecoder.decode(87, "") : "")))));
        return mAssetInfo;
    }

    public static EpubCFIAnnotation readCfiAnnotation(Cursor cursor) {
        EpubCFIAnnotation annotation = new EpubCFIAnnotation();
        int seed = b_2.s();
        annotation.setCfiAnnoSerialId(cursor.getString(cursor.getColumnIndex(b_2.t(4,
                seed * 5 % seed != 0 ? b_2.t(15, "") : ""))));
        seed = b_2.s();
        annotation.setAssetSerialId(cursor.getString(cursor.getColumnIndex(b_2.t(29,
                seed * 5 % seed == 0 ? "" : StringDecoder.decode(8, "")))));
        seed = b_2.s();
        annotation.setItemId(cursor.getString(cursor.getColumnIndex(b_2.t(25,
                seed * 4 % seed != 0 ? StringDecoder.decode(99, "") : ""))));
        seed = b_2.s();
        annotation.setColor(cursor.getString(cursor.getColumnIndex(b_2.t(4,
                seed * 4 % seed != 0 ? b_2.t(118, "") : ""))));
        seed = b_2.s();
        annotation.setNotes(cursor.getString(cursor.getColumnIndex(b_2.t(6,
                seed * 4 % seed == 0 ? "" : b_2.t(87, "")))));
        seed = b_2.s();
        annotation.setCfi(cursor.getString(cursor.getColumnIndex(b_2.t(-16,
                seed * 5 % seed != 0 ? StringDecoder.decode(61, "") : ""))));
        seed = b_2.s();
        annotation.setText(cursor.getString(cursor.getColumnIndex(b_2.t(6,
                seed * 3 % seed != 0 ? b_2.t(115, "") : ""))));
        seed = b_2.s();
        annotation.setSyncObjectId(cursor.getString(cursor.getColumnIndex(b_2.t(5,
                seed * 5 % seed != 0 ? b_2.t(80, "") : ""))));
        seed = b_2.s();
        annotation.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(b_2.t(5,
                seed * 5 % seed == 0 ? "" : StringDecoder.decode(35, "")))));
        seed = b_2.s();
        annotation.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(b_2.t(26,
                seed * 3 % seed != 0 ? StringDecoder.decode(21, "") : ""))));
        seed = b_2.s();
        annotation.setSyncTime(cursor.getLong(cursor.getColumnIndex(b_2.t(3,
                seed * 3 % seed == 0 ? "" : b_2.t(12, "")))));
        seed = b_2.s();
        annotation.setSyncStatus(AssetDownloadCallback.getStatus(cursor.getString(cursor.getColumnIndex(b_2.t(1089,
                seed * 5 % seed == 0 ? "" : b_2.t(116, ""))))));
        return annotation;
    }

    public static DownloadRequest readNote(Cursor cursor, ResourceType type) {
        DownloadRequest request = new DownloadRequest(
                cursor.getString(0),
                cursor.getString(1),
                cursor.getString(2),
                cursor.getString(3),
                cursor.getString(5),
                cursor.getString(6),
                type,
                cursor.getString(8).equals("")
        );
        request.state = cursor.getInt(9);
        return request;
    }

    public void insertRecord(long serialId, String assetSerialId) {
        ContentValues values = new ContentValues();
        values.put("", assetSerialId);
        values.put("", Long.valueOf(serialId));
        try {
            database.insertOrThrow("", null, values);
        } catch (Exception e) {
            if (e instanceof SQLiteConstraintException) {
                // do nothing
            } else e.toString();
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        values.clear();
    }

}
