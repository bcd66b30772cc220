/*
 * Syncs drawn memo stamps between local SyncItemDao rows and a paged remote service, as a SyncTask
 * with a pull step and a push step. pull fetches every page through fetchMemoPage, maps each
 * remote memo onto an ImageStamp for its local book, and inserts new rows or updates rows whose
 * remote copy is newer. push collects the stamps that are new or changed since their last sync,
 * sends them in one batch, and saves the returned object ids and sync times. Either step sets the
 * inherited succeeded flag to false when a local insert or update fails.
 */
package com.ralrelix.cloud;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.cloud.sync.CloudConfig;
import com.ralrelix.dao.AssetDao;
import com.ralrelix.dao.sync.SyncItemDao;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.SyncStatus;
import com.ralrelix.domain.drawing.ImageStamp;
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

public final class MemoSync extends SyncTask {

  public MemoSync(String appKey, String appSecret, CloudConfig config, Asset asset) {
    super(appKey, appSecret, targetName(), config, asset);
  }

  private static String targetName() {
    int seed = c_2.a();
    return c_2.a(seed * 2 % seed != 0 ? c_2.a("", 11) : "", 45);
  }

  @Override
  protected final void pull() {
    // Wall-clock time in whole seconds; every stamp handled in this pull gets this same sync time.
    long nowSyncTime = new Date().getTime() / 1000;

    int limit = pageSize;
    int skip = 0;
    List<MemoSData> rawMemos = new ArrayList<MemoSData>();
    // Pages until a short page. With pageSize 50 and 120 remote memos, requests at skip 0, 50 and
    // 100 return 50, 50 and 20, and the third ends the loop. A null page also ends it, keeping the
    // memos already gathered.
    do {
      loading = true;
      List<MemoSData> memos = fetchMemoPage(skip, limit);
      if (memos != null) {
        rawMemos.addAll(memos);
      }
      if (memos == null || memos.size() != limit) {
        break;
      }
      skip += limit;
    } while (true);

    for (MemoSData memo : rawMemos) {
      // A result of -1 means no local book matches the memo's user, vendor and brn, so the memo is
      // skipped.
      int bookId = new AssetDao().findIntValue(memo.getUserId(), memo.getVendor(), memo.getBrn());
      if (bookId != -1) {
        SyncItemDao dao = new SyncItemDao();
        // Looks up the local stamp by book id and remote object id; a miss builds a new stamp that
        // is marked for insert.
        ImageStamp stamp = dao.findByKeys(String.valueOf(bookId), memo.getObjectId());
        boolean exist = true;
        if (stamp == null) {
          stamp = new ImageStamp(
            memo.getUuid(),
            (int) memo.getCanvasWidth(),
            (int) memo.getCanvasHeight(),
            memo.getItemId(),
            String.valueOf(bookId)
          );
          exist = false;
        }

        // Read before the fields below are overwritten, so the update check compares the remote
        // time with what was stored locally.
        long localSyncUpdateTime = stamp.getSyncUpdateTime();

        stamp.id = memo.getUuid();
        stamp.pageX = (int) memo.getCanvasWidth();
        stamp.pageY = (int) memo.getCanvasHeight();
        stamp.color = memo.getItemId();
        // Points are rebuilt from the memo, not merged, so a point string that doesn't split into
        // exactly two parts leaves the stamp with no points.
        stamp.points.clear();

        String pointsStr = memo.getPoint();
        pointsStr = pointsStr.replace("", "");
        pointsStr = pointsStr.replace("", "");
        String[] points = pointsStr.split("");
        if (points.length == 2) {
          stamp.addPoint(Float.parseFloat(points[0].trim()), Float.parseFloat(points[1].trim()));
        }

        stamp.tag = memo.getMemoId();
        stamp.source = memo.getText();

        stamp.setSyncCreateTime(memo.getCreateTime());
        stamp.setSyncUpdateTime(memo.getUpdateTime());
        stamp.setSyncStatus(SyncStatus.getStatus(memo.getStatus()));
        stamp.setSyncTime(nowSyncTime);
        stamp.setSyncObjectId(memo.getObjectId());

        // New stamps are always inserted. Existing ones are written only when the remote update
        // time is strictly newer: remote 1700 over local 1650 updates, while equal times do not.
        if (!exist) {
          boolean ok = dao.insert(stamp);
          if (!ok) {
            succeeded = false;
          }
        } else if (memo.getUpdateTime() > localSyncUpdateTime) {
          boolean ok = dao.update(stamp);
          if (!ok) {
            succeeded = false;
          }
        }
      }
    }
  }

