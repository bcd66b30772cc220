package com.ralrelix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;
import com.google.gson.JsonParser;
import com.ralrelix.config.HeaderConfig;
import com.ralrelix.connection.SignedRequest;
import com.ralrelix.domain.LoginResult;
import com.ralrelix.vo.AssetSnapshot;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/**
 * The older API client (RemoteApiClient) over its connection strategy and the app's live request classes, against the
 * back-end stand-in. Its endpoint suffixes are hidden strings (""), so the caller's URL is the whole address.
 */
@RunWith(RobolectricTestRunner.class)
public class RemoteApiClientTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(JsonParser.parseString(
                "{'accounts':[{'account':'amy','password':'pw','userId':'U1','serialId':'S1'}]}").getAsJsonObject()).start();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signsInAndKeepsTheServerStatusOfARefusal() {
        LoginResult ok = new RemoteApiClient().login(server.url() + "/ralrelix/v3/signin", "{\"account\":\"amy\",\"password\":\"pw\"}");
        assertEquals(200, ok.getResponseCode());
        assertEquals("POST /ralrelix/v3/signin", server.requests.get(0));
        // the answer is read with a hidden charset name (""), so the body is not parsed: only the status is kept
        assertNull(ok.getUserId());

        LoginResult refused = new RemoteApiClient().login(server.url() + "/ralrelix/v3/signin", "{\"account\":\"amy\",\"password\":\"no\"}");
        assertEquals(401, refused.getResponseCode());
        assertNull(refused.getUserId());
    }

    @Test
    public void aBookDetailRequestStopsAtItsHiddenHeaderName() {
        HeaderConfig.headerField = server.url();
        AssetSnapshot detail = new RemoteApiClient().fetchAssetCategory("B1");
        // the app-key header's name is hidden (""): the HTTP layer refuses it before anything is sent
        assertEquals(0, detail.count);
        assertNull(detail.assets);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void aSignedListingStopsAtItsHiddenHeaderName() {
        SignedRequest signed = new SignedRequest(null, System.currentTimeMillis() / 1000, "c2lnbmF0dXJl");
        // the signed connection's first header (the encoded account value) has a hidden name: nothing is sent
        assertNull(new RemoteApiClient().listAssets(signed, server.url(), "B1", "S1"));
        assertTrue(server.requests.isEmpty());
    }
}
