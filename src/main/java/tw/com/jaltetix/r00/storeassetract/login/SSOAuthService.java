/*
 * Runs a hidden WebView login: it loads a sign-in URL from the start intent, answers an HTTP auth
 * challenge with the intent's user and password, and reports the outcome by broadcast to its own
 * package. Success arrives through AuthJsInterface.parseURLContent, which page script calls with
 * text holding user, password and session values. Failure comes from a marker URL in
 * onPageFinished or from a second auth challenge, and sends the same three keys with empty values.
 * Every reporting path stops the service and kills this process, so no later callback runs.
 */
package tw.com.jaltetix.r00.storeassetract.login;

import android.app.Service;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.os.IBinder;
import android.os.Process;
import android.webkit.HttpAuthHandler;
import android.webkit.JavascriptInterface;
import android.webkit.WebSettings;
import android.webkit.WebView;
import android.webkit.WebViewClient;

import androidx.annotation.Nullable;

import com.google.firebase.iid.FirebaseInstanceId$1;
import com.ralrelix.config.HeaderConfig;

public class SSOAuthService extends Service {
    private WebView webView;
    private String loginUser;
    private String loginPassword;
    private String username;
    private String password;
    private String sessionId;
    /**
     * Set on the first HTTP auth challenge so the next one is treated as rejected credentials; the
     * failure path resets it.
     */
    private boolean authRetried = false;

    @Override
    public void onCreate() {
        super.onCreate();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
    }

    /**
     * Reads the URL, user and password from the intent extras, then builds a fresh WebView with
     * JavaScript on so page script can reach AuthJsInterface.
     */
    @Override
    public int onStartCommand(Intent intent, int flags, int startId) {
        String ssoAuthUrl = (String)intent.getExtras().get(com.radaee.util.c_2.a("", 65));
        loginUser = (String)intent.getExtras().get(com.radaee.util.c_2.a("", 4));
        loginPassword = (String)intent.getExtras().get(com.radaee.util.c_2.a("", -15));

        webView = new WebView(this);
        WebSettings websettings = webView.getSettings();
        websettings.setJavaScriptEnabled(true);
        webView.addJavascriptInterface(new AuthJsInterface(), com.radaee.util.c_2.a("", 155));

        webView.setWebViewClient(new WebViewClient() {
            @Override
            public final void onPageFinished(WebView view, String url) {
                // On the first marker URL the flow is given up: an empty result is broadcast, the
                // service stops and the process exits. On the second marker, the WebView moves on
                // to a fixed URL.
                if (url.contains(com.radaee.util.c_2.a("", 5))) {
                    Intent intent = new Intent(FirebaseInstanceId$1.subSequence(1443, ""));
                    intent.setPackage(getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseInstanceId$1.subSequence(87, ""), "");
                    bundle.putString(FirebaseInstanceId$1.subSequence(7, ""), "");
                    bundle.putString(FirebaseInstanceId$1.subSequence(121, ""), "");
                    intent.putExtras(bundle);
                    sendBroadcast(intent);
                    stopSelf();
                    Process.killProcess(Process.myPid());
                } else if (url.contains(com.radaee.util.c_2.a("", 148))) {
                    webView.loadUrl(com.radaee.util.c_2.a("", 1071));
                }
            }

            // Answer the first HTTP auth request with the credentials from the intent; a repeated request reports failure
            @Override
            public final void onReceivedHttpAuthRequest(WebView view, HttpAuthHandler handler, String host,
                                              String realm) {
                if (!authRetried) {
                    authRetried = true;
                    handler.proceed(loginUser, loginPassword);
                } else {
                    authRetried = false;
                    Intent intent = new Intent(FirebaseInstanceId$1.subSequence(1443, ""));
                    intent.setPackage(getPackageName());
                    Bundle bundle = new Bundle();
                    bundle.putString(FirebaseInstanceId$1.subSequence(87, ""), "");
                    bundle.putString(FirebaseInstanceId$1.subSequence(7, ""), "");
                    bundle.putString(FirebaseInstanceId$1.subSequence(121, ""), "");
                    intent.putExtras(bundle);
                    sendBroadcast(intent);
                    stopSelf();
                    Process.killProcess(Process.myPid());
                }
            }
        });

        // Rewrites the first match in the default user agent before any page loads, so the server
        // sees the altered string from the first request on.
        String original = webView.getSettings().getUserAgentString();
        String replace = original.replaceFirst(com.radaee.util.c_2.a("", 121), com.radaee.util.c_2.a("", 6));
        webView.getSettings().setUserAgentString(replace);

        // Adds HeaderConfig.headerValue as a query parameter; Uri.Builder encodes it and keeps the
        // parameters already in the URL.
        Uri.Builder builder = Uri.parse(ssoAuthUrl).buildUpon();
        builder.appendQueryParameter(com.radaee.util.c_2.a("", 58), HeaderConfig.headerValue);
        String encodedUrl = builder.toString();

        webView.loadUrl(encodedUrl);

        // START_REDELIVER_INTENT asks the system to restart the service with the same intent if
        // its process dies before the service stops itself.
        return START_REDELIVER_INTENT;
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // The service is only started, never bound, so binding returns no interface.
        return null;
    }

