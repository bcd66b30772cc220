/*
 * Syncs the reading position of one asset between local SyncBookmark rows and a paged remote
 * service, as a SyncTask. pull fetches all remote progress entries through fetchProgressPage and
 * keeps the newest. Unless the local bookmark is newer, it fills a bookmark with that entry and
 * leaves it in the SyncRecord held by CloudManager instead of saving it. push sends every active
 * local bookmark that is new or changed since its last sync in one batch, then saves the returned
 * object ids and sync times.
 */
package com.ralrelix.cloud;

import android.os.Build;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.cloud.sync.CloudConfig;
import com.ralrelix.cloud.sync.CloudManager;
import com.ralrelix.dao.AssetDao;
import com.ralrelix.dao.AssetDao3;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.SyncBookmark;
import com.radaee.util.c_2;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;

public final class ProgressSync extends SyncTask {

  public ProgressSync(String appKey, String appSecret, CloudConfig config, Asset asset, String bookType) {
    super(appKey, appSecret, bookType, config, asset);
  }

  @Override
  protected final void pull() {
    ObjectMapper mapper = new ObjectMapper();
    long syncTime = new Date().getTime() / 1000;

    int limit = pageSize;
    int skip = 0;
    List<ReadingProgressSData> rawProgresses = new ArrayList<ReadingProgressSData>();
    // The book must be known locally before anything is fetched; -1 ends the pull without a
    // request.
    int bookId = new AssetDao().findIntValue(userId, vendor, asset.getId());
    if (bookId == -1) {
      return;
    }
    // Requests pages of pageSize until one is null or short; if nothing is gathered, the pull
    // returns with no local change.
    do {
      List<ReadingProgressSData> progresses = fetchProgressPage(skip, limit);
      if (progresses != null) {
        rawProgresses.addAll(progresses);
      }
      if (progresses == null || progresses.size() != limit) {
        break;
      }
      skip += limit;
    } while (true);

    if (rawProgresses.size() == 0) {
      return;
    }

    long maxUpdateTime = 0;
    int maxIndex = 0;
    // Picks the newest entry. Because the test is >=, a later entry wins a tie: update times 5, 9,
    // 9 select index 2.
    for (int i = 0; i < rawProgresses.size(); i++) {
      ReadingProgressSData item = rawProgresses.get(i);
      long updateTime = item.getUpdateTime();
      if (updateTime >= maxUpdateTime) {
        maxUpdateTime = updateTime;
        maxIndex = i;
      }
    }
    ReadingProgressSData progress = rawProgresses.get(maxIndex);
    String domainId = progress.getDomainId();
    // A domain id that splits into fewer than two parts ends the pull without touching local data;
    // the parts themselves are not used further.
    String[] domains = domainId.split("");
    if (domains.length < 2) {
      return;
    }

    String device = Build.MODEL;
    String bookType = Asset.getBookType(asset, false);
    AssetDao3 dao = new AssetDao3();
    // Looks up the active bookmark for this book and type. When none exists, a new one is built
    // with the device model as its title and marked as not existing.
    SyncBookmark bookmark = dao.findActiveLegacy(String.valueOf(bookId), bookType);
    boolean exist = true;
    if (bookmark == null) {
      bookmark = new SyncBookmark(String.valueOf(bookId), AssetType.getAssetType(bookType), device);
      exist = false;
    }

    long localSyncUpdateTime = bookmark.getSyncUpdateTime();

    // Local data wins only when it is strictly newer. Local 200 against remote 150 returns early,
    // while equal times go on and overwrite the bookmark with the remote values.
    boolean hasMore = exist && localSyncUpdateTime > progress.getUpdateTime();
    if (hasMore) {
      return;
    }

    bookmark.bookId = String.valueOf(bookId);
    bookmark.range = AssetType.getAssetType(bookType);
    bookmark.title = device;
    bookmark.note = progress.getSpineId();
    bookmark.position = progress.getPosition();
    bookmark.progress = (float) progress.getProgress();
    bookmark.setSyncUpdateTime(progress.getUpdateTime());
    bookmark.setSyncTime(syncTime);
    bookmark.setSyncObjectId(progress.getObjectId());

    // The bookmark is not written to the DAO here. Instead, succeeded is set to false, and the
    // bookmark, its existence flag, the remote update time and the os are placed in the
    // CloudManager handler record.
    succeeded = false;

    SyncRecord record = CloudManager.getInstance().handler;
    record.existing = exist;
    record.progress = bookmark;
    record.assetId = this.assetId;
    record.userId = this.deviceId;
    record.updateTime = progress.getUpdateTime();
    record.bookType = this.bookType;
    record.deviceOs = progress.getOs();
  }

