package app.storage;

import android.database.Cursor;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.BookSession;
import com.ralrelix.domain.DownloadRequest;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ResourceType;

import java.util.ArrayList;

import org.sqlite.database.sqlite.SQLiteDatabase;
import util.StringDecoder;

public final class AssetDao {

    public final SQLiteDatabase database;

    public synchronized DownloadRequest findNextUnlisted(String string, ArrayList arrayList) {
        ArrayList arrayList2 = new ArrayList<>();
        String s = "";
        PlaybackTimeline playList = PlaybackTimeline.getInstance();
        playList.loadBooks();
        for (BookEntry book : (ArrayList<BookEntry>) playList.entries) {
            BookSession session = book.bookSession;
            StringBuilder builder = new StringBuilder().append(s);
            int seed = StringDecoder.seed();
            s = builder.append(StringDecoder.decode(115,
                    seed * 3 % seed == 0 ? ""
                    : StringDecoder.decode(45, ""))).toString();
            arrayList2.add(session.id);
            arrayList2.add(book.bookKey);
        }
        DownloadRequest download = null;
        if (s.length() == 0) {
            return null;
        }
        int seed = StringDecoder.seed();
        String substring = s.substring(0, s.lastIndexOf(StringDecoder.decode(1479, seed * 5 % seed == 0 ? "" : StringDecoder.decode(44, ""))));
        arrayList2.add(string);
        arrayList2.add(string);
        String[] selectionArgs = new String[arrayList2.size()];
        arrayList2.toArray(selectionArgs);
        int seed2 = StringDecoder.seed();
        String tableNm = StringDecoder.decode(9, seed2 * 4 % seed2 != 0 ? StringDecoder.decode(21, "") : "");
        int seed3 = StringDecoder.seed();
        String column1 = StringDecoder.decode(-3, seed3 * 2 % seed3 == 0 ? "" : StringDecoder.decode(69, ""));
        int seed4 = StringDecoder.seed();
        String column2 = StringDecoder.decode(1485, seed4 * 5 % seed4 != 0 ? StringDecoder.decode(124, "") : "");
        int seed5 = StringDecoder.seed();
        String column3 = StringDecoder.decode(1927,
                seed5 * 4 % seed5 != 0
                ? b_2.t(43, "")
                : "");
        int seed6 = StringDecoder.seed();
        String column4 = StringDecoder.decode(-47, seed6 * 3 % seed6 == 0 ? "" : StringDecoder.decode(115, ""));
        int seed7 = StringDecoder.seed();
        String column5 = StringDecoder.decode(54,
                seed7 * 3 % seed7 == 0 ? ""
                : b_2.t(97, ""));
        int seed8 = StringDecoder.seed();
        String column6 = StringDecoder.decode(1353, seed8 * 5 % seed8 == 0 ? "" : StringDecoder.decode(58, ""));
        int seed9 = StringDecoder.seed();
        String column7 = StringDecoder.decode(175, seed9 * 5 % seed9 != 0 ? StringDecoder.decode(17, "") : "");
        int seed10 = StringDecoder.seed();
        String column8 = StringDecoder.decode(5, seed10 * 3 % seed10 == 0 ? "" : StringDecoder.decode(43, ""));
        int seed11 = StringDecoder.seed();
        String column9 = StringDecoder.decode(-90,
                seed11 * 4 % seed11 == 0 ? "" : StringDecoder.decode(35, ""));
        int seed12 = StringDecoder.seed();
        String[] columns = {column1, column2, column3, column4, column5, column6, column7, column8, column9,
                StringDecoder.decode(1305, seed12 * 5 % seed12 != 0 ? StringDecoder.decode(81, "") : "")};
        StringBuilder builder = new StringBuilder().append("").append(substring);
        int seed13 = StringDecoder.seed();
        StringBuilder builder1 = builder.append(StringDecoder.decode(4,
                seed13 * 2 % seed13 == 0
                ? ""
                : b_2.t(31, ""))).append("?");
        int seed14 = StringDecoder.seed();
        StringBuilder builder2 = builder1.append(StringDecoder.decode(4,
                seed14 * 4 % seed14 != 0 ? b_2.t(97, "")
                : "")).append("?");
        int seed15 = StringDecoder.seed();
        String whereCause = builder2.append(StringDecoder.decode(-14,
                seed15 * 2 % seed15 != 0 ? b_2.t(79, "")
                : "")).append("").toString();
        int seed16 = StringDecoder.seed();
        Cursor query = database.query(tableNm, columns, whereCause, selectionArgs, null, null,
                StringDecoder.decode(103,
                seed16 * 3 % seed16 == 0 ? ""
                : b_2.t(122, "")));
        if (query.moveToFirst()) {
            for (int noEtr = 0; noEtr < query.getCount(); noEtr++) {
                String ut2 = query.getString(4);
                ResourceType[] types = ResourceType.values();
                int length = types.length;
                int i = 0;
                ResourceType resourceType;
                // Match the stored type value; null when no type matches
                while (true) {
                    if (i >= length) {
                        resourceType = null;
                        break;
                    }
                    resourceType = types[i];
                    if (resourceType.value.equals(ut2)) {
                        break;
                    }
                    i++;
                }
                DownloadRequest downloadFile = AssetDao.readDownloadRequest(query, resourceType);
                if (!arrayList.contains(downloadFile.ownerId + "" + downloadFile.itemId)) {
                    download = downloadFile;
                    break;
                }
                query.moveToNext();
            }
            query.close();
            return download;
        }
        int seed17 = StringDecoder.seed();
        StringDecoder.decode(2703,
                seed17 * 3 % seed17 == 0 ? ""
                : StringDecoder.decode(111, ""));
        int seed18 = StringDecoder.seed();
        StringDecoder.decode(4, seed18 * 2 % seed18 == 0 ? ""
                : b_2.t(42, ""));
        Thread.currentThread().getName();
        query.close();
        return null;
    }

