/*
 * Runs one of three background jobs, chosen by the constructor through mode. Mode 0 removes
 * downloaded assets from the database and the file system. Mode 1 lends an asset for a book entry
 * and retries once after re-login. Any other mode posts a report record to a cloud endpoint. The
 * generic Object fields carry different values in each mode, so each branch of doInBackground,
 * onPreExecute and onPostExecute casts them to what its constructor stored. The background step
 * leaves its outcome in succeeded, extra and key, and onPostExecute reads those fields to pick a
 * dialog and then notifies the listeners.
 */
package app.asset.task;

import app.zalnetor.ZalneTorBase;

import app.assetupdate.BooleanSuccessListener;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.ContentValues;
import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.fragment.app.m;

import com.bumptech.glide.c_2;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.assetboxbasic.R;
import com.ralrelix.cloud.ReportSData;
import com.ralrelix.cloud.SData;
import com.ralrelix.cloud.SyncResponse;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.LoginResult;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.ReadingDataType;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.vo.AssetMessageVO;

import app.storage.AssetDao;
import app.storage.AssetStore;
import app.storage.DatabaseHelper;
import app.util.AppHelper;
import app.util.DownloadManager;
import app.galsavo.ZalneTorBaseActivity;
import app.cloud.CloudSyncTask;
import app.cloud.NoOpSync;
import app.remote.api.AssetClient;
import network.NetworkMonitor;
import crypto.AppContext;
import colors.ColorNames;
import decoder.StringDecoder;
import text.StringUtils;

import java.io.File;
import java.io.InputStream;
import java.io.Serializable;
import java.lang.ref.WeakReference;
import java.net.URLEncoder;
import java.security.MessageDigest;
import java.util.ArrayList;
import java.util.Date;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;

import org.codehaus.jackson.JsonFactory;
import org.codehaus.jackson.JsonParser;
import org.codehaus.jackson.JsonToken;
import org.codehaus.jackson.map.DeserializationConfig;
import org.codehaus.jackson.map.ObjectMapper;
import org.codehaus.jackson.node.ArrayNode;
import org.codehaus.jackson.node.ObjectNode;
import org.sqlite.database.sqlite.SQLiteDatabase;

/**
 * Extends the raw AsyncTask, so parameters, progress and result are all Object. Every
 * doInBackground branch returns null, and results travel through the public fields instead.
 */
public final class AssetTask extends AsyncTask {

    /**
     * Set to 0 by the two list constructors, 1 by the asset constructor and 2 by the AppContext
     * constructor. Mode 2 reaches the default branches.
     */
    public final int mode;
    /**
     * Holds a WeakReference to a Context in modes 0 and 1, but holds the AppContext itself in mode
     * 2, so the cast depends on the mode.
     */
    public final Object contextRef;
    /**
     * Holds the list of assets to delete in mode 0 and the Asset to lend in mode 1. The default
     * branch of onPostExecute reads it as a BooleanSuccessListener.
     */
    public Object target;
    /**
     * Holds an AssetDao whose database receives the image-row deletes in mode 0. In mode 1 it
     * holds the option string passed as the last argument of lendAsset.
     */
    public Object secondary;
    /**
     * Holds the AssetStore that updates status columns in mode 0. In mode 1 it holds the target
     * vendor string, which is set to null when it matches the book key.
     */
    public Object store;
    /**
     * Holds the AssetDao for the format-table update in mode 0 and the asset uuid in mode 1. In
     * the report mode it receives the resulting objectId, or null.
     */
    public Object key;
    /**
     * Holds the AssetDao whose database contains CloudSyncTime in mode 0. In mode 1 it holds the
     * BookEntry found for the asset's vendor.
     */
    public Object session;
    /**
     * Holds three key suffixes in mode 0. In mode 1 it holds the lend response, which stays null
     * when the device is offline.
     */
    public Object extra;
    /**
     * In mode 0 it decides whether the success alert appears. In mode 1 it becomes true only after
     * a 200 lend response has been processed without an exception.
     */
    public boolean succeeded;
    /**
     * Holds the TaskListener objects that are called after modes 0 and 1 show their dialogs.
     */
    public Serializable listeners;

    /**
     * Builds the same delete task as the two-argument constructor, but ends with succeeded false,
     * so no success alert appears after the deletion.
     */
    public AssetTask(ArrayList param, Context context, int variant){
        super();
        mode = 0;
        succeeded = true;
        listeners = new ArrayList();
        // In the non-epub delete path, each suffix is joined to a per-asset JSON key to build one
        // CloudSyncTime key to remove.
        extra = new String[]{
            "hejReadingProgress",
            "hejBookmark",
            "hejFreehand"
        };
        // The context is held weakly so the task does not keep an activity reachable.
        // onPostExecute returns early once the context is gone.
        contextRef = new WeakReference(context);
        target = param;
        // Each DAO serves one deletion step in mode 0: key for the format update, secondary for
        // the image rows and session for CloudSyncTime.
        store = new AssetStore(1);
        secondary = new AssetDao(3);
        key = new AssetDao(1);
        session = new AssetDao(15);
        // This replaces the true assigned above, so tasks built by this constructor start with
        // succeeded false.
        succeeded = false;
    }

