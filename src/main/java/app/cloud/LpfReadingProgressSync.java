/*
 * Syncs reading progress for one asset of the LPF book type between the local shelf store and a
 * paged remote service. loadRemote maps the asset to a local book id and pulls every remote
 * progress record in pages of 500. It keeps the record with the latest update time and, unless the
 * local copy is newer, copies it onto a shelf book that it places in the downloader's shared
 * session. loadLocal works the other way: it gathers shelf books changed since their last sync,
 * posts them as one batch and stores the object ids the server returns. Both methods read the
 * inherited asset, appId and domainId and may clear the inherited firstSync flag.
 */
package app.cloud;

import android.os.Build;
import android.text.TextUtils;

import androidx.fragment.app.m;

import com.ralrelix.cloud.LpfReadingProgressSData;
import com.ralrelix.cloud.SData;
import com.ralrelix.cloud.SyncResponse;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.ShelfBook;
import com.ralrelix.domain.AssetType;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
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

public final class LpfReadingProgressSync extends CloudSyncTask {
    public LpfReadingProgressSync(Asset asset, String appId, String domainId, String userName, AppContext appContext) {
        super(asset, appId, domainId, userName, appContext);
    }

    @Override
    public void loadRemote() {
        long epochSecond = m.f(1000L);
        ArrayList<LpfReadingProgressSData> progressList = new ArrayList<>();
        AssetStore assetStore = new AssetStore(1);
        Asset asset = this.asset;
        String id = asset.getId();
        String appId = this.appId;
        String domainId = this.domainId;
        // Looks up the local book id for this domain, app and asset; a result of -1 ends the load
        // before any network request is made.
        int bookId = assetStore.queryIntValue(domainId, appId, id);
        if (bookId == -1) {
            return;
        }
        // The offset advances by 500, the size the loop treats as a full page: with 1200 remote
        // records it fetches at 0, 500 and 1000, then stops after the 200-record page.
        int offset = 0;
        while (true) {
            List<LpfReadingProgressSData> results = null;

            try {
                // A null stream leaves results null, which ends paging after this pass.
                InputStream inputStream = fetchPage(offset);

                if (inputStream != null) {
                    JsonFactory jsonFactory = new JsonFactory();
                    ObjectMapper objectMapper = new ObjectMapper(jsonFactory);
                    // Unknown JSON properties are ignored so extra server fields do not fail the
                    // binding.
                    objectMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    jsonFactory.setCodec(objectMapper);

                    JsonParser jsonParser = jsonFactory.createJsonParser(inputStream);

                    JsonToken token;
                    // Scans tokens until the root object closes. Only the results array is bound;
                    // for any other named field, skipChildren jumps over a nested object or array
                    // value, so its closing token does not end the scan early.
                    while ((token = jsonParser.nextToken()) != null && token != JsonToken.END_OBJECT) {
                        if ("results".equals(jsonParser.getCurrentName())) {
                            // endpoint returns "results": [...]
                            jsonParser.nextToken();
                            // Advancing past the field name puts the parser on the array start, so
                            // readValue consumes the whole array as a list of entries.
                            JavaType valueType = objectMapper.getTypeFactory().constructCollectionType(List.class, LpfReadingProgressSData.class);
                            results = (List<LpfReadingProgressSData>) objectMapper.readValue(jsonParser, valueType);
                        } else if (jsonParser.getCurrentName() != null) {
                            jsonParser.skipChildren();
                        }
                    }
                }
            } catch (IOException error) {
                // An I/O failure is only logged; results stays null, so paging stops and the
                // records from earlier pages are still used.
                error.printStackTrace();
            }

            if (results != null) {
                progressList.addAll(results);
            }

            // A missing page or one shorter than 500 counts as the last; when the total is an
            // exact multiple of 500, one extra request returns an empty page.
            if (results == null || results.size() != 500) {
                break;
            }

            offset += 500;
        }

        // No remote records means there is nothing to merge.
        if (progressList.size() == 0) {
            return;
        }

        LpfReadingProgressSData progressEntry = null;
        long newestUpdateTime = 0L;
        int newestIndex = 0;

        // Picks the entry with the largest update time; >= lets later entries win ties, so update
        // times 5, 9, 9 select index 2.
        for (int i = 0; i < progressList.size(); i++) {
            SData item = progressList.get(i);
            if (item.getUpdateTime() >= newestUpdateTime) {
                newestUpdateTime = item.getUpdateTime();
                newestIndex = i;
            }
        }
        progressEntry = progressList.get(newestIndex);
        String platform = Build.MODEL;
        String bookType = AssetType.LPF.getType();
        AssetStore accessor = new AssetStore(7);
        // Finds the active shelf entry for this book id and the LPF type; null means a new shelf
        // book is built with the device model as its platform.
        ShelfBook shelfBook = accessor.findActiveItem(String.valueOf(bookId), bookType);
        boolean isNew = shelfBook == null;
        if (isNew) {
            shelfBook = new ShelfBook(String.valueOf(bookId), AssetType.getAssetType(bookType), platform);
        }

        long localUpdateTime = shelfBook.getSyncUpdateTime();

        // Remote wins when the book is new or its stored sync update time is not newer; a local
        // 100 against a remote 100 still takes the remote values.
        if (isNew || localUpdateTime <= progressEntry.getUpdateTime()) {
            shelfBook.bookTitle = String.valueOf(bookId);
            shelfBook.assetType = AssetType.getAssetType(bookType);
            // Remote fields map onto shelf fields as platform to bookPath, readingOrderId to
            // bookCover, currentTime to addedTime and duration to lastOpenedTime; loadLocal sends
            // the last three back under the same keys.
            shelfBook.bookPath = progressEntry.getPlatform();
            shelfBook.bookCover = progressEntry.getReadingOrderId();
            shelfBook.addedTime = (long) progressEntry.getCurrentTime();
            shelfBook.lastOpenedTime = (long) progressEntry.getDuration();
            shelfBook.setSyncUpdateTime(progressEntry.getUpdateTime());
            // Stamping this run's sync time and the remote object id means loadLocal skips the
            // book while its update time stays below that sync time.
            shelfBook.setSyncTime(epochSecond);
            shelfBook.setSyncObjectId(progressEntry.getObjectId());
            firstSync = false;

            // The book is not saved in this branch; it goes through the downloader's shared
            // session with the exists flag, the inherited syncTimestamp and cacheKey.
            SyncOutcome hSyncTaskResult = BookDownloader.getInstance().session;
            hSyncTaskResult.exists = !isNew;
            hSyncTaskResult.item = shelfBook;
            hSyncTaskResult.timestamp = syncTimestamp;
            hSyncTaskResult.key = cacheKey;
            progressEntry.getUpdateTime();
        } else {
            // When the local copy is newer, the remote values are ignored. Only a missing object
            // id is filled from the remote record and saved, so later uploads pass that id to
            // toRequestNode.
            if (TextUtils.isEmpty(shelfBook.getSyncObjectId())) {
                shelfBook.setSyncObjectId(progressEntry.getObjectId());
                accessor.saveRecord(shelfBook);
            }
        }
    }

