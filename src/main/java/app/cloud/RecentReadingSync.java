/*
 * Syncs one recent-reading record per user domain between a local reading database and a paged
 * remote service, and does nothing but clear firstSync unless appId equals one fixed literal.
 * loadRemote gathers every remote page and takes the record with the latest update time. It parses
 * that record's JSON data string with Gson and inserts or updates the matching local row without
 * comparing it to the local copy. loadLocal reads the single local row for the appId-domainId key,
 * uploads it when it was never uploaded or has changed since its last sync, and stores a returned
 * object id. Failed parses, writes and empty remote results clear the inherited firstSync flag.
 */
package app.cloud;

import android.database.Cursor;
import android.os.Build;

import androidx.fragment.app.m;

import com.ralrelix.cloud.SyncResponse;
import com.ralrelix.cloud.UserRecentReadingSData;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.UserRecentReading;
import com.ralrelix.domain.UserRecentReadingObject;
import com.ralrelix.domain.EditState;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import strings.StringDecoder;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.JavaType;
import org.sqlite.database.sqlite.SQLiteDatabase;

import app.storage.ReadingDao;
import util.StringUtils;
import crypto.AppContext;

public final class RecentReadingSync extends CloudSyncTask {
    public RecentReadingSync(Asset asset, String appId, String domainId, String userName, AppContext appContext) {
        super(asset, appId, domainId, userName, appContext);
    }

    @Override
    public final void loadRemote() {
        long epochSecond = m.f(1000L);
        com.google.gson.Gson gson = new com.google.gson.Gson();
        ArrayList<UserRecentReadingSData> syncDataList = new ArrayList<>();
        // Any other appId clears firstSync and skips the whole remote load.
        if (!"ralrelix".equals(super.appId)) {
            super.firstSync = false;
            return;
        }

        // Requests pages at offsets in steps of 500 until a page is missing or shorter than 500.
        int offset = 0;
        while (true) {
            List<UserRecentReadingSData> syncDataListTmp = null;

            // Paged chunk
            try {
                InputStream pageInputStream = super.fetchPage(offset);
                if (pageInputStream != null) {
                    JsonFactory factory = new JsonFactory();
                    ObjectMapper mapper = new ObjectMapper(factory);
                    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    factory.setCodec(mapper);
                    final JsonParser jsonParser = factory.createJsonParser(pageInputStream);
                    // Fields other than results are not skipped here, so the first END_OBJECT
                    // token, even one closing a nested object value, ends the scan.
                    while (true) {
                        JsonToken token = jsonParser.nextToken();
                        if (token == null || token == JsonToken.END_OBJECT) {
                            break;
                        }
                        if ("results".equals(jsonParser.getCurrentName())) {
                            jsonParser.nextToken();
                            JavaType valueType = mapper.getTypeFactory().constructCollectionType(List.class, UserRecentReadingSData.class);
                            syncDataListTmp = mapper.readValue(jsonParser, valueType);
                        }
                    }
                }
            } catch (IOException error) {
                // An I/O failure is only logged; the page counts as missing and paging stops with
                // the records gathered so far.
                error.printStackTrace();
            }

            if (syncDataListTmp != null) {
                syncDataList.addAll(syncDataListTmp);
            }

            if (syncDataListTmp != null && syncDataListTmp.size() == 500) {
                offset += 500;
                continue;
            }

            break;
        }

        // An empty remote result clears firstSync and leaves the local row untouched.
        if (syncDataList.size() == 0) {
            super.firstSync = false;
            return;
        }

        UserRecentReadingSData syncData = null;
        long maxUpdateTime = 0L;
        int maxIndex = 0;

        // Picks the latest update time, with ties going to the later entry.
        for (int i = 0; i < syncDataList.size(); i++) {
            UserRecentReadingSData item = syncDataList.get(i);
            if (item.getUpdateTime() >= maxUpdateTime) {
                maxUpdateTime = item.getUpdateTime();
                maxIndex = i;
            }
        }
        syncData = syncDataList.get(maxIndex);
        ReadingDao readingDao = new ReadingDao(1);
        // The local row is looked up by the remote record's domainId; if none exists, a new row is
        // built with that id.
        UserRecentReading book = readingDao.getRecentReading(syncData.getDomainId());
        boolean isNew = book == null;
        if (isNew) {
            book = new UserRecentReading();
            book.setDomainId(syncData.getDomainId());
        }

        try {
            // If the data string fails to parse, firstSync is cleared but the row is still stamped
            // and written below, keeping whatever data it already held.
            book.setData((UserRecentReadingObject) gson.fromJson(syncData.getData(), UserRecentReadingObject.class));
        } catch (Exception error2) {
            super.firstSync = false;
            error2.getMessage();
            error2.printStackTrace();
        }
        book.setSyncCreateTime(syncData.getCreateTime());
        book.setSyncUpdateTime(syncData.getUpdateTime());
        // The remote record is applied as active, with its create and update times, this run's
        // sync time and its object id.
        book.setSyncStatus(DeviceStatus.ACTIVE);
        book.setSyncTime(epochSecond);
        book.setSyncObjectId(syncData.getObjectId());

        if (isNew) {
            // Insert signals failure with a non-positive result and update with false; either one
            // clears firstSync.
            if (readingDao.insertRecentReading(book) <= 0L) {
                super.firstSync = false;
            }
        } else if (!readingDao.updateRecentReading(book)) {
            super.firstSync = false;
        }
    }

