package app.pelteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import app.http.request.BaseHttpRequest;
import app.imageloader.LocalImageLoader;
import app.assettags.SwitchingWebViewClient;
import app.imageloader.AssetWebDialog;
import app.storage.AssetStore;
import android.view.View;
import java.util.concurrent.TimeUnit;
import backend.BackendServer;
import com.google.gson.JsonObject;
import com.ralrelix.domain.BookEntry;
import app.resource.LocalResourceHandler;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.bookshop.BookshopJsInterface;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowLooper;

/** Browse the store, as the running app has it: the shelf's store tab (the bookshop web page and its bridge). */
@RunWith(RobolectricTestRunner.class)
public class StoreBrowseTest {
    private static BackendServer backEnd;
    private static PelteToActivity started;

    /** The home screen's start checks for web-module updates at the code's fixed host: the setting points it here. */
    @Before
    public void startBackEnd() throws Exception {
        backEnd = new BackendServer(new JsonObject()).start();
        BaseHttpRequest.fixedHostsUrl = backEnd.url();
    }

    /** Lets a started home screen's update check (at the stand-in, which has no versions) end before the setting is cleared. */
    public static void stopBackEnd(PelteToActivity home, BackendServer server) throws InterruptedException {
        for (int i = 0; home != null && i < 500 && (home.loadingFlag.get() || !server.requests.contains("POST /upgrade/check")); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        BaseHttpRequest.fixedHostsUrl = null;
        server.stop();
    }

    @After
    public void stopPageServers() throws InterruptedException {
        stopBackEnd(started, backEnd);
        started = null;
        if (LocalResourceHandler.instance != null) {
            awaitStart(LocalResourceHandler.instance);
            LocalResourceHandler.instance.stop();
            LocalResourceHandler.instance = null;
        }
        if (LocalImageLoader.instance != null) {
            awaitStart(LocalImageLoader.instance);
            LocalImageLoader.instance.stop();
            LocalImageLoader.instance = null;
        }
    }

    /** The home screen as far as it runs: onCreate stops on the hidden preference key (known stop); onStart runs. */
    private static PelteToActivity home() {
        com.ralrelix.domain.PlaybackTimeline.getInstance().clear(); // nobody signed in (other tests' accounts stay in this JVM)
        ActivityController<PelteToActivity> controller = Robolectric.buildActivity(PelteToActivity.class);
        assertThrows(ClassCastException.class, controller::create);
        controller.start();
        return started = controller.get();
    }

    /** The store tab's page as StoreStartupTask makes it, with the library entrances stored on the shelf. */
    private static ZalneTorWebController storeTab(PelteToActivity home) {
        AssetStore shelf = new AssetStore(4);
        // the store's own entrance stands under a hidden key (""), a library's under its vendor
        for (String key : new String[]{"", "lib"}) {
            BookEntry entrance = new BookEntry();
            entrance.bookKey = key;
            entrance.bookTitle = "City Library";
            entrance.bookFormat = "pdf";
            entrance.bookIdentifier = "1";
            entrance.bookSubtitle = "1";
            entrance.bookDate = "1";
            shelf.insertEntry(entrance);
        }
        home.storeView = new ZalneTorWebController(home);
        home.storeView.loadStorePage();
        return home.storeView;
    }

    @Test
    public void storePageOpensABooksPageFromItsBridge() {
        PelteToActivity home = home();
        ZalneTorWebController store = storeTab(home);

        // the page gets the entrances and device state; its own URL is hidden ("" + local port 7859 + "")
        assertEquals("7859", shadowOf(store.webView).getLastLoadedUrl());
        assertTrue(store.hasLoadedUrl);
        assertTrue(store.stateJson.contains("\"platform\":\"android\""));
        assertTrue(store.stateJson.contains("\"authorizations\":[]"));
        assertTrue(store.stateJson.contains("\"entrances\":[{"));

        // the page's script asks for a book's page through the bridge (registered under its hidden name)
        BookshopJsInterface bridge = (BookshopJsInterface) shadowOf(store.webView).getJavascriptInterface("");
        bridge.openAssetInfo("{\"uuid\":\"b-1\",\"assetTypeId\":\"2\",\"entrance\":{\"vendor\":\"lib\"}}");
        ShadowLooper.idleMainLooper();
        AssetWebDialog bookPage = home.dialogFragment2;
        assertNotNull(bookPage);
        assertTrue(bookPage.isAdded());
        assertEquals("b-1", bookPage.uuid);
        assertEquals("lib", bookPage.vendor);
        assertEquals("2", bookPage.assetTypeId);
        assertNotNull(bookPage.webView);

        // the entrance list asks the store page to load again
        store.webView.loadUrl("about:blank");
        bridge.openEntranceList("{}");
        ShadowLooper.idleMainLooper();
        assertEquals("7859", shadowOf(store.webView).getLastLoadedUrl());
    }

    @Test
    public void failedStorePageIsRetriedOnceTwoSecondsLater() {
        PelteToActivity home = home();
        ZalneTorWebController store = storeTab(home);
        SwitchingWebViewClient client = new SwitchingWebViewClient(store, 2);

        client.onReceivedError(store.webView, -2, "host lookup", "7859");
        client.onReceivedError(store.webView, -2, "host lookup", "7859");
        assertEquals(View.GONE, store.placeholderView.getVisibility());
        ShadowLooper.idleMainLooper(1999, TimeUnit.MILLISECONDS);
        assertEquals(0, store.retryCount);
        ShadowLooper.idleMainLooper(1, TimeUnit.MILLISECONDS);
        assertEquals(1, store.retryCount);
        assertEquals(View.VISIBLE, store.placeholderView.getVisibility());
        ShadowLooper.idleMainLooper(5, TimeUnit.SECONDS);
        assertEquals(1, store.retryCount);
    }

    /** The app starts its local page servers on a thread of its own; let a start under way finish before stopping. */
    private static void awaitStart(fi.iki.elonen.NanoHTTPD server) throws InterruptedException {
        for (int i = 0; i < 200 && !server.isAlive(); i++) {
            Thread.sleep(10);
        }
    }
}
