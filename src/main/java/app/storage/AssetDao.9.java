package app.storage;

import android.database.Cursor;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.epub.EpubPageRecord;
import asset.AssetRecord;
import annot.ink.InkRecord;

import java.util.ArrayList;

import strings.StringDecoder;
import org.sqlite.database.sqlite.SQLiteDatabase;

public final class AssetDao {
    public final SQLiteDatabase database;

    public Format findFormat(String assetId, String mimetype) {
        int a2 = b_2.s();
        String table = b_2.t(47, (a2 * 4) % a2 == 0 ? "" : StringDecoder.decode(1, ""));
        int s = b_2.s();
        String column0 = b_2.t(583, (s * 3) % s == 0 ? "" : b_2.t(109, ""));
        int s1 = b_2.s();
        String column1 = b_2.t(90, (s1 * 2) % s1 == 0 ? "" : StringDecoder.decode(76, ""));
        int s2 = b_2.s();
        String column2 = b_2.t(14, (s2 * 4) % s2 == 0 ? "" : StringDecoder.decode(80, ""));
        int s3 = b_2.s();
        String column3 = b_2.t(122, (s3 * 4) % s3 == 0 ? "" : b_2.t(28, ""));
        int s4 = b_2.s();
        String column4 = b_2.t(169, (s4 * 5) % s4 == 0 ? "" : b_2.t(8, ""));
        int s5 = b_2.s();
        String column5 = b_2.t(5, (s5 * 3) % s5 == 0 ? "" : StringDecoder.decode(121, ""));
        int s6 = b_2.s();
        String[] columns = {column0, column1, column2, column3, column4, column5, b_2.t(-20, (s6 * 4) % s6 == 0 ? "" : StringDecoder.decode(120, ""))};
        int s7 = b_2.s();
        String selection = b_2.t(182, (s7 * 5) % s7 == 0 ? "" : b_2.t(5, ""));
        Cursor query = this.database.query(table, columns, selection, new String[]{String.valueOf(assetId), mimetype}, null, null, null);
        if (query.moveToFirst()) {
            Format format = new Format();
            format.setMimetype(mimetype);
            format.setAssetSerialId(query.getString(0));
            format.setSize(query.getInt(1));
            format.setDownloadedItem(query.getInt(2));
            format.setTotalItemOrSize(query.getInt(3));
            format.setHasNewFile(query.getInt(4) == 1);
            int s8 = b_2.s();
            format.setRemoteSize(query.getLong(query.getColumnIndex(b_2.t(97, (s8 * 4) % s8 != 0 ? b_2.t(51, "") : ""))));
            int s9 = b_2.s();
            format.setHash(query.getString(query.getColumnIndex(b_2.t(153, (s9 * 3) % s9 == 0 ? "" : StringDecoder.decode(47, "")))));
            query.close();
            return format;
        }
        query.close();
        return null;
    }

