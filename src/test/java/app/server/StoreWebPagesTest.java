package app.server;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertThrows;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.DialogInterface;
import android.view.View;
import android.widget.TextView;

import app.http.request.BaseHttpRequest;
import app.imageloader.LocalImageLoader;
import app.pelteto.StoreBrowseTest;
import backend.BackendServer;
import com.google.gson.JsonParser;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.R;

import java.io.File;
import java.io.InputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.nio.file.Files;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowLooper;

/** The store's web pages (the shelf's store web page, its JavaScript bridge, its action button, the plan pages). */
@RunWith(RobolectricTestRunner.class)
public class StoreWebPagesTest {
    private static BackendServer backEnd;
    private static PelteToActivity started;

    /** The home screen's start checks for web-module updates, the plan pages ask for the subjects: at the code's fixed host, which the setting points here. */
    @Before
    public void startBackEnd() throws Exception {
        backEnd = new BackendServer(JsonParser.parseString("{'subjects':[{'subjectId':'s1','title':'Comics','subscriptions':["
                + "{'packageId':'p30','title':'Monthly','days':'30','price':'100','price_org':'200'},"
                + "{'packageId':'p90','title':'Quarterly','days':'90','price':'300','price_org':'400'}]}]}").getAsJsonObject()).start();
        BaseHttpRequest.fixedHostsUrl = backEnd.url();
    }

    @After
    public void stopPageServer() throws InterruptedException {
        StoreBrowseTest.stopBackEnd(started, backEnd);
        started = null;
        if (FileHandler.instance != null) {
            awaitStart(FileHandler.instance);
            FileHandler.instance.stop();
            FileHandler.instance = null;
        }
        if (LocalImageLoader.instance != null) {
            awaitStart(LocalImageLoader.instance);
            LocalImageLoader.instance.stop();
            LocalImageLoader.instance = null;
        }
    }

    /**
     * The home screen as far as it runs: its onCreate stops on the hidden preference key after its layout is set (known
     * stop), its onStart runs; onResume is left out (its broadcast under the hidden action reaches the Application's
     * receiver, the other known stop).
     */
    private static PelteToActivity home() {
        ActivityController<PelteToActivity> controller = Robolectric.buildActivity(PelteToActivity.class);
        assertThrows(ClassCastException.class, controller::create);
        controller.start();
        return started = controller.get();
    }

    @Test
    public void storePageOffersLoginAndShowsTheChosenPlan() throws Exception {
        PelteToActivity home = home();
        // as StoreStartupTask makes the store web page of the shelf's tab
        home.searchView2 = new StoreWebController(home);
        StoreWebController page = home.searchView2;
        page.load();

        // the JavaScript bridge stands under its (hidden) name; the page's own URL is hidden ("" + port 7879 + "")
        Object bridge = shadowOf(page.webView).getJavascriptInterface("");
        assertSame(page, ((WebBridge) bridge).host);
        assertEquals("7879", shadowOf(page.webView).getLastLoadedUrl());
        assertTrue(page.webView.getSettings().getJavaScriptEnabled());
        // nobody signed in: the page gets no authorization, and the action button offers the log-in
        assertEquals("{\"device\":\"\",\"platform\":\"android\"}", page.authJson);
        assertEquals(home.getString(R.string.common_login), page.actionButton.getText().toString());

        page.actionButton.performClick();
        ShadowLooper.idleMainLooper();
        assertNotNull(home.dialogFragment2);
        assertTrue(home.dialogFragment2.isAdded());

        // the page's goToSubscribe (on the bridge's thread) finds the chosen subject in the subjects list (from the
        // stand-in) and hands it to the home screen
        Thread bridgeThread = new Thread(() -> ((WebBridge) bridge).goToSubscribe("{\"subjectId\":\"s1\",\"packageId\":\"p30\"}"));
        bridgeThread.start();
        bridgeThread.join();
        ShadowLooper.idleMainLooper();
        SubscriptionDialogFragment plans = (SubscriptionDialogFragment) home.getSupportFragmentManager().findFragmentByTag("");
        assertNotNull(plans);
        assertEquals("Comics", plans.titleView.getText().toString());
        // plans stand dearest first; the chosen one is the page shown, with its price, days and title
        assertEquals("p90", plans.subject.getSubscriptions().get(0).getPackageId());
        assertEquals(1, plans.viewPager.getCurrentItem());
        assertEquals(1, plans.selectedIndex);
        assertEquals("100", plans.priceView.getText().toString());
        assertEquals("30", plans.daysView.getText().toString());
        assertEquals("Monthly", plans.planTitleView.getText().toString());
        // the plan pages: the dearest is recommended, the chosen one is marked, each shows its price against the original
        SubscriptionPlanFragment dearest = (SubscriptionPlanFragment) plans.getChildFragmentManager().findFragmentByTag("f0");
        SubscriptionPlanFragment chosen = (SubscriptionPlanFragment) plans.getChildFragmentManager().findFragmentByTag("f1");
        assertEquals(View.VISIBLE, dearest.view.findViewById(R.id.subscriptionPlan_recommendTextView).getVisibility());
        assertFalse(dearest.selected);
        assertTrue(chosen.selected);
        assertEquals("Monthly", ((TextView) chosen.view.findViewById(R.id.subscriptionPlan_planTitle)).getText().toString());
        assertEquals("50", ((TextView) chosen.view.findViewById(R.id.subscriptionPlan_discountTextView)).getText().toString());

        // subscribing: its request stops at the hidden account key, so no address comes back; the plans close and
        // the plan's web page dialog opens
        plans.getView().findViewById(R.id.subscriptionDialog_subscribeTextView).performClick();
        for (int i = 0; i < 200 && plans.isAdded(); i++) {
            ShadowLooper.idleMainLooper();
            Thread.sleep(10);
        }
        assertFalse(plans.isAdded());
        WebPageDialogFragment planPage = (WebPageDialogFragment) home.getFragmentManager().findFragmentByTag("");
        assertEquals(View.VISIBLE, planPage.closeButton.getVisibility());
    }

