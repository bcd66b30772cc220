package app.storage;

import android.database.Cursor;
import app.model.AssetRecord;
import app.util.StringDecoder;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AssetInfo;
import com.ralrelix.domain.AssetTag;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.ShelfItem;
import com.ralrelix.domain.epub.EpubCFIAnnotation;

import java.util.ArrayList;

import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Data access object for asset-related SQLite tables.
 */
public final class AssetDao {
    public final SQLiteDatabase database;

    public ArrayList listIdsByKey(String key) {

        // 查询SQLite
        // 先构造要查询的字段
        Cursor result = null;
        ArrayList list = null;
        int k1 = b_2.s();
        String table = b_2.t(297, k1 * 5 % k1 == 0 ? "" : b_2.t(4, ""));
        int k2 = b_2.s();
        String column = b_2.t(1505, k2 * 5 % k2 == 0 ? "" : b_2.t(63, ""));
        int k3 = b_2.s();
        String selection = b_2.t(5, k3 * 5 % k3 == 0 ? "" : b_2.t(107, ""));
        // 返回的是多条数据
        result = database.query(table, // 表名
                new String[]{column},// 要查询的字段
                selection, // 查询条件
                new String[]{String.valueOf(key)}, // 条件字段内容
                null, // 通过表名 对查询结果进行分组
                null, // 对分组之后的数据 进行统计和过滤
                null); // 对统计之后的结果进行排序

        if (result.moveToFirst()) {
            list = new ArrayList();
            for (int i = 0; i < result.getCount(); i++) {
                String byy = result.getString(0); // 索引值为0
                list.add(byy);
                result.moveToNext();
            }
        }
        result.close();
        return list;
    }

    public EpubCFIAnnotation findAnnotation(String eBookID, String pageCFI, String textCFI) {
        EpubCFIAnnotation text = null;
        Cursor result = null;

        try {
            int k1 = b_2.s();
            String table = b_2.t(-9, k1 * 5 % k1 == 0 ? "" : StringDecoder.decode(102, ""));
            int k2 = b_2.s();
            String selection = b_2.t(5, k2 * 3 % k2 == 0 ? "" : b_2.t(71, ""));
            int k3 = b_2.s();
            // 第一个参数table, 表名
            result = database.query(table, // 表名，不能写错，否则报错
                    null,  // Select所填字段，写null会查出所有字段的数据
                    selection, // 过滤条件
                    new String[]{eBookID, pageCFI, textCFI}, // 条件中占位符的实际值
                    null, // 分组，通过表名。通常group by与聚合函数Sum() Count() Max() Min() 使用
                    null, // 对分组之后的数据 进行统计和过滤，通常与分组一起使用
                    b_2.t(57, k3 * 5 % k3 == 0 ? "" : StringDecoder.decode(107, "")), // 排序
                    "");// 分页

            if (result.moveToFirst())//游标的第0条数据
                text = readCfiAnnotation(result);

        } catch (Exception e) {
            int k1 = b_2.s();
            b_2.t(87, k1 * 3 % k1 == 0 ? "" : b_2.t(75, ""));
            int k2 = b_2.s();
            b_2.t(675, k2 * 4 % k2 != 0 ? b_2.t(38, "") : "");
            e.toString();
        } finally {
            if (result != null)
                result.close();
            SQLiteDatabase.releaseMemory();
        }
        return text;
    }

    public ShelfItem findPageRecord(String userCode, String mac) {
        ShelfItem pa = null;
        Cursor result = null;

        try {
            int k1 = StringDecoder.key();
            String table = StringDecoder.decode(2499, k1 * 4 % k1 == 0 ? "" : StringDecoder.decode(65, ""));
            int k2 = StringDecoder.key();
            String selection = StringDecoder.decode(351, k2 * 4 % k2 == 0 ? "" : b_2.t(44, ""));
            int k3 = StringDecoder.key();
            // 第一个参数table, 表名
            result = database.query(table, // 表名，不能写错，否则报错
                    null,  // Select所填字段，写null会查出所有字段的数据
                    selection, // 过滤条件
                    new String[]{userCode, mac}, // 条件中占位符的实际值
                    null, // 分组，通过表名。通常group by与聚合函数Sum() Count() Max() Min() 使用
                    null, // 对分组之后的数据 进行统计和过滤，通常与分组一起使用
                    StringDecoder.decode(3, k3 * 5 % k3 != 0 ? b_2.t(108, "") : ""), // 排序
                    "");// 分页

            if (result.moveToFirst()) {//游标的第0条数据, 取第一条数据
                for (int j = 0; j < result.getCount(); j++) {
                    pa = readPairRecord(result);
                }
            }
        } catch (Exception e) {
            int k1 = StringDecoder.key();
            StringDecoder.decode(70, k1 * 3 % k1 == 0 ? "" : b_2.t(18, ""));
            int k2 = StringDecoder.key();
            StringDecoder.decode(62, k2 * 3 % k2 == 0 ? "" : StringDecoder.decode(22, ""));
            e.toString();
        } finally {
            if (result != null)
                result.close();
            SQLiteDatabase.releaseMemory();
        }
        return pa;
    }

