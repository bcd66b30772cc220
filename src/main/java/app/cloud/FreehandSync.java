/*
 * Synchronizes the freehand ink strokes of one asset between the local stroke store and a remote
 * service in both directions. loadRemote pages through remote records, keeps the newest record of
 * each spine, and either queues them on the BookDownloader singleton when local edits exist or
 * replaces that spine's local strokes through saveCurves. loadLocal reads stored object ids and
 * strokes, merges all strokes of a spine into one record holding a JSON array of curves, posts
 * every record in a single batch and writes returned object ids back. Failures along either path
 * clear the inherited firstSync flag.
 */
package app.cloud;

import android.database.Cursor;
import android.graphics.Color;
import android.os.Build;
import android.util.Base64;

import com.bumptech.glide.d_2;
import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.ralrelix.cloud.FreehandCurves;
import com.ralrelix.cloud.FreehandSData;
import com.ralrelix.cloud.SyncResponse;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.EditState;
import com.ralrelix.domain.ReadingDataType;
import com.ralrelix.domain.SyncRecord;

import annot.ink.InkStroke;
import app.download.BookDownloader;
import app.storage.AssetStore;
import app.storage.DatabaseHelper;
import crypto.AppContext;
import sorting.BookComparator;
import strings.StringDecoder;

import java.io.IOException;
import java.io.InputStream;
import java.util.ArrayList;
import java.util.Collections;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.UUID;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Holds the per-sync maps used by the two directions, on top of the asset, identifiers and context
 * kept by CloudSyncTask.
 */
public final class FreehandSync extends CloudSyncTask {
    /**
     * Remote object ids looked up by spine id; loadLocal replaces the whole map before uploading,
     * so strokes without an object id reuse an existing one.
     */
    public HashMap objectIds;
    /**
     * Spine ids whose local sync record is in the EDIT state, rebuilt from empty on each
     * loadRemote pass.
     */
    public final ArrayList editedSpineIds;

    public FreehandSync(Asset asset, String first, String second, String third, AppContext context) {
        super(asset, first, second, third, context);
        this.objectIds = new HashMap();
        this.editedSpineIds = new ArrayList();
    }

    /**
     * Stores one remote record as local strokes: one template stroke is filled from the record,
     * then reused for every curve, with its points cleared and a fresh label before each insert.
     * Returns false on a decode failure or at the first failed insert, and rows inserted before
     * that failure stay stored. Canvas sizes are cast to int, so 812.7 becomes 812.
     */
    public static boolean saveCurves(FreehandSData data, Asset asset) {
        // Argument 14 selects the same store that loadRemote and loadLocal use for strokes.
        AssetStore store = new AssetStore(14);
        Gson parser = new Gson();
        InkStroke stroke = new InkStroke((int) data.getCanvasWidth(), (int) data.getCanvasHeight(), data.getSpineId(), asset.getSerialId(), 0);
        stroke.pageId = data.getSpineId();
        stroke.setSyncCreateTime(data.getCreateTime());
        stroke.setSyncUpdateTime(data.getUpdateTime());
        stroke.setSyncStatus(DeviceStatus.ACTIVE);
        // Sync time is kept in whole seconds, so 1,700,000,000,999 ms becomes 1,700,000,000.
        stroke.setSyncTime((new Date()).getTime() / 1000L);
        stroke.setSyncObjectId(data.getObjectId());

        FreehandCurves[] curvesList;
        try {
            // Flag 10 is Base64 URL_SAFE (8) plus NO_WRAP (2), the same flags the upload in
            // loadLocal encodes with. Any exception from decoding, d_2.gzipDecompress or JSON
            // parsing returns false before any row is written.
            curvesList = (FreehandCurves[]) parser.fromJson(new String(d_2.gzipDecompress(Base64.decode(data.getCurves().getBytes(), 10))), FreehandCurves[].class);
        } catch (Exception e) {
            e.printStackTrace();
            return false;
        }

        // A null or empty curve array still stores one row, marked deleted, so the spine's removal
        // is recorded locally.
        if (curvesList != null && curvesList.length != 0) {
            int count = curvesList.length;

            for (int index = 0; index < count; ++index) {
                FreehandCurves curves = curvesList[index];
                // The stroke object is shared across iterations, so points from the previous curve
                // must be dropped first.
                stroke.points.clear();
                // A null or empty color is normalized to the empty string before parsing.
                if (curves.getStrokeColor() == null || curves.getStrokeColor().length() == 0) {
                    curves.setStrokeColor("");
                }

                stroke.setColor(Color.parseColor(curves.getStrokeColor()));
                // Each curve's own canvas size overrides the record-level size given to the
                // constructor.
                stroke.canvasWidth = curves.getCanvasWidth();
                stroke.canvasHeight = curves.getCanvasHeight();
                stroke.setStrokeWidth((float) curves.getStrokeWidth());
                stroke.setOpacity((float) curves.getStrokeAlpha());
                // Source is reset for every curve and changes only when a two-value point is read
                // below.
                stroke.source = "";
                // Each token is split again into coordinates: two values add a plain point, three
                // add a point with pressure as the third value, and any other count is skipped.
                // Float.parseFloat throws NumberFormatException on non-numeric text, and that
                // exception is not caught inside saveCurves.
                String[] points = curves.getPoints().split("");
                int pointCount = points.length;

                for (int pointIndex = 0; pointIndex < pointCount; ++pointIndex) {
                    String[] coords = points[pointIndex].replace("", "").replace("", "").split("");
                    if (coords.length == 2) {
                        stroke.addPoint(Float.parseFloat(coords[0]), Float.parseFloat(coords[1]));
                        stroke.source = "ralrelix";
                    } else if (coords.length == 3) {
                        stroke.addPointWithPressure(Float.parseFloat(coords[0]), Float.parseFloat(coords[1]), Float.parseFloat(coords[2]));
                    }
                }

                // A new UUID per insert keeps the rows written from the reused stroke object
                // distinct.
                stroke.label = UUID.randomUUID().toString();
                if (!store.insertStroke(stroke)) {
                    return false;
                }
            }
        } else {
            // No curves left on the server: store an empty, deleted stroke
            stroke.points.clear();
            stroke.label = UUID.randomUUID().toString();
            stroke.setSyncStatus(DeviceStatus.DELETED);
            if (!store.insertStroke(stroke)) {
                return false;
            }
        }

        return true;
    }

