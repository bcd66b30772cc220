/*
 * Synchronizes one user's book category list between the local database and a cloud service, in
 * either direction, for the domainId and appId pair inherited from CloudSyncTask. loadRemote pages
 * through the remote category records and takes the most recently updated one. It then either
 * hands its categories to the shared BookDownloader for merging, when the local sync record is in
 * EDIT state, or rebuilds the local category, tag and leak-tag rows from it. loadLocal does the
 * reverse: while the sync record is not MERGED, it assembles the local categories with their
 * assets, posts them, and on success binds the returned object id and marks the record MERGED. The
 * sync record's editState is the state both directions share and that decides which one has work.
 */
package app.cloud;

import android.os.Build;

import androidx.fragment.app.m;

import app.download.BookDownloader;
import app.storage.AssetDao;
import app.storage.AssetStore;
import app.storage.DatabaseHelper;
import app.strings.StringDecoder;
import app.text.TextJoiner;

import com.ralrelix.cloud.BookCategory;
import com.ralrelix.cloud.BookCategoryAsset;
import com.ralrelix.cloud.BookCategorySData;
import com.ralrelix.cloud.SyncResponse;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetBase;
import com.ralrelix.domain.AssetInfo;
import com.ralrelix.domain.AssetLeakTag;
import com.ralrelix.domain.AssetTag;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.EditState;
import com.ralrelix.domain.ReadingDataType;
import com.ralrelix.domain.SyncRecord;

import crypto.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Objects;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.map.type.TypeFactory;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Every lookup, insert and delete here is keyed by the inherited domainId and appId pair. The sync
 * record found by findCategory(domainId, appId) links the two directions.
 */
public final class CategorySyncTask extends CloudSyncTask {
    /**
     * All arguments go straight to the base task, which owns the ids, the sync tag and the context
     * used by fetchPage, postBatch and toRequestNode.
     */
    public CategorySyncTask(Asset asset, String appId, String domainId, String syncTag, AppContext context) {
        super(asset, appId, domainId, syncTag, context);
    }

