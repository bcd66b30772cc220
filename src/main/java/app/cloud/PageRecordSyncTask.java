/*
 * Two-way sync of per-page reading records for one asset, built on CloudSyncTask. loadLocal reads
 * the asset's records from the reading database, uploads those that are new or changed since their
 * last sync as one batch, and writes back the cloud object ids it receives. loadRemote pages
 * through the cloud copies 500 at a time, matches each one to a local row by asset serial id and
 * spine id, and then inserts or updates that row. Both directions stamp records with one sync
 * value taken at the start of the pass. Both clear the inherited firstSync flag whenever a
 * database write fails.
 */
package app.cloud;

import android.content.ContentValues;
import android.database.Cursor;
import android.os.Build;

import androidx.fragment.app.m;

import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.cloud.HejPageRecordSData;
import com.ralrelix.cloud.SyncResponse;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.EditState;
import com.ralrelix.domain.PageRecord;

import crypto.AppContext;

import app.storage.AssetStore;
import app.storage.ReadingDao;
import app.util.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.sqlite.database.sqlite.SQLiteConstraintException;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * @类描述 阅读引擎-页记录同步
 */
public final class PageRecordSyncTask extends CloudSyncTask {

    /**
     * Passes every argument to CloudSyncTask in the same order; ReadingSyncTask supplies a book
     * session key, a book key and a domain id for the three middle strings.
     */
    public PageRecordSyncTask(Asset asset,
                              String vendor, String user, String jsonPageRecord,
                              AppContext context) {
        super(asset, vendor, user, jsonPageRecord, context);
    }

    @Override
    public final void loadLocal() {

        // Taken once, so every record uploaded in this pass carries the same sync time.
        long syncTime = m.f(1000L);

        //1,读取本地阅读记录
        ReadingDao dao = new ReadingDao(0);

        // Local copies of the inherited appId, domainId and asset, used as vendor id, user id and
        // asset both in the query and in the request fields.
        String vendorId = appId;
        String userId = domainId;
        Asset currentAsset = asset;
        String assetSerialId = currentAsset.getId();
        ArrayList<PageRecord> recordList = new ArrayList<PageRecord>();
        Cursor csr = null;
        try{
            int seed = b_2.s();
            String table = b_2.t(122, seed * 5 % seed != 0 ? StringDecoder.decode(122, "") : "");
            seed = b_2.s();
            // The selection takes three arguments, bound in the order vendor id, user id, asset
            // id.
            csr = dao.database.query(table, null, b_2.t(195, seed * 2 % seed == 0 ? "" : StringDecoder.decode(46, "")), new String[]{vendorId, userId, assetSerialId}, null, null, null);
            if (csr.moveToFirst()) {
                // Walks exactly getCount rows and turns each into a PageRecord; an empty result
                // leaves recordList empty, and the upload further down is then skipped.
                for (int i = 0; i < csr.getCount(); i++) {

                    PageRecord record = dao.cursorToPageRecord(csr);

                    recordList.add(record);
                    csr.moveToNext();
                }
            }
        } finally {
            if(csr != null) {
                csr.close();
            }

            // Runs even when the query throws, so the cursor is closed and SQLite memory is
            // released before any exception leaves the method.
            SQLiteDatabase.releaseMemory();
        }

        //2,生成json
        ObjectMapper mapper = new ObjectMapper();
        ArrayNode arrayNode = mapper.createArrayNode();
        ObjectNode fullNode = mapper.createObjectNode();

        // Holds only the records that made it into arrayNode, in the same order, so the i-th cloud
        // response can be matched to the i-th record.
        List<PageRecord> recordsRealRecord = new ArrayList<PageRecord>();
        for (PageRecord record : recordList) {
            long syncTimeLocal = record.getSyncTime();
            long syncUpdateTimeLocal = record.getSyncUpdateTime();
            // Records already known to the cloud are sent again only if they changed after their
            // last sync. With a stored sync time of 200 and an update time of 150 the record is
            // left out; with an update time of 250 it is sent. Records without an object id are
            // always sent.
            if(record.getSyncObjectId() != null&&syncUpdateTimeLocal<syncTimeLocal){
                continue;
            }
            try {
                // The new sync time is set before the fields are gathered, so the request carries
                // this pass's value, which getSyncTime reads back below.
                record.setSyncTime(syncTime);

                HashMap<String, Object> sign = new HashMap<String, Object>();
                sign.put("", vendorId + "" + userId);
                sign.put("", currentAsset.getUuid());
                sign.put("", Build.MODEL);
                sign.put("", record.getBrn());
                sign.put("", record.getSpineId());
                sign.put("", "");
                sign.put("", userId);
                sign.put("", vendorId);
                sign.put("", currentAsset.getOwner());
                sign.put("", record.getProgress());
                sign.put("", mapper.writeValueAsString(record.listToArray()));
                sign.put("", EditState.MERGED.value);
                sign.put("", record.getSyncTime());

                // The record's object id is handed to toRequestNode together with the fields; it
                // is null for records never uploaded.
                arrayNode.add(toRequestNode(sign, record.getSyncObjectId()));
                recordsRealRecord.add(record);
            } catch (Exception e) {
                e.toString();
            }
        }

        // Nothing is posted when every record was skipped or failed.
        if(arrayNode.size()>0) {
            try {
                fullNode.put("", arrayNode);
                List<SyncResponse> responseList = postBatch(mapper.writeValueAsString(fullNode));
                // Responses are applied only when there is exactly one per record sent. If three
                // records went out and two responses came back, no local row is updated.
                if(responseList != null && responseList.size() == recordsRealRecord.size()) {
                   //3.解析云端返回内容,更新objectId
                    for(int i=0;i<recordsRealRecord.size();i++) {
                        PageRecord record = recordsRealRecord.get(i);
                        SyncResponse syncResponse = responseList.get(i);
                        if(syncResponse.getSuccess() != null){
                            // A first upload stores the object id returned by the cloud. An
                            // already-known object is rewritten only when the cloud reports an
                            // update time. Any other success is skipped without touching the
                            // database.
                            if(record.getSyncObjectId() == null && syncResponse.getSuccess().getObjectId() != null) {
                                record.setSyncObjectId(syncResponse.getSuccess().getObjectId());
                            }else if(record.getSyncObjectId() != null && syncResponse.getSuccess().getUpdatedAt() != null) {
                            } else {
                               continue;
                            }

                            // Persists the record together with the new sync time set above; a
                            // failed write clears firstSync.
                            boolean updateResult = dao.updatePageRecord(record);
                            if(updateResult == false) {
                                firstSync = false;
                            }
                        }
                    }
                }
            } catch (IOException e) {
                // A serialisation or posting error ends the pass without updating any local row.
                e.printStackTrace();
            }
        }
    }