    @Override
    public void loadLocal() {
        long epochSecond = m.f(1000L);
        String bookType = AssetType.LPF.getType();
        AssetStore accessor = new AssetStore(7);
        Asset asset = this.asset;
        String id = asset.getId();
        String appId = this.appId;
        String domainId = this.domainId;
        // Collects the shelf books stored for this app, domain, asset and the LPF type.
        ArrayList<ShelfBook> books = accessor.queryBooksByKeys(appId, domainId, id, bookType);

        ObjectMapper objectMapper = new ObjectMapper();
        ArrayNode arrayNode = objectMapper.createArrayNode();
        ObjectNode rootNode = objectMapper.createObjectNode();
        ArrayList<ShelfBook> syncList = new ArrayList<>();
        for (ShelfBook book : books) {
            long localSyncTime = book.getSyncTime();
            long localUpdateTime = book.getSyncUpdateTime();
            // Skips books that already have a remote object id and have not changed since their
            // last sync: sync time 200 with update time 150 is skipped, while update time 200 is
            // sent.
            if (book.getSyncObjectId() != null && localUpdateTime < localSyncTime) {
                continue;
            }
            try {
                // The sync time is stamped in memory before the entry is built, so the request
                // carries this run's time; it is persisted only if a later saveRecord call
                // succeeds.
                book.setSyncTime(epochSecond);
                HashMap<String, Object> data = new HashMap<>();
                data.put("", book.bookHash);
                // domainId is sent in the joined appId-domainId form, which ReadingProgressSync
                // splits on '-' when it reads records back.
                data.put("domainId", appId + "-" + domainId);
                data.put("assetUUID", asset.getUuid());
                data.put("platform", Build.MODEL);
                data.put("", "android");
                data.put("updateTime", book.getSyncUpdateTime());
                data.put("syncTime", book.getSyncTime());
                data.put("readingOrderId", book.bookCover);
                data.put("duration", book.lastOpenedTime);
                data.put("currentTime", book.addedTime);
                data.put("userId", domainId);
                data.put("vendor", appId);
                data.put("ownerCode", asset.getOwner());

                // Request nodes and syncList are appended only after the whole entry builds, so
                // index i in the batch matches index i in syncList.
                JsonNode jsonNode = super.toRequestNode(data, book.getSyncObjectId());
                arrayNode.add(jsonNode);
                syncList.add(book);
            } catch (Exception error) {
                error.toString();
            }
        }

        // Nothing is posted when no book qualifies.
        if (arrayNode.size() > 0) {
            try {
                rootNode.put("requests", arrayNode);
                String payload = objectMapper.writeValueAsString(rootNode);
                List<SyncResponse> syncResponses = super.postBatch(payload);

                // Responses are matched to books by position, so they are used only when the
                // counts agree; otherwise no book is saved.
                if (syncResponses != null && syncResponses.size() == syncList.size()) {
                    for (int i = 0; i < syncList.size(); i++) {
                        ShelfBook shelfBook = syncList.get(i);
                        SyncResponse syncResponse = syncResponses.get(i);
                        // Failed responses are skipped. A book with no id adopts the server's
                        // object id; a book that already has one is saved only when the server
                        // reports updatedAt; any other case is skipped.
                        if (syncResponse.getSuccess() != null) {
                            if (shelfBook.getSyncObjectId() == null && syncResponse.getSuccess().getObjectId() != null) {
                                shelfBook.setSyncObjectId(syncResponse.getSuccess().getObjectId());
                            } else if (shelfBook.getSyncObjectId() == null || syncResponse.getSuccess().getUpdatedAt() == null) {
                                continue;
                            }
                            // A failed save clears firstSync.
                            if (!accessor.saveRecord(shelfBook)) {
                                firstSync = false;
                            }
                        }
                    }
                }
            } catch (IOException error2) {
                // A failed post is only logged and no book is saved, so the stamped sync times are
                // not persisted.
                error2.printStackTrace();
            }
        }
    }
}