    /**
     * Pulls remote freehand records 500 per page, reduces them to the newest record of each spine,
     * then either defers all of them to BookDownloader lists when any spine has local edits, or
     * deletes and rewrites local data spine by spine. An empty result returns without touching
     * firstSync.
     */
    @Override
    public final void loadRemote() {
        ArrayList results = new ArrayList<>();
        AssetStore strokeStore = new AssetStore(14);
        int s = b_2.s();
        b_2.t(34, s * 5 % s != 0 ? b_2.t(106, "") : "");
        int s2 = b_2.s();
        b_2.t(1, s2 * 4 % s2 != 0 ? StringDecoder.decode(25, "") : "");
        // The statement text comes from b_2.t and runs on the shared database before paging
        // starts.
        SQLiteDatabase database = DatabaseHelper.getDatabase();
        int s4 = b_2.s();
        database.execSQL(b_2.t(549, s4 * 2 % s4 != 0 ? StringDecoder.decode(99, "") : ""));
        // Offset of the next page, advanced by 500 after each full page.
        int offset = 0;

        // Fetch all pages of 500 records
        while (true) {
            List page = null;
            try {
                // A null stream leaves page null, which ends paging below.
                InputStream stream = this.fetchPage(offset);
                if (stream != null) {
                    JsonFactory factory = new JsonFactory();
                    ObjectMapper mapper = new ObjectMapper(factory);
                    // Unknown properties are ignored, so extra fields in server records do not
                    // make deserialization fail.
                    mapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    factory.setCodec(mapper);
                    JsonParser parser = factory.createJsonParser(stream);
                    JsonToken token;
                    // Scans top-level tokens until the end or an END_OBJECT token; on the
                    // "results" field it steps onto the array and binds it as a list of
                    // FreehandSData, consuming the whole array.
                    while ((token = parser.nextToken()) != null && token != JsonToken.END_OBJECT) {
                        if ("results".equals(parser.getCurrentName())) {
                            parser.nextToken();
                            page = (List) mapper.readValue(parser, mapper.getTypeFactory().constructCollectionType(List.class, FreehandSData.class));
                        }
                    }
                }
            } catch (IOException e) {
                // The IOException is only printed; page keeps whatever was bound before the
                // failure, possibly null.
                e.printStackTrace();
            }

            if (page != null) {
                results.addAll(page);
            }
            // A missing page or one shorter than 500 is the last. With 1200 records the fetches at
            // 0, 500 and 1000 return 500, 500 and 200, and the third ends the loop; with exactly
            // 1000 a third fetch returns 0 and ends it.
            if (page == null || page.size() != 500) {
                break;
            }

            offset += 500;
        }

        if (results.size() == 0) {
            return;
        }

        // Keep only the newest record of each spine
        ArrayList latest = new ArrayList<>();
        // The first pass keeps the largest update time of each spine; the second keeps every
        // record equal to it. Spine A with times 5, 9, 9 keeps both records at 9.
        HashMap updateTimes = new HashMap<>();
        for (FreehandSData data : (ArrayList<FreehandSData>) results) {
            String spineId = data.getSpineId();
            if (updateTimes.containsKey(spineId) && (Long) updateTimes.get(spineId) > data.getUpdateTime()) {
                continue;
            }
            updateTimes.put(spineId, data.getUpdateTime());
        }
        for (FreehandSData data : (ArrayList<FreehandSData>) results) {
            if (((Long) updateTimes.get(data.getSpineId())).longValue() == data.getUpdateTime()) {
                latest.add(data);
            }
        }

        Collections.sort(latest, new BookComparator(24));
        AssetStore recordStore = new AssetStore(9);
        ArrayList editedSpineIds = this.editedSpineIds;
        editedSpineIds.clear();
        boolean hasEdits = false;
        Asset asset = this.asset;
        for (FreehandSData data : (ArrayList<FreehandSData>) latest) {
            // Lookup key is vendor, user id, the record's brn and its spine id.
            SyncRecord record = recordStore.findByFourKeys(asset.getVendor(), asset.getUserId(), data.getBrn(), data.getSpineId());
            if (record != null && EditState.EDIT.value.equals(record.editState)) {
                editedSpineIds.add(data.getSpineId());
                hasEdits = true;
            }
        }

        // Any locally edited spine turns off firstSync and switches the whole pass to queuing, so
        // no local stroke is replaced in it.
        if (hasEdits) {
            this.firstSync = false;
        }

        for (FreehandSData data : (ArrayList<FreehandSData>) latest) {
            if (hasEdits) {
                // Edited spines go to the pending list and all others to completed on the
                // BookDownloader singleton.
                if (editedSpineIds.contains(data.getSpineId())) {
                    BookDownloader.getInstance().pending.add(data);
                    continue;
                }
                BookDownloader.getInstance().completed.add(data);
                continue;
            }

            // Without local edits each spine is replaced outright: matching rows for app id,
            // domain id, asset id, spine id and the freehand data type are deleted from the table
            // named by StringDecoder.decode, then the spine's strokes are deleted by serial id,
            // then the remote curves are written.
            String assetId = asset.getId();
            String spineId = data.getSpineId();
            String appId = this.appId;
            String domainId = this.domainId;
            int seed = StringDecoder.seed();
            String table = StringDecoder.decode(83, seed * 5 % seed != 0 ? StringDecoder.decode(78, "") : "");
            int seed1 = StringDecoder.seed();
            database.delete(table, StringDecoder.decode(-24, seed1 * 3 % seed1 != 0 ? b_2.t(11, "Ecxind") : ""), new String[]{appId, domainId, assetId, spineId, ReadingDataType.HEJFREEHAND.value});
            strokeStore.deleteByPair(asset.getSerialId(), data.getSpineId());
            BookDownloader.getInstance().running = true;
            // A failed save clears firstSync, but the remaining spines are still processed.
            if (!saveCurves(data, asset)) {
                this.firstSync = false;
            }
        }
    }