    public AssetTag findAssetTag(String bdd, String ebookID, String RemoteId, String BiaoQianType) {
        AssetTag b = null;
        Cursor result = null;

        try {
            int k1 = StringDecoder.key();
            String table = StringDecoder.decode(363, k1 * 3 % k1 == 0 ? "" : b_2.t(17, ""));
            int k2 = StringDecoder.key();
            String selection = StringDecoder.decode(1421, k2 * 4 % k2 != 0 ? StringDecoder.decode(72, "") : "");
            int k3 = StringDecoder.key();
            // 第一个参数table, 表名
            result = database.query(table, // 表名，不能写错，否则报错
                    null,  // Select所填字段，写null会查出所有字段的数据
                    selection, // 过滤条件
                    new String[]{bdd, ebookID, RemoteId, BiaoQianType}, // 条件中占位符的实际值
                    null, // 分组，通过表名。通常group by与聚合函数Sum() Count() Max() Min() 使用
                    null, // 对分组之后的数据 进行统计和过滤，通常与分组一起使用
                    StringDecoder.decode(5, k3 * 3 % k3 != 0 ? StringDecoder.decode(121, "") : ""), // 排序
                    "");// 分页

            if (result.moveToFirst()) {//游标的第0条数据, 取第一条数据
                for (int j = 0; j < result.getCount(); j++) {
                    b = readAssetTag(result);
                }
            }
        } finally {
            if (result != null)
                result.close();
            SQLiteDatabase.releaseMemory();
        }
        return b;
    }

    public AssetInfo findAssetEntry(String eBookId, String pageCFI, String textCFI) {
        AssetInfo pa = null;
        Cursor result = null;
        try {
            int k1 = b_2.s();
            String table = b_2.t(12, k1 * 5 % k1 != 0 ? StringDecoder.decode(115, "") : "");
            int k2 = b_2.s();
            String selection = b_2.t(273, k2 * 2 % k2 == 0 ? "" : b_2.t(48, ""));
            int k3 = b_2.s();
            // 第一个参数table, 表名
            result = database.query(table, // 表名，不能写错，否则报错
                    null,  // Select所填字段，写null会查出所有字段的数据
                    selection, // 过滤条件
                    new String[]{eBookId, pageCFI, textCFI}, // 条件中占位符的实际值
                    null, // 分组，通过表名。通常group by与聚合函数Sum() Count() Max() Min() 使用
                    null, // 对分组之后的数据 进行统计和过滤，通常与分组一起使用
                    b_2.t(2773, k3 * 3 % k3 == 0 ? "" : b_2.t(106, "")), // 排序
                    "");// 分页

            if (result.moveToFirst()) {//游标的第0条数据, 取第一条数据
                for (int j = 0; j < result.getCount(); j++) {
                    pa = readSyncRecord2(result);
                }
            }
        } finally {
            if (result != null)
                result.close();
            SQLiteDatabase.releaseMemory();
        }

        return pa;
    }

    public ArrayList listActiveIds(String userCode, String type, String favoriteStatus) {
        ArrayList list = new ArrayList();
        Cursor result = null;

        try {
            int k1 = StringDecoder.key();
            String table = StringDecoder.decode(45, k1 * 4 % k1 == 0 ? "" : StringDecoder.decode(116, ""));
            int k2 = StringDecoder.key();
            String selection = StringDecoder.decode(158, k2 * 3 % k2 != 0 ? StringDecoder.decode(26, "") : "");
            int k3 = StringDecoder.key();
            // 第一个参数table, 表名
            result = database.query(table, // 表名，不能写错，否则报错
                    null,  // Select所填字段，写null会查出所有字段的数据
                    selection, // 过滤条件
                    new String[]{userCode, type, favoriteStatus}, // 条件中占位符的实际值
                    null, // 分组，通过表名。通常group by与聚合函数Sum() Count() Max() Min() 使用
                    null, // 对分组之后的数据 进行统计和过滤，通常与分组一起使用
                    StringDecoder.decode(3, k3 * 2 % k3 != 0 ? b_2.t(69, "") : ""));// 排序

            if (result.moveToFirst()) {
                for (int i = 0; i < result.getCount(); i++) {
                    // 取出当前行的值
                    int k4 = StringDecoder.key();
                    String byy = result.getString(result.getColumnIndex(StringDecoder.decode(65,
                            k4 * 3 % k4 == 0 ? "" : StringDecoder.decode(115, ""))));
                    int k5 = StringDecoder.key();
                    String ggg = result.getString(result.getColumnIndex(StringDecoder.decode(102,
                            k5 * 3 % k5 == 0 ? "" : b_2.t(101, ""))));
                    if (ggg.equals(DeviceStatus.ACTIVE.getValue())) {
                        list.add(byy);
                    }
                    result.moveToNext();
                }
            }
        } finally {
            if (result != null)
                result.close();
            SQLiteDatabase.releaseMemory();
        }

        return list;
    }

