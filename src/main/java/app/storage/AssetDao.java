package app.storage;

import androidx.fragment.app.m;

import codec.StringDecoder;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.i_2;
import com.ralrelix.domain.DeviceStatus;

import org.sqlite.database.sqlite.SQLiteDatabase;

import text.ColorNames;

import util.StringUtils;

public final class AssetDao {
    public final SQLiteDatabase database;

    // Each selector opens the shared database and runs one statement on it.
    public AssetDao(int selector) {
        switch (selector) {
            case 1: {
                int v1 = b_2.s();
                b_2.t(5, v1 * 2 % v1 == 0 ? "" : b_2.t(68, ""));
                int v2 = b_2.s();
                b_2.t(531, v2 * 2 % v2 != 0 ? StringDecoder.decode(71, "") : "");
                SQLiteDatabase db = this.database = AnnotationUpdater.getDatabase();
                int v3 = b_2.s();
                db.execSQL(b_2.t(5, v3 * 5 % v3 != 0 ? StringDecoder.decode(70, "") : ""));
                return;
            }
            case 2: {
                int v1 = b_2.s();
                StringBuilder sb = m.p(140, v1 * 5 % v1 != 0 ? StringDecoder.decode(14, "") : "");
                int v2 = b_2.s();
                sb.append(b_2.t(42, v2 * 2 % v2 != 0 ? StringDecoder.decode(41, "") : ""));
                int code = StringUtils.appendStatus(DeviceStatus.ACTIVE, sb);
                String sql = ColorNames.build(6, code * 2 % code != 0 ? b_2.t(53, "") : "", sb);
                (this.database = AnnotationUpdater.getDatabase()).execSQL(sql);
                return;
            }
            case 3: {
                int v1 = StringDecoder.nextKey();
                String sql = StringDecoder.decode(230, v1 * 3 % v1 != 0 ? b_2.t(16, "") : "");
                (this.database = AnnotationUpdater.getDatabase()).execSQL(sql);
                return;
            }
            case 4: {
                int v1 = StringDecoder.nextKey();
                StringBuilder sb = m.s(v1 * 2 % v1 != 0 ? b_2.t(52, "") : "", 975);
                int v2 = StringDecoder.nextKey();
                StringBuilder sb2 = sb.append(StringDecoder.decode(17,
                        v2 * 4 % v2 == 0 ? "" : StringDecoder.decode(56, "")))
                        .append(DeviceStatus.ACTIVE.getValue());
                int v3 = StringDecoder.nextKey();
                String sql = ColorNames.assemble(v3 * 5 % v3 == 0 ? "" : StringDecoder.decode(46, ""), 29, sb2);
                (this.database = AnnotationUpdater.getDatabase()).execSQL(sql);
                return;
            }
            case 5: {
                int v1 = StringDecoder.nextKey();
                StringDecoder.decode(3087, v1 * 4 % v1 != 0 ? b_2.t(19, "") : "");
                int v2 = StringDecoder.nextKey();
                StringDecoder.decode(6, v2 * 5 % v2 == 0 ? "" : StringDecoder.decode(23, ""));
                SQLiteDatabase db = this.database = AnnotationUpdater.getDatabase();
                int v3 = StringDecoder.nextKey();
                db.execSQL(StringDecoder.decode(35, v3 * 3 % v3 != 0 ? b_2.t(67, "") : ""));
                return;
            }
            case 6: {
                int v1 = b_2.s();
                b_2.t(5, v1 * 5 % v1 != 0 ? b_2.t(11, "") : "");
                int v2 = b_2.s();
                b_2.t(4, v2 * 5 % v2 != 0 ? StringDecoder.decode(50, "") : "");
                SQLiteDatabase db = this.database = AnnotationUpdater.getDatabase();
                int v3 = b_2.s();
                db.execSQL(b_2.t(209, v3 * 3 % v3 != 0 ? StringDecoder.decode(65, "") : ""));
                return;
            }
            case 7: {
                int v1 = StringDecoder.nextKey();
                StringBuilder sb = m.s(v1 * 2 % v1 != 0 ? StringDecoder.decode(20, "") : "", 101);
                int v2 = StringDecoder.nextKey();
                StringBuilder sb2 = sb.append(StringDecoder.decode(-43,
                        v2 * 4 % v2 != 0 ? StringDecoder.decode(10, "") : ""))
                        .append(DeviceStatus.ACTIVE.getValue());
                int v3 = StringDecoder.nextKey();
                String sql = ColorNames.assemble(v3 * 5 % v3 != 0 ? b_2.t(112, "") : "", 3, sb2);
                (this.database = AnnotationUpdater.getDatabase()).execSQL(sql);
                new i_2();
                return;
            }
            case 8: {
                int v1 = b_2.s();
                b_2.t(97, v1 * 2 % v1 != 0 ? StringDecoder.decode(29, "") : "");
                int v2 = b_2.s();
                b_2.t(93, v2 * 5 % v2 != 0 ? b_2.t(49, "") : "");
                SQLiteDatabase db = this.database = AnnotationUpdater.getDatabase();
                int v3 = b_2.s();
                db.execSQL(b_2.t(85, v3 * 3 % v3 != 0 ? b_2.t(70, "") : ""));
                return;
            }
            case 9: {
                int v1 = StringDecoder.nextKey();
                StringBuilder sb = m.s(v1 * 5 % v1 != 0 ? StringDecoder.decode(92, "") : "", 343);
                int v2 = StringDecoder.nextKey();
                StringBuilder sb2 = sb.append(StringDecoder.decode(6,
                        v2 * 2 % v2 != 0 ? StringDecoder.decode(107, "") : ""))
                        .append(DeviceStatus.ACTIVE.getValue());
                int v3 = StringDecoder.nextKey();
                String sql = ColorNames.assemble(v3 * 2 % v3 != 0 ? b_2.t(24, "") : "", 1265, sb2);
                (this.database = AnnotationUpdater.getDatabase()).execSQL(sql);
                return;
            }
            case 10: {
                int v1 = b_2.s();
                b_2.t(1519, v1 * 4 % v1 != 0 ? b_2.t(117, "") : "");
                int v2 = b_2.s();
                StringBuilder sb = m.p(119, v2 * 5 % v2 == 0 ? "" : b_2.t(2, ""));
                int v3 = b_2.s();
                sb.append(b_2.t(123, v3 * 5 % v3 != 0 ? b_2.t(57, "") : ""));
                int code = StringUtils.appendStatus(DeviceStatus.ACTIVE, sb);
                String sql = ColorNames.build(101, code * 5 % code == 0 ? "" : StringDecoder.decode(122, ""), sb);
                (this.database = AnnotationUpdater.getDatabase()).execSQL(sql);
                return;
            }
            case 11: {
                int v1 = StringDecoder.nextKey();
                StringDecoder.decode(100, v1 * 5 % v1 == 0 ? "" : StringDecoder.decode(42, ""));
                int v2 = StringDecoder.nextKey();
                StringDecoder.decode(44, v2 * 5 % v2 != 0 ? b_2.t(57, "") : "");
                SQLiteDatabase db = this.database = AnnotationUpdater.getDatabase();
                int v3 = StringDecoder.nextKey();
                db.execSQL(StringDecoder.decode(-38, v3 * 4 % v3 == 0 ? "" : b_2.t(102, "")));
                return;
            }
            case 12: {
                int v1 = StringDecoder.nextKey();
                StringDecoder.decode(-38, v1 * 2 % v1 != 0 ? b_2.t(21, "") : "");
                int v2 = StringDecoder.nextKey();
                StringDecoder.decode(2365, v2 * 4 % v2 != 0 ? b_2.t(31, "") : "");
                SQLiteDatabase db = this.database = AnnotationUpdater.getDatabase();
                int v3 = StringDecoder.nextKey();
                db.execSQL(StringDecoder.decode(2145, v3 * 4 % v3 == 0 ? "" : b_2.t(102, "")));
                return;
            }
            case 13: {
                int v1 = b_2.s();
                b_2.t(957, v1 * 4 % v1 == 0 ? "" : b_2.t(42, ""));
                int v2 = b_2.s();
                StringBuilder sb = m.p(3009, v2 * 3 % v2 == 0 ? "" : StringDecoder.decode(44, ""));
                int v3 = b_2.s();
                sb.append(b_2.t(-47, v3 * 4 % v3 == 0 ? "" : StringDecoder.decode(81, "")));
                int code = StringUtils.appendStatus(DeviceStatus.ACTIVE, sb);
                String sql = ColorNames.build(8, code * 4 % code == 0 ? "" : StringDecoder.decode(76, ""), sb);
                (this.database = AnnotationUpdater.getDatabase()).execSQL(sql);
                return;
            }
            case 14: {
                StringBuilder sb = new StringBuilder();
                int v1 = b_2.s();
                sb.append(b_2.t(-28, v1 * 4 % v1 != 0 ? StringDecoder.decode(16, "") : ""));
                int code = StringUtils.appendStatus(DeviceStatus.ACTIVE, sb);
                String sql = ColorNames.build(22, code * 5 % code == 0 ? "" : b_2.t(114, ""), sb);
                int v2 = b_2.s();
                b_2.t(42, v2 * 2 % v2 != 0 ? b_2.t(109, "") : "");
                int v3 = b_2.s();
                b_2.t(2419, v3 * 2 % v3 == 0 ? "" : StringDecoder.decode(29, ""));
                (this.database = AnnotationUpdater.getDatabase()).execSQL(sql);
                return;
            }
            case 15:
                (this.database = AnnotationUpdater.getDatabase()).execSQL("");
                return;
            default: {
                int v1 = b_2.s();
                b_2.t(325, v1 * 3 % v1 != 0 ? StringDecoder.decode(65, "") : "");
                int v2 = b_2.s();
                StringBuilder sb = m.p(6, v2 * 2 % v2 == 0 ? "" : StringDecoder.decode(31, ""));
                int v3 = b_2.s();
                sb.append(b_2.t(1025, v3 * 2 % v3 != 0 ? StringDecoder.decode(5, "") : ""));
                int code = StringUtils.appendStatus(DeviceStatus.ACTIVE, sb);
                String sql = ColorNames.build(5, code * 4 % code != 0 ? StringDecoder.decode(122, "") : "", sb);
                (this.database = AnnotationUpdater.getDatabase()).execSQL(sql);
                return;
            }
        }
    }
}