    @Override
    public final void loadRemote() {
        // Stays true only when a sync record already exists in EDIT state; the other two branches
        // below clear it, so remote data then overwrites local rows.
        boolean keepLocalEdits = true;
        List<BookCategorySData> rs = new ArrayList<>();
        // Record offset handed to fetchPage; it grows by 500 after each full page.
        int t = 0;
        // Store kind 9 is the one loadLocal also uses for the category sync record, so both
        // directions read and update the same record.
        AssetStore assetStore = new AssetStore(9);
        // Pages hold up to 500 records; a shorter page is the last one.
        while (true) {
            List<BookCategorySData> source_s = null;
            try {
                // A null stream leaves source_s null, which ends paging after this pass.
                InputStream source_in = fetchPage(t);
                if (source_in != null) {
                    JsonFactory jacksonFactory = new JsonFactory();
                    ObjectMapper om = new ObjectMapper(jacksonFactory);
                    // Unknown properties are ignored, so extra fields sent by the server do not
                    // abort deserialization of the records.
                    om.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    jacksonFactory.setCodec(om);
                    JsonParser jp = jacksonFactory.createJsonParser(source_in);
                    JsonToken token;
                    // Walks the root object's fields until its closing brace. The field matching
                    // the expected key is read as a list of records; every other named field is
                    // skipped together with its nested content.
                    while ((token = jp.nextToken()) != null && token != JsonToken.END_OBJECT) {
                        String fieldName = jp.getCurrentName();
                        if ("".equals(fieldName)) {
                            // Moves onto the array's start token so readValue consumes the whole
                            // array in one call.
                            jp.nextToken();
                            TypeFactory collectionType = om.getTypeFactory();
                            source_s = om.<List<BookCategorySData>>readValue(jp,
                                    collectionType.constructCollectionType(List.class, BookCategorySData.class));
                        } else if (fieldName != null) {
                            jp.skipChildren();
                        }
                    }
                }
            } catch (Exception e) {
                // Any failure marks the shared downloader's sync as failed. A page whose list was
                // never read leaves source_s null, so paging stops there.
                BookDownloader.getInstance().syncFailed = true;
                e.printStackTrace();
            }
            if (source_s != null) {
                rs.addAll(source_s);
            }
            // Example: 1200 remote records give pages at offsets 0, 500 and 1000 of sizes 500, 500
            // and 200, and the short page stops the loop. With exactly 1000 records, a third fetch
            // at offset 1000 returns a shorter page and stops it.
            if (source_s != null && source_s.size() == 500) {
                t += 500;
            } else {
                break;
            }
        }
        rs.size();
        // With no remote records, neither the sync record nor any local table is touched.
        if (rs.size() == 0) {
            return;
        } else {
            ArrayList<BookCategorySData> sampleData = new ArrayList<>();
            BookCategorySData last_s = null;
            // Keeps the record with the greatest updateTime; on a tie the earlier record in fetch
            // order wins. sampleData therefore holds at most one record.
            for (BookCategorySData s : rs) {
                if (last_s == null) {
                    last_s = s;
                } else if (s.getUpdateTime() > last_s.getUpdateTime()) {
                    last_s = s;
                }
            }
            if (last_s != null) {
                sampleData.add(last_s);
            }
            SyncRecord syncRecord = assetStore.findCategory(domainId, appId);
            if (syncRecord != null) {
                // An existing EDIT record means local changes are pending, so keepLocalEdits stays
                // true; any other state lets remote data replace local rows.
                if (EditState.EDIT.value.equals(syncRecord.editState)) {
                    firstSync = false;
                } else {
                    keepLocalEdits = false;
                }
            } else {
                // First sync for this user: a MERGED record is inserted and then read back, so
                // later updateRecord calls work on the stored row.
                syncRecord = new SyncRecord();
                syncRecord.userId = appId;
                syncRecord.vendor = domainId;
                syncRecord.dataKey = "";
                syncRecord.dataType = ReadingDataType.BOOKCATEGORY.value;
                syncRecord.editState = EditState.MERGED.value;
                syncRecord.timestamp = m.f(1000L);
                assetStore.insertRecord(syncRecord);
                syncRecord = assetStore.findCategory(domainId, appId);
                keepLocalEdits = false;
            }
            for (BookCategorySData r_s : sampleData) {
                Objects.toString(r_s);
                // The newest remote object id is saved before the categories are parsed, so the
                // record points at it even if parsing fails below.
                syncRecord.objectId = r_s.getObjectId();
                assetStore.updateRecord(syncRecord);
                r_s.getObjectId();
                // The categories arrive as a JSON string inside the record and need their own
                // parse into BookCategory objects.
                String categories = r_s.getCategories();
                List<BookCategory> categoryList = null;
                if (categories != null) {
                    try {
                        JsonFactory jacksonFactory = new JsonFactory();
                        ObjectMapper om = new ObjectMapper(jacksonFactory);
                        om.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                        jacksonFactory.setCodec(om);
                        JsonParser jp = jacksonFactory.createJsonParser(categories);
                        TypeFactory collectionType = om.getTypeFactory();
                        categoryList = om.<List<BookCategory>>readValue(jp,
                                collectionType.constructCollectionType(List.class, BookCategory.class));
                    } catch (IOException e) {
                        e.printStackTrace();
                    }
                }
                // Missing or unparsable categories end loadRemote itself, not just this loop. The
                // record keeps the new objectId, but its editState and the category tables stay as
                // they were.
                if (categoryList == null) {
                    return;
                }
                if (keepLocalEdits) {
                    // Local edits are pending: hold the remote categories for merging.
                    BookDownloader.getInstance().pendingCategories.addAll(categoryList);
                    // Categories are appended to the downloader's shared list, and the record they
                    // came from replaces any earlier pendingCategoryData.
                    BookDownloader.getInstance().pendingCategoryData = r_s;
                } else {
                    // Remote data wins here, so the record is marked MERGED before the local rows
                    // are rebuilt.
                    syncRecord.editState = EditState.MERGED.value;
                    assetStore.updateRecord(syncRecord);
                    // Recreate the local category tables and clear this appId's rows.
                    int seed = StringDecoder.seed();
                    StringBuilder builder = m.s(seed * 5 % seed != 0 ? StringDecoder.decode(92, "")
                            : "", 343);
                    int seed1 = StringDecoder.seed();
                    StringBuilder builder1 = builder.append(StringDecoder.decode(6,
                            seed1 * 2 % seed1 != 0 ? StringDecoder.decode(107, "")
                            : ""));
                    DeviceStatus active = DeviceStatus.ACTIVE;
                    StringBuilder builder2 = builder1.append(active.getValue());
                    int seed2 = StringDecoder.seed();
                    String createQuery = TextJoiner.finish(seed2 * 2 % seed2 != 0
                            ? com.google.android.play.core.appupdate.b_2.t(24, "")
                            : "", 1265, builder2);
                    // The statement text is built from string helper output with the ACTIVE status
                    // value appended. It runs on the shared database before the matching delete.
                    SQLiteDatabase db1 = DatabaseHelper.getDatabase();
                    db1.execSQL(createQuery);
                    int seed3 = com.google.android.play.core.appupdate.b_2.s();
                    String table = com.google.android.play.core.appupdate.b_2.t(-23,
                            seed3 * 2 % seed3 == 0 ? "" : StringDecoder.decode(124, ""));
                    int seed4 = com.google.android.play.core.appupdate.b_2.s();
                    // The delete binds domainId and appId as its two arguments in that order, so
                    // the where clause must hold exactly two placeholders in that order.
                    db1.delete(table,
                            com.google.android.play.core.appupdate.b_2.t(142,
                            seed4 * 3 % seed4 == 0 ? "" : StringDecoder.decode(49, "")), new String[]{domainId, appId});

                    int seed5 = com.google.android.play.core.appupdate.b_2.s();
                    StringBuilder builder3 = m.p(140,
                            seed5 * 5 % seed5 != 0 ? StringDecoder.decode(14, "") : "");
                    int seed6 = com.google.android.play.core.appupdate.b_2.s();
                    StringBuilder builder4 = builder3.append(com.google.android.play.core.appupdate.b_2.t(42,
                            seed6 * 2 % seed6 != 0 ? StringDecoder.decode(41, "")
                            : ""))
                            .append(active.getValue());
                    int seed7 = com.google.android.play.core.appupdate.b_2.s();
                    String query = TextJoiner.finishCoded(6,
                            seed7 * 2 % seed7 != 0 ? com.google.android.play.core.appupdate.b_2.t(53, "")
                            : "", builder4);
                    // Second round, same pattern: build a statement with the ACTIVE value, execute
                    // it, then delete this user's rows from the next table.
                    SQLiteDatabase db = DatabaseHelper.getDatabase();
                    db.execSQL(query);
                    int seed8 = StringDecoder.seed();
                    String str = StringDecoder.decode(42,
                            seed8 * 4 % seed8 == 0 ? ""
                            : com.google.android.play.core.appupdate.b_2.t(44, ""));
                    int seed9 = StringDecoder.seed();
                    db.delete(str,
                            StringDecoder.decode(6,
                            seed9 * 4 % seed9 == 0 ? ""
                            : com.google.android.play.core.appupdate.b_2.t(63, "")),
                            new String[]{domainId, appId});

                    int seed10 = StringDecoder.seed();
                    StringDecoder.decode(53,
                            seed10 * 5 % seed10 != 0
                            ? com.google.android.play.core.appupdate.b_2.t(13,
                            "") : "");
                    int seed11 = StringDecoder.seed();
                    StringDecoder.decode(79,
                            seed11 * 4 % seed11 == 0
                            ? ""
                            : StringDecoder.decode(54, ""));
                    // Third round: the statement carries no status value, and the delete again
                    // binds the domainId and appId pair.
                    SQLiteDatabase db2 = DatabaseHelper.getDatabase();
                    int seed12 = StringDecoder.seed();
                    db2.execSQL(StringDecoder.decode(107,
                            seed12 * 3 % seed12 == 0
                            ? ""
                            : StringDecoder.decode(2, "")));
                    int seed13 = com.google.android.play.core.appupdate.b_2.s();
                    String str3 = com.google.android.play.core.appupdate.b_2.t(6,
                            seed13 * 4 % seed13 != 0 ? com.google.android.play.core.appupdate.b_2.t(16, "")
                            : "");
                    int seed14 = com.google.android.play.core.appupdate.b_2.s();
                    db2.delete(str3,
                            com.google.android.play.core.appupdate.b_2.t(1617,
                            seed14 * 2 % seed14 != 0 ? StringDecoder.decode(19, "")
                            : ""), new String[]{domainId, appId});
                    Objects.toString(categoryList);
                    // The same four store kinds that loadLocal reads: category entries (9), saved
                    // assets (1), tags (2) and leak tags (2).
                    AssetDao assetTagDAO = new AssetDao(9);
                    AssetStore saveDAO = new AssetStore(1);
                    AssetDao tagDAO = new AssetDao(2);
                    AssetStore leakTagDAO = new AssetStore(2);
                    // Each remote category becomes one AssetInfo row. Its label goes into isbn,
                    // and its sync fields come from the chosen remote record.
                    for (BookCategory bc : categoryList) {
                        String isbn = bc.getLabel();
                        List<BookCategoryAsset> assets = bc.getAssets();
                        AssetInfo at = new AssetInfo();
                        at.setSyncCreateTime(r_s.getCreateTime());
                        at.setSyncUpdateTime(r_s.getUpdateTime());
                        at.setSyncStatus(DeviceStatus.ACTIVE);
                        // Sync times are whole seconds; for example 5,250 ms since the epoch
                        // becomes 5.
                        at.setSyncTime(new Date().getTime() / 1000);
                        at.setSyncObjectId(r_s.getObjectId());
                        at.publisher = domainId;
                        at.author = appId;
                        at.isbn = isbn;
                        // Assets are processed only when the category row is inserted. The row is
                        // then read back, and its title serves as the tag id for every asset of
                        // that category.
                        if (assetTagDAO.insertSyncEntity(at)) {
                            AssetInfo asset = assetTagDAO.findAssetEntry(domainId, appId, isbn);
                            String tag = asset.title;
                            if (!assets.isEmpty()) {
                                for (BookCategoryAsset bca : assets) {
                                    String brn = bca.getBrn();
                                    // An asset saved on this device is linked through a tag row.
                                    // One not found locally is kept as a leak tag with its title,
                                    // cover and uuid, so loadLocal can still send it back.
                                    Asset assetSaveEntry = saveDAO.findAsset(appId, Boolean.FALSE, domainId, brn);
                                    bca.getBrn();
                                    Objects.toString(assetSaveEntry);
                                    if (assetSaveEntry != null) {
                                        AssetTag tagEntry = new AssetTag();
                                        tagEntry.setSyncCreateTime(r_s.getCreateTime());
                                        tagEntry.setSyncUpdateTime(r_s.getUpdateTime());
                                        tagEntry.setSyncStatus(DeviceStatus.ACTIVE);
                                        tagEntry.setSyncTime(new Date().getTime() / 1000);
                                        tagEntry.setSyncObjectId(r_s.getObjectId());
                                        tagEntry.setVendor(domainId);
                                        tagEntry.setUserId(appId);
                                        tagEntry.setBrn(bca.getBrn());
                                        tagEntry.setTagId(asset.title);
                                        tagDAO.saveTag(tagEntry);
                                    } else {
                                        AssetLeakTag leakTag = new AssetLeakTag();
                                        leakTag.setVendor(domainId);
                                        leakTag.setUserId(appId);
                                        leakTag.setBrn(bca.getBrn());
                                        leakTag.setTagId(asset.title);
                                        leakTag.setTitle(bca.getTitle());
                                        leakTag.setCoverUrl(bca.getCoverUrl());
                                        leakTag.setUuid(bca.getAssetUUID());
                                        leakTagDAO.saveAssetLeakTag(leakTag);
                                    }
                                }
                            }
                        }
                    }
                }
            }
        }
    }

