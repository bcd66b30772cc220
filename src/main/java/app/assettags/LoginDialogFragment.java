/*
 * Shows a WebView login for one BookEntry and turns a successful login into a JSON callback for
 * the hosting PelteToActivity. onCreateView wipes cookies, enables JavaScript, registers
 * JsLoginBridge and LoginWebViewClient, and posts UrlLoaderRunnable to load the start page. The
 * bridge fills serialId, userId and pinCode, while the web client drives the shared ProgressDialog
 * and the error dialog through the static helpers here. onDismiss stops the page. If
 * PlaybackTimeline knows the book, it sends callback JSON to the activity and then either passes a
 * script to the personal page or shows a message.
 */
package app.assettags;

import android.app.AlertDialog;
import android.app.Dialog;
import android.app.DialogFragment;
import android.app.ProgressDialog;
import android.content.DialogInterface;
import android.os.Bundle;
import android.os.Handler;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.webkit.CookieManager;
import android.webkit.CookieSyncManager;
import android.widget.Button;
import android.widget.TextView;

import app.zalnetor.DialogClickHandler;
import codec.Base64Util;
import app.reading.PageLoadTask;
import app.reading.PersonalWebPage;
import app.strings.StringDecoder;
import app.support.ColorNames;
import app.listeners.ButtonClickListener;
import app.util.StringUtils;
import com.google.android.play.core.appupdate.b_2;
import com.google.gson.Gson;
import com.ralrelix.domain.BookEntry;
import com.ralrelix.domain.PlaybackTimeline;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.eink.personal.NoSuggestionsWebView;
import com.ralrelix.ralrelix3.eink.personal.data.LoginCallbackDataObj;

import java.util.UUID;

public final class LoginDialogFragment extends DialogFragment implements DialogInterface.OnDismissListener {
    /**
     * Created in onCreateView and cleared in onDismiss. The bridge and the button listeners post
     * their work through it.
     */
    public Handler handler;
    public View rootView;
    /**
     * Shared by the web client and the helpers. It is set to null after dismissal, so
     * hideProgressDialog acts at most once per dialog.
     */
    public ProgressDialog progressDialog;
    public boolean dismissed = false;
    public NoSuggestionsWebView webView;
    public LoginTask2 loginTask;
    /**
     * When non-empty at dismissal, the login result goes to the personal page instead of being
     * shown as a message.
     */
    public String redirectUrl;
    /**
     * Filled by JsLoginBridge.parseURLContent from page content.
     */
    public String serialId;
    public String userId;
    public String pinCode;
    /**
     * Must be set before onCreateView runs, because it is read there for the title and the start
     * URL and in onDismiss for the book key.
     */
    public BookEntry account;

    public LoginDialogFragment() {
        int seed = StringDecoder.seed();
        StringDecoder.decode(27, seed * 2 % seed == 0 ? "" : StringDecoder.decode(25, ""));
    }

    /**
     * Dismisses only while the activity exists and is not finishing. Otherwise the reference is
     * kept.
     */
    public static void hideProgressDialog(LoginDialogFragment dialog) {
        if (dialog.progressDialog != null && dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
            dialog.progressDialog.dismiss();
            dialog.progressDialog = null;
        }

    }

    // Returns the element that follows the first one containing the marker, or null if none does.
    public static String extractNextToken(LoginDialogFragment dialog, String text) {
        dialog.getClass();
        String[] pairs = text.split("");
        String result = null;

        for (int i = 0; i < pairs.length; ++i) {
            String pair = pairs[i];
            int seed = StringDecoder.seed();
            if (pair
                    .contains(StringDecoder.decode(5, seed * 3 % seed == 0 ? "" : b_2.t(18, "")))) {
                result = pairs[i + 1];
                break;
            }
        }

        return result;
    }