    final class AuthJsInterface {
        AuthJsInterface() {

        }

        /**
         * Splits the page text into segments and tests each one against three markers in order, so
         * a segment matching the first marker is never checked for the others. In a matched
         * segment, the value is the field right after the first field holding the key marker. If
         * no field holds it, the value becomes null and overwrites any earlier result. A later
         * segment for the same marker replaces an earlier one.
         */
        @JavascriptInterface
        public final void parseURLContent(String str) {
            String[] sArray = str.split("");
            for (int i = 0; i < sArray.length; i++) {
                if (sArray[i] == null || sArray[i].length() <= 0) continue;
                if (sArray[i].contains(com.radaee.util.c_2.a("", 34))) {
                    String cookie = sArray[i];
                    String[] fields = cookie.split("");
                    String value = null;
                    for (int j = 0; j < fields.length; j++) {
                        String field = fields[j];
                        if (field.contains(FirebaseInstanceId$1.subSequence(4, ""))) {
                            j++;
                            value = fields[j];
                            break;
                        }
                    }
                    username = value;
                } else if (sArray[i].contains(com.radaee.util.c_2.a("", 3))) {
                    String pwdCookie = sArray[i];
                    String[] fields = pwdCookie.split("");
                    String value = null;
                    for (int j = 0; j < fields.length; j++) {
                        String field = fields[j];
                        if (field.contains(FirebaseInstanceId$1.subSequence(4, ""))) {
                            j++;
                            value = fields[j];
                            break;
                        }
                    }
                    password = value;
                } else if (sArray[i].contains(com.radaee.util.c_2.a("", 6))) {
                    String sessCookie = sArray[i];
                    String[] fields = sessCookie.split("");
                    String value = null;
                    for (int j = 0; j < fields.length; j++) {
                        String field = fields[j];
                        if (field.contains(FirebaseInstanceId$1.subSequence(4, ""))) {
                            j++;
                            value = fields[j];
                            break;
                        }
                    }
                    sessionId = value;
                }
            }

            // Nothing is sent unless both user and password are non-empty. The session id may
            // still be null, and the service keeps running for a later call.
            if (username == null || username.length() == 0) return;
            if (password == null || password.length() == 0) return;

            // Sends the found values under the same keys that the failure paths fill with empty
            // strings.
            Intent intent = new Intent(FirebaseInstanceId$1.subSequence(1443, ""));
            intent.setPackage(getPackageName());
            Bundle bundle = new Bundle();
            bundle.putString(FirebaseInstanceId$1.subSequence(87, ""), username);
            bundle.putString(FirebaseInstanceId$1.subSequence(7, ""), password);
            bundle.putString(FirebaseInstanceId$1.subSequence(121, ""), sessionId);
            intent.putExtras(bundle);
            sendBroadcast(intent);
            stopSelf();
            Process.killProcess(Process.myPid());
        }
    }
}
