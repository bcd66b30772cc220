package com.ralrelix.assetreader.task;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import com.ralrelix.domain.Asset;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;
import com.ralrelix.domain.DownloadStatus;
import com.ralrelix.domain.Format;
import com.sun.net.httpserver.HttpServer;

import java.io.File;
import java.io.OutputStream;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;

import loader.ErrorCode;
import network.NetworkMonitor;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.sqlite.database.sqlite.SQLiteException;

/**
 * The older reader's book download (DownloadLoader, as AssetReaderActivity starts it): the book's
 * content file is fetched from its content server (a loopback server here), then installed with
 * the library's DRM helper; without a DRM session (the DRM agent is native and not here) the
 * install is refused and the loader reports the DCF install error. Offline it reports the network
 * error before fetching anything. Pausing a download (PauseDownloadLoader) marks the book paused
 * (its EPUB state: the format name it tests is hidden) and stops when it stores that state (the
 * older AssetDao's table is hidden), before the book's folder is touched.
 */
@RunWith(RobolectricTestRunner.class)
public class DownloadLoaderTest {
    private HttpServer server;
    private final List<String> requests = new ArrayList<>();
    private final List<Integer> progress = new ArrayList<>();
    private Asset asset;

    @Before
    public void start() throws Exception {
        server = HttpServer.create(new InetSocketAddress("127.0.0.1", 0), 0);
        server.createContext("/", exchange -> {
            requests.add(exchange.getRequestURI().toString());
            byte[] body = "<package/>".getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(200, body.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(body);
            }
        });
        server.start();
        BookState library = new BookState();
        library.bookId = "lib";
        library.cid = "lib";
        BookList.getInstance().getAll().clear();
        BookList.getInstance().getAll().add(library);
        asset = new Asset();
        asset.setId("B1");
        asset.setVendor("lib");
        asset.setFormatString("application/pdf");
        Format format = new Format();
        format.setMimetype("application/pdf");
        asset.setFormats(new ArrayList<>(List.of(format)));
        asset.setContentServer("http://127.0.0.1:" + server.getAddress().getPort() + "/content");
    }

    @After
    public void stop() {
        server.stop(0);
        BookList.getInstance().getAll().clear();
        NetworkMonitor.getInstance().context = RuntimeEnvironment.getApplication();
    }

    private DownloadLoader loader() {
        DownloadLoader loader = new DownloadLoader(RuntimeEnvironment.getApplication(), asset, false, false, true, false);
        loader.addListener(progress::add);
        return loader;
    }

    @Test
    public void fetchedContentFileIsRefusedWithoutADrmSession() {
        NetworkMonitor.getInstance().context = RuntimeEnvironment.getApplication();
        DownloadLoader loader = loader();
        loader.loadInBackground();
        assertEquals(1, requests.size());
        assertTrue(requests.get(0), requests.get(0).startsWith("/content?assetId=B1&format=application%2Fpdf"));
        assertEquals(List.of(10, 30, ErrorCode.DCF_INSTALL_ERROR.getStatusCode()), progress);
        assertFalse(loader.success);
    }

    @Test
    public void pausingADownloadStopsAtTheHiddenAssetTable() throws Exception {
        File folder = new File(RuntimeEnvironment.getApplication().getFilesDir(), "B1");
        assertTrue(new File(folder, "page_1.jpg").getParentFile().mkdirs() && new File(folder, "page_1.jpg").createNewFile());
        PauseDownloadLoader pause = new PauseDownloadLoader(RuntimeEnvironment.getApplication(), folder.getPath(), asset);
        assertThrows(SQLiteException.class, pause::loadInBackground);
        assertEquals(DownloadStatus.PAUSE_DOWNLOAD, asset.getEpubDownloadStatus()); // the format test is hidden: "" fits every format
        assertTrue(new File(folder, "page_1.jpg").exists());
    }

    @Test
    public void offlineDownloadReportsTheNetworkError() {
        NetworkMonitor.getInstance().context = null;
        loader().loadInBackground();
        assertTrue(requests.isEmpty());
        assertEquals(List.of(ErrorCode.NETWORK_ERROR.getStatusCode()), progress);
    }
}