    /**
     * Builds the delete task with succeeded left true, so onPostExecute shows the
     * delete-successful alert.
     */
    public AssetTask(Context context, ArrayList arraylist){
        super();
        mode = 0;
        succeeded = true;
        listeners = new ArrayList();
        extra = new String[]{
            "hejReadingProgress",
            "hejBookmark",
            "hejFreehand"
        };
        contextRef = new WeakReference(context);
        target = arraylist;
        store = new AssetStore(1);
        secondary = new AssetDao(3);
        key = new AssetDao(1);
        session = new AssetDao(15);
    }

    /**
     * Builds the lend task. The asset supplies the uuid that lendAsset receives, and targetVendor
     * and option are passed through to lendAsset.
     */
    public AssetTask(Context context, Asset asset, String targetVendor, String option){
        super();
        mode = 1;
        listeners = new ArrayList();
        succeeded = false;
        contextRef = new WeakReference(context);
        target = asset;
        store = targetVendor;
        secondary = option;
        key = asset.getUuid();
        // Mode 1 dereferences session directly, so findBook must return a BookEntry for the
        // asset's vendor.
        session = PlaybackTimeline.getInstance().findBook(asset.getVendor());
    }

    /**
     * Builds the report task. The default branch of doInBackground reads store as an Asset and
     * reads secondary, session, extra and listeners as strings, so those public fields must be
     * assigned before execute.
     */
    public AssetTask(AppContext appcontext){
        super();
        mode = 2;
        succeeded = true;
        store = null;
        contextRef = appcontext;
    }

    /**
     * Builds the directory sdcardDataPath + bookKey/delegateUserId/<c_2.suffixForMimeType result>/
     * for the given format and passes it to the book entry's drmHelper.isRegistered. Mode 1 calls
     * it after a successful lend, once per chosen format.
     */
    public void updateFilePath(String format) {
        BookEntry bookEntry = (BookEntry) session;
        Asset asset = (Asset) target;
        bookEntry.drmHelper.isRegistered(AppConfig.sdcardDataPath + bookEntry.bookKey
                + "/" + asset.getDelegateUserId() + "/" + c_2.suffixForMimeType(asset.getId(), format) + "/");
    }

