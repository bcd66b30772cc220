package app.storage;

import android.database.Cursor;
import android.graphics.Paint;
import android.graphics.PointF;
import annot.ink.InkRecord;
import codec.StringDecoder;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AssetTag;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.ReserveAsset;
import com.ralrelix.domain.ShelfItem;
import records.AssetRecord;
import util.StringUtils;

import java.util.ArrayList;

// Builds domain objects from database cursor rows. Column names are stored encoded
// and decoded at run time.
public final class AssetDao {

    public static ReserveAsset readReserveAsset(Cursor cursor) {
        ReserveAsset asset = new ReserveAsset();
        int seed = StringDecoder.seed();
        asset.setSerialId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(6, seed * 4 % seed == 0 ? "" : b_2.t(26, "")))));
        seed = StringDecoder.seed();
        asset.setUserId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(158, seed * 5 % seed != 0 ? StringDecoder.decode(76, "") : ""))));
        seed = StringDecoder.seed();
        asset.setVendor(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(5, seed * 4 % seed == 0 ? "" : StringDecoder.decode(39, "")))));
        seed = StringDecoder.seed();
        asset.setUuid(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(246, seed * 3 % seed != 0 ? StringDecoder.decode(92, "") : ""))));
        seed = StringDecoder.seed();
        asset.setId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(21, seed * 3 % seed != 0 ? StringDecoder.decode(121, "") : ""))));
        seed = StringDecoder.seed();
        asset.setRefId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(3, seed * 3 % seed == 0 ? "" : StringDecoder.decode(54, "")))));
        seed = StringDecoder.seed();
        asset.setType(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(145, seed * 2 % seed == 0 ? "" : b_2.t(107, "")))));
        seed = StringDecoder.seed();
        asset.setTitle(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(73, seed * 5 % seed == 0 ? "" : StringDecoder.decode(102, "")))));
        seed = StringDecoder.seed();
        asset.setCoverUrl(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(-3, seed * 3 % seed == 0 ? "" : StringDecoder.decode(4, "")))));
        seed = StringDecoder.seed();
        asset.setCoverSizeW(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(5, seed * 3 % seed != 0 ? b_2.t(2, "") : ""))));
        seed = StringDecoder.seed();
        asset.setCoverSizeH(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(88, seed * 4 % seed == 0 ? "" : b_2.t(92, "")))));
        seed = StringDecoder.seed();
        asset.setReserveDate(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(-78, seed * 2 % seed == 0 ? "" : StringDecoder.decode(23, "")))));
        seed = StringDecoder.seed();
        asset.setEmail(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(6, seed * 5 % seed != 0 ? StringDecoder.decode(77, "") : ""))));
        seed = StringDecoder.seed();
        asset.setPriority(cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(95, seed * 5 % seed != 0 ? StringDecoder.decode(91, "") : ""))));
        seed = StringDecoder.seed();
        asset.setAuthor(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(6, seed * 3 % seed == 0 ? "" : b_2.t(104, "")))));
        Format format = new Format();
        seed = StringDecoder.seed();
        format.setMimetype(StringDecoder.decode(171, seed * 5 % seed != 0 ? StringDecoder.decode(82, "") : ""));
        ArrayList<Format> formats = new ArrayList<>();
        formats.add(format);
        asset.setFormats(formats);
        return asset;
    }

    public static AssetRecord readAssetRecord(Cursor cursor) {
        AssetRecord record = new AssetRecord();
        int seed = StringDecoder.seed();
        record.owner = StringUtils.readColumn(seed * 5 % seed != 0 ? StringDecoder.decode(76, "") : "", 6, cursor);
        seed = StringDecoder.seed();
        cursor.getString(cursor.getColumnIndex(StringDecoder.decode(-20, seed * 2 % seed == 0 ? "" : StringDecoder.decode(95, ""))));
        seed = StringDecoder.seed();
        record.name = StringUtils.readColumn(seed * 5 % seed != 0 ? b_2.t(67, "") : "", 4, cursor);
        seed = StringDecoder.seed();
        record.value = StringUtils.readColumn(seed * 3 % seed == 0 ? "" : StringDecoder.decode(36, ""), 194, cursor);
        seed = StringDecoder.seed();
        record.setSyncObjectId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(3, seed * 3 % seed == 0 ? "" : StringDecoder.decode(51, "")))));
        seed = StringDecoder.seed();
        record.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(-44, seed * 5 % seed != 0 ? b_2.t(101, "") : ""))));
        seed = StringDecoder.seed();
        record.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(285, seed * 4 % seed == 0 ? "" : StringDecoder.decode(92, "")))));
        seed = StringDecoder.seed();
        record.setSyncTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(72, seed * 2 % seed != 0 ? StringDecoder.decode(70, "") : ""))));
        seed = StringDecoder.seed();
        record.setSyncStatus(DeviceStatus.getStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(71, seed * 3 % seed == 0 ? "" : StringDecoder.decode(8, ""))))));
        return record;
    }

    public static InkRecord readInkRecord(Cursor cursor) {
        int seed = StringDecoder.seed();
        cursor.getString(cursor.getColumnIndex(StringDecoder.decode(5, seed * 3 % seed == 0 ? "" : b_2.t(14, ""))));
        seed = StringDecoder.seed();
        cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(7, seed * 4 % seed != 0 ? StringDecoder.decode(39, "") : "")));
        seed = StringDecoder.seed();
        cursor.getInt(cursor.getColumnIndex(StringDecoder.decode(3355, seed * 2 % seed == 0 ? "" : b_2.t(43, ""))));
        seed = StringDecoder.seed();
        String pageLabel = StringUtils.readColumn(seed * 3 % seed != 0 ? StringDecoder.decode(125, "") : "", 299, cursor);
        seed = StringDecoder.seed();
        String scaleStr = StringUtils.readColumn(seed * 2 % seed == 0 ? "" : StringDecoder.decode(15, ""), -92, cursor);
        seed = StringDecoder.seed();
        cursor.getString(cursor.getColumnIndex(StringDecoder.decode(52, seed * 4 % seed == 0 ? "" : b_2.t(47, ""))));
        InkRecord ink = new InkRecord();
        ink.title = pageLabel;
        ink.strokes = new ArrayList<>();
        ink.author = scaleStr;
        new Paint();
        seed = StringDecoder.seed();
        String[] values = cursor.getString(cursor.getColumnIndex(StringDecoder.decode(18, seed * 5 % seed == 0 ? "" : b_2.t(41, "")))).split("");
        for (int i = 0; i < values.length; i++) {
            String values1 = values[i].replace("", "");
            String values2 = values1.replace("", "");
            String path = values2;
            String[] values3 = path.split("");
            if (values3.length == 2) {
                float f = Float.parseFloat(values3[0]);
                float f2 = Float.parseFloat(values3[1]);
                ArrayList<PointF> stroke = ink.strokes;
                PointF pointF = new PointF(f, f2);
                if (stroke.size() == 0) {
                    stroke.add(pointF);
                }
            }
        }
        seed = StringDecoder.seed();
        ink.subject = StringUtils.readColumn(seed * 3 % seed == 0 ? "" : b_2.t(67, ""), -53, cursor);
        seed = StringDecoder.seed();
        ink.modifiedDate = StringUtils.readColumn(seed * 2 % seed != 0 ? b_2.t(42, "") : "", 42, cursor);
        seed = StringDecoder.seed();
        ink.setSyncObjectId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(1113, seed * 2 % seed != 0 ? StringDecoder.decode(94, "") : ""))));
        seed = StringDecoder.seed();
        ink.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(5, seed * 5 % seed != 0 ? StringDecoder.decode(57, "") : ""))));
        seed = StringDecoder.seed();
        ink.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(-38, seed * 3 % seed != 0 ? StringDecoder.decode(16, "") : ""))));
        seed = StringDecoder.seed();
        ink.setSyncTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(5, seed * 3 % seed == 0 ? "" : b_2.t(105, "")))));
        seed = StringDecoder.seed();
        ink.setSyncStatus(DeviceStatus.getStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(4, seed * 3 % seed != 0 ? StringDecoder.decode(124, "") : "")))));
        return ink;
    }

    public static ShelfItem readShelfItem(Cursor cursor) {
        int seed = b_2.s();
        String shelfId = StringUtils.readColumnString(95, seed * 2 % seed != 0 ? b_2.t(124, "") : "", cursor);
        seed = b_2.s();
        String brn = StringUtils.readColumnString(6, seed * 4 % seed == 0 ? "" : b_2.t(88, ""), cursor);
        ShelfItem entry = new ShelfItem(shelfId, brn);
        seed = b_2.s();
        entry.label = StringUtils.readColumnString(126, seed * 5 % seed != 0 ? b_2.t(46, "") : "", cursor);
        seed = b_2.s();
        entry.detail = StringUtils.readColumnString(47, seed * 3 % seed == 0 ? "" : StringDecoder.decode(24, ""), cursor);
        seed = b_2.s();
        entry.setSyncObjectId(cursor.getString(cursor.getColumnIndex(b_2.t(20, seed * 2 % seed != 0 ? StringDecoder.decode(115, "") : ""))));
        seed = b_2.s();
        entry.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(b_2.t(81, seed * 4 % seed == 0 ? "" : StringDecoder.decode(85, "")))));
        seed = b_2.s();
        entry.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(b_2.t(3, seed * 5 % seed == 0 ? "" : b_2.t(32, "")))));
        seed = b_2.s();
        entry.setSyncTime(cursor.getLong(cursor.getColumnIndex(b_2.t(6, seed * 3 % seed != 0 ? b_2.t(119, "") : ""))));
        seed = b_2.s();
        entry.setSyncStatus(DeviceStatus.getStatus(cursor.getString(cursor.getColumnIndex(b_2.t(82, seed * 2 % seed != 0 ? StringDecoder.decode(74, "") : "")))));
        return entry;
    }

    public static AssetTag readAssetTag(Cursor cursor) {
        AssetTag tag = new AssetTag();
        int seed = StringDecoder.seed();
        tag.setAssetTagSerialId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(6, seed * 2 % seed == 0 ? "" : b_2.t(39, "")))));
        seed = StringDecoder.seed();
        tag.setVendor(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(121, seed * 5 % seed != 0 ? StringDecoder.decode(69, "") : ""))));
        seed = StringDecoder.seed();
        tag.setUserId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(11, seed * 3 % seed != 0 ? b_2.t(105, "") : ""))));
        seed = StringDecoder.seed();
        tag.setBrn(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(77, seed * 4 % seed == 0 ? "" : StringDecoder.decode(25, "")))));
        seed = StringDecoder.seed();
        tag.setTagId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(4, seed * 3 % seed == 0 ? "" : StringDecoder.decode(104, "")))));
        seed = StringDecoder.seed();
        tag.setSyncObjectId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(6, seed * 4 % seed == 0 ? "" : b_2.t(62, "")))));
        seed = StringDecoder.seed();
        tag.setSyncCreateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(50, seed * 4 % seed != 0 ? b_2.t(119, "") : ""))));
        seed = StringDecoder.seed();
        tag.setSyncUpdateTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(-71, seed * 5 % seed == 0 ? "" : b_2.t(94, "")))));
        seed = StringDecoder.seed();
        tag.setSyncTime(cursor.getLong(cursor.getColumnIndex(StringDecoder.decode(925, seed * 3 % seed == 0 ? "" : StringDecoder.decode(26, "")))));
        seed = StringDecoder.seed();
        tag.setSyncStatus(DeviceStatus.getStatus(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(5, seed * 3 % seed != 0 ? StringDecoder.decode(3, "") : "")))));
        return tag;
    }
}
