package app.pelteto;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;

import android.app.AlertDialog;

import app.assettags.SwitchingWebViewClient;
import app.http.request.BaseHttpRequest;
import app.resource.LocalResourceHandler;

import backend.BackendServer;
import com.google.gson.JsonObject;
import com.ralrelix.ralrelix3.PelteToActivity;

import java.util.concurrent.TimeUnit;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowLooper;

/** The store tab's page retries a failed load up to maxRetries times, then shows the error dialog. */
@RunWith(RobolectricTestRunner.class)
public class StoreRetryTest {
    private BackendServer backEnd;
    private PelteToActivity home;

    /** The home screen's start checks for web-module updates at the code's fixed host: the setting points it here. */
    @Before
    public void startBackEnd() throws Exception {
        backEnd = new BackendServer(new JsonObject()).start();
        BaseHttpRequest.fixedHostsUrl = backEnd.url();
    }

    @After
    public void stopPageServer() throws InterruptedException {
        StoreBrowseTest.stopBackEnd(home, backEnd);
        if (LocalResourceHandler.instance != null) {
            for (int i = 0; i < 200 && !LocalResourceHandler.instance.isAlive(); i++) {
                Thread.sleep(10);
            }
            LocalResourceHandler.instance.stop();
            LocalResourceHandler.instance = null;
        }
    }

    @Test
    public void eachRetryThatFailsAgainIsRetriedUntilTheErrorDialog() {
        com.ralrelix.domain.PlaybackTimeline.getInstance().clear();
        ActivityController<PelteToActivity> controller = Robolectric.buildActivity(PelteToActivity.class);
        assertThrows(ClassCastException.class, controller::create); // known stop (hidden preference key)
        controller.start();
        home = controller.get();
        // the store's own entrance, stored on the shelf under its hidden key ("") as StoreStartupTask stores it
        app.storage.AssetStore shelf = new app.storage.AssetStore(4);
        com.ralrelix.domain.BookEntry entrance = new com.ralrelix.domain.BookEntry();
        entrance.bookKey = "";
        entrance.bookTitle = "Store";
        entrance.bookFormat = "pdf";
        entrance.bookIdentifier = "1";
        entrance.bookSubtitle = "1";
        entrance.bookDate = "1";
        shelf.insertEntry(entrance);
        home.storeView = new ZalneTorWebController(home);
        ZalneTorWebController store = home.storeView;
        store.loadStorePage();
        SwitchingWebViewClient client = new SwitchingWebViewClient(store, 2);
        AlertDialog before = ShadowAlertDialog.getLatestAlertDialog();

        for (int attempt = 1; attempt <= store.maxRetries; attempt++) {
            client.onReceivedError(store.webView, -2, "host lookup", "7859");
            ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
            assertEquals(attempt, store.retryCount);
        }
        assertSame(before, ShadowAlertDialog.getLatestAlertDialog());

        client.onReceivedError(store.webView, -2, "host lookup", "7859");
        ShadowLooper.idleMainLooper(2, TimeUnit.SECONDS);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        assertNotSame(before, dialog);
        assertEquals(home.getString(com.ralrelix.ralrelix3.R.string.shelf_load_failed),
                org.robolectric.Shadows.shadowOf(dialog).getMessage().toString());
    }
}