    @Override
    public final Object doInBackground(Object aobj[]){
        // The default branch handles mode 2, the report upload. Case 1 lends an asset and case 0
        // deletes assets.
        switch(this.mode){
        default: {
            String userId = ((Asset) store).getUserId();
            String vendor = ((Asset) store).getVendor();
            Asset asset = (Asset) store;
            AppContext appContext = (AppContext) contextRef;
            // The sync task supplies the HTTP client, base URL, class name, toRequestNode and
            // postBatch that the rest of this branch uses.
            CloudSyncTask syncTask = new NoOpSync(asset, userId, vendor, "epubBugReport", appContext);
            String preloadState = (String) secondary;
            String annotation = (String) session;
            String bookmark = (String) extra;
            String dataStr = (String) listeners;
            String objectId;
            try {
                // Joins vendor and userId with a dash and hashes the result, which gives each
                // vendor and user pair a fixed domainId.
                String domainSource = vendor + "-" + userId;
                byte[] digest;
                try {
                    // SHA-1 produces 20 bytes, so domainId comes out as 40 lowercase hex
                    // characters.
                    MessageDigest instance = MessageDigest.getInstance("SHA-1");
                    instance.update(domainSource.getBytes("UTF-8"));
                    digest = instance.digest();
                } catch (Exception e) {
                    e.printStackTrace();
                    digest = null;
                }
                // 转为小写十六进制字符串
                StringBuilder hexBuilder = new StringBuilder();
                for (byte value : digest) {
                    // A negative byte is sign-extended when promoted to int. The mask keeps only
                    // the high nibble: -85 (0xAB) becomes 0xFFFFFFAB, then >>>4 and &0xf give 10.
                    int halfByte = value >>> 4 & 0xf;
                    int halves = 0;
                    // The loop runs twice per byte. halves is 0 on the first check and 1 on the
                    // second, so the loop emits the high nibble and then the low nibble set below.
                    do {
                        if (halfByte >= 0 && halfByte <= 9) {
                            // Adding 48 maps 0..9 to '0'..'9'. Adding 87 maps 10..15 to 'a'..'f',
                            // so 10 + 87 = 97 gives 'a'.
                            hexBuilder.append((char) (halfByte + 48));
                        } else {
                            hexBuilder.append((char) (halfByte + 87));
                        }
                        halfByte = value & 0xf;
                    } while (halves++ < 1);
                }
                String domainId = hexBuilder.toString();
                String id = asset.getId();
                ObjectMapper mapper = new ObjectMapper();
                ObjectNode node = mapper.createObjectNode();
                node.put("domainId", domainId);
                node.put("", id);
                // The JSON filter holds domainId and the asset id and is URL-encoded into the
                // query string. The limit=1 parameter asks for at most one existing record.
                String query = "where=" + URLEncoder.encode(mapper.writeValueAsString(node));
                // A null stream is treated the same as finding no existing record.
                InputStream stream = syncTask.client.execute(syncTask.baseUrl + syncTask.className + "?" + query + "&limit=1");
                SData data;
                if (stream != null) {
                    JsonFactory factory = new JsonFactory();
                    ObjectMapper readMapper = new ObjectMapper(factory);
                    // Unknown properties are ignored, so extra fields from the server do not break
                    // the mapping to ReportSData.
                    readMapper.configure(DeserializationConfig.Feature.FAIL_ON_UNKNOWN_PROPERTIES, false);
                    factory.setCodec(readMapper);
                    JsonParser parser = factory.createJsonParser(stream);
                    List results = null;
                    JsonToken token;
                    // Scanning stops at the first END_OBJECT token met at this level. When the
                    // field name results appears, the next token (the array start) is read as a
                    // list of ReportSData, which consumes the nested objects.
                    while ((token = parser.nextToken()) != null && token != JsonToken.END_OBJECT) {
                        if ("results".equals(parser.getCurrentName())) {
                            parser.nextToken();
                            results = (List) readMapper.readValue(parser,
                                    readMapper.getTypeFactory()
                                    .constructCollectionType(List.class, ReportSData.class));
                        }
                    }
                    // Only the first match is used. A missing or empty results list means no
                    // record exists yet.
                    if (results != null && results.size() > 0) {
                        data = (ReportSData) results.get(0);
                    } else {
                        data = null;
                    }
                } else {
                    data = null;
                }
                // A null objectId means no record matched. The objectId is passed with the fields
                // to toRequestNode.
                if (data != null) {
                    objectId = data.getObjectId();
                } else {
                    objectId = null;
                }
                // Converts milliseconds to whole seconds. For example, 1700000000123 ms becomes
                // 1700000000.
                long updateTime = new Date().getTime() / 1000L;
                HashMap map = new HashMap<>();
                map.put("domainId", domainId);
                map.put("assetUUID", asset.getUuid());
                map.put("", id);
                map.put("", "android");
                map.put("preloadState", preloadState);
                map.put("annotation", annotation);
                map.put("bookmark", bookmark);
                map.put("updateTime", updateTime);
                map.put("dataStr", dataStr);
                // The body sent is {"requests":[requestNode]}, a batch with one request.
                ObjectNode requestNode = syncTask.toRequestNode(map, objectId);
                ArrayNode requestArray = mapper.createArrayNode();
                requestArray.add(requestNode);
                ObjectNode batchNode = mapper.createObjectNode();
                batchNode.put("requests", requestArray);
                List responses = syncTask.postBatch(mapper.writeValueAsString(batchNode));
                // Only the first response is checked. Its objectId is used only when no existing
                // record was found, so an existing objectId is kept.
                if (responses != null && responses.size() > 0) {
                    SyncResponse response = (SyncResponse) responses.get(0);
                    if (response.getSuccess() != null && objectId == null) {
                        objectId = response.getSuccess().getObjectId();
                    }
                }
            } catch (Exception e) {
                e.printStackTrace();
                objectId = null;
            }
            // onPostExecute picks its message by whether key is null.
            this.key = objectId;
            return null;
        }
        case 1: {
            // When offline, the branch publishes -2 as progress and never contacts the server.
            // extra stays null, so onPostExecute shows the borrow-again error.
            if(NetworkMonitor.getInstance().isConnected()){
                BookEntry bookEntry = (BookEntry) session;
                // When the target vendor equals the book key, lendAsset receives null for that
                // argument instead.
                if(((BookEntry) session).bookKey.equals((String)(store))){
                    store = null;
                }
                Asset asset = (Asset) target;
                b_2.o((new StringBuilder())
                        .append(((Asset) target).getUuid())
                        .toString());
                AssetClient assetClient = new AssetClient(bookEntry);
                // Arguments are, in order: the session serial id, the asset uuid, the book key,
                // the target vendor (or null) and the option string.
                AssetMessageVO vo = assetClient.lendAsset(bookEntry.bookSession.serialId, (String) key, bookEntry.bookKey, (String)store, (String) secondary);
                extra = vo;
                if (extra != null){
                    // 如果返回403并且错误码为-101，重新登录后再请求
                    if(((AssetMessageVO) (extra)).getResponseCode() == 403 && ((AssetMessageVO)extra).getErrorCode() == -101 && !"".equals(bookEntry.bookSession.serialId))
                        try
                        {
                            // The retry logs in with the stored user name and password. Only a 200
                            // login replaces and saves the serial id and repeats the lend request.
                            // The case with an empty serial id is left for onPostExecute to
                            // report.
                            AssetClient assetclient1 = new AssetClient(bookEntry);
                            LoginResult loginresult = assetclient1.login(bookEntry.bookSession.userName, bookEntry.bookSession.password);
                            if(loginresult.getResponseCode() == 200)
                            {
                                // The new serial id is written to the shared BookEntry session
                                // before it is saved, so the retried lend request uses it.
                                bookEntry.bookSession.serialId = loginresult.getSerialId();
                                (new AssetStore(10)).saveAccount(bookEntry.bookSession);
                                extra = new AssetClient(bookEntry).lendAsset(bookEntry.bookSession.serialId, (String) key,
                                        bookEntry.bookKey, (String) store, (String) secondary);
                            }
                        }
                        catch(Exception exception)
                        {
                            // If the login or the retry fails, extra keeps the first 403 response.
                            exception.printStackTrace();
                        }
                    if(((AssetMessageVO) (extra)).getResponseCode() == 200)
                        try
                        {
                            // Video assets only update the non-epub path. Other types prefer the
                            // epub path when epub files exist. For example, if epub is NOUSE and
                            // non-epub is downloaded, the non-epub format string is used.
                            if("video".equals(asset.getType())){
                                if(asset.getNonepubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
                                    updateFilePath(asset.getNonepubFormatString());
                                }
                            } else { //其他类型资源 优先展示epub类型
                                // A format counts as having files on disk only when its status is
                                // neither NOUSE nor UN_DOWNLOAD.
                                if((asset.getEpubDownloadStatus() != DownloadStatus.NOUSE && asset.getEpubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) ||
                                        asset.getNonepubDownloadStatus() != DownloadStatus.NOUSE && asset.getNonepubDownloadStatus() != DownloadStatus.UN_DOWNLOAD)
                                // 借阅成功，更新下载路径
                                {
                                    if (asset.getEpubDownloadStatus() != DownloadStatus.NOUSE &&
                                            asset.getEpubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
                                        updateFilePath(asset.getEpubFormatString());
                                    }
                                    else if(asset.getNonepubDownloadStatus() != DownloadStatus.NOUSE &&
                                            asset.getNonepubDownloadStatus() != DownloadStatus.UN_DOWNLOAD) {
                                        updateFilePath(asset.getNonepubFormatString());
                                    }
                                }
                            }
                            // Reached on any 200 response, even when no path needed updating. An
                            // exception from updateFilePath skips this line and leaves succeeded
                            // false.
                            succeeded = true;
                        }
                        catch(Exception exception1)
                        {
                            exception1.printStackTrace();
                        }
                }
            } else {
                publishProgress(new Integer[]{
                    Integer.valueOf(-2)
                });
            }
            return null;
        }

        case 0: {
            // Blocks new downloads, pauses running ones, then polls every 500 ms until the manager
            // is idle. This keeps files from being written while they are deleted. Downloads
            // resume after the last asset.
            DownloadManager.getInstance().enabled.set(false);
            DownloadManager.getInstance().pauseAll();
            while (!DownloadManager.getInstance().isIdle()) {
                try
                {
                    Thread.sleep(500L);
                } catch (InterruptedException e) {
                    // An interrupt is only logged, and polling continues until the manager is
                    // idle.
                    e.printStackTrace();
                }
            }

            List assets = (List) target;
            int size = assets.size();
            // The label lets the vendor check further down skip folder deletion for the current
            // asset and move on to the next one.
            assetLoop:
            for(int i = 0; i < size; i++)
            {
                Asset asset = (Asset) assets.get(i);
                // Only the first format's mimetype decides between the epub path and the other
                // path, so each asset needs at least one format.
                String mimetype = ((Format) asset.getFormats().get(0)).getMimetype();
                String serialId = asset.getSerialId();
                AssetDao formatDao = (AssetDao) key;
                ContentValues values = new ContentValues();
                int columnSeed = b_2.s();
                // The column, table and where clause are produced at run time by helper calls. The
                // update sets that column to 0 for rows matching the serial id and mimetype.
                values.put(b_2.t(4,
                        columnSeed * 3 % columnSeed != 0 ? StringDecoder.decode(40, "") : ""), Integer.valueOf(0));
                int tableSeed = b_2.s();
                String formatTable = b_2.t(243,
                        tableSeed * 5 % tableSeed != 0 ? StringDecoder.decode(72, "") : "");
                int whereSeed = b_2.s();
                String formatWhere = b_2.t(97,
                        whereSeed * 2 % whereSeed != 0 ? StringDecoder.decode(20, "") : "");
                formatDao.database.update(formatTable, values, formatWhere, new String[]{serialId, mimetype});
                ((Format) asset.getFormats().get(0)).setDownloadedItem(0L);
                AssetDao imageDao = (AssetDao) secondary;
                AssetStore assetStore = (AssetStore) store;
                // The epub path clears the per-asset preferences file EPUB_SETTING_<id>, removes
                // image rows, marks the epub status UN_DOWNLOAD and deletes reading and progress
                // rows keyed by the serial id.
                if(mimetype.contains("epub+zip")) {
                    ((Context) ((WeakReference) contextRef).get()).getSharedPreferences((new StringBuilder())
                            .append("EPUB_SETTING_")
                            .append(asset.getId())
                            .toString(), 0).edit().clear().commit();
                    // The finally block releases SQLite memory even when the delete throws.
                    try {
                        SQLiteDatabase imageDb = imageDao.database;
                        int imageTableSeed = StringDecoder.seed();
                        String imageTable = StringDecoder.decode(1113,
                                imageTableSeed * 3 % imageTableSeed != 0 ? b_2.t(116, "") : "");
                        int imageWhereSeed = StringDecoder.seed();
                        // The last argument is "1" here and "0" in the non-epub path, so the image
                        // rows for each format type are removed separately.
                        imageDb.delete(imageTable,
                                StringDecoder.decode(875,
                                imageWhereSeed * 3 % imageWhereSeed == 0 ? "" : b_2.t(59, "")),
                                new String[]{asset.getUserId(), asset.getId(), asset.getVendor(), "1"});
                    } finally {
                        SQLiteDatabase.releaseMemory();
                    }
                    asset.setEpubDownloadStatus(DownloadStatus.UN_DOWNLOAD);
                    // Stores the enum's numeric value as a string in downloadEpubStatus, matching
                    // the in-memory status set just above.
                    assetStore.updateColumn(asset.getSerialId(), "downloadEpubStatus", String.valueOf(DownloadStatus.UN_DOWNLOAD.value));
                    int prefixSeed = b_2.s();
                    StringBuilder resetBuilder = m.p(5,
                            prefixSeed * 4 % prefixSeed == 0 ? "" : b_2.t(98, ""));
                    int middleSeed = b_2.s();
                    resetBuilder.append(b_2.t(6,
                            middleSeed * 5 % middleSeed == 0 ? "" : b_2.t(9, "")));
                    // Completes a SQL statement from the built pieces and DeviceStatus.ACTIVE. The
                    // statement runs on the shared DatabaseHelper database.
                    int suffixSeed = StringUtils.appendValue(DeviceStatus.ACTIVE, resetBuilder);
                    String resetSql = ColorNames.complete(-21,
                            suffixSeed * 2 % suffixSeed != 0 ? b_2.t(36, "") : "",
                            resetBuilder);
                    SQLiteDatabase database = DatabaseHelper.getDatabase();
                    database.execSQL(resetSql);
                    int readTableSeed = b_2.s();
                    String readTable = b_2.t(3,
                            readTableSeed * 4 % readTableSeed != 0 ? b_2.t(103, "") : "");
                    int readWhereSeed = b_2.s();
                    // Removes rows for this asset by its serial id.
                    database.delete(readTable,
                            b_2.t(36,
                            readWhereSeed * 2 % readWhereSeed != 0 ? StringDecoder.decode(96, "") : ""),
                            new String[]{asset.getSerialId()});
                    int firstUnusedSeed = StringDecoder.seed();
                    StringDecoder.decode(100,
                            firstUnusedSeed * 5 % firstUnusedSeed == 0 ? "" : StringDecoder.decode(42, ""));
                    int secondUnusedSeed = StringDecoder.seed();
                    StringDecoder.decode(44,
                            secondUnusedSeed * 5 % secondUnusedSeed != 0 ? b_2.t(57, "") : "");
                    SQLiteDatabase progressDb = DatabaseHelper.getDatabase();
                    int progressSqlSeed = StringDecoder.seed();
                    // Runs a prepared statement on the shared database before the progress rows
                    // are deleted by serial id.
                    progressDb.execSQL(StringDecoder.decode(-38,
                            progressSqlSeed * 4 % progressSqlSeed == 0 ? "" : b_2.t(102, "")));
                    int progressTableSeed = StringDecoder.seed();
                    String progressTable = StringDecoder.decode(9,
                            progressTableSeed * 4 % progressTableSeed != 0 ? b_2.t(80, "") : "");
                    int progressWhereSeed = StringDecoder.seed();
                    progressDb.delete(progressTable,
                            StringDecoder.decode(62,
                            progressWhereSeed * 2 % progressWhereSeed == 0 ? "" : b_2.t(77, "")),
                            new String[]{asset.getSerialId()});
                } else {
                    // The non-epub path mirrors the epub one. It also clears the CloudSyncTime
                    // keys and the freehand rows for the asset.
                    try {
                        SQLiteDatabase imageDb = imageDao.database;
                        int imageTableSeed = StringDecoder.seed();
                        String imageTable = StringDecoder.decode(2115,
                                imageTableSeed * 4 % imageTableSeed != 0 ? StringDecoder.decode(104, "") : "");
                        int imageWhereSeed = StringDecoder.seed();
                        imageDb.delete(imageTable,
                                StringDecoder.decode(138,
                                imageWhereSeed * 4 % imageWhereSeed == 0 ? "" : StringDecoder.decode(121, "")),
                                new String[]{asset.getUserId(), asset.getId(), asset.getVendor(), "0"});
                    } finally {
                        SQLiteDatabase.releaseMemory();
                    }
                    asset.setNonepubDownloadStatus(DownloadStatus.UN_DOWNLOAD);
                    // Records UN_DOWNLOAD in downloadHejStatus, matching the non-epub status set
                    // on the object.
                    assetStore.updateColumn(asset.getSerialId(), "downloadHejStatus", String.valueOf(DownloadStatus.UN_DOWNLOAD.value));
                    String vendor = asset.getVendor();
                    String userId = asset.getUserId();
                    String _id = asset.getId();
                    ObjectMapper mapper = new ObjectMapper();
                    ObjectNode node = mapper.createObjectNode();
                    // This domainId is the plain vendor-userId text, not the SHA-1 hex used by the
                    // report branch.
                    node.put("domainId", vendor + "-" + userId);
                    node.put("", _id);
                    String nodeid;
                    try {
                        nodeid = mapper.writeValueAsString(node);
                    } catch (Exception e1) {
                        e1.printStackTrace();
                        nodeid = "";
                    }

                    // Runs one CloudSyncTime delete per suffix in extra. Each key is built from
                    // nodeid, an underscore and the suffix, so three keys are removed per asset.
                    for(int k = 0; k < ((String[])(extra)).length; k++)
                    {
                        String theKey = StringUtils.newBuilder(nodeid, "_")
                                .append(((String[])(extra))[k])
                                .toString();
                        ((AssetDao)(session)).database.delete("CloudSyncTime", "theKey=?", new String[]{theKey});
                    }

                    int firstUnusedSeed = b_2.s();
                    b_2.t(34,
                            firstUnusedSeed * 5 % firstUnusedSeed != 0 ? b_2.t(106, "") : "");
                    int secondUnusedSeed = b_2.s();
                    b_2.t(1,
                            secondUnusedSeed * 4 % secondUnusedSeed != 0 ? StringDecoder.decode(25, "") : "");
                    SQLiteDatabase database = DatabaseHelper.getDatabase();
                    int progressSqlSeed = b_2.s();
                    database.execSQL(b_2.t(549,
                            progressSqlSeed * 2 % progressSqlSeed != 0 ? StringDecoder.decode(99, "") : ""));
                    int freehandTableSeed = StringDecoder.seed();
                    String freehandTable = StringDecoder.decode(2303,
                            freehandTableSeed * 4 % freehandTableSeed == 0 ? "" : b_2.t(88, "9=722"));
                    int freehandWhereSeed = StringDecoder.seed();
                    // The arguments are vendor, userId, asset id and the HEJFREEHAND type value,
                    // so only freehand data for this asset is removed.
                    database.delete(freehandTable,
                            StringDecoder.decode(73,
                            freehandWhereSeed * 3 % freehandWhereSeed != 0 ? b_2.t(41, "") : ""),
                            new String[] {
                        asset.getVendor(), asset.getUserId(), asset.getId(), ReadingDataType.HEJFREEHAND.value
                    });
                }
                // Assets from this vendor can share a folder. If another asset of the same vendor
                // returned by findAssets still has this format downloaded, the folder is kept and
                // the loop moves to the next asset.
                boolean isRalrelix = "ralrelix".equals(asset.getVendor());
                if(isRalrelix)
                {
                    boolean noPackage = TextUtils.isEmpty(asset.getPackageId());
                    String formatSuffix;
                    if(mimetype.contains("epub+zip"))
                    {
                        formatSuffix = "_EPUB";
                    } else
                    {
                        formatSuffix = "_ELSE";
                    }
                    // The do/while(true) loop with a break is a plain iteration over findAssets,
                    // and noPackage is passed to that call.
                    Iterator iterator = assetStore.findAssets(asset.getId(), noPackage).iterator();
                    do
                    {
                        if(!iterator.hasNext())
                        {
                            break;
                        }
                        Asset other = (Asset)iterator.next();
                        // For the epub path, another asset counts as downloaded when its epub
                        // status is neither NOUSE nor UN_DOWNLOAD. The other path checks the
                        // non-epub status instead.
                        if("ralrelix".equals(other.getVendor()) && !("_EPUB".equals(formatSuffix) ? other.getEpubDownloadStatus() == DownloadStatus.NOUSE || other.getEpubDownloadStatus() == DownloadStatus.UN_DOWNLOAD : other.getNonepubDownloadStatus() == DownloadStatus.NOUSE || other.getNonepubDownloadStatus() == DownloadStatus.UN_DOWNLOAD))
                        {
                            // 其他hyread资源仍已下载，保留文件夹
                            continue assetLoop;
                        }
                    } while(true);
                }
                // The folder path is sdcardDataPath + vendor/delegateUserId/<c_2.suffixForMimeType
                // result>. updateFilePath uses bookKey in place of vendor.
                String folderPath = (new StringBuilder())
                        .append(AppConfig.sdcardDataPath)
                        .append(asset.getVendor())
                        .append("/")
                        .append(asset.getDelegateUserId())
                        .append("/")
                        .append(c_2.suffixForMimeType(asset.getId(), mimetype))
                        .toString();
                File folder = new File(folderPath);
                if(folder.exists())
                {
                    // listFiles returns null for an unreadable directory, and that case skips the
                    // cleanup.
                    File files[] = folder.listFiles();
                    if(files != null)
                    {
                        for(int l = 0; l < files.length; l++)
                        {
                            if(files[l].getPath().contains(".nomedia"))
                            {
                                continue;
                            }
                            // Top-level files are deleted unless the path contains .nomedia.
                            // Inside subdirectories, sleepCover.jpg is deleted first, and other
                            // entries whose path contains Cover or .nomedia are kept. For example,
                            // sub/sleepCover.jpg is removed even though its path contains Cover.
                            if(!files[l].isDirectory())
                            {
                                files[l].delete();
                            } else{
                                File children[] = (files[l]).listFiles();
                                if(children != null)
                                {
                                    int j = 0;
                                    while(j < children.length)
                                    {
                                        if(children[j].isFile() && children[j].getPath().contains("sleepCover.jpg"))
                                        {
                                            children[j].delete();
                                        } else
                                        if(!children[j].getPath().contains("Cover") && !children[j].getPath().contains(".nomedia"))
                                        {
                                            if(children[j].isDirectory())
                                            {
                                                AppHelper.deleteRecursively(children[j]);
                                            } else
                                            {
                                                children[j].delete();
                                            }
                                        }
                                        j++;
                                    }
                                }
                            }
                        }
                    }
                }
                // File.delete fails on a non-empty directory, so the folder stays whenever cover
                // or .nomedia entries were kept.
                folder.delete();
            }
            // Called once after the whole asset list has been processed.
            DownloadManager.getInstance().resumeAll();

            return null;
        }
        }

    }

