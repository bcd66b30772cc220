/*
 * Brings bookmark records between the cloud service and the local shelf-item table in two passes
 * that share the asset, appId, domainId and the inherited firstSync flag. loadRemote pages through
 * the remote list, keeps the newest record per spine id, and inserts or updates matching local
 * rows. loadLocal reads the local rows for this asset, uploads those never synced or changed since
 * their last sync as one batch, and then saves returned object ids. Any failed insert or update
 * clears firstSync.
 */
package app.cloud;

import android.database.Cursor;

import androidx.fragment.app.m;

import app.download.BookDownloader;
import app.storage.AssetDao;
import app.storage.AssetStore;

import com.ralrelix.cloud.BookmarkSData;
import com.ralrelix.cloud.SyncResponse;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.ShelfItem;

import crypto.AppContext;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import l6.StringDecoder;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonNode;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Sync task for one asset's bookmarks; the title field of a ShelfItem carries the product id and
 * the author field carries the spine id.
 */
public final class BookmarkSyncTask extends CloudSyncTask {
  @Override
  public final void loadRemote() {
    // One value per pass, stamped as the sync time on every row written below.
    long time = m.f(1000L);
    ArrayList<BookmarkSData> remoteBookmarks = new ArrayList<>();

    AssetStore assetStore = new AssetStore(1);
    String productId = asset.getId();
    int pid = assetStore.queryIntValue(domainId, appId, productId);

    // A result of -1 from the store ends the pass before any page is requested.
    if (pid == -1) return;

    // Pages advance by offset in steps of 500; with 1200 remote records the pages hold 500, 500
    // and 200, and the short third page ends the loop.
    int from = 0;
    int limit = 500;
    while (true) {
      List<BookmarkSData> remoteList = null;
      try {
        InputStream instream = fetchPage(from);
        if (instream != null) {
          // Unknown JSON fields are ignored, and the codec is set on the factory so that readValue
          // can bind straight from the streaming parser.
          final ObjectMapper m = new ObjectMapper(new JsonFactory());
          m.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
          m.getJsonFactory().setCodec(m);
          JsonParser jp = m.getJsonFactory().createJsonParser(instream);
          JsonToken token;
          // Top-level fields are scanned until the root object closes; on "results" the parser
          // steps onto the array and binds it as a list.
          while ((token = jp.nextToken()) != null && token != JsonToken.END_OBJECT) {
            String name = jp.getCurrentName();
            if ("results".equals(name)) {
              jp.nextToken();
              remoteList = (m.readValue(jp,
                  m.getTypeFactory().constructCollectionType(List.class, BookmarkSData.class)));
            }
          }
        }
      } catch (IOException e) {
        // A read failure leaves remoteList null, which also ends paging at the check below.
        e.printStackTrace();
      }
      if (remoteList != null) {
        remoteBookmarks.addAll(remoteList);
      }
      if (remoteList == null || remoteList.size() != limit) {
        break;
      }
      from += limit;
    }

    if (remoteBookmarks.size() > 0) {
      ArrayList<BookmarkSData> remoteBookmarksToUse = new ArrayList<>();
      // First pass keeps the largest update time per spine id; for times 5, 9 and 7 on one spine
      // the map ends at 9.
      Map<String, Long> latestTime = new HashMap<>();
      for (BookmarkSData remoteBookmark : remoteBookmarks) {
        String key = remoteBookmark.getSpineId();
        if (latestTime.containsKey(key) && latestTime.get(key) > remoteBookmark.getUpdateTime()) {
          continue;
        }
        latestTime.put(key, remoteBookmark.getUpdateTime());
      }

      // Second pass keeps only records whose time equals that maximum, so two records tied at the
      // maximum are both kept.
      for (BookmarkSData remoteBookmark : remoteBookmarks) {
        Long time1 = latestTime.get(remoteBookmark.getSpineId());
        if (time1.longValue() == remoteBookmark.getUpdateTime()) {
          remoteBookmarksToUse.add(remoteBookmark);
        }
      }
      remoteBookmarks = remoteBookmarksToUse;
    }

    for (BookmarkSData remoteBookmark : remoteBookmarks) {
      String[] productUuids = remoteBookmark.getDomainId().split("-");
      // A domain id with no "-" splits into one part and the record is skipped.
      if (productUuids.length < 2) continue;
      String productUuid = productUuids[0];
      String productUid = productUuids[1];

      AssetDao dao = new AssetDao(0);
      // Rows are keyed by the product id string and the spine id; a missing row is built fresh and
      // inserted below.
      ShelfItem tempBookmark = dao.findPageRecord(String.valueOf(pid), remoteBookmark.getSpineId());

      boolean isNewItem = false;
      if (tempBookmark == null) {
        isNewItem = true;
        tempBookmark = new ShelfItem(String.valueOf(pid), remoteBookmark.getSpineId());
      }
      // The stored update time is read before the remote values overwrite it, because the update
      // decision depends on it.
      long localTime = tempBookmark.getSyncUpdateTime();
      tempBookmark.title = String.valueOf(pid);
      tempBookmark.author = remoteBookmark.getSpineId();
      tempBookmark.setSyncCreateTime(remoteBookmark.getCreateTime());
      tempBookmark.setSyncUpdateTime(remoteBookmark.getUpdateTime());
      // Only the status "DELETE" becomes deleted; every other status becomes active.
      tempBookmark.setSyncStatus(DeviceStatus.getStatus(remoteBookmark.getStatus().equals("DELETE") ? "deleted" : "active"));
      tempBookmark.setSyncTime(time);
      tempBookmark.setSyncObjectId(remoteBookmark.getObjectId());
      tempBookmark.sourceUrl = remoteBookmark.getText();
      if (isNewItem) {
        boolean status = dao.insertSyncRecord(tempBookmark);
        if (!status) {
          firstSync = false;
        }
      } else {
        // An existing row is written only when the remote time is strictly newer; equal times
        // leave it untouched.
        if (remoteBookmark.getUpdateTime() > localTime) {
          boolean status = dao.updateSyncRecord(tempBookmark);
          if (!status) {
            firstSync = false;
          }
        }
      }
      BookDownloader.getInstance().paused = true;
    }
  }

