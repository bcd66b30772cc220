package app.storage;

import android.content.ContentValues;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AssetInfo;
import com.ralrelix.domain.ShelfItem;
import com.ralrelix.domain.ContentRecord;

import util.StringDecoder;

import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

public final class AssetDao {

    public final SQLiteDatabase database;

    public boolean insertSyncRecord(ShelfItem item) {
        ContentValues values = new ContentValues();
        // Every seed is read once; for a non-zero seed the condition always picks the first branch.
        int seed1 = b_2.s();
        values.put(b_2.t(117, seed1 * 2 % seed1 == 0 ? "" : StringDecoder.decode(38, "")), item.b);
        int seed2 = b_2.s();
        values.put(b_2.t(4, seed2 * 4 % seed2 != 0 ? StringDecoder.decode(3, "") : ""), item.c);
        int seed3 = b_2.s();
        values.put(b_2.t(767, seed3 * 2 % seed3 == 0 ? "" : StringDecoder.decode(34, "")), item.e);
        int seed4 = b_2.s();
        values.put(b_2.t(-11, seed4 * 3 % seed4 == 0 ? "" : StringDecoder.decode(6, "")), item.getSyncCreateTime());
        int seed5 = b_2.s();
        values.put(b_2.t(102, seed5 * 3 % seed5 == 0 ? "" : StringDecoder.decode(2, "")), item.getSyncUpdateTime());
        int seed6 = b_2.s();
        values.put(b_2.t(156, seed6 * 2 % seed6 != 0 ? b_2.t(79, "") : ""), item.getSyncTime());
        int seed7 = b_2.s();
        values.put(b_2.t(483, seed7 * 2 % seed7 != 0 ? b_2.t(55, "") : ""), item.getSyncStatus().getValue());
        if (item.getSyncObjectId() != null) {
            int seed8 = b_2.s();
            values.put(b_2.t(329, seed8 * 2 % seed8 == 0 ? "" : b_2.t(92, "")), item.getSyncObjectId());
        }

        boolean result = false;
        try {
            try {
                int seed8 = b_2.s();
                if (database.insert(b_2.t(3, seed8 * 3 % seed8 == 0 ? "" : StringDecoder.decode(76, "")), null, values) > 0L) result = true;
                // decoded messages are discarded
                int seed9 = b_2.s();
                b_2.t(193, seed9 * 5 % seed9 == 0 ? "" : b_2.t(109, ""));
                int seed11 = b_2.s();
                b_2.t(-61, seed11 * 4 % seed11 != 0 ? StringDecoder.decode(29, "") : "");
                int seed13 = b_2.s();
                b_2.t(97, seed13 * 3 % seed13 != 0 ? b_2.t(93, "") : "");
            } catch (Exception e) {
                if (!(e instanceof SQLiteConstraintException)) {
                    int seed8 = b_2.s();
                    b_2.t(4, seed8 * 4 % seed8 != 0 ? StringDecoder.decode(98, "") : "");
                    int seed10 = b_2.s();
                    b_2.t(83, seed10 * 2 % seed10 == 0 ? "" : b_2.t(11, ""));
                    e.toString();
                }
            }
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        values.clear();
        return result;
    }

    public boolean insertContentRecord(ContentRecord record) {
        ContentValues values = new ContentValues();
        int seed = StringDecoder.seed();
        values.put(StringDecoder.decode(133, seed * 5 % seed == 0 ? "" : b_2.t(85, "")), record.a);
        int seed1 = StringDecoder.seed();
        values.put(StringDecoder.decode(407, seed1 * 2 % seed1 == 0 ? "" : b_2.t(101, "")), record.b);
        int seed2 = StringDecoder.seed();
        values.put(StringDecoder.decode(115, seed2 * 5 % seed2 != 0 ? StringDecoder.decode(93, "") : ""), record.c);
        int seed3 = StringDecoder.seed();
        values.put(StringDecoder.decode(2, seed3 * 3 % seed3 == 0 ? "" : b_2.t(82, "")), record.d);
        int seed4 = StringDecoder.seed();
        values.put(StringDecoder.decode(2501, seed4 * 4 % seed4 == 0 ? "" : b_2.t(35, "")), record.e);
        int seed5 = StringDecoder.seed();
        values.put(StringDecoder.decode(6, seed5 * 3 % seed5 == 0 ? "" : b_2.t(18, "")), record.f);
        int seed6 = StringDecoder.seed();
        values.put(StringDecoder.decode(80, seed6 * 3 % seed6 != 0 ? b_2.t(107, "") : ""), record.g);
        int seed7 = StringDecoder.seed();
        values.put(StringDecoder.decode(141, seed7 * 5 % seed7 == 0 ? "" : b_2.t(35, "")), record.h);
        int seed8 = StringDecoder.seed();
        values.put(StringDecoder.decode(6, seed8 * 4 % seed8 == 0 ? "" : b_2.t(122, "")), record.p);
        int seed9 = StringDecoder.seed();
        values.put(StringDecoder.decode(3, seed9 * 3 % seed9 == 0 ? "" : StringDecoder.decode(120, "")), record.q);
        int seed10 = StringDecoder.seed();
        values.put(StringDecoder.decode(66, seed10 * 3 % seed10 != 0 ? StringDecoder.decode(3, "") : ""), record.r);
        int seed11 = StringDecoder.seed();
        values.put(StringDecoder.decode(201, seed11 * 4 % seed11 != 0 ? StringDecoder.decode(15, "") : ""), record.s);
        int seed12 = StringDecoder.seed();
        values.put(StringDecoder.decode(4, seed12 * 4 % seed12 != 0 ? StringDecoder.decode(89, "") : ""), record.t);
        int seed13 = StringDecoder.seed();
        values.put(StringDecoder.decode(6, seed13 * 3 % seed13 != 0 ? StringDecoder.decode(54, "") : ""), record.u);
        int seed14 = StringDecoder.seed();
        values.put(StringDecoder.decode(5, seed14 * 4 % seed14 == 0 ? "" : b_2.t(114, "")), record.v);
        int seed15 = StringDecoder.seed();
        values.put(StringDecoder.decode(795, seed15 * 4 % seed15 == 0 ? "" : b_2.t(55, "")), record.w);
        int seed16 = StringDecoder.seed();
        values.put(StringDecoder.decode(325, seed16 * 2 % seed16 != 0 ? StringDecoder.decode(102, "") : ""), record.x);
        int seed17 = StringDecoder.seed();
        values.put(StringDecoder.decode(84, seed17 * 2 % seed17 == 0 ? "" : b_2.t(77, "")), record.y);
        int seed18 = StringDecoder.seed();
        values.put(StringDecoder.decode(24, seed18 * 2 % seed18 == 0 ? "" : StringDecoder.decode(19, "")), record.z);
        int seed19 = StringDecoder.seed();
        values.put(StringDecoder.decode(39, seed19 * 2 % seed19 == 0 ? "" : b_2.t(102, "")), record.getSyncCreateTime());
        int seed20 = StringDecoder.seed();
        values.put(StringDecoder.decode(11, seed20 * 4 % seed20 != 0 ? StringDecoder.decode(101, "") : ""), record.getSyncUpdateTime());
        int seed21 = StringDecoder.seed();
        values.put(StringDecoder.decode(117, seed21 * 3 % seed21 == 0 ? "" : b_2.t(75, "")), record.getSyncTime());
        int seed22 = StringDecoder.seed();
        values.put(StringDecoder.decode(45, seed22 * 2 % seed22 != 0 ? b_2.t(125, "") : ""), record.getSyncStatus().getValue());
        if (record.getSyncObjectId() != null) {
            int seed23 = StringDecoder.seed();
            values.put(StringDecoder.decode(5, seed23 * 4 % seed23 != 0 ? StringDecoder.decode(102, "") : ""), record.getSyncObjectId());
        }

        boolean result = false;
        try {
            try {
                int seed24 = StringDecoder.seed();
                if (database.insert(StringDecoder.decode(6, seed24 * 4 % seed24 == 0 ? "" : b_2.t(25, "")), null, values) > 0L) result = true;
                else {
                    // decoded messages are discarded
                    int seed25 = StringDecoder.seed();
                    StringDecoder.decode(6, seed25 * 3 % seed25 != 0 ? StringDecoder.decode(88, "") : "");
                    int seed26 = StringDecoder.seed();
                    StringDecoder.decode(3, seed26 * 2 % seed26 != 0 ? StringDecoder.decode(63, "") : "");
                }
                int seed25 = StringDecoder.seed();
                StringDecoder.decode(-87, seed25 * 4 % seed25 == 0 ? "" : StringDecoder.decode(56, ""));
                int seed26 = StringDecoder.seed();
                StringDecoder.decode(5, seed26 * 2 % seed26 != 0 ? b_2.t(93, "") : "");
            } catch (Exception e) {
                if (!(e instanceof SQLiteConstraintException)) {
                    int seed23 = StringDecoder.seed();
                    StringDecoder.decode(-54, seed23 * 3 % seed23 != 0 ? StringDecoder.decode(29, "") : "");
                    int seed24 = StringDecoder.seed();
                    StringDecoder.decode(-58, seed24 * 5 % seed24 != 0 ? b_2.t(6, "") : "");
                    e.toString();
                }
            }
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        values.clear();
        return result;
    }

    public boolean insertSyncEntity(AssetInfo entity) {
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            int seed = StringDecoder.seed();
            values.put(StringDecoder.decode(5, seed * 3 % seed == 0 ? "" : b_2.t(57, "")), entity.c);
            int seed1 = StringDecoder.seed();
            values.put(StringDecoder.decode(4, seed1 * 4 % seed1 != 0 ? StringDecoder.decode(65, "pppppppp") : ""), entity.b);
            int seed2 = StringDecoder.seed();
            values.put(StringDecoder.decode(935, seed2 * 2 % seed2 != 0 ? b_2.t(84, "") : "sin"), entity.d);
            int seed3 = StringDecoder.seed();
            values.put(StringDecoder.decode(49, seed3 * 4 % seed3 == 0 ? "" : StringDecoder.decode(84, "")), entity.e);
            int seed4 = StringDecoder.seed();
            values.put(StringDecoder.decode(101, seed4 * 4 % seed4 == 0 ? "" : StringDecoder.decode(109, "")), entity.getSyncCreateTime());
            int seed5 = StringDecoder.seed();
            values.put(StringDecoder.decode(43, seed5 * 3 % seed5 == 0 ? "" : b_2.t(84, "")), entity.getSyncUpdateTime());
            int seed6 = StringDecoder.seed();
            values.put(StringDecoder.decode(2793, seed6 * 5 % seed6 != 0 ? StringDecoder.decode(39, "") : ""), entity.getSyncTime());
            int seed7 = StringDecoder.seed();
            values.put(StringDecoder.decode(1269, seed7 * 4 % seed7 != 0 ? StringDecoder.decode(1, "") : ""), entity.getSyncStatus().getValue());
            if (entity.getSyncObjectId() != null) {
                int seed8 = StringDecoder.seed();
                values.put(StringDecoder.decode(-79, seed8 * 5 % seed8 == 0 ? "" : StringDecoder.decode(53, "")), entity.getSyncObjectId());
            }
            int seed9 = StringDecoder.seed();
            long rowId = database.insert(StringDecoder.decode(56, seed9 * 5 % seed9 != 0 ? StringDecoder.decode(115, "") : ""), null, values);
            if ((int) rowId > 0) result = true;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return result;
    }

    public boolean insertRow(String value1, String value2, String value3, int value4, int value5, int value6, int value7, String remark) {
        boolean result = false;
        try {
            ContentValues values = new ContentValues();
            int seed = StringDecoder.seed();
            values.put(StringDecoder.decode(74, seed * 4 % seed != 0 ? b_2.t(74, "") : ""), value1);
            int seed1 = StringDecoder.seed();
            values.put(StringDecoder.decode(-24, seed1 * 4 % seed1 != 0 ? StringDecoder.decode(99, "") : ""), value2);
            int seed2 = StringDecoder.seed();
            values.put(StringDecoder.decode(-39, seed2 * 4 % seed2 != 0 ? StringDecoder.decode(51, "") : ""), value3);
            int seed3 = StringDecoder.seed();
            values.put(StringDecoder.decode(208, seed3 * 3 % seed3 != 0 ? StringDecoder.decode(52, "") : ""), value4);
            int seed4 = StringDecoder.seed();
            values.put(StringDecoder.decode(27, seed4 * 5 % seed4 != 0 ? b_2.t(67, "") : ""), value5);
            int seed5 = StringDecoder.seed();
            values.put(StringDecoder.decode(3, seed5 * 5 % seed5 == 0 ? "" : StringDecoder.decode(124, "")), value6);
            int seed6 = StringDecoder.seed();
            values.put(StringDecoder.decode(85, seed6 * 2 % seed6 == 0 ? "" : StringDecoder.decode(85, "")), value7);
            int seed7 = StringDecoder.seed();
            values.put(StringDecoder.decode(-24, seed7 * 5 % seed7 == 0 ? "" : b_2.t(88, "")), remark);

            int seed9 = StringDecoder.seed();
            long rowId = database.insertOrThrow(StringDecoder.decode(6, seed9 * 3 % seed9 != 0 ? StringDecoder.decode(76, "") : ""), null, values);
            if (rowId == -1L) {
                // decoded messages are discarded
                int seed10 = StringDecoder.seed();
                StringDecoder.decode(45, seed10 * 3 % seed10 == 0 ? "" : b_2.t(96, ""));
                int seed11 = StringDecoder.seed();
                StringDecoder.decode(33, seed11 * 5 % seed11 != 0 ? StringDecoder.decode(28, "") : "");
            } else {
                result = true;
            }
        } catch (Exception e) {
            int seed = StringDecoder.seed();
            StringDecoder.decode(1849, seed * 2 % seed != 0 ? StringDecoder.decode(16, "") : "");
            int seed1 = StringDecoder.seed();
            StringDecoder.decode(28, seed1 * 4 % seed1 == 0 ? "" : StringDecoder.decode(67, ""));
            e.toString();
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }

}
