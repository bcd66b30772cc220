package app.storage;

import android.content.ContentValues;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AssetTag;
import com.ralrelix.domain.ReadingRecord;
import com.ralrelix.domain.ReserveAsset;

import util.StringDecoder;

import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;
import org.sqlite.database.sqlite.SQLiteException;

/**
 * Writes tags, reading records, reserved assets and string rows to the database.
 */
public final class AssetDao {

    public final SQLiteDatabase database;

    public void saveTag(AssetTag tag){
        try {
            ContentValues v = new ContentValues();
            int seed = b_2.s();
            v.put(b_2.t(13, ((seed*5)%seed!=0)?b_2.t(64,""):""),tag.getVendor());
            int seed2 = b_2.s();
            v.put(b_2.t(5, ((seed2*4)%seed2!=0)?StringDecoder.decode(39,""):""),tag.getUserId());
            int seed3 = b_2.s();
            v.put(b_2.t(1551, ((seed3*5)%seed3!=0)?b_2.t(121,""):""),tag.getBrn());
            int seed4 = b_2.s();
            v.put(b_2.t(3, ((seed4*2)%seed4!=0)?b_2.t(39,""):""), tag.getTagId());
            int seed5 = b_2.s();
            v.put(b_2.t(104, ((seed5*5)%seed5!=0)?StringDecoder.decode(42,""):""), tag.getSyncCreateTime());
            int seed6 = b_2.s();
            v.put(b_2.t(5, ((seed6*3)%seed6!=0)?StringDecoder.decode(24,""):""), tag.getSyncUpdateTime());
            int seed7 = b_2.s();
            v.put(b_2.t(21, ((seed7*2)%seed7!=0)?StringDecoder.decode(90,""):""), tag.getSyncTime());
            int seed8 = b_2.s();
            v.put(b_2.t(689, ((seed8*3)%seed8!=0)?StringDecoder.decode(92,""):""), tag.getSyncStatus().getValue());
            if (tag.getSyncObjectId() != null) {
                int seed9 = b_2.s();
                v.put(b_2.t(9, ((seed9*5)%seed9!=0)?StringDecoder.decode(49,""):""), tag.getSyncObjectId() );
            }
            int seed10 = b_2.s();
            database.insert(b_2.t(1521, ((seed10*2)%seed10!=0)?StringDecoder.decode(39,""):""), null, v);
        }catch(Exception ex){ex.printStackTrace();}
    }