    public ArrayList listActiveDistinctIds(String userCode, String type, String favoriteStatus) {
        ArrayList list = new ArrayList();
        Cursor result = null;

        try {
            int k1 = b_2.s();
            String table = b_2.t(157, k1 * 5 % k1 == 0 ? "" : b_2.t(70, ""));
            int k2 = b_2.s();
            String selection = b_2.t(5, k2 * 3 % k2 == 0 ? "" : b_2.t(122, ""));
            int k3 = b_2.s();
            // 第一个参数table, 表名
            result = database.query(table, // 表名，不能写错，否则报错
                    null,  // Select所填字段，写null会查出所有字段的数据
                    selection, // 过滤条件
                    new String[]{userCode, type, favoriteStatus}, // 条件中占位符的实际值
                    null, // 分组，通过表名。通常group by与聚合函数Sum() Count() Max() Min() 使用
                    null, // 对分组之后的数据 进行统计和过滤，通常与分组一起使用
                    b_2.t(255, k3 * 2 % k3 != 0 ? b_2.t(67, "") : ""));// 排序

            if (result.moveToFirst()) {
                ArrayList<String> ids = new ArrayList<>();
                for (int i = 0; i < result.getCount(); i++) {
                    // 取出当前行的值
                    int k4 = b_2.s();
                    String byy = result.getString(result.getColumnIndex(b_2.t(6,
                            k4 * 3 % k4 == 0 ? "" : b_2.t(74, ""))));
                    int k5 = b_2.s();
                    String ggg = result.getString(result.getColumnIndex(b_2.t(15,
                            k5 * 3 % k5 != 0 ? b_2.t(73, "") : "")));

                    // 同一个值只处理第一次出现的记录
                    if (!ids.contains(byy)) {
                        ids.add(byy);
                        if (ggg.equals(DeviceStatus.ACTIVE.getValue())) {
                            list.add(byy);
                        }
                    }

                    result.moveToNext();
                }
            }
        } finally {
            if (result != null)
                result.close();
            SQLiteDatabase.releaseMemory();
        }
        return list;
    }

    public AssetRecord findActiveRecord(String id, String favoriteStatus) {
        AssetRecord result = null;
        Cursor cursor = null;
        try {
            int k1 = StringDecoder.key();
            String table = StringDecoder.decode(79, k1 * 2 % k1 == 0 ? "" : StringDecoder.decode(111, ""));
            int k2 = StringDecoder.key();
            String selection = StringDecoder.decode(-28, k2 * 4 % k2 != 0 ? b_2.t(14, "") : "");
            int k3 = StringDecoder.key();
            cursor = database.query(
                    table,
                    null,
                    selection,
                    new String[]{id, favoriteStatus},
                    null,
                    null,
                    StringDecoder.decode(897, k3 * 2 % k3 == 0 ? "" : b_2.t(96, "")));

            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    AssetRecord record = readSyncRecord(cursor);
                    if (record.getSyncStatus() == DeviceStatus.ACTIVE) {
                        result = record;
                        break;
                    } else {
                        cursor.moveToNext();
                    }
                }
            }
        } catch (Exception e) {
            int k1 = StringDecoder.key();
            StringDecoder.decode(3, k1 * 3 % k1 != 0 ? StringDecoder.decode(44, "") : "");
            int k2 = StringDecoder.key();
            StringDecoder.decode(315, k2 * 2 % k2 == 0 ? "" : b_2.t(40, ""));
            e.toString();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }

    public ArrayList listReserveAssets(AccountInfo account) {
        ArrayList list = new ArrayList();
        Cursor cursor = null;
        try {
            int k1 = StringDecoder.key();
            String table = StringDecoder.decode(153, k1 * 3 % k1 == 0 ? "" : b_2.t(93, ""));
            int k2 = StringDecoder.key();
            String selection = StringDecoder.decode(4, k2 * 3 % k2 != 0 ? b_2.t(121, "") : "");
            int k3 = StringDecoder.key();
            cursor = database.query(
                    table,
                    null,
                    selection,
                    new String[]{account.userId, account.libraryId},
                    null,
                    null,
                    StringDecoder.decode(-14, k3 * 5 % k3 == 0 ? "" : StringDecoder.decode(13, "")));

            if (cursor.moveToFirst()) {
                int count = cursor.getCount();
                for (int i = 0; i < count; i++) {
                    list.add(readReserveAsset(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return list;
    }
}