  @Override
  public final void loadLocal() {
    // Same kind of pass timestamp as in loadRemote, written as the new sync time of each uploaded
    // row.
    long time = m.f(1000L);

    AssetDao dao = new AssetDao(0);
    // noinspection UnnecessaryLocalVariable
    String productUuid = appId;
    // noinspection UnnecessaryLocalVariable
    String productUid = domainId;
    String productId = asset.getId();
    ArrayList<ShelfItem> localBooks = new ArrayList<>();
    Cursor cursor = null;
    try {
      SQLiteDatabase db = dao.database;
      int s = com.google.android.play.core.appupdate.b_2.s();
      String table = com.google.android.play.core.appupdate.b_2.t(-65,
          s * 4 % s == 0 ? ""
              : com.google.android.play.core.appupdate.b_2.t(24, ""));
      int s2 = com.google.android.play.core.appupdate.b_2.s();
      // Selection arguments go in the order appId, domainId, asset id.
      cursor = db.query(table, null,
          com.google.android.play.core.appupdate.b_2.t(2223,
              s2 * 2 % s2 != 0 ? StringDecoder.decode(77, "|y}~cc}egayin")
                  : ""),
          new String[]{productUuid, productUid, productId}, null, null, null);
      if (cursor.moveToFirst()) {
        for (int i = 0; i < cursor.getCount(); i++) {
          // Each row is read through the shared reader, then one extra column is copied into
          // coverUrl.
          ShelfItem item = AssetDao.readShelfItem(cursor);
          int s3 = com.google.android.play.core.appupdate.b_2.s();
          item.coverUrl = cursor.getString(cursor.getColumnIndex(com.google.android.play.core.appupdate.b_2.t(-120,
              s3 * 4 % s3 == 0 ? "" : StringDecoder.decode(33, ""))));
          localBooks.add(item);
          cursor.moveToNext();
        }
      }
    } finally {
      // The cursor is closed and memory released even when the query or a read throws.
      if (cursor != null) {
        cursor.close();
      }
      SQLiteDatabase.releaseMemory();
    }

    final ObjectMapper m = new ObjectMapper();
    ArrayNode requestArray = m.createArrayNode();
    ObjectNode root = m.createObjectNode();

    // 只有这个列表里的对象才进行提交
    ArrayList<ShelfItem> uploadableList = new ArrayList<>();
    for (ShelfItem b : localBooks) {
      long syncTime = b.getSyncTime();
      long syncUpdateTime = b.getSyncUpdateTime();
      // 只上传没有syncId的书签或书签上次同步后又被更新了的记录。
      if (b.getSyncObjectId() == null || syncUpdateTime >= syncTime) {
        try {
          // The new sync time is set before the body is built, so the request carries it and the
          // later database update stores it.
          b.setSyncTime(time);
          HashMap<String, Object> body = new HashMap<>();
          body.put("domainId", productUuid + "-" + productUid);
          body.put("assetUUID", asset.getUuid());
          body.put("", b.coverUrl);
          body.put("spineId", b.author);
          body.put("", "android");
          body.put("text", b.sourceUrl);
          body.put("userId", productUid);
          body.put("vendor", productUuid);
          body.put("ownerCode", asset.getOwner());
          body.put("updateTime", b.getSyncUpdateTime());
          // DELETE 为删除
          body.put("status", b.getSyncStatus().getValue().equals("deleted") ? "DELETE" : "ADD");
          body.put("syncTime", b.getSyncTime());

          // The object id goes with the request and is null for a row never synced.
          JsonNode node = toRequestNode(body, b.getSyncObjectId());
          requestArray.add(node);
          // uploadableList grows in step with requestArray, so index i in the responses belongs to
          // row i here.
          uploadableList.add(b);
        } catch (Exception e) {
          e.toString();
        }
      }
    }

    // With nothing to upload no request is sent.
    if (requestArray.size() <= 0) return;

    try {
      root.put("requests", requestArray);
      String content = m.writeValueAsString(root);
      List<SyncResponse> responses = postBatch(content);
      // Responses are matched by position only when the counts agree; otherwise no row is saved,
      // and the new sync times stay in memory only.
      if (responses != null && responses.size() == uploadableList.size()) {
        for (int i = 0; i < uploadableList.size(); i++) {
          ShelfItem bookmark = uploadableList.get(i);
          SyncResponse response = responses.get(i);
          // A response with no success part leaves that row as it was in the database.
          if (response.getSuccess() != null) {
            boolean status = true;
            // 1. 只设置一次 syncId。
            if (bookmark.getSyncObjectId() == null && response.getSuccess().getObjectId() != null) {
              bookmark.setSyncObjectId(response.getSuccess().getObjectId());
              status = dao.updateSyncRecord(bookmark);
            } else if (bookmark.getSyncObjectId() != null && response.getSuccess().getUpdatedAt() != null) {
              // 2. 只处理有 syncId 的记录的 updateTime。
              status = dao.updateSyncRecord(bookmark);
            }
            if (!status) {
              firstSync = false;
            }
          }
        }
      }
    } catch (IOException e) {
      // A failed post saves no row.
      e.printStackTrace();
    }
  }

  /**
   * Every argument is handed unchanged to the base task.
   */
  public BookmarkSyncTask(
  Asset asset, String appId, String domainId, String cloudBaseURL, AppContext appContext) {
    super(asset, appId, domainId, cloudBaseURL, appContext);
  }
}