    /**
     * The positive button (code 1) clears cookies and reloads the start page, and the negative
     * button (code 0) posts dispatch work, as decided in DialogButtonListener. Nothing is shown
     * when the activity is gone or finishing.
     */
    public static void showLoginErrorDialog(LoginDialogFragment dialog) {
        if (dialog.getActivity() != null && !dialog.getActivity().isFinishing()) {
            (new AlertDialog.Builder(dialog.getActivity())).setTitle(2131820927)
                    .setMessage(dialog.getActivity().getString(2131821647))
                    .setPositiveButton(2131821646, new DialogButtonListener(dialog, 1))
                    .setNegativeButton(2131820924, new DialogButtonListener(dialog, 0)).show();
        }
    }

    public final Dialog onCreateDialog(Bundle savedInstanceState) {
        Dialog dialog = new Dialog(this.getActivity(), android.R.style.Theme_Light);
        dialog.requestWindowFeature(1);
        Window window = dialog.getWindow();
        if (window != null) {
            window.setBackgroundDrawableResource(2131100070);
        }

        return dialog;
    }

    public final View onCreateView(LayoutInflater inflater, ViewGroup container, Bundle savedInstanceState) {
        this.rootView = inflater.inflate(2131558768, container, false);
        if (this.getDialog().getWindow() != null) {
            this.getDialog().getWindow().requestFeature(1);
            this.getDialog().getWindow().setFlags(8192, 8192);
        }

        Button closeButton = this.rootView.findViewById(2131363593);
        closeButton.setOnClickListener(new ButtonClickListener(this, 15));
        TextView titleView = this.rootView.findViewById(2131363594);
        titleView.setText(this.account.bookFile);
        this.webView = this.rootView.findViewById(2131363578);
        // Created on the thread running onCreateView, so work that JsLoginBridge posts from its
        // own thread runs back on this handler's looper.
        this.handler = new Handler();
        // Cookies are accepted, but any left from an earlier session are removed, so each new view
        // starts signed out.
        CookieManager.getInstance().setAcceptCookie(true);
        CookieSyncManager.createInstance(this.getActivity());
        CookieManager.getInstance().removeAllCookie();
        this.webView.getSettings().setJavaScriptEnabled(true);
        JsLoginBridge bridge = new JsLoginBridge(this);
        int bridgeSeed = StringDecoder.seed();
        // Registered before the first load so that scripts on the login page can find the bridge.
        this.webView.addJavascriptInterface(bridge,
                StringDecoder.decode(253, bridgeSeed * 2 % bridgeSeed == 0 ? "" : b_2.t(116, "")));
        this.webView.getSettings().setBuiltInZoomControls(true);
        this.webView.getSettings().setDisplayZoomControls(false);
        this.webView.getSettings().setDomStorageEnabled(true);
        int agentSeed = StringDecoder.seed();
        String userAgent =
                StringDecoder.decode(212, agentSeed * 4 % agentSeed == 0 ? "" : b_2.t(73, ""));
        this.webView.getSettings().setUserAgentString(userAgent);
        // The client shows progress on each page start and checks each finished URL for markers.
        this.webView.setWebViewClient(new LoginWebViewClient(this));
        // Posted to the WebView so the first load, UrlLoaderRunnable action 0, runs once the view
        // is attached.
        this.webView.post(new UrlLoaderRunnable(this, 0));
        return this.rootView;
    }

