/*
 * Syncs reading progress for one asset between the local shelf store and a paged remote service,
 * using the asset's own book type. loadRemote gathers every remote page of 500 records and picks
 * the entry with the latest update time. It requires that entry's domainId to contain a dash, and
 * unless the local copy is newer it writes the entry onto a shelf book handed to the downloader's
 * shared session. loadLocal batches the shelf books changed since their last sync, posts them and
 * saves the returned object ids. Both methods use the inherited asset, appId and domainId, and
 * both may clear firstSync.
 */
package app.cloud;

import android.os.Build;

import androidx.fragment.app.m;

import com.ralrelix.cloud.ReadingProgressSData;
import com.ralrelix.cloud.SyncResponse;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.ShelfBook;
import com.ralrelix.domain.AssetType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.codehaus.jackson.type.JavaType;

import app.storage.AssetStore;
import app.download.BookDownloader;
import crypto.AppContext;

public final class ReadingProgressSync extends CloudSyncTask {
    public ReadingProgressSync(Asset asset, String appId, String domainId, String userName, AppContext appContext) {
        super(asset, appId, domainId, userName, appContext);
    }

    @Override
    public final void loadRemote() {
        ObjectMapper objectMapper = new ObjectMapper();
        // Current wall-clock time in whole seconds, used as this run's sync time.
        long epochSecond = new Date().getTime() / 1000L;
        ArrayList<ReadingProgressSData> progressList = new ArrayList<>();
        AssetStore assetStore = new AssetStore(1);
        Asset asset = this.asset;
        String id = asset.getId();
        String appId = super.appId;
        String domainId = super.domainId;
        // A lookup result of -1 ends the load before any page is requested.
        int bookId = assetStore.queryIntValue(domainId, appId, id);
        if (bookId == -1) {
            return;
        }
        // Pages are requested at offsets 0, 500, 1000 and so on; 1200 records take three requests,
        // the last returning 200.
        int offset = 0;
        while (true) {
            List<ReadingProgressSData> progressListTmp = null;

            // Paged chunk
            try {
                InputStream pageInputStream = super.fetchPage(offset);
                // A null stream leaves progressListTmp null, which ends paging after this pass.
                if (pageInputStream != null) {
                    JsonFactory factory = new JsonFactory();
                    ObjectMapper mapper = new ObjectMapper(factory);
                    // Extra server fields are ignored instead of failing the binding.
                    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    factory.setCodec(mapper);
                    JsonParser jsonParser = factory.createJsonParser(pageInputStream);
                    // Reads until the root object closes. Values of fields other than results are
                    // skipped whole by skipChildren, so a nested object's closing token cannot end
                    // the loop early.
                    while (true) {
                        JsonToken token = jsonParser.nextToken();
                        if (token == null || token == JsonToken.END_OBJECT) {
                            break;
                        }
                        if ("results".equals(jsonParser.getCurrentName())) {
                            jsonParser.nextToken();
                            // The preceding nextToken moves onto the array start so the whole
                            // array binds as one list.
                            JavaType valueType = mapper.getTypeFactory().constructCollectionType(List.class, ReadingProgressSData.class);
                            progressListTmp = mapper.readValue(jsonParser, valueType);
                        } else if (jsonParser.getCurrentName() != null) {
                            jsonParser.skipChildren();
                        }
                    }
                }
            } catch (IOException e) {
                // An I/O failure is only logged; the page counts as missing, so earlier pages are
                // kept and paging stops.
                e.printStackTrace();
            }

            if (progressListTmp != null) {
                progressList.addAll(progressListTmp);
            }

            // Only a full page of exactly 500 triggers another request; a short, empty or missing
            // page is the last.
            if (progressListTmp != null && progressListTmp.size() == 500) {
                offset += 500;
                continue;
            }

            break;
        }

        // Nothing remote, nothing to merge.
        if (progressList.isEmpty()) {
            return;
        }

        ReadingProgressSData progressEntry = null;
        long maxUpdateTime = 0L;
        int maxIndex = 0;

        // Keeps the entry with the largest update time; ties go to the later entry, so update
        // times 3, 7, 7 pick index 2.
        for (int i = 0; i < progressList.size(); i++) {
            ReadingProgressSData item = progressList.get(i);
            if (item.getUpdateTime() >= maxUpdateTime) {
                maxUpdateTime = item.getUpdateTime();
                maxIndex = i;
            }
        }
        progressEntry = progressList.get(maxIndex);
        String domain = progressEntry.getDomainId();
        // The chosen entry's domainId must split into at least two parts on '-', as in the
        // appId-domainId form loadLocal sends; "abc-" yields a single part and stops the load with
        // the shelf untouched.
        String[] split = domain.split("-");
        if (split.length < 2) {
            return;
        }
        String vendor = split[0];
        String owner = split[1];
        String platform = Build.MODEL;
        // The same asset-derived book type is used here and in loadLocal, so both look up the same
        // shelf entries.
        String bookType = Asset.getBookType(asset, false);
        AssetStore shelfStore = new AssetStore(7);
        ShelfBook shelfBook = shelfStore.findActiveItem(String.valueOf(bookId), bookType);
        boolean isNew = shelfBook == null;
        if (isNew) {
            shelfBook = new ShelfBook(String.valueOf(bookId), AssetType.getAssetType(bookType), platform);
        }

        long syncUpdatedTime = shelfBook.getSyncUpdateTime();
        // A stored sync update time newer than the remote one keeps the local copy with no
        // changes; equal times let the remote win.
        if (!isNew && syncUpdatedTime > progressEntry.getUpdateTime()) {
            return;
        }

        shelfBook.bookTitle = String.valueOf(bookId);
        shelfBook.assetType = AssetType.getAssetType(bookType);
        // bookPath holds this device's model, and loadLocal sends it back as platform.
        shelfBook.bookPath = platform;
        // Remote spineId, position and progress land in bookCover, addedTime and progressRatio,
        // the same fields loadLocal uploads under those keys; progress is narrowed to float.
        shelfBook.bookCover = progressEntry.getSpineId();
        shelfBook.addedTime = progressEntry.getPosition();
        shelfBook.progressRatio = (float) progressEntry.getProgress();
        shelfBook.setSyncUpdateTime(progressEntry.getUpdateTime());
        // With the remote object id and this run's sync time stored, loadLocal skips the book
        // while its update time stays below that sync time.
        shelfBook.setSyncTime(epochSecond);
        shelfBook.setSyncObjectId(progressEntry.getObjectId());
        super.firstSync = false;

        // The book is not saved here; it is handed through the downloader's shared session with
        // the exists flag, syncTimestamp and cacheKey.
        SyncOutcome session = BookDownloader.getInstance().session;
        session.exists = !isNew;
        session.item = shelfBook;
        session.timestamp = syncTimestamp;
        session.key = cacheKey;
        progressEntry.getUpdateTime();
    }