    public DownloadRequest findByKey(String string, ArrayList arrayList) {
        int seed = b_2.s();
        String tableNm = b_2.t(33,
                seed * 5 % seed == 0 ? ""
                : b_2.t(37, ""));
        int seed2 = b_2.s();
        String column1 = b_2.t(3,
                seed2 * 2 % seed2 != 0 ? StringDecoder.decode(63, "") : "");
        int seed3 = b_2.s();
        String column2 = b_2.t(26,
                seed3 * 5 % seed3 == 0 ? ""
                : b_2.t(124, ""));
        int seed4 = b_2.s();
        String column3 = b_2.t(4,
                seed4 * 4 % seed4 == 0 ? ""
                : b_2.t(126, ""));
        int seed5 = b_2.s();
        String column4 = b_2.t(6,
                seed5 * 2 % seed5 == 0 ? "" : b_2.t(124, ""));
        int seed6 = b_2.s();
        String column5 = b_2.t(6,
                seed6 * 3 % seed6 != 0 ? StringDecoder.decode(46, "") : "");
        int seed7 = b_2.s();
        String column6 = b_2.t(5,
                seed7 * 3 % seed7 == 0 ? ""
                : StringDecoder.decode(59, ""));
        int seed8 = b_2.s();
        String column7 = b_2.t(4,
                seed8 * 5 % seed8 == 0 ? "" : StringDecoder.decode(4, ""));
        int seed9 = b_2.s();
        String column8 = b_2.t(-72,
                seed9 * 3 % seed9 == 0 ? ""
                : b_2.t(13, ""));
        int seed10 = b_2.s();
        String column9 = b_2.t(2013,
                seed10 * 5 % seed10 == 0 ? ""
                : b_2.t(35, ""));
        int seed11 = b_2.s();
        String[] columns = {column1, column2, column3, column4, column5, column6, column7, column8, column9,
                b_2.t(-87,
                seed11 * 3 % seed11 == 0 ? ""
                : b_2.t(6, ""))};
        int seed12 = b_2.s();
        String whereCause = b_2.t(4,
                seed12 * 5 % seed12 != 0 ? StringDecoder.decode(54, "")
                : "");
        String[] selectionArgs = {string};
        int seed13 = b_2.s();
        String ordrBy = b_2.t(3,
                seed13 * 3 % seed13 == 0 ? ""
                : b_2.t(40, ""));
        Cursor query = database.query(tableNm, columns, whereCause, selectionArgs, null, null, ordrBy);
        DownloadRequest download = null;
        if (query.moveToFirst()) {
            for (int row = 0; row < query.getCount(); row++) {
                String uT = query.getString(4);
                ResourceType[] types = ResourceType.values();
                int length = types.length;
                int i = 0;
                ResourceType resourceType;
                // Match the stored type value; null when no type matches
                while (true) {
                    if (i >= length) {
                        resourceType = null;
                        break;
                    }
                    resourceType = types[i];
                    if (resourceType.value.equals(uT)) {
                        break;
                    }
                    i++;
                }
                DownloadRequest downloadFile = AssetDao.readDownloadRequest(query, resourceType);
                if (!arrayList.contains(downloadFile.ownerId + "" + downloadFile.itemId)) {
                    download = downloadFile;
                    break;
                }
                query.moveToNext();
            }
            query.close();
            return download;
        }
        int seed14 = b_2.s();
        b_2.t(98,
                seed14 * 4 % seed14 != 0 ? b_2.t(103, "") : "");
        int seed15 = b_2.s();
        b_2.t(35,
                seed15 * 4 % seed15 == 0
                ? ""
                : StringDecoder.decode(101, ""));
        Thread.currentThread().getName();
        query.close();
        return null;
    }

    // Returns the first column of the last matching row, or 0 when none matches or the query fails.
    public long queryLong(String filePath) {
        long result = 0L;
        Cursor cursor = null;
        try {
            cursor = database.query("", new String[]{""}, "", new String[]{filePath}, null,
                    null, null);
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    result = cursor.getLong(0);
                    cursor.moveToNext();
                }
            }
        } catch (Exception exception) {
            exception.toString();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }
        return result;
    }
}
