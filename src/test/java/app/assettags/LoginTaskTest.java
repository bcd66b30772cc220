package app.assettags;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.webkit.HttpAuthHandler;

import app.reading.LoginPopup;
import app.zalnetor.ShelfTabsTest;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.personal.LoginJsInterface;
import com.sun.net.httpserver.HttpServer;

import java.io.ByteArrayOutputStream;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.InetAddress;
import java.net.InetSocketAddress;
import java.nio.charset.StandardCharsets;
import java.util.concurrent.TimeUnit;
import java.util.concurrent.atomic.AtomicReference;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * Logging in from the store's login page (LoginPopup with its JavaScript bridge LoginJsInterface):
 * LoginTask signs in through AssetClient against a sign-in stand-in on loopback, then sets up the DRM agent
 * and fetches the user certificate. A refused sign-in or no network is told back to the page; a signed-in
 * answer goes on to the DRM agent, whose native library is not served, and the login stops there.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginTaskTest {
    private HttpServer signIn;
    private final AtomicReference<String> received = new AtomicReference<>();
    private int status = 200;
    private String answer = "{\"userId\":\"U1\",\"serialId\":\"S1\",\"userMessage\":\"welcome\"}";

    @Before
    public void startSignInStandIn() throws Exception {
        signIn = HttpServer.create(new InetSocketAddress(InetAddress.getLoopbackAddress(), 0), 0);
        signIn.createContext("/signin", exchange -> {
            try (InputStream in = exchange.getRequestBody()) {
                ByteArrayOutputStream body = new ByteArrayOutputStream();
                in.transferTo(body);
                received.set(body.toString(StandardCharsets.UTF_8));
            }
            byte[] reply = answer.getBytes(StandardCharsets.UTF_8);
            exchange.sendResponseHeaders(status, reply.length);
            try (OutputStream out = exchange.getResponseBody()) {
                out.write(reply);
            }
        });
        signIn.start();
    }

    @After
    public void stop() {
        signIn.stop(0);
    }

    private BookEntry vendor() {
        BookEntry store = new BookEntry();
        // vendor codes are hidden strings: the Application keeps its DRM settings under them (all "")
        store.selectDrmInfo("");
        store.bookSource = "http://127.0.0.1:" + signIn.getAddress().getPort();
        store.bookCover = "ebook";
        return store;
    }

    /** Runs the page's login call and returns what the popup's web view is given back. */
    private static String logIn(LoginPopup popup, String json) throws InterruptedException {
        String before = shadowOf(popup.webView).getLastLoadedUrl();
        new LoginJsInterface(popup).goToLogin(json);
        for (int i = 0; i < 500; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            String now = shadowOf(popup.webView).getLastLoadedUrl();
            if (now != null && !now.equals(before)) {
                return now;
            }
            TimeUnit.MILLISECONDS.sleep(10);
        }
        throw new AssertionError("the login page got no answer");
    }

    private static PelteToActivity shelf() {
        return Robolectric.buildActivity(PelteToActivity.class).get();
    }

    @Test
    public void logInSignsInThenStopsAtTheDrmAgent() throws Exception {
        // the task the page's goToLogin starts, run as its executor runs it
        LoginTask task = new LoginTask(vendor(), "reader", "pw", "r@x");
        try {
            task.doInBackground(new Void[0]);
            throw new AssertionError("the DRM agent was set up");
        } catch (UnsatisfiedLinkError expected) {
            // after a signed-in answer the DRM agent is set up: its native library (not served) is absent
        }
        assertNotNull(received.get());
        assertTrue(received.get(), received.get().contains("\"account\":\"reader\""));
        assertTrue(received.get().contains("\"password\":\"pw\""));
        assertEquals(0, task.state);
        assertEquals(null, task.session); // no session is stored for the shelf and sync
    }

    @Test
    public void aRefusedSignInPassesTheServersMessageOn() throws Exception {
        status = 401;
        answer = "{\"userMessage\":\"wrong password\"}";
        LoginPopup popup = new LoginPopup(vendor(), shelf());
        String script = logIn(popup, "{\"account\":\"reader\",\"password\":\"bad\"}");
        assertTrue(script, script.contains("wrong password"));
    }

    @Test
    public void offlineTheLoginSaysTheNetworkIsUnavailable() throws Exception {
        Context app = RuntimeEnvironment.getApplication();
        shadowOf((ConnectivityManager) app.getSystemService(Context.CONNECTIVITY_SERVICE)).setActiveNetworkInfo(null);
        LoginPopup popup = new LoginPopup(vendor(), shelf());
        String script = logIn(popup, "{\"account\":\"reader\",\"password\":\"pw\"}");
        assertEquals(null, received.get());
        String offline = app.getString(com.ralrelix.ralrelix3.R.string.StringAlertNetworkUnavailable);
        StringBuilder escaped = new StringBuilder();
        for (char c : offline.toCharArray()) {
            escaped.append(Character.isLetterOrDigit(c) && c < 128 || c == ' ' ? String.valueOf(c) : String.format("\\u%04x", (int) c));
        }
        assertTrue(script, script.contains(escaped.toString()));
    }

    /** A library's web sign-in dialog, shown on the shelf as the store's sign-in action shows it. */
    private static LoginDialogFragment webSignIn() {
        PelteToActivity shelf = ShelfTabsTest.startShelf();
        BookEntry library = new BookEntry();
        library.bookFile = "Library";
        library.bookSeries = "about:blank";
        LoginDialogFragment dialog = new LoginDialogFragment();
        dialog.account = library;
        dialog.show(shelf.getFragmentManager().beginTransaction(), "");
        shadowOf(Looper.getMainLooper()).idle();
        return dialog;
    }

    @Test
    public void aSignInPageWithoutSerialAndUserIdShowsTheErrorDialog() throws Exception {
        LoginDialogFragment dialog = webSignIn();
        JsLoginBridge bridge = (JsLoginBridge) shadowOf(dialog.webView).getJavascriptInterface("");
        AtomicReference<Throwable> failure = new AtomicReference<>();
        // the page calls the bridge on the web view's own thread, not on the UI thread
        Thread page = new Thread(() -> {
            try {
                bridge.parseURLContent("");
            } catch (Throwable t) {
                failure.set(t);
            }
        });
        page.start();
        page.join();
        assertNull(failure.get());
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog error = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(error);
        assertTrue(error.isShowing());
        assertEquals(dialog.getActivity().getString(2131821647), shadowOf(error).getMessage().toString());
    }

    @Test
    public void anHttpAuthChallengeOnTheSignInPageIsCancelled() {
        LoginDialogFragment dialog = webSignIn();
        boolean[] cancelled = {false};
        HttpAuthHandler challenge = new HttpAuthHandler() {
            @Override
            public void cancel() {
                cancelled[0] = true;
            }
        };
        shadowOf(dialog.webView).getWebViewClient().onReceivedHttpAuthRequest(dialog.webView, challenge, "127.0.0.1", "library");
        assertTrue(cancelled[0]); // the load ends instead of waiting for credentials nobody is asked for
    }
}