    public final void onDismiss(DialogInterface dialog) {
        super.onDismiss(dialog);
        Handler handler = this.handler;
        if (handler != null) {
            // Drops queued bridge and button work so that none of it runs against a closed
            // fragment.
            handler.removeCallbacksAndMessages(null);
        }

        this.dismissed = true;
        if (this.webView != null) {
            // Detaching the client stops later page callbacks from opening progress or error
            // dialogs after dismissal.
            this.webView.setWebViewClient(null);
            this.webView.stopLoading();
            this.webView.clearCache(true);
        }

        if (this.getActivity() != null) {
            PelteToActivity activity = (PelteToActivity) this.getActivity();
            String bookKey = this.account.bookKey;
            String redirectUrl = this.redirectUrl;
            activity.getClass();

            // Nothing below runs unless PlaybackTimeline has a book under this key. The
            // credentials sent are read from that book's session, not from the serialId or userId
            // the bridge gathered.
            BookEntry book = PlaybackTimeline.getInstance().findBook(bookKey);
            int seed = b_2.s();
            b_2.t(6, seed * 4 % seed != 0 ? b_2.t(41, "") : "");
            if (book != null) {
                int selectSeed = b_2.s();
                activity.autoSelectBuy = bookKey
                        .equals(b_2.t(-88, selectSeed * 3 % selectSeed != 0 ? StringDecoder.decode(23, "") : ""));
                Gson gson = new Gson();
                LoginCallbackDataObj loginCallback = new LoginCallbackDataObj();
                loginCallback.setSuccess(true);
                loginCallback.setSerialId(book.bookSession.serialId);
                loginCallback.setUserId(book.bookSession.userId);
                // The domainId is the Base64 of the book key joined to the lower-cased user id,
                // with getBytes using the platform default charset.
                String script = bookKey + "" + book.bookSession.userId.toLowerCase();
                loginCallback.setDomainId(Base64Util.encode(script.getBytes()));
                loginCallback.setPinCode(book.bookSession.pinCode);
                String userMessage = activity.getString(2131821642);
                loginCallback.setUserMessage(userMessage);
                loginCallback.setMessage(userMessage);
                loginCallback.setAccount(book.bookSession.account);
                loginCallback.setVendor(bookKey);
                // A fresh random token goes into both the callback and the book's session, so the
                // stored session and the sent JSON carry the same token.
                loginCallback.setToken(UUID.randomUUID().toString());
                book.bookSession.token = loginCallback.getToken();
                String loginCallbackJson = gson.toJson(loginCallback);
                activity.notifyAssetChanged(loginCallbackJson);
                // Hands the login result to the store page when a redirect is pending, otherwise shows the message.
                PersonalWebPage personalView;
                if (!TextUtils.isEmpty(redirectUrl) && (personalView = activity.personalView) != null) {
                    StringBuilder builder = new StringBuilder();
                    int scriptSeed = b_2.s();
                    // The callback script is built in three appends, around redirectUrl and then
                    // the JSON, and is run on the personal page's activity UI thread through
                    // PageLoadTask.
                    int nextSeed = StringUtils.appendPart(196,
                            scriptSeed * 4 % scriptSeed != 0 ? StringDecoder.decode(98, "") : "", builder, redirectUrl);
                    int lastSeed = StringUtils.appendPart(4,
                            nextSeed * 3 % nextSeed != 0 ? StringDecoder.decode(78, "") : "", builder, loginCallbackJson);
                    String callbackScript = ColorNames.appendAndBuild(-35,
                            lastSeed * 4 % lastSeed != 0 ? StringDecoder.decode(120, "") : "", builder);
                    ((PelteToActivity) personalView.activityRef.get())
                            .runOnUiThread(new PageLoadTask(personalView, callbackScript, 4));
                } else {
                    String message = loginCallback.getMessage();
                    // Not cancelable, so the user has to press the button to close the message.
                    new AlertDialog.Builder(activity).setCancelable(false).setMessage(message)
                            .setPositiveButton(2131820925, new DialogClickHandler(2)).show();
                }

                PelteToActivity.subscribeStoreTopic(book.bookSession.domainId);
            }
        }
    }

    public final void onStart() {
        super.onStart();
        Window window = this.getDialog().getWindow();
        if (window != null) {
            WindowManager.LayoutParams params = window.getAttributes();
            // A dim amount of zero leaves the screen behind the dialog undimmed.
            params.dimAmount = 0.0F;
            window.setAttributes(params);
        }

    }
}
