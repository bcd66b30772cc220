package com.ralrelix.cloud;

import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;

import com.google.gson.JsonObject;
import com.sun.net.httpserver.HttpServer;
import com.ralrelix.cloud.sync.CloudConfig;
import com.ralrelix.domain.Asset;
import com.ralrelix.domain.Format;

import java.util.ArrayList;
import java.util.Collections;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.sqlite.database.sqlite.SQLiteException;

/**
 * The older reader's cloud sync of memos and reading progress, against the back-end stand-in's
 * cloud store. The memo sync reads the store's pages (its class and results key are hidden, so
 * nothing is taken from them) and stops when it opens the memo table (SyncItemDao: hidden schema);
 * the progress sync finds no local book (the older AssetDao's query is hidden), so reads nothing,
 * and stops when it opens the progress table (AssetDao3: hidden schema).
 */
@RunWith(RobolectricTestRunner.class)
public class MemoSyncTest {
    private BackendServer server;
    private CloudConfig config;
    private Asset asset;

    @Before
    public void start() throws Exception {
        server = new BackendServer(new JsonObject()).start();
        config = new CloudConfig();
        config.serverUrl = server.url() + "/";
        config.appKey = "app";
        config.appSecret = "key";
        asset = new Asset();
        asset.setId("A1");
        asset.setVendor("lib");
        asset.setUserId("u1");
        Format format = new Format();
        format.setMimetype("application/pdf");
        asset.setFormats(new ArrayList<>(Collections.singletonList(format)));
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void memoSyncReadsTheStoreThenStopsAtTheHiddenMemoTable() {
        MemoSync sync = new MemoSync("u1", "lib", config, asset);
        assertThrows(SQLiteException.class, sync::sync);
        boolean read = false;
        for (String request : server.requests) {
            read |= request.startsWith("GET /classes/") && request.contains("skip=0");
        }
        assertTrue(server.requests.toString(), read);
    }

    @Test
    public void progressSyncFindsNoBookAndStopsAtTheHiddenProgressTable() {
        ProgressSync sync = new ProgressSync("u1", "lib", config, asset, "ReadingProgress");
        assertThrows(SQLiteException.class, sync::sync);
        assertTrue(server.requests.isEmpty());
    }

    /** The memo read ends on an empty reply from the store. */
    @Test
    public void memoReadEndsOnAnEmptyReply() throws Exception {
        HttpServer replies = app.cloud.ReadingProgressSyncTest.emptyReplies();
        config.serverUrl = "http://127.0.0.1:" + replies.getAddress().getPort() + "/";
        boolean ended = app.cloud.ReadingProgressSyncTest.ends(new MemoSync("u1", "lib", config, asset)::loadRemote);
        replies.stop(0);
        assertTrue(ended);
    }
}
