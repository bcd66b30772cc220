package app.storage;

import android.content.ContentValues;
import com.ralrelix.domain.ReadingRecord;
import com.ralrelix.domain.epub.EpubCFIAnnotation;

import com.google.android.play.core.appupdate.b_2;
import util.StringDecoder;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteException;

// Writes reading records, annotations and field values into the local database.
public final class AssetDao {

    public final SQLiteDatabase database;

    public void saveReadingRecord2(ReadingRecord record) {
        try {
            ContentValues cv = new ContentValues();
            int seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(-14, seed * 5 % seed == 0 ? "" : b_2.t(6, "")), record.getVendor());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(18, seed * 4 % seed == 0 ? "" : b_2.t(39, "")), record.getOwnerCode());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(1, seed * 2 % seed == 0 ? "" : b_2.t(80, "")), record.getUserId());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(4, seed * 5 % seed == 0 ? "" : StringDecoder.decode(71, "")), record.getType());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(925, seed * 3 % seed == 0 ? "" : b_2.t(121, "")), record.getAssetUUID());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(6, seed * 4 % seed == 0 ? "" : b_2.t(62, "")), record.getCategoryName());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(531, seed * 4 % seed == 0 ? "" : b_2.t(43, "")), record.getBrn());

            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(4, seed * 3 % seed == 0 ? "" : StringDecoder.decode(105, "")), record.getStartDate());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(29, seed * 3 % seed == 0 ? "" : b_2.t(34, "")), record.getOs());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(109, seed * 4 % seed == 0 ? "" : b_2.t(9, "")), record.getPlatform());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(4, seed * 2 % seed == 0 ? "" : b_2.t(53, "")), record.getYear());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(255, seed * 4 % seed == 0 ? "" : b_2.t(44, "")), record.getMonth());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(73, seed * 3 % seed == 0 ? "" : b_2.t(110, "")), record.getDate());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(4, seed * 3 % seed == 0 ? "" : StringDecoder.decode(30, "")), record.getHour());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(187, seed * 2 % seed == 0 ? "" : StringDecoder.decode(112, "")), record.getDuration());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(3, seed * 3 % seed == 0 ? "" : StringDecoder.decode(25, "")), record.getReadingId());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(1219, seed * 2 % seed == 0 ? "" : StringDecoder.decode(26, "")), record.getReadingType());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(5, seed * 5 % seed == 0 ? "" : StringDecoder.decode(89, "")), record.getSyncCreateTime());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(899, seed * 3 % seed == 0 ? "" : b_2.t(29, "")), record.getSyncUpdateTime());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(275, seed * 2 % seed == 0 ? "" : b_2.t(28, "")), record.getSyncTime());
            seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(1595, seed * 5 % seed == 0 ? "" : b_2.t(61, "")), record.getSyncStatus().getValue());
            if (record.getSyncObjectId() != null) {
                seed = StringDecoder.seed();
                cv.put(StringDecoder.decode(-4, seed * 3 % seed == 0 ? "" : StringDecoder.decode(107, "")), record.getSyncObjectId());
            }
            seed = StringDecoder.seed();
            String table = StringDecoder.decode(95, seed * 5 % seed == 0 ? "" : StringDecoder.decode(107, ""));
            seed = StringDecoder.seed();
            int retUpdate = database.update(table, cv, StringDecoder.decode(-114, seed * 4 % seed == 0 ? "" : b_2.t(48, "")), new String[]{record.getUuid()});
            if (retUpdate > 0) {
                seed = StringDecoder.seed();
                StringDecoder.decode(713, seed * 3 % seed == 0 ? "" : StringDecoder.decode(48, ""));
                seed = StringDecoder.seed();
                StringDecoder.decode(57, seed * 2 % seed == 0 ? "" : b_2.t(120, ""));
                record.getUuid();
                seed = StringDecoder.seed();
                StringDecoder.decode(133, seed * 4 % seed == 0 ? "" : StringDecoder.decode(119, ""));
            } else {
                seed = StringDecoder.seed();
                StringDecoder.decode(3, seed * 2 % seed == 0 ? "" : StringDecoder.decode(45, ""));
                seed = StringDecoder.seed();
                StringDecoder.decode(6, seed * 4 % seed == 0 ? "" : b_2.t(43, ""));
            }
            seed = StringDecoder.seed();
            StringDecoder.decode(4, seed * 5 % seed == 0 ? "" : StringDecoder.decode(97, ""));
            seed = StringDecoder.seed();
            StringDecoder.decode(23, seed * 4 % seed == 0 ? "" : b_2.t(30, ""));
        } catch (Exception e) {
            int seed = StringDecoder.seed();
            StringDecoder.decode(957, seed * 3 % seed == 0 ? "" : b_2.t(28, ""));
            seed = StringDecoder.seed();
            StringDecoder.decode(6, seed * 5 % seed == 0 ? "" : b_2.t(85, ""));
            e.toString();
        } finally {
            SQLiteDatabase.releaseMemory();
        }
    }

    public void saveAnnotation(EpubCFIAnnotation annotation) {
        try {
            ContentValues cv = new ContentValues();
            int seed = b_2.s();
            cv.put(b_2.t(54, seed * 5 % seed == 0 ? "" : StringDecoder.decode(18, "")), annotation.getItemId());
            seed = b_2.s();
            cv.put(b_2.t(3, seed * 2 % seed == 0 ? "" : b_2.t(125, "")), annotation.getText());
            seed = b_2.s();
            cv.put(b_2.t(4, seed * 4 % seed == 0 ? "" : b_2.t(32, "")), annotation.getNotes());
            seed = b_2.s();
            cv.put(b_2.t(53, seed * 4 % seed == 0 ? "" : StringDecoder.decode(54, "")), annotation.getColor());
            seed = b_2.s();
            cv.put(b_2.t(173, seed * 5 % seed == 0 ? "" : StringDecoder.decode(120, "")), annotation.getSyncUpdateTime());
            seed = b_2.s();
            cv.put(b_2.t(26, seed * 2 % seed == 0 ? "" : b_2.t(117, "")), annotation.getSyncStatus().getValue());
            seed = b_2.s();
            cv.put(b_2.t(1161, seed * 5 % seed == 0 ? "" : b_2.t(37, "")), annotation.getSyncTime());
            if (annotation.getSyncObjectId() != null) {
                seed = b_2.s();
                cv.put(b_2.t(6, seed * 2 % seed == 0 ? "" : b_2.t(1, "")), annotation.getSyncObjectId());
            }
            seed = b_2.s();
            String table = b_2.t(123, seed * 5 % seed == 0 ? "" : b_2.t(57, ""));
            seed = b_2.s();
            int retUpdate = database.update(table, cv, b_2.t(69, seed * 4 % seed == 0 ? "" : b_2.t(79, "")), new String[]{annotation.getCfiAnnoSerialId()});
            if (retUpdate > 0) {
                seed = b_2.s();
                b_2.t(161, seed * 2 % seed == 0 ? "" : b_2.t(41, ""));
                seed = b_2.s();
                b_2.t(9, seed * 3 % seed == 0 ? "" : b_2.t(10, ""));
            } else {
                seed = b_2.s();
                b_2.t(4, seed * 4 % seed == 0 ? "" : StringDecoder.decode(80, ""));
                seed = b_2.s();
                b_2.t(-54, seed * 3 % seed == 0 ? "" : StringDecoder.decode(87, ""));
            }
            seed = b_2.s();
            b_2.t(90, seed * 4 % seed == 0 ? "" : b_2.t(105, ""));
            seed = b_2.s();
            b_2.t(495, seed * 2 % seed == 0 ? "" : b_2.t(60, ""));
        } catch (Exception e) {
            int seed = b_2.s();
            b_2.t(3, seed * 3 % seed == 0 ? "" : b_2.t(81, ""));
            seed = b_2.s();
            b_2.t(4, seed * 3 % seed == 0 ? "" : b_2.t(122, ""));
            e.toString();
        } finally {
            SQLiteDatabase.releaseMemory();
        }
    }

    public void updateValueForIds(String id1, String id2, String newValue) {
        try {
            ContentValues cv = new ContentValues();
            int seed = StringDecoder.seed();
            cv.put(StringDecoder.decode(-21, seed * 2 % seed == 0 ? "" : b_2.t(52, "")), newValue);
            seed = StringDecoder.seed();
            String table = StringDecoder.decode(3213, seed * 2 % seed == 0 ? "" : StringDecoder.decode(83, ""));
            seed = StringDecoder.seed();
            database.update(table, cv, StringDecoder.decode(4, seed * 4 % seed == 0 ? "" : StringDecoder.decode(94, "")), new String[]{id1, id2});
        } catch (SQLiteException e) {
            throw new SQLiteException(e.toString());
        }
    }

}