    @Override
    public final void loadLocal() {
        com.google.gson.Gson gson = new com.google.gson.Gson();
        long epochSecond = m.f(1000L);
        ReadingDao readingDao = new ReadingDao(1);
        // The same appId guard as loadRemote: any other value clears firstSync and uploads
        // nothing.
        if (!"ralrelix".equals(super.appId)) {
            super.firstSync = false;
            return;
        }

        // The key takes the appId-domainId form, which is also sent as domainId in the upload.
        String domainId = common.StringUtils.concat(super.appId, "-").append(super.domainId).toString();
        Cursor cursor = null;
        UserRecentReading book = null;
        // Reads at most one stored row; the cursor is always closed afterwards
        try {
            SQLiteDatabase db = readingDao.database;
            int key = StringDecoder.key();
            String table = StringDecoder.decode(129,
                    key * 4 % key == 0 ? "" : StringDecoder.decode(2, ""));
            int key1 = StringDecoder.key();
            String selection = StringDecoder.decode(6,
                    key1 * 5 % key1 != 0
                    ? com.google.android.play.core.appupdate.b_2.t(102, "")
                    : "");
            String[] selectionArgs = {domainId};
            int key2 = StringDecoder.key();
            cursor = db.query(table, null, selection, selectionArgs, null, null,
                    StringDecoder.decode(-14,
                    key2 * 2 % key2 != 0
                    ? StringDecoder.decode(37, "")
                    : ""), "1");
            if (cursor.moveToFirst()) {
                for (int i = 0; i < cursor.getCount(); i++) {
                    book = readingDao.cursorToRecentReading(cursor);
                }
            }
        } catch (Exception e) {
            // A query failure is swallowed; book stays null, so the method returns after cleanup.
            int key = StringDecoder.key();
            StringDecoder.decode(-108, key * 3 % key == 0 ? "pp" : StringDecoder.decode(30, ""));
            int key1 = StringDecoder.key();
            StringDecoder.decode(3, key1 * 3 % key1 == 0 ? ""
                    : com.google.android.play.core.appupdate.b_2.t(57, ""));
            e.toString();
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Runs after every read attempt, whether it succeeded or failed.
            SQLiteDatabase.releaseMemory();
        }
        // No local row means nothing to upload.
        if (book == null) {
            return;
        }
        ObjectMapper objectMapper = new ObjectMapper();
        ArrayNode requestList = objectMapper.createArrayNode();
        ObjectNode root = objectMapper.createObjectNode();
        ArrayList<UserRecentReading> bookList = new ArrayList<>();
        long localSyncTime = book.getSyncTime();
        long localUpdateTime = book.getSyncUpdateTime();

        // Uploads the row if it has no object id or its update time is not below its sync time;
        // with sync time 200, update time 150 is skipped.
        if (book.getSyncObjectId() == null || localUpdateTime >= localSyncTime) {
            try {
                // The sync time is stamped in memory before the request is built; it is stored
                // only if updateRecentReading later succeeds.
                book.setSyncTime(epochSecond);
                HashMap<String, Object> data = new HashMap<>();
                data.put("domainId", domainId);
                data.put("platform", Build.MODEL);
                data.put("", "android");
                UserRecentReadingObject recentReadingObject = book.getData();
                // Null purchase and subscribe lists are replaced on the stored object itself, so
                // the serialized data carries empty arrays instead of nulls.
                if (recentReadingObject.getPurchase() == null) {
                    recentReadingObject.setPurchase(new ArrayList<>());
                }
                if (recentReadingObject.getSubscribe() == null) {
                    recentReadingObject.setSubscribe(new ArrayList<>());
                }
                // data travels as a Gson JSON string inside the request, the same string form
                // loadRemote parses back.
                data.put("data", gson.toJson(recentReadingObject));
                data.put("updateTime", book.getSyncUpdateTime());
                // Each upload carries the MERGED edit state value.
                data.put("commitStatus", EditState.MERGED.value);
                data.put("syncTime", book.getSyncTime());
                JsonNode json = super.toRequestNode(data, book.getSyncObjectId());
                requestList.add(json);
                bookList.add(book);
            } catch (Exception e) {
                e.toString();
            }
        }

        if (requestList.size() > 0) {
            try {
                root.put("requests", requestList);
                String writeValueAsString = objectMapper.writeValueAsString(root);
                List<SyncResponse> responses = super.postBatch(writeValueAsString);

                // The single response is paired with the single book by position and used only
                // when the counts match.
                if (responses != null && responses.size() == bookList.size()) {
                    for (int j = 0; j < bookList.size(); j++) {
                        UserRecentReading item = bookList.get(j);
                        SyncResponse response = responses.get(j);
                        if (response.getSuccess() == null) {
                            continue;
                        }
                        // A row without an id adopts the server's object id. A row that already
                        // had one is written only if updatedAt is present; otherwise it is
                        // skipped.
                        if (item.getSyncObjectId() == null && response.getSuccess().getObjectId() != null) {
                            item.setSyncObjectId(response.getSuccess().getObjectId());
                        } else {
                            if (item.getSyncObjectId() == null || response.getSuccess().getUpdatedAt() == null) {
                                continue;
                            }
                        }
                        // Writes through updateRecentReading; a failure clears firstSync.
                        if (!readingDao.updateRecentReading(item)) {
                            super.firstSync = false;
                        }
                    }
                }
            } catch (IOException error) {
                // A failed post is logged and the row is not written.
                error.printStackTrace();
            }
        }
    }
}
