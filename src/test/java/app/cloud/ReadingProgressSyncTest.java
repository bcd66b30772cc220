package app.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;
import android.util.Base64;
import annot.ink.InkStroke;
import app.reader.paint.PaintController;
import app.sync2.LocalDeleteTask;
import com.ralrelix.cloud.FreehandSData;
import android.os.Looper;
import app.download.BookDownloader;
import app.storage.AssetStore;
import app.task.AiRecommendTask;
import backend.BackendServer;
import com.google.gson.JsonArray;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.sun.net.httpserver.HttpServer;
import com.ralrelix.domain.AccountInfo;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.domain.ReadingDataType;
import com.ralrelix.domain.ShelfBook;
import com.ralrelix.metadata.GzipUtils;
import crypto.AppContext;
import java.io.UncheckedIOException;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.Shadows;

/**
 * Cloud sync of reading progress both ways against the back-end stand-in's cloud store
 * (records under /classes/&lt;type&gt;, one /batch reply per record): the local change goes up and
 * keeps the object id the store gives; a newer remote record is handed to the reader as the sync
 * outcome (the conflict the reader asks about), not written over the local one. The audiobook
 * progress and freehand syncs have their own paths (freehand's conflict: a page edited on both sides).
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingProgressSyncTest {
    private BackendServer server;
    private AppContext context;
    private HttpServer replies;

    @Before
    public void start() throws Exception {
        server = new BackendServer(new JsonObject()).start();
        context = new AppContext();
        context.endpoint = server.url() + "/";
        context.clientCode = "app";
        context.accessKey = "key";
    }

    @After
    public void stop() {
        server.stop();
        if (replies != null) replies.stop(0);
    }

    /** A cloud store that answers every request with this body. */
    private void reply(String body) throws Exception {
        replies = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        replies.createContext("/", ex -> {
            byte[] bytes = body.getBytes(StandardCharsets.UTF_8);
            ex.sendResponseHeaders(200, bytes.length == 0 ? -1 : bytes.length);
            ex.getResponseBody().write(bytes);
            ex.close();
        });
        replies.start();
        context.endpoint = "http://127.0.0.1:" + replies.getAddress().getPort() + "/";
    }

    /** A started cloud store that answers every request with an empty body. */
    public static HttpServer emptyReplies() throws java.io.IOException {
        HttpServer empty = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        empty.createContext("/", ex -> {
            ex.sendResponseHeaders(200, -1);
            ex.close();
        });
        empty.start();
        return empty;
    }

    /** Runs a sync step on its own thread; true when it has ended within 20 s. */
    public static boolean ends(Runnable step) throws InterruptedException {
        Thread thread = new Thread(step);
        thread.setDaemon(true);
        thread.start();
        thread.join(20_000);
        return !thread.isAlive();
    }

    /** A book of user u1 at library "lib", stored as the shelf stores it; a fresh id per test (one database per JVM). */
    private static Asset book(String mimetype) {
        Asset asset = new Asset();
        asset.setId("A-" + System.nanoTime());
        asset.setUuid("U" + asset.getId());
        asset.setVendor("lib");
        asset.setUserId("u1");
        Format format = new Format();
        format.setMimetype(mimetype);
        asset.setFormats(new ArrayList<>(Collections.singletonList(format)));
        new AssetStore(1).insertAsset(asset);
        return asset;
    }

    /** Records of the cloud store's class as another device left them. */
    private JsonArray remote(String className, String... json) {
        JsonObject classes = new JsonObject();
        JsonArray records = new JsonArray();
        for (String record : json) records.add(JsonParser.parseString(record));
        classes.add(className, records);
        server.data.add("classes", classes);
        return records;
    }

    /** A book's progress as the reader keeps it. */
    private static void progress(Asset asset, float ratio, long updateTime) {
        ShelfBook local = new ShelfBook(asset.getSerialId(), AssetType.getAssetType(""), "phone"); // as the reader keeps it
        local.progressRatio = ratio;
        local.setSyncStatus(DeviceStatus.ACTIVE);
        local.setSyncUpdateTime(updateTime);
        new AssetStore(7).insertProgress(local);
    }

    /** Two books: A newer here, B newer in the cloud; each book's sync reads that book's records only. */
    @Test
    public void progressGoesUpAndANewerRemoteProgressComesBackAsTheConflictOutcome() throws Exception {
        Asset a = book("application/pdf"), asset = book("application/pdf"); // the page reader's book type "", its record's type VIDEO
        progress(a, 0.4f, 9000);
        progress(asset, 0.25f, 100);
        JsonArray records = remote("ReadingProgress", "{\"objectId\":\"r-9\",\"domainId\":\"u1-lib\",\"updateTime\":5000,"
                + "\"assetUUID\":\"" + asset.getUuid() + "\",\"progress\":0.8,\"spineId\":\"ch3\",\"position\":42}");

        for (Asset book : new Asset[] {a, asset}) {
            BookDownloader.getInstance().session = new SyncOutcome(); // as SyncTask does before a sync
            new ReadingProgressSync(book, "u1", "lib", "ReadingProgress", context).sync();
        }

        // up: each local record is created in the store (the user's domain), and its object id is kept
        assertEquals(3, records.size());
        JsonObject created = records.get(2).getAsJsonObject();
        assertEquals("u1-lib", created.get("domainId").getAsString());
        assertEquals(0.25, created.get("progress").getAsDouble(), 1e-6);
        assertEquals(created.get("objectId").getAsString(), new AssetStore(7).findProgress(asset.getSerialId(), "").getSyncObjectId());

        // down: B's newer remote progress (not A's newer record) is handed to the reader, not written over the local one
        SyncOutcome outcome = BookDownloader.getInstance().session;
        assertNotNull(outcome.item);
        assertTrue(outcome.exists);
        assertEquals(0.8f, outcome.item.progressRatio, 0f);
        assertEquals("r-9", outcome.item.getSyncObjectId());
        assertEquals(0.25f, new AssetStore(7).findProgress(asset.getSerialId(), "").progressRatio, 0f);
    }

    /** A book stored under a serial id it already had (not its record's number): its sync compares the progress kept under that id. */
    @Test
    public void aBookStoredUnderItsOwnSerialIdFindsItsProgressOnSync() throws Exception {
        Asset asset = new Asset();
        asset.setId("A-" + System.nanoTime());
        asset.setUuid("U" + asset.getId());
        asset.setVendor("lib");
        asset.setUserId("u1");
        asset.setSerialId(String.valueOf(1_000_000 + System.nanoTime() % 1_000_000));
        Format format = new Format();
        format.setMimetype("application/pdf");
        asset.setFormats(new ArrayList<>(Collections.singletonList(format)));
        new AssetStore(1).insertAsset(asset);
        progress(asset, 0.25f, 100);
        remote("ReadingProgress", "{\"objectId\":\"r-5\",\"domainId\":\"u1-lib\",\"updateTime\":5000,"
                + "\"assetUUID\":\"" + asset.getUuid() + "\",\"progress\":0.8,\"spineId\":\"ch3\",\"position\":42}");

        BookDownloader.getInstance().session = new SyncOutcome();
        new ReadingProgressSync(asset, "u1", "lib", "ReadingProgress", context).sync();

        // the newer remote progress is handed to the reader against the book's own local record
        SyncOutcome outcome = BookDownloader.getInstance().session;
        assertTrue(outcome.exists);
        assertEquals(asset.getSerialId(), outcome.item.bookTitle);
        assertEquals(0.8f, outcome.item.progressRatio, 0f);
    }

    /** The audiobook (LPF) progress syncs on its own path: AiRecommendTask, as the audio reader starts it on reconnecting. */
    @Test
    public void audiobookPositionGoesUpAndTheNewerRemotePositionReachesTheResumePrompt() throws Exception {
        Asset asset = book("application/lpf+zip");
        AccountInfo account = new AccountInfo();
        account.vendor = "lib";
        account.userId = "u1";
        BookEntry library = new BookEntry();
        library.bookKey = "lib";
        library.bookSession = account;
        PlaybackTimeline.getInstance().clear();
        PlaybackTimeline.getInstance().entries.add(library);

        ShelfBook local = new ShelfBook(asset.getSerialId(), AssetType.LPF, "phone"); // as the audio reader keeps it
        local.bookCover = "track2.mp3"; // reading-order item
        local.addedTime = 30; // position (s)
        local.lastOpenedTime = 600; // duration (s)
        local.setSyncStatus(DeviceStatus.ACTIVE);
        local.setSyncUpdateTime(100);
        new AssetStore(7).insertProgress(local);
        String type = ReadingDataType.LPFREADINGPROGRESS.value;
        JsonArray records = remote(type, "{\"objectId\":\"r-7\",\"domainId\":\"u1-lib\",\"updateTime\":5000,\"assetUUID\":\"" + asset.getUuid() + "\","
                + "\"platform\":\"tablet\",\"readingOrderId\":\"track3.mp3\",\"currentTime\":90,\"duration\":600}");

        // what the audio reader's reconnect handler does (SyncTask, network event, not seeking)
        BookDownloader downloader = BookDownloader.getInstance();
        downloader.session = new SyncOutcome();
        List<SyncOutcome> prompted = new ArrayList<>();
        AiRecommendTask task = new AiRecommendTask();
        task.adult = true;
        task.items = context;
        task.source = asset;
        task.result = (app.download.ResumeCallback) () -> prompted.add(BookDownloader.getInstance().session);
        task.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        Shadows.shadowOf(Looper.getMainLooper()).idle();

        // up: the local position is created under the audiobook type and keeps its object id
        assertEquals(2, records.size());
        JsonObject created = records.get(1).getAsJsonObject();
        assertEquals("track2.mp3", created.get("readingOrderId").getAsString());
        assertEquals(30, created.get("currentTime").getAsInt());
        assertEquals(created.get("objectId").getAsString(), new AssetStore(7).findProgress(asset.getSerialId(), "lpf").getSyncObjectId());
        assertTrue(server.requests.get(0), server.requests.get(0).startsWith("GET /classes/" + type + "?where="));

        // down: the newer remote position goes to the resume prompt; the local one stays
        assertEquals(1, prompted.size());
        assertTrue(prompted.get(0).exists);
        ShelfBook item = prompted.get(0).item;
        assertEquals("track3.mp3", item.bookCover);
        assertEquals(90, item.addedTime);
        assertEquals("tablet", item.bookPath);
        assertEquals("r-7", item.getSyncObjectId());
        assertEquals(30, new AssetStore(7).findProgress(asset.getSerialId(), "lpf").addedTime);
    }

    /** Freehand: a page edited here while another device changed it waits for the reader's choice (the conflict popup lists it). */
    @Test
    public void freehandOfAPageEditedHereWaitsAsAConflictWhileOtherPagesComeDownForSaving() throws Exception {
        Asset asset = book("application/x-phej");
        // the reader's pen on page p1: a stroke is drawn and the page cleared with the toolbar's button (an edit)
        PaintController pen = new PaintController(asset, "p1", null, 1000, 1f);
        for (int i = 0; i < 200 && !pen.ready; i++) {
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(10);
        }
        InkStroke stroke = new InkStroke(800, 1000, "p1", asset.getSerialId(), 0);
        stroke.addPoint(10, 10);
        stroke.addPoint(40, 40);
        new LocalDeleteTask(pen, stroke, false).execute();
        pen.clearAll();
        String type = ReadingDataType.HEJFREEHAND.value;
        remote(type,
                "{\"objectId\":\"f-1\",\"domainId\":\"u1-lib\",\"assetUUID\":\"" + asset.getUuid() + "\",\"brn\":\"" + asset.getId() + "\",\"spineId\":\"p1\",\"updateTime\":5000,\"platform\":\"tablet\"}",
                "{\"objectId\":\"f-2\",\"domainId\":\"u1-lib\",\"assetUUID\":\"" + asset.getUuid() + "\",\"brn\":\"" + asset.getId() + "\",\"spineId\":\"p2\",\"updateTime\":6000,\"platform\":\"tablet\"}");
        BookDownloader downloader = BookDownloader.getInstance();
        downloader.pending.clear();
        downloader.completed.clear();

        // the download half of sync() (as the reader's AssetSyncTask2 runs it); its upload half stops at
        // FreehandSync.loadLocal (hidden table name)
        FreehandSync sync = new FreehandSync(asset, "u1", "lib", type, context);
        sync.loadRemote();

        assertFalse(sync.firstSync);
        assertEquals(Collections.singletonList("p1"), sync.editedSpineIds);
        assertEquals(1, downloader.pending.size());
        assertEquals("f-1", ((FreehandSData) downloader.pending.get(0)).getObjectId());
        assertEquals(1, downloader.completed.size());
        assertEquals("p2", ((FreehandSData) downloader.completed.get(0)).getSpineId());
        // the page edited here is left as it is until the reader chooses: its erased stroke is still stored
        assertEquals(1, new AssetStore(14).getStrokes(asset.getSerialId(), "p1").size());
    }

    /** The conflict popup's curves cut short after the gzip header: reading them fails instead of giving no curves. */
    @Test
    public void curvesCutShortFailToDecompress() {
        byte[] gzip = GzipUtils.compress("[]");
        assertThrows(UncheckedIOException.class, () -> GzipUtils.decompress(Arrays.copyOf(gzip, 10)));
    }

    /** Downloaded curves cut short after the gzip header are not saved as a page the other device cleared. */
    @Test
    public void freehandCurvesCutShortAreNotSavedAsAClearedPage() {
        Asset asset = book("application/x-phej");
        FreehandSData data = new FreehandSData();
        data.setSpineId("p1");
        data.setCurves(Base64.encodeToString(Arrays.copyOf(GzipUtils.compress("[]"), 10), 10));
        assertFalse(FreehandSync.saveCurves(data, asset));
    }

    /** An empty reply to the progress read ends the read with nothing taken; a reply with another object before "results" still gives its records. */
    @Test
    public void progressReadEndsOnAnEmptyReplyAndReadsResultsAfterAnotherObject() throws Exception {
        Asset asset = book("application/pdf");
        progress(asset, 0.25f, 100);
        reply("");
        BookDownloader.getInstance().session = new SyncOutcome();
        assertTrue(ends(() -> new ReadingProgressSync(asset, "u1", "lib", "ReadingProgress", context).loadRemote()));
        assertEquals(null, BookDownloader.getInstance().session.item);

        replies.stop(0);
        reply("{\"meta\":{\"page\":0},\"results\":[{\"objectId\":\"r-3\",\"domainId\":\"u1-lib\",\"updateTime\":5000,"
                + "\"assetUUID\":\"" + asset.getUuid() + "\",\"progress\":0.8,\"spineId\":\"ch3\",\"position\":42}]}");
        assertTrue(ends(() -> new ReadingProgressSync(asset, "u1", "lib", "ReadingProgress", context).loadRemote()));
        assertEquals("r-3", BookDownloader.getInstance().session.item.getSyncObjectId());
    }

    /** The audiobook position read: an empty reply ends it; a reply with another object before "results" still gives its records. */
    @Test
    public void audiobookPositionReadEndsOnAnEmptyReplyAndReadsResultsAfterAnotherObject() throws Exception {
        Asset asset = book("application/lpf+zip");
        String type = ReadingDataType.LPFREADINGPROGRESS.value;
        reply("");
        BookDownloader.getInstance().session = new SyncOutcome();
        assertTrue(ends(() -> new LpfReadingProgressSync(asset, "u1", "lib", type, context).loadRemote()));
        assertEquals(null, BookDownloader.getInstance().session.item);

        replies.stop(0);
        reply("{\"meta\":{\"page\":0},\"results\":[{\"objectId\":\"r-8\",\"domainId\":\"u1-lib\",\"updateTime\":5000,\"assetUUID\":\""
                + asset.getUuid() + "\",\"platform\":\"tablet\",\"readingOrderId\":\"track3.mp3\",\"currentTime\":90,\"duration\":600}]}");
        assertTrue(ends(() -> new LpfReadingProgressSync(asset, "u1", "lib", type, context).loadRemote()));
        assertEquals("r-8", BookDownloader.getInstance().session.item.getSyncObjectId());
        assertEquals("track3.mp3", BookDownloader.getInstance().session.item.bookCover);
    }

    /** The category read ends on an empty reply (its records' key is hidden, so none are taken either way). */
    @Test
    public void categoryReadEndsOnAnEmptyReply() throws Exception {
        reply("");
        assertTrue(ends(() -> new CategorySyncTask(null, "u1", "lib", ReadingDataType.BOOKCATEGORY.value, context).loadRemote()));
    }

    /** The bookmark read ends on an empty reply. */
    @Test
    public void bookmarkReadEndsOnAnEmptyReply() throws Exception {
        Asset asset = book("application/x-phej");
        reply("");
        assertTrue(ends(() -> new BookmarkSyncTask(asset, "u1", "lib", ReadingDataType.HEJBOOKMARK.value, context).loadRemote()));
    }

    /** The freehand read ends on an empty reply. */
    @Test
    public void freehandReadEndsOnAnEmptyReply() throws Exception {
        Asset asset = book("application/x-phej");
        reply("");
        assertTrue(ends(() -> new FreehandSync(asset, "u1", "lib", ReadingDataType.HEJFREEHAND.value, context).loadRemote()));
    }

    /** The recent-reading read ends on an empty reply, with nothing taken. */
    @Test
    public void recentReadingReadEndsOnAnEmptyReply() throws Exception {
        reply("");
        RecentReadingSync sync = new RecentReadingSync(null, "ralrelix", "lib", ReadingDataType.USERRECENTREADING.value, context);
        assertTrue(ends(sync::loadRemote));
        assertFalse(sync.firstSync);
    }
}
