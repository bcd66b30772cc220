package app.storage;

import android.content.ContentValues;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.AssetInfo;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.DownloadRequest;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.ShelfItem;
import util.StringDecoder;
import org.sqlite.database.sqlite.SQLiteDatabase;

public final class AssetDao {
    public final SQLiteDatabase database;

    public boolean updateSyncRecord(ShelfItem item) {
        boolean result = false;

        try {
            ContentValues values = new ContentValues();

            int seed = StringDecoder.seed();
            values.put(StringDecoder.decode(158, seed * 2 % seed == 0 ? "" : b_2.t(37, "")), item.sourceUrl);
            int seed1 = StringDecoder.seed();
            values.put(StringDecoder.decode(-41, seed1 * 4 % seed1 != 0 ? StringDecoder.decode(80, "") : ""),
                    item.getSyncUpdateTime());
            int seed2 = StringDecoder.seed();
            values.put(StringDecoder.decode(5, seed2 * 4 % seed2 == 0 ? "" : b_2.t(126, "")), item.getSyncTime());
            int seed3 = StringDecoder.seed();
            values.put(StringDecoder.decode(413, seed3 * 3 % seed3 != 0 ? b_2.t(90, "") : ""),
                    item.getSyncStatus().getValue());

            if (item.getSyncObjectId() != null) {
                int seed4 = StringDecoder.seed();
                values.put(StringDecoder.decode(4, seed4 * 5 % seed4 != 0 ? StringDecoder.decode(41, "") : ""),
                        item.getSyncObjectId());
            }

            int seed5 = StringDecoder.seed();
            String table = StringDecoder.decode(413, seed5 * 2 % seed5 == 0 ? "" : b_2.t(59, ""));
            int seed6 = StringDecoder.seed();
            int updateCount = this.database.update(table, values,
                    StringDecoder.decode(6, seed6 * 4 % seed6 == 0 ? "" : StringDecoder.decode(20, "")), new String[]{
                    item.shelfId
            });

            if (updateCount > 0) {
                result = true;
                int seed7 = StringDecoder.seed();
                StringDecoder.decode(1, seed7 * 4 % seed7 == 0 ? "" : b_2.t(37, ""));
                int seed8 = StringDecoder.seed();
                StringDecoder.decode(202, seed8 * 5 % seed8 == 0 ? "" : StringDecoder.decode(95, ""));
                int seed9 = StringDecoder.seed();
                StringDecoder.decode(-66, seed9 * 2 % seed9 == 0 ? "" : StringDecoder.decode(78, ""));
            } else {
                int seed7 = StringDecoder.seed();
                StringDecoder.decode(77, seed7 * 4 % seed7 != 0 ? b_2.t(34, "") : "");
                int seed8 = StringDecoder.seed();
                StringDecoder.decode(147, seed8 * 3 % seed8 == 0 ? "" : b_2.t(20, ""));
            }

            int seed7 = StringDecoder.seed();
            StringDecoder.decode(-20, seed7 * 3 % seed7 != 0 ? b_2.t(88, "") : "");
            int seed8 = StringDecoder.seed();
            StringDecoder.decode(4, seed8 * 4 % seed8 != 0 ? StringDecoder.decode(78, "") : "");
        } catch (Exception exception) {
            int seed = StringDecoder.seed();
            StringDecoder.decode(182, seed * 2 % seed != 0 ? b_2.t(19, "") : "");
            int seed1 = StringDecoder.seed();
            StringDecoder.decode(799, seed1 * 3 % seed1 == 0 ? "" : b_2.t(42, ""));
            exception.toString();
        } finally {
            SQLiteDatabase.releaseMemory();
        }

        return result;
    }