    public EpubPageRecord findPageRecord(String assetId) {
        Cursor cursor = null;
        EpubPageRecord epubPageRecord = null;
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            int a2 = StringDecoder.seed();
            String table = StringDecoder.decode(106, (a2 * 3) % a2 == 0 ? "" : StringDecoder.decode(125, ""));
            int a3 = StringDecoder.seed();
            cursor = sQLiteDatabase.query(table, null, StringDecoder.decode(351, (a3 * 4) % a3 == 0 ? "" : b_2.t(32, "")), new String[]{assetId}, null, null, null);
            if (cursor.moveToFirst()) {
                epubPageRecord = new EpubPageRecord();
                for (int i = 0; i < cursor.getCount(); i++) {
                    int a4 = StringDecoder.seed();
                    epubPageRecord.setPageRecordSerialId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(171, (a4 * 4) % a4 == 0 ? "" : b_2.t(101, "")))));
                    int a5 = StringDecoder.seed();
                    epubPageRecord.setAssetSerialId(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(3, (a5 * 4) % a5 == 0 ? "" : StringDecoder.decode(101, "")))));
                    int a6 = StringDecoder.seed();
                    epubPageRecord.setPageRecord(cursor.getString(cursor.getColumnIndex(StringDecoder.decode(3, (a6 * 4) % a6 == 0 ? "" : b_2.t(19, "")))));
                }
            }
        } catch (Exception e) {
            e.printStackTrace();
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
            return epubPageRecord;
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
            throw th;
        }
        cursor.close();
        SQLiteDatabase.releaseMemory();
        return epubPageRecord;
    }

    public ArrayList<AssetRecord> findBooks(String assetId) {
        ArrayList<AssetRecord> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            int a2 = StringDecoder.seed();
            String table = StringDecoder.decode(113, (a2 * 3) % a2 == 0 ? "" : StringDecoder.decode(125, ""));
            int a3 = StringDecoder.seed();
            String selection = StringDecoder.decode(39, (a3 * 2) % a3 == 0 ? "" : StringDecoder.decode(68, ""));
            int a4 = StringDecoder.seed();
            cursor = sQLiteDatabase.query(table, null, selection, new String[]{assetId}, null, null, StringDecoder.decode(92, (a4 * 5) % a4 == 0 ? "" : b_2.t(7, "")));
            if (cursor.moveToFirst()) {
                ArrayList arrayList2 = new ArrayList();
                for (int i = 0; i < cursor.getCount(); i++) {
                    AssetRecord readSyncRecord = readSyncRecord(cursor);
                    // keep only the first row per id, and only if it is active
                    if (!arrayList2.contains(readSyncRecord.id)) {
                        arrayList2.add(readSyncRecord.id);
                        if (readSyncRecord.getSyncStatus() == DeviceStatus.ACTIVE) {
                            arrayList.add(readSyncRecord);
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            int a5 = StringDecoder.seed();
            StringDecoder.decode(6, (a5 * 2) % a5 != 0 ? b_2.t(108, "") : "");
            int a6 = StringDecoder.seed();
            StringDecoder.decode(75, (a6 * 5) % a6 == 0 ? "" : b_2.t(48, ""));
            e.toString();
            if (cursor == null) {
                SQLiteDatabase.releaseMemory();
                return arrayList;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
            throw th;
        }
        cursor.close();
        SQLiteDatabase.releaseMemory();
        return arrayList;
    }

    public ArrayList<InkRecord> findItems(String assetId) {
        ArrayList<InkRecord> arrayList2 = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            int s = b_2.s();
            String table = b_2.t(3, (s * 5) % s == 0 ? "" : b_2.t(62, ""));
            int s2 = b_2.s();
            String selection = b_2.t(44, (s2 * 4) % s2 != 0 ? StringDecoder.decode(94, "") : "");
            int s3 = b_2.s();
            cursor = sQLiteDatabase.query(table, null, selection, new String[]{assetId}, null, null, b_2.t(36, (s3 * 2) % s3 == 0 ? "" : b_2.t(33, "")));
            if (cursor.moveToFirst()) {
                ArrayList arrayList = new ArrayList();
                for (int i = 0; i < cursor.getCount(); i++) {
                    InkRecord readPointRecord = readPointRecord(cursor);
                    String str = readPointRecord.title;
                    // keep only the first row per key, and only if it is active
                    if (!arrayList.contains(str)) {
                        arrayList.add(str);
                        if (readPointRecord.getSyncStatus() == DeviceStatus.ACTIVE) {
                            arrayList2.add(readPointRecord);
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            int s4 = b_2.s();
            b_2.t(6, (s4 * 2) % s4 == 0 ? "" : b_2.t(1, ""));
            int s5 = b_2.s();
            b_2.t(3, (s5 * 3) % s5 == 0 ? "" : StringDecoder.decode(88, ""));
            e.getMessage();
            if (cursor == null) {
                SQLiteDatabase.releaseMemory();
                return arrayList2;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
            throw th;
        }
        cursor.close();
        SQLiteDatabase.releaseMemory();
        return arrayList2;
    }

    public ArrayList<ItemRecord> loadAll() {
        ArrayList<ItemRecord> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            int a2 = StringDecoder.seed();
            String table = StringDecoder.decode(6, (a2 * 4) % a2 == 0 ? "" : StringDecoder.decode(71, ""));
            int a3 = StringDecoder.seed();
            String selection = StringDecoder.decode(-14, (a3 * 2) % a3 != 0 ? StringDecoder.decode(16, "") : "");
            int a4 = StringDecoder.seed();
            cursor = sQLiteDatabase.query(table, null, selection, new String[]{StringDecoder.decode(1881, (a4 * 2) % a4 == 0 ? "" : b_2.t(50, ""))}, null, null, null);
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    arrayList.add(readItemRecord(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
            throw th;
        }
        cursor.close();
        SQLiteDatabase.releaseMemory();
        return arrayList;
    }

    public ArrayList<String> findIds(String assetId) {
        ArrayList<String> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            int a2 = StringDecoder.seed();
            String table = StringDecoder.decode(6, (a2 * 4) % a2 == 0 ? "" : b_2.t(53, ""));
            int a3 = StringDecoder.seed();
            String column0 = StringDecoder.decode(305, (a3 * 2) % a3 == 0 ? "" : StringDecoder.decode(14, ""));
            int a4 = StringDecoder.seed();
            String[] columns = {column0, StringDecoder.decode(19, (a4 * 4) % a4 == 0 ? "" : StringDecoder.decode(1, ""))};
            int a5 = StringDecoder.seed();
            String selection = StringDecoder.decode(33, (a5 * 2) % a5 != 0 ? b_2.t(106, "") : "");
            int a6 = StringDecoder.seed();
            cursor = sQLiteDatabase.query(table, columns, selection, new String[]{assetId}, null, null, StringDecoder.decode(3, (a6 * 2) % a6 == 0 ? "" : b_2.t(125, "")));
            if (cursor.moveToFirst()) {
                ArrayList<String> arrayList2 = new ArrayList<>();
                for (int i = 0; i < cursor.getCount(); i++) {
                    String string = cursor.getString(0);
                    String string2 = cursor.getString(1);
                    // keep only the first row per id, and only if it is active
                    if (!arrayList2.contains(string)) {
                        arrayList2.add(string);
                        if (string2.equals(DeviceStatus.ACTIVE.getValue())) {
                            arrayList.add(string);
                        }
                    }
                    cursor.moveToNext();
                }
            }
        } catch (Exception e) {
            int a7 = StringDecoder.seed();
            StringDecoder.decode(190, (a7 * 3) % a7 != 0 ? b_2.t(76, "") : "");
            int a8 = StringDecoder.seed();
            StringDecoder.decode(-48, (a8 * 5) % a8 == 0 ? "" : StringDecoder.decode(93, ""));
            e.toString();
            if (cursor == null) {
                SQLiteDatabase.releaseMemory();
                return arrayList;
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
            throw th;
        }
        cursor.close();
        SQLiteDatabase.releaseMemory();
        return arrayList;
    }

    public ArrayList<ItemRecord> findActive(String id, String mimetype) {
        ArrayList<ItemRecord> arrayList = new ArrayList<>();
        Cursor cursor = null;
        try {
            SQLiteDatabase sQLiteDatabase = this.database;
            int s = b_2.s();
            String table = b_2.t(51, (s * 3) % s != 0 ? StringDecoder.decode(20, "") : "");
            int s2 = b_2.s();
            String selection = b_2.t(6, (s2 * 4) % s2 != 0 ? StringDecoder.decode(35, "") : "");
            String[] selectionArgs = {id, mimetype, DeviceStatus.ACTIVE.getValue()};
            int s3 = b_2.s();
            cursor = sQLiteDatabase.query(table, null, selection, selectionArgs, null, null, b_2.t(1323, (s3 * 3) % s3 != 0 ? b_2.t(121, "") : ""));
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    arrayList.add(readItemRecord(cursor));
                    cursor.moveToNext();
                }
            }
        } catch (Throwable th) {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
            throw th;
        }
        cursor.close();
        SQLiteDatabase.releaseMemory();
        return arrayList;
    }
}
