/*
 * Exposes login actions to a web page's script and routes each call to the LoginPopup behind a
 * LoginListener. Each bridge method does nothing when the listener is null and otherwise casts it
 * to LoginPopup. WebView runs these methods off the UI thread, so closing and showing privacy text
 * are posted with runOnUiThread. A login request instead runs a LoginTask on the thread pool, with
 * a StoreActionTask listening for its result.
 */
package com.ralrelix.ralrelix3.eink.personal;

import app.assetupdate.StoreActionTask;

import app.assettags.LoginTask;

import reading.LoginListener;
import app.reading.LoginPopup;
import app.reading.ScriptRunnable;

import app.media.util.DispatchRunnable;

import android.os.AsyncTask;
import android.webkit.JavascriptInterface;

import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.ralrelix.ralrelix3.R;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.personal.data.LoginDataObj;

import util.StringDecoder;

public class LoginJsInterface {
    private static final String TAG = "";

    private final String interfaceName;
    private LoginListener listener;

    public LoginJsInterface(LoginListener listener) {
        int s = b_2.s();
        this.interfaceName = b_2.t(3, (s * 4) % s != 0 ? StringDecoder.decode(68, "") : "");
        this.listener = listener;
    }

    @JavascriptInterface
    public void checkPrivacy(String str) {
        LoginListener listener = this.listener;
        if (listener != null) {
            ((LoginPopup) listener).getClass();
            int a = StringDecoder.seed();
            StringDecoder.decode(97, (a * 3) % a == 0 ? "" : StringDecoder.decode(16, ""));
        }
    }

    /**
     * Posts DispatchRunnable code 27 for the popup to the UI thread; the activity from
     * activityRef.get() must still be reachable.
     */
    @JavascriptInterface
    public void closeLogin(String str) {
        LoginListener listener = this.listener;
        if (listener != null) {
            LoginPopup loginPopup = (LoginPopup) listener;
            loginPopup.getClass();
            int a = StringDecoder.seed();
            StringDecoder.decode(555, (a * 4) % a != 0 ? StringDecoder.decode(36, "") : "");
            ((PelteToActivity) loginPopup.activityRef.get()).runOnUiThread(new DispatchRunnable(loginPopup, 27));
        }
    }

    public String getInterfaceName() {
        int s = b_2.s();
        return b_2.t(47, (s * 5) % s != 0 ? StringDecoder.decode(104, "") : "");
    }

    @JavascriptInterface
    public void goToLogin(String loginJson) {
        LoginListener listener = this.listener;
        if (listener != null) {
            LoginPopup loginPopup = (LoginPopup) listener;
            int a = StringDecoder.seed();
            StringDecoder.decode(109, (a * 5) % a != 0 ? StringDecoder.decode(84, "") : "");
            Gson gson = new Gson();
            // The parsed account, password and email go into a LoginTask on the popup's store, and
            // the StoreActionTask with code 2 is given the same Gson and parsed object.
            LoginDataObj loginDataObj = gson.fromJson(loginJson, LoginDataObj.class);
            String account = loginDataObj.getAccount();
            String password = loginDataObj.getPassword();
            String email = loginDataObj.getEmail();
            LoginTask loginTask = new LoginTask(loginPopup.store, account, password, email);
            // Added before executeOnExecutor, so the listener is in place however quickly the pool
            // thread finishes.
            loginTask.listeners.add(new StoreActionTask(loginPopup, loginTask, gson, loginDataObj, 2));
            loginTask.executeOnExecutor(AsyncTask.THREAD_POOL_EXECUTOR, new Void[0]);
        }
    }

    @JavascriptInterface
    public void openPrivacy(String str) {
        LoginListener listener = this.listener;
        if (listener != null) {
            LoginPopup loginPopup = (LoginPopup) listener;
            loginPopup.getClass();
            int a = StringDecoder.seed();
            StringDecoder.decode(2223, (a * 2) % a != 0 ? StringDecoder.decode(45, "") : "");
            int a2 = StringDecoder.seed();
            // Compares a StringDecoder string with store.bookKey: on a match
            // authDialgoCNRalreLixText is used, otherwise authDialgoText. A null bookKey never
            // matches, since String.equals(null) is false, so it falls back to authDialgoText.
            String privacyText = StringDecoder.decode(4, (a2 * 5) % a2 == 0 ? "" : b_2.t(27, "")).equals(loginPopup.store.bookKey) ? ((PelteToActivity) loginPopup.activityRef.get()).getString(R.string.authDialgoCNRalreLixText) : ((PelteToActivity) loginPopup.activityRef.get()).getString(R.string.authDialgoText);
            ((PelteToActivity) loginPopup.activityRef.get()).runOnUiThread(new ScriptRunnable(loginPopup, privacyText, 0));
        }
    }

    @JavascriptInterface
    public void reportLog(String str) {
        LoginListener listener = this.listener;
        if (listener != null) {
            ((LoginPopup) listener).getClass();
            int a = StringDecoder.seed();
            StringDecoder.decode(21, (a * 3) % a != 0 ? StringDecoder.decode(74, "") : "");
        }
    }
}