  /**
   * Reads one page with a streaming parser that ignores unknown properties. The value after the
   * field whose name equals the helper-built key is bound as a list of ReadingProgressSData.
   * Returns null if no stream comes back or the key never appears; an IOException is printed and
   * the list bound so far, if any, is returned.
   */
  private List<ReadingProgressSData> fetchProgressPage(int skip, int limit) {
    List<ReadingProgressSData> items = null;
    try {
      InputStream response = requestPage(skip, limit);
      if (response == null) {
        return null;
      }
      JsonFactory jsonFactory = new JsonFactory();
      ObjectMapper mapper = new ObjectMapper(jsonFactory);
      mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
      jsonFactory.setCodec(mapper);
      JsonParser jp = jsonFactory.createJsonParser(response);
      JsonToken token;
      while ((token = jp.nextToken()) != null && token != JsonToken.END_OBJECT) {
        String fieldName = jp.getCurrentName();
        int seed = c_2.a();
        String key = c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(100, "") : "", 60);
        if (key.equals(fieldName)) {
          jp.nextToken();
          items = mapper.readValue(jp, mapper.getTypeFactory().constructCollectionType(List.class, ReadingProgressSData.class));
        }
      }
    } catch (IOException e) {
      e.printStackTrace();
    }
    return items;
  }

  @Override
  protected final void push() {
    long nowSyncTime = new Date().getTime() / 1000;

    String bookType = Asset.getBookType(asset, false);
    AssetDao3 dao = new AssetDao3();
    String assetId = asset.getId();
    // Only active bookmarks for this vendor, user, asset and book type are candidates.
    List<SyncBookmark> bookmarks = dao.findAllActive(vendor, userId, assetId, bookType);
    ObjectMapper mapper = new ObjectMapper();
    ArrayNode array = mapper.createArrayNode();
    ObjectNode objectNode = mapper.createObjectNode();

    List<SyncBookmark> origins = new ArrayList<SyncBookmark>();
    for (SyncBookmark bookmark : bookmarks) {
      long syncTime = bookmark.getSyncTime();
      long syncUpdateTime = bookmark.getSyncUpdateTime();

      // Skips bookmarks that were uploaded and have not changed since. An object id with update
      // time 990, below sync time 1000, is skipped; a missing object id, or an update time at or
      // above the sync time, sends it.
      boolean skip = (bookmark.getSyncObjectId() != null) && (syncUpdateTime < syncTime);
      if (skip) {
        continue;
      }

      try {
        // Set before serializing, so the sync time that is sent matches the one saved on success.
        bookmark.setSyncTime(nowSyncTime);
        Map<String, Object> properties = new HashMap<String, Object>();
        int seed = FirebaseInstanceId$1.subSequence();
        properties.put(FirebaseInstanceId$1.subSequence(153, seed * 2 % seed == 0 ? "" : c_2.a("", 59)), bookmark.color);
        seed = FirebaseInstanceId$1.subSequence();
        // The vendor and user id are sent joined into one value.
        properties.put(FirebaseInstanceId$1.subSequence(265, seed * 4 % seed != 0 ? c_2.a("", 11) : ""), vendor + "" + userId);
        seed = FirebaseInstanceId$1.subSequence();
        properties.put(FirebaseInstanceId$1.subSequence(5, seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(15, "")), asset.getUuid());
        seed = FirebaseInstanceId$1.subSequence();
        properties.put(FirebaseInstanceId$1.subSequence(1505, seed * 2 % seed != 0 ? c_2.a("", 54) : ""), bookmark.title);
        seed = FirebaseInstanceId$1.subSequence();
        // This property's value is a fixed string built by the helper calls, not a bookmark field.
        String key = FirebaseInstanceId$1.subSequence(30, seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(124, "") : "");
        seed = FirebaseInstanceId$1.subSequence();
        properties.put(key, FirebaseInstanceId$1.subSequence(139, seed * 2 % seed != 0 ? c_2.a("", 77) : ""));
        seed = FirebaseInstanceId$1.subSequence();
        properties.put(FirebaseInstanceId$1.subSequence(5, seed * 4 % seed != 0 ? c_2.a("", 120) : ""), bookmark.getSyncUpdateTime());
        seed = FirebaseInstanceId$1.subSequence();
        properties.put(FirebaseInstanceId$1.subSequence(1593, seed * 2 % seed != 0 ? c_2.a("", 94) : ""), bookmark.getSyncTime());
        seed = FirebaseInstanceId$1.subSequence();
        properties.put(FirebaseInstanceId$1.subSequence(20, seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(110, "") : ""), bookmark.note);
        seed = FirebaseInstanceId$1.subSequence();
        properties.put(FirebaseInstanceId$1.subSequence(6, seed * 4 % seed != 0 ? c_2.a("", 34) : ""), bookmark.position);
        seed = FirebaseInstanceId$1.subSequence();
        properties.put(FirebaseInstanceId$1.subSequence(3, seed * 4 % seed == 0 ? "" : c_2.a("", 102)), bookmark.progress);
        ObjectNode node = toRequestNode(properties, bookmark.getSyncObjectId());
        array.add(node);

        // Appended only after its node, so a bookmark whose properties throw is silently dropped
        // from both lists and positions still match.
        origins.add(bookmark);
      } catch (Exception ex) {
      }
    }

    if (array.size() > 0) {
      try {
        objectNode.put(arrayKey, array);
        String body = mapper.writeValueAsString(objectNode);
        List<SyncResponse> responses = postBatch(body);
        // Results are applied by position only when the response count matches; otherwise no
        // bookmark is saved.
        if (responses != null && responses.size() == origins.size()) {
          for (int i = 0; i < origins.size(); i++) {
            SyncBookmark origin = origins.get(i);
            SyncResponse response = responses.get(i);
            boolean ok = response.getSuccess() != null;
            if (ok) {
              // New bookmarks need an object id back and existing ones need updatedAt. A failure
              // leaves the stored row unchanged, so it is sent again on the next push, and only a
              // failed local update sets succeeded to false.
              if (origin.getSyncObjectId() == null && response.getSuccess().getObjectId() != null) {
                origin.setSyncObjectId(response.getSuccess().getObjectId());
              } else if (origin.getSyncObjectId() != null && response.getSuccess().getUpdatedAt() != null) {

              } else {
                ok = false;
              }
            } else {
              ok = false;
            }
            if (ok) {
              boolean updated = dao.update(origin);
              if (!updated) {
                succeeded = false;
              }
            }
          }
        }
      } catch (IOException e) {
        e.printStackTrace();
      }
    }
  }
}