    public void saveReadingRecord(ReadingRecord record) {
        ContentValues v = new ContentValues();
        int seed = StringDecoder.seed();
        v.put(StringDecoder.decode(1037, ((seed*5)%seed!=0)?b_2.t(98,""):""), record.getUuid());
        int seed2 = StringDecoder.seed();
        v.put(StringDecoder.decode(1643, ((seed2*2)%seed2!=0)?StringDecoder.decode(42,""):""), record.getAssetSerialId());
        int seed3 = StringDecoder.seed();
        v.put(StringDecoder.decode(235, ((seed3*4)%seed3!=0)?StringDecoder.decode(125,""):""), record.getVendor());
        int seed4 = StringDecoder.seed();
        v.put(StringDecoder.decode(3, ((seed4*4)%seed4!=0)?b_2.t(30,""):""), record.getOwnerCode());
        int seed5 = StringDecoder.seed();
        v.put(StringDecoder.decode(21, ((seed5*2)%seed5!=0)?StringDecoder.decode(78,""):""), record.getUserId());
        int seed6 = StringDecoder.seed();
        v.put(StringDecoder.decode(1881, ((seed6*4)%seed6!=0)?StringDecoder.decode(103,""):""), record.getType());
        int seed7 = StringDecoder.seed();
        v.put(StringDecoder.decode(3, ((seed7*4)%seed7!=0)?b_2.t(6,""):""), record.getAssetUUID());
        int seed8 = StringDecoder.seed();
        v.put(StringDecoder.decode(5, ((seed8*4)%seed8!=0)?StringDecoder.decode(84,""):""), record.getCategoryName());
        int seed9 = StringDecoder.seed();
        v.put(StringDecoder.decode(1591, ((seed9*2)%seed9!=0)?b_2.t(81,""):""), record.getBrn());
        int seed10 = StringDecoder.seed();
        v.put(StringDecoder.decode(-49, ((seed10*2)%seed10!=0)?b_2.t(107,""):""), record.getStartDate());
        int seed11 = StringDecoder.seed();
        v.put(StringDecoder.decode(161, ((seed11*3)%seed11!=0)?b_2.t(86,""):""), record.getOs());
        int seed12 = StringDecoder.seed();
        v.put(StringDecoder.decode(-89, ((seed12*2)%seed12!=0)?StringDecoder.decode(65,""):""), record.getPlatform());
        int seed13 = StringDecoder.seed();
        v.put(StringDecoder.decode(6, ((seed13*5)%seed13!=0)?StringDecoder.decode(104,""):""), record.getYear());
        int seed14 = StringDecoder.seed();
        v.put(StringDecoder.decode(106, ((seed14*5)%seed14!=0)?StringDecoder.decode(46,""):""), record.getMonth());
        int seed15 = StringDecoder.seed();
        v.put(StringDecoder.decode(31, ((seed15*5)%seed15!=0)?b_2.t(27,""):""), record.getDate());
        int seed16 = StringDecoder.seed();
        v.put(StringDecoder.decode(29, ((seed16*4)%seed16!=0)?b_2.t(113,""):""), record.getHour());
        int seed17 = StringDecoder.seed();
        v.put(StringDecoder.decode(-31, ((seed17*3)%seed17!=0)?b_2.t(44,""):""), record.getDuration());
        int seed18 = StringDecoder.seed();
        v.put(StringDecoder.decode(5, ((seed18*2)%seed18!=0)?b_2.t(121,""):""), record.getReadingId());
        int seed19 = StringDecoder.seed();
        v.put(StringDecoder.decode(1073, ((seed19*2)%seed19!=0)?StringDecoder.decode(94,""):""), record.getReadingType());
        int seed20 = StringDecoder.seed();
        v.put(StringDecoder.decode(111, ((seed20*5)%seed20!=0)?StringDecoder.decode(65,""):""), record.getSyncCreateTime());
        int seed21 = StringDecoder.seed();
        v.put(StringDecoder.decode(1269, ((seed21*5)%seed21!=0)?StringDecoder.decode(85,""):""), record.getSyncUpdateTime());
        int seed22 = StringDecoder.seed();
        v.put(StringDecoder.decode(13, ((seed22*5)%seed22!=0)?b_2.t(42,""):""), record.getSyncTime());
        int seed23 = StringDecoder.seed();
        v.put(StringDecoder.decode(1677, ((seed23*4)%seed23!=0)?StringDecoder.decode(33,""):""), record.getSyncStatus().getValue());
        if (record.getSyncObjectId() != null) {
            int seed24 = StringDecoder.seed();
            v.put(StringDecoder.decode(351, ((seed24*4)%seed24!=0)?b_2.t(4,""):""), record.getSyncObjectId() );
        }

        try {
            int seed25 = StringDecoder.seed();
            String tableName = StringDecoder.decode(3, (seed25*5)%seed25!=0?StringDecoder.decode(91,""):"");
            database.insert(tableName, null, v);
            int seed26 = StringDecoder.seed();
            StringDecoder.decode(94, (seed26*2)%seed26!=0?b_2.t(36,""):"");
            int seed27 = StringDecoder.seed();
            StringDecoder.decode(33, (seed27*3)%seed27!=0?StringDecoder.decode(67,""):"");
            record.getUuid();
            int seed28 = StringDecoder.seed();
            StringDecoder.decode(145, (seed28*4)%seed28!=0?b_2.t(9,""):"");
        } catch (Exception ex ) {
            // duplicate rows are silently ignored
            if (!(ex instanceof SQLiteConstraintException)) {
                int seed29 = StringDecoder.seed();
                StringDecoder.decode(49, (seed29*3)%seed29!=0?StringDecoder.decode(44,""):"");
                int seed30 = StringDecoder.seed();
                StringDecoder.decode(893, (seed30*3)%seed30!=0?StringDecoder.decode(83,""):"");
                ex.toString();
            }
        } finally {
            SQLiteDatabase.releaseMemory();
        }
        v.clear();
    }