    public boolean updateSyncEntry(AssetInfo info) {
        boolean result = false;

        try {
            ContentValues values = new ContentValues();

            int seed = b_2.s();
            values.put(b_2.t(6, seed * 5 % seed == 0 ? "" : StringDecoder.decode(26, "")), info.isbn);
            int seed1 = b_2.s();
            values.put(b_2.t(150, seed1 * 2 % seed1 != 0 ? StringDecoder.decode(52, "") : ""),
                    info.getSyncUpdateTime());
            int seed2 = b_2.s();
            values.put(b_2.t(146, seed2 * 4 % seed2 != 0 ? StringDecoder.decode(39, "") : ""), info.getSyncTime());
            int seed3 = b_2.s();
            values.put(b_2.t(5, seed3 * 2 % seed3 == 0 ? "" : b_2.t(6, "")), info.getSyncStatus().getValue());

            if (info.getSyncObjectId() != null) {
                int seed4 = b_2.s();
                values.put(b_2.t(325, seed4 * 4 % seed4 == 0 ? "" : b_2.t(58, "")), info.getSyncObjectId());
            }

            int seed5 = b_2.s();
            String table = b_2.t(52, seed5 * 2 % seed5 == 0 ? "" : b_2.t(5, ""));
            int seed6 = b_2.s();
            int updateCount = this.database.update(table, values,
                    b_2.t(56, seed6 * 2 % seed6 != 0 ? b_2.t(113, "") : ""), new String[]{
                    info.shelfId
            });

            if (updateCount > 0) {
                result = true;
            } else {
                int seed7 = b_2.s();
                b_2.t(-29, seed7 * 3 % seed7 != 0 ? b_2.t(111, "") : "");
                int seed8 = b_2.s();
                b_2.t(1593, seed8 * 2 % seed8 == 0 ? "" : StringDecoder.decode(43, ""));
            }

            int seed7 = b_2.s();
            b_2.t(56, seed7 * 3 % seed7 == 0 ? "" : StringDecoder.decode(58, ""));
            int seed8 = b_2.s();
            b_2.t(77, seed8 * 4 % seed8 == 0 ? "" : StringDecoder.decode(34, ""));
        } catch (Exception exception) {
            exception.printStackTrace();
        }

        return result;
    }

    public void markAllLocked() {
        try {
            ContentValues values = new ContentValues();
            int seed = StringDecoder.seed();
            values.put(StringDecoder.decode(6, seed * 4 % seed != 0 ? b_2.t(63, "") : ""),
                    DeviceStatus.LOCK.getValue());

            int seed1 = StringDecoder.seed();
            int updateCount = this.database.update(
                    StringDecoder.decode(32, seed1 * 3 % seed1 != 0 ? b_2.t(69, "") : ""), values, null, null);
            if (updateCount > 0) {
                int seed2 = StringDecoder.seed();
                StringDecoder.decode(120, seed2 * 2 % seed2 != 0 ? b_2.t(15, "") : "");
                int seed3 = StringDecoder.seed();
                StringDecoder.decode(1665, seed3 * 3 % seed3 == 0 ? "" : b_2.t(55, ""));
            } else {
                int seed2 = StringDecoder.seed();
                StringDecoder.decode(989, seed2 * 3 % seed2 != 0 ? b_2.t(74, "") : "");
                int seed3 = StringDecoder.seed();
                StringDecoder.decode(19, seed3 * 4 % seed3 != 0 ? StringDecoder.decode(49, "") : "");
            }

            int seed2 = StringDecoder.seed();
            StringDecoder.decode(36, seed2 * 3 % seed2 == 0 ? "" : StringDecoder.decode(113, ""));
            int seed3 = StringDecoder.seed();
            StringDecoder.decode(74, seed3 * 3 % seed3 != 0 ? b_2.t(72, "") : "");
        } catch (Exception exception) {
            int seed = StringDecoder.seed();
            StringDecoder.decode(-67, seed * 2 % seed != 0 ? b_2.t(4, "") : "");
            int seed1 = StringDecoder.seed();
            StringDecoder.decode(-100, seed1 * 5 % seed1 == 0 ? "" : StringDecoder.decode(123, ""));
            exception.toString();
        } finally {
            SQLiteDatabase.releaseMemory();
        }
    }

    public void touchModifiedTime(String shelfId, String updatedAt) {
        ContentValues contentValues = new ContentValues();
        int seed = StringDecoder.seed();
        contentValues.put(StringDecoder.decode(153, seed * 5 % seed != 0 ? StringDecoder.decode(65, "") : ""),
                System.currentTimeMillis());
        int seed1 = StringDecoder.seed();
        String table = StringDecoder.decode(493, seed1 * 5 % seed1 != 0 ? StringDecoder.decode(104, "") : "");
        int seed2 = StringDecoder.seed();
        String selection = StringDecoder.decode(3, seed2 * 4 % seed2 != 0 ? StringDecoder.decode(109, "") : "");
        this.database.update(table, contentValues, selection, new String[]{shelfId, updatedAt});
    }

