package tw.com.jaltetix.r00.storeassetract.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.junit.Assert.fail;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.Context;
import android.content.DialogInterface;
import android.content.Intent;
import android.net.ConnectivityManager;
import android.os.Looper;
import android.view.View;

import app.config2.ApiConfig;
import backend.BackendServer;
import com.google.gson.JsonParser;
import com.ralrelix.dao.EntryDao;
import com.ralrelix.domain.AccountKey;
import com.ralrelix.domain.BookList;
import com.ralrelix.domain.BookState;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

import tw.com.jaltetix.storeassetract.AssetStore;
import tw.com.jaltetix.storeassetract.R;
import tw.com.jaltetix.storeassetract.StoreAssetRactActivity;

/**
 * Logging in and out in the store shell: the store's login button opens LoginFragment,
 * whose login runs LibraryFetchTask against the back-end stand-in and shows its outcome through
 * LoginDialogCallback; on a signed-in library the same button logs out.
 */
@RunWith(RobolectricTestRunner.class)
public class LoginFragmentTest {
    private BackendServer server;
    private StoreAssetRactActivity store;
    private BookState library;

    @Before
    public void openStore() throws Exception {
        server = new BackendServer(JsonParser.parseString(
                "{'accounts':[{'account':'amy','password':'pw','userId':'U1','serialId':'S1'}]}").getAsJsonObject()).start();
        ApiConfig.baseUrl = server.url();
        shadowOf(RuntimeEnvironment.getApplication()).grantPermissions("");
        ActivityController<StoreAssetRactActivity> controller = Robolectric.buildActivity(StoreAssetRactActivity.class,
                new Intent(RuntimeEnvironment.getApplication(), StoreAssetRactActivity.class));
        try {
            controller.setup();
            fail("the default library's record is read with hidden SQL");
        } catch (IllegalStateException expected) {
            // StoreBaseActivity.initViews stops there (see StoreAssetRactActivityTest); the page is built
        }
        controller.start().resume();
        store = controller.get();
        // the store's current library (its record would come from the hidden library table); it has its own login
        library = new BookState();
        library.cid = "lib";
        library.bookId = "lib";
        library.title = "City Library";
        library.loginMode = "library";
        AssetStore.setDefaultFilter(library);
    }

    @After
    public void stop() {
        server.stop();
        BookList.getInstance().getAll().clear();
        AssetStore.setDefaultFilter(null);
    }

    private LoginFragment openLogin() {
        store.onClickLoginBtn(null);
        shadowOf(Looper.getMainLooper()).idle();
        store.getFragmentManager().executePendingTransactions();
        return (LoginFragment) store.getFragmentManager().findFragmentByTag("");
    }

    private static AlertDialog awaitDialog() throws InterruptedException {
        for (int i = 0; i < 400; i++) {
            shadowOf(Looper.getMainLooper()).idle();
            AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
            if (dialog != null && dialog.isShowing()) {
                return dialog;
            }
            Thread.sleep(10);
        }
        throw new AssertionError("no dialog");
    }

    private static void logIn(LoginFragment login, String account, String password) {
        login.accountInput.setText(account);
        login.secretInput.setText(password);
        login.loginButton.performClick();
    }

    @Test
    public void aLoginFromTheStoreSignsInAndStopsAtTheDeviceStep() throws Exception {
        LoginFragment login = openLogin();
        assertEquals(store.getString(R.string.storescreen_login), login.loginButton.getText().toString());

        logIn(login, "amy", "pw");
        assertEquals(View.VISIBLE, login.progressBar.getVisibility());
        assertSame(login.loginResponse, store.libraryTask);

        AlertDialog dialog = awaitDialog();
        assertEquals(View.GONE, login.progressBar.getVisibility());
        assertEquals(View.VISIBLE, login.loginButton.getVisibility());
        assertTrue(login.rootLayout.isEnabled());
        // the server took the password; the device step then stops at the app's install id (hidden preference key)
        assertEquals(200, login.loginResponse.result.getResponseCode());
        assertEquals(2, login.loginResponse.codeNumber);
        assertNull(login.loginResponse.code);
        assertTrue(server.requests.get(0).startsWith("POST /signin"));

        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(login.isAdded());
        assertNull(BookList.getInstance().findByCid("lib"));
    }

    @Test
    public void aSignedInLibraryLogsOut() throws Exception {
        AccountKey key = new AccountKey();
        key.userId = "U7";
        key.account = "amy";
        key.accountId = "amy";
        key.bookId = "lib";
        key.enabled = true;
        library.accountKey = key;
        BookList.getInstance().getAll().add(library);
        new EntryDao().insert(key);

        LoginFragment login = openLogin();
        assertEquals(store.getString(R.string.store_login_message_out), login.loginButton.getText().toString());

        login.loginButton.performClick();

        assertNull(BookList.getInstance().findByCid("lib"));
        assertFalse(new EntryDao().find("U7", "amy").enabled);
        assertEquals(store.getString(R.string.storescreen_login), login.loginButton.getText().toString());
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void aRefusedPasswordIsShownAsAFailedLogin() throws Exception {
        LoginFragment login = openLogin();
        logIn(login, "amy", "wrong");

        AlertDialog dialog = awaitDialog();
        // the server's own words, the login button now reads as a failed login
        assertEquals("wrong account or password", shadowOf(dialog).getMessage().toString());
        assertEquals(store.getString(R.string.store_login_message_login_fail), login.loginButton.getText().toString());
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        assertTrue(login.isAdded());
    }

    @Test
    public void offlineTheLoginTellsOfTheNetworkAndSendsNothing() throws Exception {
        ConnectivityManager manager = (ConnectivityManager) RuntimeEnvironment.getApplication()
                .getSystemService(Context.CONNECTIVITY_SERVICE);
        shadowOf(manager).setActiveNetworkInfo(null);
        LoginFragment login = openLogin();
        logIn(login, "amy", "pw");

        AlertDialog dialog = awaitDialog();
        assertEquals(store.getString(R.string.store_login_message_network_fail), shadowOf(dialog).getMessage().toString());
        assertNull(login.loginResponse.result);
        assertTrue(server.requests.isEmpty());
    }

    @Test
    public void theRuleTabStopsAtTheRulesHiddenPath() throws Exception {
        LoginFragment login = openLogin();
        login.rootView.findViewById(R.id.ruleTabBtn).performClick();
        assertEquals(View.VISIBLE, login.rootView.findViewById(R.id.rulePanel).getVisibility());

        for (int i = 0; i < 100; i++) {
            Thread.sleep(10);
            shadowOf(Looper.getMainLooper()).idle();
        }
        // RuleListFetchTask: the rules' path is a hidden string, so no request reaches the server
        assertEquals(0, login.ruleLayout.getChildCount());
        assertTrue(server.requests.isEmpty());
    }
}