    @Override
    public final void onPostExecute(Object result){
        switch (mode){
            case 0:
            case 1:
                // Modes 0 and 1 do nothing once the context has been collected.
                if(((WeakReference)contextRef).get() == null){
                        return;
                }
                // A finishing or destroyed activity also returns early. In both early returns the
                // listeners are not notified.
                if(((Activity)((WeakReference) (contextRef)).get()).isFinishing() || ((ZalneTorBaseActivity)((WeakReference)contextRef).get()).destroyed){
                    return;
                }
                // The delete mode dismisses the wait dialog first and shows the success alert only
                // when succeeded is true.
                if(mode == 0){
                    ((ZalneTorBase)((WeakReference)contextRef).get()).dismissProgressDialog();
                    if(succeeded){
                        Context context = (Context) ((WeakReference) contextRef).get();
                        (new AlertDialog.Builder(context, 0)).setTitle(R.string.common_alert).setMessage(R.string.delete_successfully).setPositiveButton(R.string.common_confirm, null).show();
                    }
                } else {
                    if(extra != null){
                        String userMsg = ((AssetMessageVO) (extra)).getUserMessage();
                        // A server message that mentions an incorrect user is replaced with a
                        // localized message naming the book title.
                        if(userMsg != null && userMsg.contains("Incorrect user"))
                        {
                            userMsg = ((Context) (((WeakReference) (contextRef)).get())).getString(R.string.asset_box_incorrect_error, new Object[] {
                                (((BookEntry) (session)).bookTitle)
                            });
                        }
                        // A 403 with error -101 and an empty serial id removes the book from
                        // PlaybackTimeline and shows the serial error instead. Any other non-null
                        // response shows its user message, including a 200 response.
                        if(extra != null && ((AssetMessageVO) (extra)).getResponseCode() == 403 && ((AssetMessageVO) (extra)).getErrorCode() == -101 && "".equals(((BookEntry) (session)).bookSession.serialId))
                        {
                            // 没有序列号
                            PlaybackTimeline.getInstance().removeBook(((BookEntry) (session)));
                            userMsg = ((Context) (((WeakReference) (contextRef)).get())).getString(R.string.serial_error, new Object[] {
                                (((BookEntry) (session)).bookTitle)
                            });
                        }
                        Context context1 = (Context) ((WeakReference) contextRef).get();
                        AlertDialog.Builder builder = new AlertDialog.Builder(context1, 0);
                        builder.setMessage(userMsg);
                        // The dialog has no buttons, and its message comes from the server or one
                        // of the replacements above.
                        builder.show();
                    } else {
                        // A null response shows the generic borrow-again error, which covers the
                        // offline case.
                        Context context1 = (Context) ((WeakReference) contextRef).get();
                        AlertDialog.Builder builder = new AlertDialog.Builder(context1, 0);
                        builder.setMessage(((Context) ((WeakReference) contextRef).get()).getString(R.string.borrow_again_error));
                        builder.show();
                    }
                    ((ZalneTorBase)((WeakReference)contextRef).get()).dismissProgressDialog();
                }
                // Listeners are called after the dialogs are shown, in list order.
                for (Iterator iterator = ((ArrayList) listeners).iterator(); iterator.hasNext();) {
                    TaskListener listener = (TaskListener) iterator.next();
                    listener.onTaskFinished();
                }

                return;

            // Report mode shows a dialog on the listener's activity, if a listener is set.
            default:

                super.onPostExecute((Void)result);
                succeeded = true;

                BooleanSuccessListener listener = (BooleanSuccessListener)target;
                if (listener != null) {
                    String objectId = (String) key;
                    String message;

                    // The message depends on whether key holds an objectId. The non-null case adds
                    // the objectId through StringUtils.appendDecodedText.
                    if(objectId != null)
                    {
                        StringBuilder stringbuilder = new StringBuilder();
                        int seed = StringDecoder.seed();
                        message = StringUtils.appendDecodedText(seed * 2 % seed != 0 ? b_2.t(78, "") : "",
                                -67, stringbuilder, objectId);
                    } else
                    {
                        int seed = StringDecoder.seed();
                        message = StringDecoder.decode(70, seed * 2 % seed != 0 ? StringDecoder.decode(28, "") : "");
                    }

                    PelteToActivity storeassetboxactivity = listener.activity;
                    AlertDialog.Builder builder = (new AlertDialog.Builder(storeassetboxactivity)).setMessage(message);
                    int buttonSeed = StringDecoder.seed();
                    // The positive button has a null listener, so pressing it only closes the
                    // dialog.
                    builder.setPositiveButton(StringDecoder.decode(80, buttonSeed * 4 % buttonSeed != 0 ? b_2.t(124, "") : ""), null).create().show();
                }
        }
    }

    @Override
    public final void onPreExecute(){
        switch(mode) {
            case 0:
                String s12 = ((Context) ((WeakReference) contextRef).get()).getString(R.string.common_wait);
                String s13 = ((Context) ((WeakReference) contextRef).get()).getString(R.string.deleting);
                // The dialog message is the deleting string followed by three dots. Mode 1 builds
                // the processing string the same way.
                String dialogMessage = (new StringBuilder()).append(s13).append("...").toString();
                ((ZalneTorBase)((WeakReference) contextRef).get()).showTitledDialog(s12, dialogMessage);
                break;

            case 1:
                String title = ((Context) ((WeakReference) contextRef).get()).getString(R.string.common_wait);
                String message = ((Context) ((WeakReference)contextRef).get()).getString(R.string.processing);
                String dialogMessage1 = (new StringBuilder()).append(message).append("...").toString();
                ((ZalneTorBase)((WeakReference) contextRef).get()).showTitledDialog(title, dialogMessage1);
                break;

            default:
                super.onPreExecute();
                succeeded = false;
        }

    }
}