    @Override
    public final void loadRemote() {

        //1.请求云端数据
        long syncTime = m.f(1000L);

        // Collects every page from the cloud before any local row is touched.
        List<HejPageRecordSData> pageRecordList = new ArrayList<HejPageRecordSData>();
        Asset currentAsset = asset;
        String assetId = currentAsset.getId();
        AssetStore store = new AssetStore(1);
        // Resolves the asset id to the integer serial id stored with local page records. A result
        // of -1 makes the method return without fetching anything.
        int assetSerialId = store.queryIntValue(domainId, appId, assetId);
        if (assetSerialId == -1) {
            return;
        }
        // Offset of the next page to request; a page holds up to 500 entries.
        int start = 0;
        do {
            List<HejPageRecordSData> temp = null;
            try {

                InputStream is = fetchPage(start);

                if (is != null) {
                    JsonFactory f = new JsonFactory();
                    ObjectMapper codec = new ObjectMapper(f);
                    // Response fields that HejPageRecordSData does not declare are ignored instead
                    // of failing the parse.
                    codec.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    f.setCodec(codec);
                    JsonParser jp = f.createJsonParser(is);

                    JsonToken current;

                    current = jp.nextToken();
                    // stop at the end of the input as well, nextToken() returns null there
                    while (current != null && current != JsonToken.END_OBJECT) {
                        // Top-level fields are scanned one token at a time. When the name matches,
                        // the parser is moved onto the value and the whole array is bound to a
                        // list, which leaves the parser at the end of that array.
                        String fieldName = jp.getCurrentName();

                        if ("".equals(fieldName)) {
                            jp.nextToken();

                            temp = codec.readValue(jp, codec.getTypeFactory().constructCollectionType(List.class, HejPageRecordSData.class));
                        }
                        current = jp.nextToken();
                    }
                }
            } catch (IOException e1) {
                e1.printStackTrace();
            }

            if (temp != null) {
                pageRecordList.addAll(temp);
            }
            // A full page of 500 means more may follow. For 1200 cloud records, pages are read at
            // offsets 0, 500 and 1000, and the last page of 200 ends the loop. With exactly 1000
            // records, a third request returns fewer than 500 and ends it. A failed fetch or a
            // missing field leaves temp null, which also stops the loop.
            if (temp != null && temp.size() == 500) {
                start = start + 500;
            } else {
                break;
            }
        } while (true);


        //2.解析云端数据
        ObjectMapper objectMapper = new ObjectMapper();

        for (HejPageRecordSData pageRecord : pageRecordList) {
            // The cloud domain id holds both the vendor id and the user id. Entries that do not
            // split into at least two parts are skipped.
            String domainId = pageRecord.getDomainId();

            String[] split = domainId.split("");
            if (split.length < 2) {
                continue;
            }
            String mVendorId = split[0];
            String mUserId = split[1];
            ReadingDao readingDao = new ReadingDao(0);

            // The local lookup uses the serial id found above and the entry's spine id; only the
            // first matching row is ever updated.
            String serialId = String.valueOf(assetSerialId);
            String spineId = pageRecord.getSpineId();
            PageRecord localRecord = null;
            Cursor cursor = null;
            try {
                int seed = StringDecoder.seed();
                String table = StringDecoder.decode(46, seed * 3 % seed == 0 ? "" : StringDecoder.decode(103, ""));
                seed = StringDecoder.seed();
                String selection = StringDecoder.decode(87, seed * 4 % seed != 0 ? StringDecoder.decode(101, "") : "");
                String[] selectionArgs = {serialId, spineId};
                seed = StringDecoder.seed();
                cursor = readingDao.database.query(table, null, selection, selectionArgs, null, null,
                        StringDecoder.decode(3, seed * 5 % seed == 0 ? "" : StringDecoder.decode(20, "")), "");
                if (cursor.moveToFirst()) {
                    // the cursor is not advanced, every pass reads the first row
                    for (int i = 0; i < cursor.getCount(); i++) {
                        localRecord = readingDao.cursorToPageRecord(cursor);
                    }
                }
            } catch (Exception e) {
                int seed = StringDecoder.seed();
                StringDecoder.decode(149, seed * 3 % seed != 0 ? b_2.t(58, "") : "");
                seed = StringDecoder.seed();
                StringDecoder.decode(105, seed * 5 % seed == 0 ? "" : b_2.t(94, ""));
                e.toString();
            } finally {
                if (cursor != null) {
                    cursor.close();
                }
                SQLiteDatabase.releaseMemory();
            }
            // Chooses between updating the row that was found and inserting a fresh record.
            boolean update = true;
            if (localRecord == null) {
                localRecord = new PageRecord();
                update = false;
            }

            // Cloud values overwrite the local ones for these fields. Vendor and user come from
            // the split domain id, not from this task's own ids.
            localRecord.setAssetSerialId(String.valueOf(assetSerialId));
            localRecord.setSpineId(pageRecord.getSpineId());
            localRecord.setProgress(pageRecord.getProgress());

            localRecord.setVendor(mVendorId);
            localRecord.setUserId(mUserId);


            localRecord.setUuid(pageRecord.getAssetUUID());
            localRecord.setBrn(pageRecord.getBrn());
            boolean ok;
            try {
                // The times field is a JSON array of long arrays; if it cannot be parsed, the
                // entry is skipped with no database write. ok keeps arrayToList's result, which
                // matters only on the update path.
                long[][] timesTemp = objectMapper.readValue(pageRecord.getTimes(), long[][].class);
                ok = localRecord.arrayToList(timesTemp);

            } catch (Exception e) {
                e.printStackTrace();
                continue;
            }
            // Every synced entry gets the cloud create time, this pass's sync time and the cloud
            // object id, and is marked active.
            localRecord.setSyncCreateTime(pageRecord.getCreateTime());
            localRecord.setSyncStatus(DeviceStatus.ACTIVE);
            localRecord.setSyncTime(syncTime);
            localRecord.setSyncObjectId(pageRecord.getObjectId());

            if (!update) {
                // Builds the new row column by column. The time list is stored as JSON only when
                // it is non-empty, and the object id only when it is present.
                ContentValues values = new ContentValues();

                // insert record
                int seed = b_2.s();
                values.put(b_2.t(131, seed * 4 % seed == 0 ? "" : b_2.t(70, "")), localRecord.getAssetSerialId());
                seed = b_2.s();
                values.put(b_2.t(525, seed * 3 % seed != 0 ? b_2.t(70, "") : ""), localRecord.getVendor());
                seed = b_2.s();
                values.put(b_2.t(2135, seed * 2 % seed != 0 ? StringDecoder.decode(104, "") : ""), localRecord.getUuid());
                seed = b_2.s();
                values.put(b_2.t(2301, seed * 2 % seed != 0 ? StringDecoder.decode(96, "") : ""), localRecord.getUserId());

                seed = b_2.s();
                values.put(b_2.t(-7, seed * 2 % seed != 0 ? b_2.t(79, "") : ""), localRecord.getBrn());

                seed = b_2.s();
                values.put(b_2.t(1421, seed * 2 % seed == 0 ? "" : b_2.t(82, "")), localRecord.getSpineId());
                seed = b_2.s();
                values.put(b_2.t(2257, seed * 4 % seed != 0 ? StringDecoder.decode(66, "") : ""), localRecord.getProgress());
                seed = b_2.s();
                values.put(b_2.t(76, seed * 3 % seed == 0 ? "" : StringDecoder.decode(11, "")), localRecord.getLastReadTime());
                if (localRecord.getPageRecordTimeList() != null && localRecord.getPageRecordTimeList().size() > 0) {
                    ObjectMapper mapper = new ObjectMapper();
                    try {
                        seed = b_2.s();
                        values.put(b_2.t(-96, seed * 5 % seed != 0 ? b_2.t(122, "") : ""), mapper.writeValueAsString(localRecord.getPageRecordTimeList()));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                seed = b_2.s();
                values.put(b_2.t(2475, seed * 2 % seed != 0 ? StringDecoder.decode(67, "") : ""), localRecord.getSyncCreateTime());
                seed = b_2.s();
                values.put(b_2.t(84, seed * 3 % seed != 0 ? b_2.t(49, "") : ""), localRecord.getSyncUpdateTime());
                seed = b_2.s();
                values.put(b_2.t(19, seed * 3 % seed == 0 ? "" : StringDecoder.decode(43, "")), localRecord.getSyncTime());
                seed = b_2.s();
                values.put(b_2.t(1113, seed * 5 % seed == 0 ? "" : b_2.t(47, "")), localRecord.getSyncStatus().getValue());
                if (localRecord.getSyncObjectId() != null) {
                    seed = b_2.s();
                    values.put(b_2.t(94, seed * 5 % seed != 0 ? b_2.t(98, "") : ""), localRecord.getSyncObjectId());
                }
                // Stays 0 when insert throws, so a thrown error counts as a failure below, just
                // like any result of zero or less.
                long insertResult = 0;

                try {
                    seed = b_2.s();
                    insertResult = readingDao.database.insert(b_2.t(72, seed * 2 % seed == 0 ? "" : StringDecoder.decode(17, "")), null, values);
                    seed = b_2.s();
                    b_2.t(6, seed * 4 % seed == 0 ? "" : b_2.t(26, ""));
                    seed = b_2.s();
                    b_2.t(4, seed * 5 % seed != 0 ? b_2.t(82, "") : "");
                    localRecord.getAssetSerialId();
                    seed = b_2.s();
                    b_2.t(3, seed * 3 % seed != 0 ? StringDecoder.decode(73, "") : "");
                } catch (Exception e) {
                    if (e instanceof SQLiteConstraintException) {
                    } else {
                        seed = b_2.s();
                        b_2.t(36, seed * 3 % seed == 0 ? "" : StringDecoder.decode(98, ""));
                        seed = b_2.s();
                        b_2.t(4, seed * 2 % seed != 0 ? b_2.t(78, "") : "");
                        e.toString();
                    }
                } finally {
                    SQLiteDatabase.releaseMemory();
                }
                values.clear();
                if (insertResult <= 0) {
                    firstSync = false;
                }
            } else {
                // When the times converted, the update time is set one past the sync time. A row
                // stored with sync time 1000 and update time 1001 fails the 1001 < 1000 skip test
                // in loadLocal, so it is sent again on the next upload pass.
                if(ok) {
                    localRecord.setSyncUpdateTime(syncTime + 1);
                    boolean resultUpdate = readingDao.updatePageRecord(localRecord);
                    if(!resultUpdate) {
                        firstSync = false;
                    }
                } else {
                    // Otherwise the row keeps the update time it already had, so whether it is
                    // uploaded again depends on that earlier value.
                    boolean resultUpdate = readingDao.updatePageRecord(localRecord);
                    if(!resultUpdate) {
                        firstSync = false;
                    }
                }
            }
        }
    }
}
