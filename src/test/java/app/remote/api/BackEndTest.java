package app.remote.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;

import android.os.AsyncTask;

import app.config2.ApiConfig;
import app.task.AssetTask;
import backend.BackendServer;
import com.google.gson.JsonParser;
import com.ralrelix.domain.LoginResult;
import com.ralrelix.domain.ReserveAsset;
import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLooper;

/** The app talks to its back end (the loopback stand-in) through its request classes and okhttp. */
@RunWith(RobolectricTestRunner.class)
public class BackEndTest {
    private BackendServer server;

    @Before
    public void start() throws Exception {
        server = new BackendServer(JsonParser.parseString(
                "{'accounts':[{'account':'amy','password':'pw','userId':'U1','serialId':'S1'}],"
                + "'assets':[{'id':'B1','title':'Book one','copies':1}],"
                + "'reserves':[{'userId':'U1','assetId':'B1','reserveDate':1700000000000}]}").getAsJsonObject()).start();
        ApiConfig.baseUrl = server.url();
    }

    @After
    public void stop() {
        server.stop();
    }

    @Test
    public void signsInReadsReservesAndSendsAReport() throws Exception {
        LoginResult login = new ApiClient(0).signIn(ApiConfig.baseUrl, "{\"account\":\"amy\",\"password\":\"pw\"}");
        assertEquals(200, login.getResponseCode());
        assertEquals("U1", login.getUserId());

        ReserveAsset[] reserves = AssetClient.fetchReserves(ApiConfig.baseUrl, "userId=" + login.getUserId());
        assertEquals(1, reserves.length);
        assertEquals("Book one", reserves[0].getTitle());
        assertEquals(1700000000000L, reserves[0].getReserveDate());

        // a reading report, as EventReceiver(1) starts it
        new AssetTask("B1", "U1", "unit", "epub", "start").executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR).get();
        assertEquals(1, server.reports.get("B1").size());
        assertTrue(server.reports.get("B1").get(0).contains("\"logType\":\"start\""));
    }

    @Test
    public void aRefusedSignInKeepsTheServerStatus() {
        LoginResult login = new ApiClient(0).signIn(ApiConfig.baseUrl, "{\"account\":\"amy\",\"password\":\"no\"}");
        assertEquals(401, login.getResponseCode());
        assertEquals("wrong account or password", login.getUserMessage());
        assertNull(login.getUserId());
    }

    @Test
    public void withNoNetworkTheCallsGiveNothing() {
        server.stop();
        LoginResult login = new ApiClient(0).signIn(ApiConfig.baseUrl, "{\"account\":\"amy\",\"password\":\"pw\"}");
        // no answer: the status stays unset and no user comes back
        assertEquals(0, login.getResponseCode());
        assertNull(login.getUserId());
        assertNull(AssetClient.fetchReserves(ApiConfig.baseUrl, "userId=U1"));
    }
}