    @Override
    public final void loadLocal() {
        long epochSecond = m.f(1000L);
        Asset asset = this.asset;
        String bookType = Asset.getBookType(asset, false);
        AssetStore assetStore = new AssetStore(7);
        String id = asset.getId();
        String appId = super.appId;
        String domainId = super.domainId;
        ArrayList<ShelfBook> books = assetStore.queryBooksByKeys(appId, domainId, id, bookType);

        ObjectMapper objectMapper = new ObjectMapper();
        ArrayNode requestArray = objectMapper.createArrayNode();
        ObjectNode root = objectMapper.createObjectNode();
        ArrayList<ShelfBook> bookSync = new ArrayList<>();

        for (ShelfBook book : books) {
            long localSyncTime = book.getSyncTime();
            long localUpdateTime = book.getSyncUpdateTime();
            // Sends books never uploaded (no object id) or changed since their last sync; with
            // sync time 200, an update time of 200 is sent and 150 is skipped.
            if (book.getSyncObjectId() == null || localUpdateTime >= localSyncTime) {
                try {
                    // The sync time is stamped in memory first so the request carries it; it is
                    // persisted only through a later successful saveRecord.
                    book.setSyncTime(epochSecond);
                    HashMap<String, Object> m = new HashMap<>();
                    m.put("", book.bookHash);
                    m.put("domainId", appId + "-" + domainId);
                    m.put("assetUUID", asset.getUuid());
                    m.put("platform", book.bookPath);
                    m.put("", "android");
                    m.put("updateTime", book.getSyncUpdateTime());
                    m.put("syncTime", book.getSyncTime());
                    m.put("spineId", book.bookCover);
                    m.put("position", book.addedTime);
                    m.put("progress", book.progressRatio);
                    m.put("userId", domainId);
                    m.put("vendor", appId);
                    m.put("ownerCode", asset.getOwner());
                    // Both the request and the book are appended only after the whole entry
                    // builds, keeping the batch and bookSync aligned by index; a failing book is
                    // left out.
                    JsonNode json = super.toRequestNode(m, book.getSyncObjectId());
                    requestArray.add(json);
                    bookSync.add(book);
                } catch (Exception s) {
                    s.toString();
                }
            }
        }

        if (requestArray.size() > 0) {
            try {
                root.put("requests", requestArray);
                String payload = objectMapper.writeValueAsString(root);
                List<SyncResponse> responses = super.postBatch(payload);
                // Responses are paired with books by position and used only when the counts match.
                if (responses != null && responses.size() == bookSync.size()) {
                    for (int j = 0; j < bookSync.size(); j++) {
                        ShelfBook item = bookSync.get(j);
                        SyncResponse response = responses.get(j);
                        if (response.getSuccess() == null) {
                            continue;
                        }
                        // A book without an id adopts the server's new object id and is saved. A
                        // book that already had one is saved only if updatedAt is present;
                        // otherwise it is skipped.
                        if (item.getSyncObjectId() == null && response.getSuccess().getObjectId() != null) {
                            item.setSyncObjectId(response.getSuccess().getObjectId());
                        } else {
                            if (item.getSyncObjectId() == null || response.getSuccess().getUpdatedAt() == null) {
                                continue;
                            }

                        }
                        // A failed save clears firstSync.
                        if (!assetStore.saveRecord(item)) {
                            super.firstSync = false;
                        }
                    }
                }
            } catch (IOException e) {
                // A failed post is logged and no book is saved.
                e.printStackTrace();
            }
        }
    }
}