  /**
   * Reads one page with a streaming parser that ignores unknown properties, scanning tokens until
   * the first END_OBJECT or the end of input. When the current field name equals the key built by
   * the helper calls, the next value is bound as a list of MemoSData. Returns null if no stream
   * comes back or the key never appears; an IOException is printed and the list bound so far, if
   * any, is returned.
   */
  private List<MemoSData> fetchMemoPage(int skip, int limit) {
    List<MemoSData> items = null;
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
        int seed = FirebaseInstanceId$1.subSequence();
        String key = FirebaseInstanceId$1.subSequence(16, seed * 2 % seed != 0 ? c_2.a("", 17) : "");
        if (key.equals(fieldName)) {
          jp.nextToken();
          items = mapper.readValue(jp, mapper.getTypeFactory().constructCollectionType(List.class, MemoSData.class));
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
    SyncItemDao dao = new SyncItemDao();
    List<ImageStamp> stamps = dao.queryAll(vendor, userId);
    ObjectMapper mapper = new ObjectMapper();
    ArrayNode array = mapper.createArrayNode();
    ObjectNode objectNode = mapper.createObjectNode();

    List<ImageStamp> origins = new ArrayList<ImageStamp>();
    for (ImageStamp stamp : stamps) {
      long syncTime = stamp.getSyncTime();
      long syncUpdateTime = stamp.getSyncUpdateTime();

      // Skips stamps that were already uploaded and have not changed since. A stamp with an object
      // id, sync time 1000 and update time 990 is skipped; update time 1000, or no object id,
      // sends it.
      boolean skip = stamp.getSyncObjectId() != null && syncUpdateTime < syncTime;
      if (skip) {
        continue;
      }

      try {
        stamp.setSyncTime(nowSyncTime);
        Map<String, Object> properties = new HashMap<String, Object>();
        int seed = c_2.a();
        properties.put(c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(49, "") : "", 609), stamp.label);
        seed = c_2.a();
        properties.put(c_2.a(seed * 2 % seed != 0 ? FirebaseInstanceId$1.subSequence(64, "") : "", 38), stamp.color);
        seed = c_2.a();
        properties.put(c_2.a(seed * 3 % seed != 0 ? FirebaseInstanceId$1.subSequence(6, "") : "", -10), userId);
        seed = c_2.a();
        properties.put(c_2.a(seed * 4 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(12, ""), 4), vendor);
        seed = c_2.a();
        properties.put(c_2.a(seed * 3 % seed != 0 ? c_2.a("", 14) : "", -29), stamp.pageX);
        seed = c_2.a();
        properties.put(c_2.a(seed * 4 % seed != 0 ? FirebaseInstanceId$1.subSequence(34, "") : "", 3), stamp.pageY);
        seed = c_2.a();
        properties.put(c_2.a(seed * 2 % seed == 0 ? "" : c_2.a("", 56), 168), stamp.source);
        seed = c_2.a();
        properties.put(c_2.a(seed * 5 % seed != 0 ? c_2.a("", 41) : "", 5), stamp.serialize());
        seed = c_2.a();
        properties.put(c_2.a(seed * 4 % seed != 0 ? c_2.a("", 10) : "", 195), stamp.tag);
        seed = c_2.a();
        properties.put(c_2.a(seed * 5 % seed != 0 ? c_2.a("", 11) : "", 1221), stamp.id);
        seed = c_2.a();
        properties.put(c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(102, ""), 6), stamp.getSyncCreateTime());
        seed = c_2.a();
        properties.put(c_2.a(seed * 5 % seed != 0 ? FirebaseInstanceId$1.subSequence(3, "") : "", 783), stamp.getSyncUpdateTime());
        seed = c_2.a();
        properties.put(c_2.a(seed * 5 % seed == 0 ? "" : FirebaseInstanceId$1.subSequence(125, ""), 9), stamp.getSyncStatus().getValue());
        seed = c_2.a();
        properties.put(c_2.a(seed * 4 % seed == 0 ? "" : c_2.a("", 121), 44), stamp.getSyncTime());
        ObjectNode node = toRequestNode(properties, stamp.getSyncObjectId());
        array.add(node);

        // Added only after its node is in the array, so a stamp whose properties throw drops out
        // of both lists and origins stays index-aligned with the request array.
        origins.add(stamp);
      } catch (Exception ex) {
      }
    }

    if (array.size() > 0) {
      try {
        objectNode.put(arrayKey, array);
        String body = mapper.writeValueAsString(objectNode);
        List<SyncResponse> responses = postBatch(body);
        // Responses are matched to stamps by position, so a count mismatch discards the whole
        // result and nothing is saved locally.
        if (responses != null && responses.size() == origins.size()) {
          for (int i = 0; i < origins.size(); i++) {
            ImageStamp origin = origins.get(i);
            SyncResponse response = responses.get(i);
            boolean ok = response.getSuccess() != null;
            if (ok) {
              // A stamp without an object id counts as saved only if the response returns one, and
              // a stamp that has one needs updatedAt. Any other result leaves the stored row as it
              // was, so the skip test selects it again on the next push.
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
