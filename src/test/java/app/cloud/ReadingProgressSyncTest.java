package app.cloud;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import app.download.BookDownloader;
import app.storage.AssetStore;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.AssetType;
import com.ralrelix.domain.DeviceStatus;
import com.ralrelix.domain.Format;
import com.ralrelix.domain.ShelfBook;
import com.sun.net.httpserver.HttpServer;
import crypto.AppContext;
import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import org.junit.After;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Job 5: cloud sync of a book's reading progress both ways against a loopback Parse-style store
 * started by the test (records under /classes/&lt;type&gt;, pages under "results", one /batch reply
 * per record): the local change goes up and keeps the object id given; a newer remote record is
 * handed to the reader as the sync outcome (the conflict the reader asks about).
 */
@RunWith(RobolectricTestRunner.class)
public class ReadingProgressSyncTest {
    private HttpServer server;
    private final List<String> batches = Collections.synchronizedList(new ArrayList<String>());
    private volatile String remoteRecords = "[]";

    private AppContext startServer() throws Exception {
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/", exchange -> {
            String reply;
            if (exchange.getRequestURI().getPath().equals("/batch")) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                InputStream in = exchange.getRequestBody();
                byte[] buf = new byte[4096];
                for (int n; (n = in.read(buf)) > 0; ) body.write(buf, 0, n);
                batches.add(body.toString("UTF-8"));
                reply = "[{\"success\":{\"objectId\":\"obj-" + batches.size() + "\",\"createdAt\":\"2026-12-18T10:00:00Z\"}}]";
            } else {
                reply = "{\"results\":" + remoteRecords + "}";
            }
            byte[] bytes = reply.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, bytes.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(bytes);
            }
        });
        server.start();
        AppContext context = new AppContext();
        context.endpoint = "http://127.0.0.1:" + server.getAddress().getPort() + "/";
        context.clientCode = "app";
        context.accessKey = "key";
        return context;
    }

    @After
    public void stop() {
        if (server != null) server.stop(0);
    }

    @Test
    public void progressGoesUpAndANewerRemoteProgressComesBackAsTheConflictOutcome() throws Exception {
        AppContext context = startServer();
        Asset asset = new Asset();
        asset.setId("A-1");
        asset.setVendor("lib");
        asset.setUserId("u1");
        Format epub = new Format();
        epub.setMimetype("application/epub+zip");
        asset.setFormats(new ArrayList<>(Collections.singletonList(epub)));
        new AssetStore(1).insertAsset(asset);

        ShelfBook local = new ShelfBook("Title", AssetType.EPUB, "phone");
        local.bookId = "A-1";
        local.progressRatio = 0.25f;
        local.setSyncStatus(DeviceStatus.ACTIVE);
        local.setSyncUpdateTime(100);
        new AssetStore(7).insertProgress(local);

        remoteRecords = "[{\"objectId\":\"r-9\",\"domainId\":\"u1-lib\",\"updateTime\":5000,"
                + "\"progress\":0.8,\"spineId\":\"ch3\",\"position\":42}]";
        BookDownloader.getInstance().session = new SyncOutcome(); // as SyncTask does before a sync
        new ReadingProgressSync(asset, "u1", "lib", "ReadingProgress", context).sync();

        // up: one batch creating the local record, whose object id is kept
        assertEquals(1, batches.size());
        assertTrue(batches.get(0), batches.get(0).contains("\"path\":\"/classes/ReadingProgress\""));
        assertTrue(batches.get(0), batches.get(0).contains("\"progress\":0.25"));
        assertEquals("obj-1", new AssetStore(7).findProgress("A-1", "epub").getSyncObjectId());

        // down: the newer remote progress is handed to the reader, not written over the local one
        SyncOutcome outcome = BookDownloader.getInstance().session;
        assertNotNull(outcome.item);
        assertFalse(outcome.exists);
        assertEquals(0.8f, outcome.item.progressRatio, 0f);
        assertEquals("r-9", outcome.item.getSyncObjectId());
        assertEquals(0.25f, new AssetStore(7).findProgress("A-1", "epub").progressRatio, 0f);
    }
}