    @Override
    public final void loadLocal() {
        ArrayNode arr;
        String c = appId;
        String s = domainId;
        try {
            AssetStore saveDAO = new AssetStore(9);
            SyncRecord tagEntry = saveDAO.findCategory(s, c);
            // A missing record, or one already MERGED, means there is nothing to upload.
            if (tagEntry != null && !EditState.MERGED.value.equals(tagEntry.editState)) {
                AssetStore assetAssetTag = new AssetStore(1);
                AssetDao assetTagDAO = new AssetDao(9);
                AssetDao tagDAO = new AssetDao(2);
                AssetStore assetLeakTagDAO = new AssetStore(2);
                // Each active category entry becomes one BookCategory, labelled with its isbn
                // field.
                List<AssetInfo> assetsToSync = assetTagDAO.findActive(s, c);
                assetsToSync.toString();
                ObjectMapper mapper = new ObjectMapper();
                ArrayNode bookListNode = mapper.createArrayNode();
                ObjectNode category = mapper.createObjectNode();
                // A null objectId means the categories have never been uploaded; the response then
                // supplies the id.
                String objectId = tagEntry.objectId;
                long latestUpdateTime = 0L;
                for (AssetInfo sd : assetsToSync) {
                    String isbn = sd.isbn;
                    List<BookCategoryAsset> assets = new ArrayList<>();
                    BookCategory bc = new BookCategory();
                    bc.setLabel(sd.isbn);
                    if (sd.getSyncObjectId() != null && (latestUpdateTime == 0L || latestUpdateTime < sd.getSyncUpdateTime())) {
                        latestUpdateTime = sd.getSyncUpdateTime();
                    }
                    // Tag rows are looked up by the entry's title, the same value loadRemote
                    // stores as the tag id.
                    ArrayList<String> brns = tagDAO.listActiveIds(s, c, sd.title);
                    brns.toString();
                    for (String brn : brns) {
                        AssetBase uuid = assetAssetTag.findAsset(c, Boolean.FALSE, s, brn);
                        // Tagged brns with no saved asset on this device are left out.
                        if (uuid == null) {
                            continue;
                        }
                        String assetUUID = uuid.getUuid();
                        BookCategoryAsset bca = new BookCategoryAsset();
                        bca.setAssetUUID(assetUUID);
                        bca.setBrn(brn);
                        bca.setTitle(uuid.getTitle());
                        bca.setCoverUrl(uuid.getCoverUrl());
                        assets.add(bca);
                    }
                    // Leak tags are appended after the locally saved assets, so assets missing on
                    // this device are sent back unchanged.
                    List<AssetLeakTag> leakTags = assetLeakTagDAO.findAllByKeys(s, c, sd.title);
                    leakTags.toString();
                    for (AssetLeakTag leakTag : leakTags) {
                        BookCategoryAsset bca = new BookCategoryAsset();
                        bca.setAssetUUID(leakTag.getUuid());
                        bca.setBrn(leakTag.getBrn());
                        bca.setTitle(leakTag.getTitle());
                        bca.setCoverUrl(leakTag.getCoverUrl());
                        leakTag.getUuid();
                        assets.add(bca);
                    }
                    bc.setAssets(assets);
                    bookListNode.addPOJO(bc);
                }

                // The serialized category list is sent as one string value inside the request map,
                // not as nested JSON.
                String contents = mapper.writeValueAsString(bookListNode);
                // Seconds since the epoch. The same value fills both request timestamps and the
                // syncTime written back to the entries.
                long now2 = new Date().getTime() / 1000;

                HashMap<String, Object> dto = new HashMap<>();
                dto.put("", s + "" + c);
                dto.put("", Build.MODEL);
                dto.put("", "");
                dto.put("", now2);
                dto.put("", EditState.MERGED.value);
                dto.put("", now2);
                dto.put("", contents);
                arr = mapper.createArrayNode();
                // The map is wrapped with the current objectId into one request node. That node
                // goes into a one-element array under the category object, which is serialized
                // again as the post body.
                ObjectNode req = toRequestNode(dto, objectId);
                arr.add(req);
                category.put("", arr);
                contents = mapper.writeValueAsString(category);
                List<SyncResponse> rss = postBatch(contents);
                Objects.toString(rss);

                // A null response changes nothing. The record stays unmerged, so the next
                // loadLocal sends again.
                if (rss != null) {
                    rss.size();
                    // Only the first response is read. An empty list throws here, and the outer
                    // catch handles it.
                    SyncResponse rs = rss.get(0);
                    String nextLatestObjectId = null;
                    Objects.toString(rs.getSuccess());
                    if (rs.getSuccess() != null) {
                        // A first upload returns the object id the local entries are bound to.
                        if (objectId == null && rs.getSuccess().getObjectId() != null) {
                            nextLatestObjectId = rs.getSuccess().getObjectId();
                            // Every uploaded entry is bound to the new object id and stamped with
                            // the upload time.
                            for (AssetInfo sd : assetsToSync) {
                                sd.setSyncObjectId(nextLatestObjectId);
                                sd.setSyncTime(now2);
                                assetTagDAO.updateSyncEntry(sd);
                            }
                        } else {
                            if (objectId != null) {
                                rs.getSuccess().getUpdatedAt();
                            }
                            nextLatestObjectId = null;
                        }
                        // The record is read again before being marked MERGED, and gets the new
                        // objectId on a first upload. This stops further uploads until the record
                        // leaves MERGED again.
                        SyncRecord tagEntry2 = saveDAO.findCategory(s, c);
                        if (tagEntry2 != null) {
                            if (nextLatestObjectId != null) {
                                tagEntry2.objectId = nextLatestObjectId;
                            }
                            tagEntry2.editState = EditState.MERGED.value;
                            saveDAO.updateRecord(tagEntry2);
                        }
                    }
                }
            }
        } catch (Exception e) {
            // A failure anywhere before the record update leaves it unmerged, so the upload is
            // tried again on a later sync.
            e.printStackTrace();
        }
    }
}
