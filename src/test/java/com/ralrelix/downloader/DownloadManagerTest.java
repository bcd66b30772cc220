package com.ralrelix.downloader;

import static org.junit.Assert.assertArrayEquals;
import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.CollectSnapshot;
import com.ralrelix.domain.Format;
import com.sun.net.httpserver.HttpServer;

import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.file.Files;
import java.util.ArrayList;
import java.util.Collections;
import java.util.List;
import java.util.concurrent.CountDownLatch;
import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Rule;
import org.junit.Test;
import org.junit.rules.TemporaryFolder;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * Second shelf, covers: the items its lists show are queued and their covers fetched into each
 * item's folder; the shelf, registered as a listener, hears of each new cover. An item listed
 * while covers are on their way gets its cover too. A cover the server does not have leaves no
 * file and no event.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadManagerTest {
    @Rule
    public TemporaryFolder tmp = new TemporaryFolder();
    private HttpServer server;
    private String savedRoot;
    private final byte[] image = {1, 2, 3, 4};
    private final CountDownLatch slowAsked = new CountDownLatch(1);
    private final CountDownLatch slowMayAnswer = new CountDownLatch(1);
    private final List<CollectSnapshot> heard = Collections.synchronizedList(new ArrayList<CollectSnapshot>());
    private final DownloadManager.Listener shelf = new DownloadManager.Listener() {
        @Override
        public void onDownloadEvent(CollectSnapshot snapshot) {
            heard.add(snapshot);
        }
    };

    @Before
    public void start() throws Exception {
        savedRoot = AppConfig.rootPath;
        AppConfig.rootPath = tmp.getRoot().getAbsolutePath() + "/";
        server = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        server.createContext("/cover.jpg", exchange -> {
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        server.createContext("/slow.jpg", exchange -> {
            slowAsked.countDown();
            try {
                slowMayAnswer.await(5, TimeUnit.SECONDS);
            } catch (InterruptedException e) {
                Thread.currentThread().interrupt();
            }
            exchange.sendResponseHeaders(200, image.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(image);
            }
        });
        server.start();
        DownloadManager.getInstance().listeners.add(shelf);
    }

    @After
    public void stop() {
        DownloadManager.getInstance().removeListener(shelf);
        server.stop(0);
        AppConfig.rootPath = savedRoot;
    }

    private CollectSnapshot item(String id, String cover) {
        Asset asset = new Asset();
        asset.setVendor("ralrelix");
        asset.setUserId("u1");
        asset.setId(id);
        asset.setCoverUrl("http://127.0.0.1:" + server.getAddress().getPort() + cover);
        Format format = new Format();
        format.setMimetype("application/epub+zip");
        asset.getFormats().add(format);
        return new CollectSnapshot(asset);
    }

    private void runQueue(CollectSnapshot snapshot) throws Exception {
        DownloadManager.getInstance().setItems(Collections.singletonList(snapshot));
        DownloadManager.getInstance().start();
        for (int i = 0; i < 200 && heard.isEmpty(); i++) {
            Thread.sleep(10);
        }
        Thread.sleep(50);
    }

    @Test
    public void coverOfAListedItemIsFetchedAndTheShelfHears() throws Exception {
        CollectSnapshot book = item("42", "/cover.jpg");
        runQueue(book);
        assertEquals(1, heard.size());
        assertEquals("42", heard.get(0).id);
        assertArrayEquals(image, Files.readAllBytes(DownloadManager.coverFile(book).toPath()));
    }

    @Test
    public void itemsListedWhileCoversAreFetchedGetTheirCoversToo() throws Exception {
        CollectSnapshot first = item("44", "/slow.jpg");
        CollectSnapshot later = item("45", "/cover.jpg");
        DownloadManager.getInstance().setItems(Collections.singletonList(first));
        DownloadManager.getInstance().start();
        assertTrue(slowAsked.await(5, TimeUnit.SECONDS));
        // the shelf lists another book while the first cover is still on its way
        DownloadManager.getInstance().update(Collections.singletonList(later));
        DownloadManager.getInstance().refresh();
        slowMayAnswer.countDown();
        for (int i = 0; i < 200 && heard.size() < 2; i++) {
            Thread.sleep(10);
        }
        assertEquals(2, heard.size());
        assertArrayEquals(image, Files.readAllBytes(DownloadManager.coverFile(later).toPath()));
    }

    @Test
    public void missingCoverLeavesNoFile() throws Exception {
        CollectSnapshot book = item("43", "/none.jpg");
        runQueue(book);
        assertTrue(heard.isEmpty());
        assertFalse(DownloadManager.coverFile(book).exists());
    }
}