    public void deleteByKey(DownloadRequest request) {
        try {
            int seed = b_2.s();
            String table = b_2.t(4, seed * 3 % seed != 0 ? StringDecoder.decode(24, "") : "");
            int seed1 = b_2.s();
            this.database.delete(table, b_2.t(-67, seed1 * 3 % seed1 != 0 ? StringDecoder.decode(101, "") : ""),
                    new String[]{
                    request.userId, request.assetId, request.formatId, request.libraryId, request.deviceId,
                    request.type.value
            });
        } catch (Exception exception) {
            int seed = b_2.s();
            b_2.t(4, seed * 5 % seed != 0 ? b_2.t(107, "") : "");
            int seed1 = b_2.s();
            b_2.t(123, seed1 * 5 % seed1 == 0 ? "" : b_2.t(126, ""));
            exception.getMessage();
        } finally {
            SQLiteDatabase.releaseMemory();
        }
    }

    public void updateHasNewFile(Format format) {
        ContentValues values = new ContentValues();
        int seed = StringDecoder.seed();
        values.put(StringDecoder.decode(531, seed * 5 % seed == 0 ? "" : StringDecoder.decode(92, "")),
                format.isHasNewFile() ? 1 : 0);

        int seed1 = StringDecoder.seed();
        String table = StringDecoder.decode(-3, seed1 * 4 % seed1 != 0 ? b_2.t(55, "") : "");
        int seed2 = StringDecoder.seed();
        String selection = StringDecoder.decode(113, seed2 * 3 % seed2 == 0 ? "" : b_2.t(8, ""));
        this.database.update(table, values, selection, new String[]{
                format.getAssetSerialId(), format.getMimetype()
        });
    }

    public void deleteAssetRecord(AccountInfo account) {
        int seed = b_2.s();
        String table = b_2.t(65, seed * 3 % seed != 0 ? StringDecoder.decode(62, "") : "");
        int seed1 = b_2.s();
        String selection = b_2.t(21, seed1 * 2 % seed1 == 0 ? "" : b_2.t(107, ""));
        this.database.delete(table, selection, new String[]{
                account.libraryId, account.accountId
        });
    }

    public void deleteByCompositeKey(String value, String key, String expiredStatus, String secondaryKey) {
        int seed = b_2.s();
        String table = b_2.t(1395, seed * 4 % seed == 0 ? "" : StringDecoder.decode(23, ""));
        int seed1 = b_2.s();
        String selection = b_2.t(2255, seed1 * 3 % seed1 == 0 ? "" : StringDecoder.decode(98, ""));
        this.database.delete(table, selection, new String[]{
                value, key, expiredStatus, secondaryKey
        });
    }

    public boolean deleteById(String shelfId) {
        int seed = StringDecoder.seed();
        String table = StringDecoder.decode(27, seed * 4 % seed == 0 ? "" : b_2.t(4, ""));
        int seed1 = StringDecoder.seed();
        String selection = StringDecoder.decode(57, seed1 * 3 % seed1 != 0 ? b_2.t(101, "") : "");
        int deleteCount = this.database.delete(table, selection, new String[]{shelfId});
        return deleteCount != 0;
    }

    public void deleteByObjectId(String objectId) {
        int seed = StringDecoder.seed();
        String table = StringDecoder.decode(36, seed * 2 % seed != 0 ? StringDecoder.decode(84, "") : "");
        int seed1 = StringDecoder.seed();
        String selection = StringDecoder.decode(1947, seed1 * 3 % seed1 == 0 ? "" : b_2.t(20, ""));
        this.database.delete(table, selection, new String[]{objectId});
    }

    public void deleteByAssetId(String assetId) {
        int seed = b_2.s();
        String table = b_2.t(94, seed * 5 % seed != 0 ? StringDecoder.decode(35, "") : "");
        int seed1 = b_2.s();
        String selection = b_2.t(4, seed1 * 5 % seed1 != 0 ? b_2.t(31, "") : "");
        this.database.delete(table, selection, new String[]{
                assetId, ""
        });
    }
}