    /**
     * Uploads local strokes: loads the object id map, reads every stroke of the asset, merges each
     * spine's strokes into one record whose source is a JSON array of curves, posts all records in
     * one batch, and stores returned object ids. Records of merged spines are set to MERGED when
     * the server reports success.
     */
    @Override
    public final void loadLocal() {
        AssetStore recordStore = new AssetStore(9);
        // Computed once and stamped on every uploaded stroke.
        long syncTime = androidx.fragment.app.m.f(1000L);
        AssetStore strokeStore = new AssetStore(14);
        String appId = this.appId;
        String domainId = this.domainId;
        Asset asset = this.asset;
        String assetId = asset.getId();
        // Built locally and stored into the field only after the query finishes; this try has no
        // catch, so a query exception leaves the field unchanged and propagates.
        HashMap objectIds = new HashMap<>();

        Cursor cursor = null;
        try {
            SQLiteDatabase db = strokeStore.database;
            int s = b_2.s();
            String table = b_2.t(7, s * 2 % s != 0 ? StringDecoder.decode(18, "") : "");
            int s2 = b_2.s();
            String selection = b_2.t(176, s2 * 4 % s2 != 0 ? StringDecoder.decode(35, "") : "");
            String[] args = {appId, domainId, assetId};
            int s4 = b_2.s();
            cursor = db.query(table, null, selection, args, null, null, b_2.t(-26, s4 * 5 % s4 != 0 ? StringDecoder.decode(21, "") : ""));
            if (cursor.moveToFirst()) {
                // Each row maps one column's value to another's; a repeated key keeps the value
                // from the last row.
                for (int i = 0; i < cursor.getCount(); i++) {
                    int s5 = b_2.s();
                    String key = cursor.getString(cursor.getColumnIndex(b_2.t(6, s5 * 4 % s5 != 0 ? StringDecoder.decode(22, "") : "")));
                    int s6 = b_2.s();
                    objectIds.put(key, cursor.getString(cursor.getColumnIndex(b_2.t(3, s6 * 5 % s6 != 0 ? StringDecoder.decode(115, "") : ""))));
                    cursor.moveToNext();
                }
            }
        } finally {
            if (cursor != null) {
                cursor.close();
            }
            // Runs even when the query fails, after the cursor is closed.
            SQLiteDatabase.releaseMemory();
        }

        this.objectIds = objectIds;
        String assetId1 = asset.getId();
        ArrayList strokes = new ArrayList<>();
        Cursor strokeCursor = null;
        try {
            SQLiteDatabase db = strokeStore.database;
            int seed = StringDecoder.seed();
            String table = StringDecoder.decode(121, seed * 5 % seed != 0 ? b_2.t(6, "") : "");
            int seed1 = StringDecoder.seed();
            String selection = StringDecoder.decode(88, seed1 * 3 % seed1 == 0 ? "" : StringDecoder.decode(19, ""));
            String[] args = {appId, domainId, assetId1};
            int seed2 = StringDecoder.seed();
            strokeCursor = db.query(table, null, selection, args, null, null, StringDecoder.decode(-51, seed2 * 5 % seed2 == 0 ? "" : b_2.t(82, "")));
            if (strokeCursor.moveToFirst()) {
                for (int i = 0; i < strokeCursor.getCount(); i++) {
                    // Strokes of this app, domain and asset are read in the order given by the
                    // query's sort argument, each with its page key from another column.
                    InkStroke stroke = AssetStore.readStroke(strokeCursor);
                    int seed3 = StringDecoder.seed();
                    stroke.pageKey = strokeCursor.getString(strokeCursor.getColumnIndex(StringDecoder.decode(80, seed3 * 3 % seed3 != 0 ? b_2.t(74, "") : "")));
                    strokes.add(stroke);
                    strokeCursor.moveToNext();
                }
            }

            // Distinct page ids in order of first appearance.
            if (strokes.size() > 0) {
                ArrayList spineIds = new ArrayList<>();
                for (InkStroke stroke : (ArrayList<InkStroke>) strokes) {
                    if (!spineIds.contains(stroke.pageId)) {
                        spineIds.add(stroke.pageId);
                    }
                }

                // Insert further strokes of each spine right after its position
                Iterator iterator = spineIds.iterator();
                while (iterator.hasNext()) {
                    String spineId = (String) iterator.next();
                    int seed3 = StringDecoder.seed();
                    String sql = StringDecoder.decode(81, seed3 * 4 % seed3 == 0 ? "" : StringDecoder.decode(102, ""));
                    SQLiteDatabase db1 = strokeStore.database;
                    strokeCursor.close();
                    strokeCursor = db1.rawQuery(sql, new String[]{appId, domainId, assetId1, spineId});
                    if (strokeCursor.moveToFirst()) {
                        int i = 0;
                        while (i < strokeCursor.getCount()) {
                            InkStroke stroke = AssetStore.readStroke(strokeCursor);
                            int seed4 = StringDecoder.seed();
                            stroke.pageKey = strokeCursor.getString(strokeCursor.getColumnIndex(StringDecoder.decode(81, seed4 * 4 % seed4 == 0 ? "" : b_2.t(38, ""))));
                            int indexOf = spineIds.indexOf(spineId);
                            if (indexOf != -1) {
                                strokes.add(indexOf + 1, stroke);
                            }
                            strokeCursor.moveToNext();
                            i++;
                        }
                    }
                }
            }
        } catch (Exception e) {
            // Any exception is printed and the strokes gathered so far are still merged and sent.
            e.printStackTrace();
        } finally {
            if (strokeCursor != null) {
                strokeCursor.close();
            }
            SQLiteDatabase.releaseMemory();
        }

        // The merge below closes a record whenever pageId changes, so it relies on this sort
        // placing strokes of one spine together; a spine split into two runs yields two records.
        Collections.sort(strokes, new BookComparator(1));
        if (strokes.size() > 0) {
            ObjectMapper mapper = new ObjectMapper();
            ArrayNode requests = mapper.createArrayNode();
            ObjectNode body = mapper.createObjectNode();
            ArrayList sent = new ArrayList<>();
            ArrayList merged = new ArrayList<>();
            ObjectMapper curvesMapper = new ObjectMapper();
            ArrayNode curvesNode = curvesMapper.createArrayNode();
            // Run state: the spine being merged, its first stroke that carries the merged record,
            // the largest update time seen and whether any stroke of the run is active.
            String currentSpineId = null;
            InkStroke current = null;
            long updateTime = 0L;
            boolean hasActive = false;

            // Merge the strokes of each spine into one record
            for (InkStroke stroke : (ArrayList<InkStroke>) strokes) {
                if (currentSpineId == null) {
                    currentSpineId = stroke.pageId;
                    updateTime = stroke.getSyncUpdateTime();
                    if (stroke.getSyncStatus() == DeviceStatus.ACTIVE) {
                        // Opacity is alpha divided by 255, so alpha 128 becomes about 0.502.
                        curvesNode.addPOJO(new FreehandCurves(stroke.serializePoints(), stroke.paint.getAlpha() / 255.0F, stroke.getColorHex(), stroke.strokeWidth, stroke.canvasWidth, stroke.canvasHeight));
                        hasActive = true;
                    }
                    current = stroke;
                } else if (currentSpineId.equals(stroke.pageId)) {
                    if (stroke.getSyncStatus() == DeviceStatus.ACTIVE) {
                        curvesNode.addPOJO(new FreehandCurves(stroke.serializePoints(), stroke.paint.getAlpha() / 255.0F, stroke.getColorHex(), stroke.strokeWidth, stroke.canvasWidth, stroke.canvasHeight));
                        hasActive = true;
                    }
                    // The carrier takes the newest update time of its run, e.g. 4, 7, 6 gives 7.
                    if (updateTime < stroke.getSyncUpdateTime()) {
                        updateTime = stroke.getSyncUpdateTime();
                    }
                } else {
                    String json;
                    try {
                        // The spine changed: the run's curves are serialized and cleared for the
                        // next run; a serialization failure clears firstSync and returns before
                        // anything is posted.
                        json = curvesMapper.writeValueAsString(curvesNode);
                        curvesNode.removeAll();
                    } catch (IOException e) {
                        e.printStackTrace();
                        this.firstSync = false;
                        return;
                    }

                    current.source = json;
                    // A run whose first stroke is a deleted marker but which has active strokes is
                    // uploaded as active.
                    if (current.getSyncStatus() == DeviceStatus.DELETED && hasActive) {
                        current.setSyncStatus(DeviceStatus.ACTIVE);
                    }
                    current.setSyncUpdateTime(updateTime);
                    merged.add(current);
                    currentSpineId = stroke.pageId;
                    updateTime = stroke.getSyncUpdateTime();
                    if (stroke.getSyncStatus() == DeviceStatus.ACTIVE) {
                        curvesNode.addPOJO(new FreehandCurves(stroke.serializePoints(), stroke.paint.getAlpha() / 255.0F, stroke.getColorHex(), stroke.strokeWidth, stroke.canvasWidth, stroke.canvasHeight));
                        hasActive = true;
                    } else {
                        hasActive = false;
                    }
                    current = stroke;
                }
            }

            // The last run has no following spine change, so it is closed here in the same way.
            if (current != null) {
                String json;
                try {
                    json = curvesMapper.writeValueAsString(curvesNode);
                } catch (IOException e) {
                    e.printStackTrace();
                    this.firstSync = false;
                    return;
                }

                current.setSyncUpdateTime(updateTime);
                current.source = json;
                if (current.getSyncStatus() == DeviceStatus.DELETED && hasActive) {
                    current.setSyncStatus(DeviceStatus.ACTIVE);
                }
                merged.add(current);
            }

            String model = Build.MODEL;
            for (InkStroke stroke : (List<InkStroke>) merged) {
                stroke.getSyncTime();
                stroke.getSyncUpdateTime();
                String spineId = stroke.pageId;
                // A merged record without its own object id takes the one stored for its spine, so
                // it is sent against that existing id.
                if (stroke.getSyncObjectId() == null && this.objectIds.get(spineId) != null) {
                    stroke.setSyncObjectId((String) this.objectIds.get(spineId));
                }

                try {
                    stroke.setSyncTime(syncTime);
                    HashMap fields = new HashMap();
                    fields.put("domainId", new StringBuilder().append(appId).append("").append(domainId).toString());
                    fields.put("assetUUID", asset.getUuid());
                    fields.put("platform", model);
                    fields.put("", stroke.pageKey);
                    fields.put("spineId", spineId);
                    fields.put("", "android");
                    fields.put("userId", domainId);
                    fields.put("vendor", appId);
                    fields.put("ownerCode", asset.getOwner());
                    // Curves go through d_2.gzipCompress and Base64 with flags 10, the same flags
                    // saveCurves decodes with.
                    fields.put("curves", Base64.encodeToString(d_2.gzipCompress(stroke.source), 10));
                    fields.put("updateTime", stroke.getSyncUpdateTime());
                    fields.put("commitStatus", EditState.MERGED.value);
                    fields.put("syncTime", stroke.getSyncTime());
                    // Any exception drops this stroke from both requests and sent, keeping the two
                    // lists in the same order.
                    ObjectNode request = this.toRequestNode(fields, stroke.getSyncObjectId());
                    requests.add(request);
                    sent.add(stroke);
                } catch (Exception e) {
                    e.toString();
                }
            }

            if (requests.size() > 0) {
                try {
                    body.put("requests", requests);
                    // Responses are matched to strokes by position and applied only when their
                    // count equals the number sent; otherwise nothing is written back.
                    List responses = this.postBatch(mapper.writeValueAsString(body));
                    if (responses != null && responses.size() == sent.size()) {
                        for (int i = 0; i < sent.size(); i++) {
                            InkStroke stroke = (InkStroke) sent.get(i);
                            SyncResponse response = (SyncResponse) responses.get(i);
                            boolean updated;
                            // A success counts as an update when it supplies an object id the
                            // stroke lacked, or when the stroke already has an id and the response
                            // has updatedAt; the record lookup here uses the asset id instead of a
                            // brn.
                            if (response.getSuccess() != null) {
                                if (stroke.getSyncObjectId() == null && response.getSuccess().getObjectId() != null) {
                                    stroke.setSyncObjectId(response.getSuccess().getObjectId());
                                    updated = true;
                                } else if (stroke.getSyncObjectId() == null || response.getSuccess().getUpdatedAt() == null) {
                                    updated = false;
                                } else {
                                    updated = true;
                                }

                                SyncRecord record = recordStore.findByFourKeys(asset.getVendor(), asset.getUserId(), asset.getId(), stroke.pageId);
                                if (record != null) {
                                    record.editState = EditState.MERGED.value;
                                    recordStore.updateRecord(record);
                                }
                            } else {
                                updated = false;
                            }

                            // Only updated strokes are written back; a failed write clears
                            // firstSync, while an IOException from the post is only printed.
                            if (updated && !strokeStore.updateSync(stroke)) {
                                this.firstSync = false;
                            }
                        }
                    }
                } catch (IOException e) {
                    e.printStackTrace();
                }
            }
        }
    }
}