    @Test
    public void signedInActionButtonAsksThenLogsTheStorePageOut() {
        PelteToActivity home = home();
        home.searchView2 = new StoreWebController(home);
        StoreWebController page = home.searchView2;
        // an account changed: the home screen tells its web pages; the store page now offers the log-out
        home.notifyAssetChanged("key");
        ShadowLooper.idleMainLooper();
        assertEquals(home.getString(R.string.common_logout), page.actionButton.getText().toString());

        page.actionButton.performClick();
        AlertDialog ask = (AlertDialog) ShadowDialog.getLatestDialog();
        assertTrue(ask.isShowing());
        ask.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        ShadowLooper.idleMainLooper();
        assertEquals(home.getString(R.string.common_login), page.actionButton.getText().toString());
    }

    @Test
    public void finishedPageIsToldWhetherAdultContentIsEnabled() {
        PelteToActivity home = home();
        home.searchView2 = new StoreWebController(home);
        WebBridge bridge = (WebBridge) shadowOf(home.searchView2.webView).getJavascriptInterface("");
        home.getSharedPreferences("ENABLE_18_NAME", 0).edit().putBoolean("ENABLE_18_KEY", true).commit();

        bridge.finishInit("{}");
        ShadowLooper.idleMainLooper();
        // the script call around the value is hidden ("" + value + "")
        assertEquals("true", shadowOf(home.searchView2.webView).getLastLoadedUrl());
    }

    @Test
    public void aPlanPagesMessageIsShownAndTheStorePageRefreshed() throws Exception {
        PelteToActivity home = home();
        home.searchView2 = new StoreWebController(home);
        WebPageDialogFragment planPage = new WebPageDialogFragment(0);
        planPage.url = "about:blank";
        planPage.show(home.getFragmentManager(), "");
        ShadowLooper.idleMainLooper();
        // the page's bridge, as the dialog makes it (the web view's video bridge takes the same hidden name)
        WebJsBridge bridge = new WebJsBridge(planPage);

        // the page calls the bridge on the web view's own thread; the message and refresh keys are hidden (both "")
        Thread page = new Thread(() -> bridge.parseURLContent("{\"\":\"true\"}"));
        page.start();
        page.join();
        ShadowLooper.idleMainLooper();
        AlertDialog told = ShadowAlertDialog.getLatestAlertDialog();
        assertTrue(told.isShowing());
        assertEquals("true", shadowOf(told).getMessage().toString());
        // the store page reloads (its script call is hidden: "")
        assertEquals("", shadowOf(home.searchView2.webView).getLastLoadedUrl());
    }

    @Test
    public void pageServerServesFilesButRefusesParentSegments() throws Exception {
        File dir = Files.createTempDirectory("plan").toFile();
        File plan = new File(dir, "plan.html");
        Files.write(plan.toPath(), "<p>plan</p>".getBytes(StandardCharsets.UTF_8));
        FileHandler.instance = new FileHandler("127.0.0.1");
        FileHandler.instance.start();

        HttpURLConnection ok = (HttpURLConnection) new URL("http://127.0.0.1:7879" + plan.getAbsolutePath()).openConnection();
        assertEquals(200, ok.getResponseCode());
        try (InputStream in = ok.getInputStream()) {
            assertEquals("<p>plan</p>", new String(in.readAllBytes(), StandardCharsets.UTF_8));
        }
        HttpURLConnection up = (HttpURLConnection) new URL("http://127.0.0.1:7879" + dir.getAbsolutePath() + "/../" + dir.getName() + "/plan.html").openConnection();
        assertEquals(404, up.getResponseCode());
    }

    /** The app starts its local page servers on a thread of its own; let a start under way finish before stopping. */
    private static void awaitStart(fi.iki.elonen.NanoHTTPD server) throws InterruptedException {
        for (int i = 0; i < 200 && !server.isAlive(); i++) {
            Thread.sleep(10);
        }
    }
}
