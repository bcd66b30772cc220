package com.ralrelix.service;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import backend.BackendServer;
import com.google.gson.JsonParser;
import com.jaltetix.drm.agent.domain.DrmInfo;
import com.ralrelix.domain.AccountKey;
import com.ralrelix.domain.AppConfig;
import com.ralrelix.domain.BookState;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.annotation.Config;

/**
 * The second shelf's sync (AssetSyncTask) lists a book account's assets with new AssetService(bookState).loadAssets().
 * The DRM agent's native library is not here (Robolectric answers its native methods with null): no signature.
 */
@Config(instrumentedPackages = "com.jaltetix.drm.agent")
@RunWith(RobolectricTestRunner.class)
public class AssetServiceTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(JsonParser.parseString(
                "{'accounts':[{'account':'amy','password':'pw','userId':'U1','serialId':'S1'}]}").getAsJsonObject()).start();
        AppConfig.syncEnabled = false;
        AppConfig.sessionToken = null;
    }

    @After
    public void stop() {
        server.stop();
        AppConfig.syncEnabled = false;
        AppConfig.sessionToken = null;
    }

    @Test
    public void withoutASignatureItSignsInAgainThenMarksTheAccountAndSendsNothing() {
        BookState book = new BookState();
        book.source = server.url();
        book.bookId = "lib";
        book.isbn = "ralrelix";
        book.drmInfo = new DrmInfo(server.url(), "key", "/ri.pem");
        book.drmHelper.drmInfo = book.drmInfo;
        book.drmHelper.initAgent(RuntimeEnvironment.getApplication(), "pin", "lib", "");
        AccountKey account = new AccountKey();
        account.account = "amy";
        account.password = "pw";
        account.serialId = "S1";
        book.accountKey = account;

        assertNull(new AssetService(book).loadAssets());
        // the one request is the retried sign-in, to the account's server plus its hidden path
        assertEquals(1, server.requests.size());
        assertTrue(server.requests.get(0).startsWith("POST /"));
        assertTrue(AppConfig.syncEnabled);
        assertEquals("lib", AppConfig.sessionToken);
    }
}