    public void saveReserveAsset(ReserveAsset asset) {
        try {
            ContentValues v = new ContentValues();
            int seed = StringDecoder.seed();
            v.put(StringDecoder.decode(1265, ((seed*4)%seed!=0)?b_2.t(69,""):""), asset.getUserId());
            int seed2 = StringDecoder.seed();
            v.put(StringDecoder.decode(-33, ((seed2*2)%seed2!=0)?b_2.t(112,""):""), asset.getVendor());
            int seed3 = StringDecoder.seed();
            v.put(StringDecoder.decode(1155, ((seed3*3)%seed3!=0)?b_2.t(35,""):""), asset.getUuid());
            int seed4 = StringDecoder.seed();
            v.put(StringDecoder.decode(5, ((seed4*5)%seed4!=0)?StringDecoder.decode(1,""):""), asset.getId());
            int seed5 = StringDecoder.seed();
            v.put(StringDecoder.decode(3, ((seed5*4)%seed5!=0)?b_2.t(103,""):""), asset.getRefId());
            int seed6 = StringDecoder.seed();
            v.put(StringDecoder.decode(5, ((seed6*2)%seed6!=0)?StringDecoder.decode(112,""):""), asset.getType());
            int seed7 = StringDecoder.seed();
            v.put(StringDecoder.decode(229, ((seed7*2)%seed7!=0)?b_2.t(57,""):""), asset.getTitle());
            int seed8 = StringDecoder.seed();
            v.put(StringDecoder.decode(4, ((seed8*2)%seed8!=0)?b_2.t(48,""):""), asset.getCoverUrl());
            int seed9 = StringDecoder.seed();
            v.put(StringDecoder.decode(6, ((seed9*3)%seed9!=0)?b_2.t(98,""):""), asset.getCoverSizeW());
            int seed10 = StringDecoder.seed();
            v.put(StringDecoder.decode(5, ((seed10*3)%seed10!=0)?b_2.t(61,""):""), asset.getCoverSizeH());
            int seed11 = StringDecoder.seed();
            v.put(StringDecoder.decode(3, ((seed11*4)%seed11!=0)?b_2.t(42,""):""), asset.getReserveDate());
            int seed12 = StringDecoder.seed();
            v.put(StringDecoder.decode(6, ((seed12*4)%seed12!=0)?b_2.t(32,""):""), asset.getEmail());
            int seed13 = StringDecoder.seed();
            v.put(StringDecoder.decode(925, ((seed13*2)%seed13!=0)?StringDecoder.decode(111,""):""), asset.getPriority());
            int seed14 = StringDecoder.seed();
            v.put(StringDecoder.decode(1749, ((seed14*3)%seed14!=0)?b_2.t(1,""):""), asset.getAuthor());
            int seed15 = StringDecoder.seed();
            database.insert(StringDecoder.decode(49, ((seed15*2)%seed15!=0)?StringDecoder.decode(3,""):""), null, v);
        }catch(Exception ex){ex.printStackTrace();}
    }

    public void saveStrings(String key, String value1, String value2){
        try{
            ContentValues v = new ContentValues();
            int seed = b_2.s();
            v.put(b_2.t(6, ((seed*2)%seed!=0)?StringDecoder.decode(123,""):""),key);
            int seed2 = b_2.s();
            v.put(b_2.t(4, ((seed2*2)%seed2!=0)?b_2.t(63,""):""), value1);
            int seed3 = b_2.s();
            v.put(b_2.t(1035, ((seed3*2)%seed3!=0)?b_2.t(41,""):""), value2);
            int seed4 = b_2.s();
            database.insert(b_2.t(6, ((seed4*2)%seed4!=0)?StringDecoder.decode(41,""):""), null, v);
        }catch(SQLiteException ex){throw new SQLiteException(ex.toString());}
    }
}
