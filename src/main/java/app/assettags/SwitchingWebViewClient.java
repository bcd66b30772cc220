/*
 * Routes WebView callbacks to one of several host objects, with the integer kind fixed at
 * construction deciding how target is cast and which branch each override runs. Kind 0 treats
 * target as an AssetDialogFragment, 1 as a DrawerHolder, 2 as a ZalneTorWebController, and in
 * onPageFinished and onReceivedHttpError every other kind, 3 included, as a WebPageDialogFragment,
 * so a mismatched pair fails with ClassCastException on the first callback that casts. Finished
 * pages either dismiss the hosting activity's progress dialog or push follow-up URLs into the
 * host's WebView. HTTP and network errors either dismiss that dialog, report diagnostics and
 * reload, or schedule one delayed retry guarded by a flag on the host.
 */
package app.assettags;

import android.app.AlertDialog;
import android.os.Handler;
import android.view.View;
import android.webkit.WebResourceError;
import android.webkit.WebResourceRequest;
import android.webkit.WebResourceResponse;
import android.webkit.WebView;

import dialog.DialogClickListener;
import app.resource.DrawerHolder;
import app.resource.WebNavTask;
import app.server.WebPageDialogFragment;
import app.pelteto.ZalneTorWebController;
import app.util.StringDecoder;
import app.webview.SecureWebViewClient;
import com.google.android.play.core.appupdate.b_2;
import com.ralrelix.ralrelix3.PelteToActivity;
import com.ralrelix.ralrelix3.VideoEnabledWebView;

import java.util.Objects;

// One client class for several hosts; "kind" selects which host "target" is and how pages are handled.
public final class SwitchingWebViewClient extends SecureWebViewClient {

    /**
     * Chooses the branch in every callback; any value without its own case falls to the default
     * branches, and in onPageFinished and onReceivedHttpError those default branches cast target
     * to WebPageDialogFragment.
     */
    public final int kind;
    /**
     * Host object, held as Object and cast afresh in each callback, so its runtime type must match
     * kind or the first casting callback throws.
     */
    public final Object target;

    /**
     * Stores the pair without checking that target's type fits kind; both fields are final, so one
     * instance serves a single host for its whole life.
     */
    public SwitchingWebViewClient(Object target, int kind) {
        this.kind = kind;
        this.target = target;
    }

    @Override
    public final void onPageFinished(WebView webView, String url) {
        // Every branch here calls the base implementation first and only then acts on its host.
        switch (this.kind) {
            case 0: {
                // Kind 0: after the base handling, the progress dialog of the PelteToActivity that
                // hosts the fragment is dismissed, and a script string from StringDecoder is
                // evaluated in the finished page with no result callback.
                super.onPageFinished(webView, url);
                ((PelteToActivity) ((AssetDialogFragment) this.target).getActivity()).dismissProgressDialog();
                int i = StringDecoder.seed();
                webView.evaluateJavascript(StringDecoder.decode(6, i * 3 % i == 0 ? "" : b_2.t(8, "")), null);
                return;
            }
            case 1: {
                super.onPageFinished(webView, url);
                int s1 = b_2.s();
                // Kind 1 does nothing more, not even hiding loadingView, when the finished URL
                // equals the string returned by b_2.t.
                if (!b_2.t(4, s1 * 3 % s1 != 0 ? b_2.t(103, "") : "").equals(url)) {
                    DrawerHolder drawerHolder = (DrawerHolder) this.target;
                    // Both loads run while holding the DrawerHolder's monitor, so other code
                    // synchronized on the same holder cannot run between them; the second URL is a
                    // StringDecoder prefix, then pageParameter cast to String, then a suffix, and
                    // a non-String pageParameter throws ClassCastException.
                    synchronized (drawerHolder) {
                        WebView holderWebView = (WebView) drawerHolder.webView;
                        int i = StringDecoder.seed();
                        holderWebView.loadUrl(StringDecoder.decode(6, i * 2 % i != 0 ? b_2.t(59, "") : ""));
                        WebView targetWebView = (WebView) drawerHolder.webView;
                        StringBuilder builder = new StringBuilder();
                        int i2 = StringDecoder.seed();
                        builder.append(StringDecoder.decode(-56, i2 * 2 % i2 != 0 ? b_2.t(41, "") : ""))
                                .append((String) drawerHolder.pageParameter);
                        int i3 = StringDecoder.seed();
                        targetWebView.loadUrl(builder.append(StringDecoder.decode(62, i3 * 2 % i3 == 0 ? "" : StringDecoder.decode(15, ""))).toString());
                    }
                    // loadingView is null-checked and hidden outside the lock, after both loads
                    // have been issued.
                    if (drawerHolder.loadingView != null) drawerHolder.loadingView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            case 2: {
                super.onPageFinished(webView, url);
                int s1 = b_2.s();
                // Kind 2 follows the same pattern as kind 1 against a ZalneTorWebController,
                // skipping all work when the finished URL equals the string from b_2.t.
                if (!b_2.t(-90, s1 * 2 % s1 == 0 ? "" : b_2.t(83, "")).equals(url)) {
                    ZalneTorWebController zalneTorWebController = (ZalneTorWebController) this.target;
                    // The lock on the controller spans both loads; the second URL is a
                    // StringDecoder prefix, the controller's stateJson, and a suffix built with
                    // StringBuilder.
                    synchronized (zalneTorWebController) {
                        WebView controllerWebView = zalneTorWebController.webView;
                        int i = StringDecoder.seed();
                        controllerWebView.loadUrl(StringDecoder.decode(183, i * 5 % i != 0 ? StringDecoder.decode(11, "") : ""));
                        WebView targetWebView = zalneTorWebController.webView;
                        StringBuilder builder = new StringBuilder();
                        int i2 = StringDecoder.seed();
                        builder.append(StringDecoder.decode(5, i2 * 4 % i2 == 0 ? "" : StringDecoder.decode(34, "")))
                                .append(zalneTorWebController.stateJson);
                        int i3 = StringDecoder.seed();
                        targetWebView.loadUrl(builder.append(StringDecoder.decode(371, i3 * 5 % i3 != 0 ? StringDecoder.decode(87, "") : "")).toString());
                        int i4 = StringDecoder.seed();
                        StringDecoder.decode(-3, i4 * 5 % i4 == 0 ? "" : StringDecoder.decode(4, ""));
                    }
                    // Unlike kind 1, placeholderView is hidden without a null check, so a null
                    // placeholderView throws NullPointerException here.
                    zalneTorWebController.placeholderView.setVisibility(View.GONE);
                    return;
                }
                return;
            }
            default: {
                // Default kinds dismiss the progress dialog of the WebPageDialogFragment's
                // activity, then send the view to another URL only when the finished URL contains
                // the given substring; that load will itself end in another onPageFinished call.
                super.onPageFinished(webView, url);
                ((PelteToActivity) ((WebPageDialogFragment) this.target).getActivity()).dismissProgressDialog();
                int i = StringDecoder.seed();
                if (url.contains(StringDecoder.decode(6, i * 3 % i != 0 ? StringDecoder.decode(38, "") : ""))) {
                    int i2 = StringDecoder.seed();
                    webView.loadUrl(StringDecoder.decode(3, i2 * 2 % i2 != 0 ? b_2.t(69, "") : ""));
                    return;
                }
                return;
            }
        }
    }

    @Override
    public final void onReceivedHttpError(WebView webView, WebResourceRequest webResourceRequest, WebResourceResponse webResourceResponse) {
        // Only kinds 0 and default forward to the base class here; kinds 1 and 2 handle the error
        // entirely themselves.
        switch (this.kind) {
            case 0: {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                String requestUrl = webResourceRequest.getUrl().toString();
                int s1 = b_2.s();
                // Because this callback fires for subresources as well as the main page, the
                // progress dialog is dismissed for any failing request except ones whose URL
                // contains the b_2.t substring.
                if (!requestUrl.contains(b_2.t(451, s1 * 4 % s1 != 0 ? StringDecoder.decode(36, "") : ""))) {
                    ((PelteToActivity) ((AssetDialogFragment) this.target).getActivity()).dismissProgressDialog();
                }
                return;
            }
            case 1: {
                String requestUrl = webResourceRequest.getUrl().toString();
                int s1 = b_2.s();
                // Kind 1 ignores a failing request whose URL contains any of three substrings;
                // only a request free of all three triggers reporting and recovery.
                if (!requestUrl.contains(b_2.t(66, s1 * 4 % s1 != 0 ? StringDecoder.decode(52, "") : ""))) {
                    String requestUrl2 = webResourceRequest.getUrl().toString();
                    int s3 = b_2.s();
                    if (!requestUrl2.contains(b_2.t(3355, s3 * 5 % s3 == 0 ? "" : b_2.t(34, "")))) {
                        String requestUrl3 = webResourceRequest.getUrl().toString();
                        int s5 = b_2.s();
                        if (!requestUrl3.contains(b_2.t(190, s5 * 2 % s5 != 0 ? b_2.t(27, "") : ""))) {
                            DrawerHolder drawerHolder = (DrawerHolder) this.target;
                            int s6 = b_2.s();
                            b_2.t(6, s6 * 4 % s6 != 0 ? b_2.t(123, "") : "");
                            webResourceRequest.getUrl().toString();
                            int s9 = b_2.s();
                            b_2.t(903, s9 * 3 % s9 != 0 ? b_2.t(44, "") : "");
                            webResourceResponse.getStatusCode();
                            int s11 = b_2.s();
                            // Passes the failing URL and the status code, the latter turned into a
                            // String by concatenation with "", to b_2.w, each paired with a key,
                            // then hands a new Throwable to b_2.p.
                            b_2.w(b_2.t(4, s11 * 2 % s11 != 0 ? StringDecoder.decode(21, "") : ""), webResourceRequest.getUrl().toString());
                            int s12 = b_2.s();
                            b_2.w(b_2.t(163, s12 * 4 % s12 != 0 ? b_2.t(99, "") : ""), "" + webResourceResponse.getStatusCode());
                            int s13 = b_2.s();
                            b_2.p(new Throwable(b_2.t(2623, s13 * 3 % s13 != 0 ? b_2.t(111, "") : "")));
                            // The holder's failure handling runs before its webView is pointed at
                            // another URL; loadingView is left as it is, unlike kind 2, which
                            // hides placeholderView.
                            DrawerHolder.handleLoadFailure(drawerHolder);
                            WebView holderWebView = (WebView) drawerHolder.webView;
                            int s14 = b_2.s();
                            holderWebView.loadUrl(b_2.t(4, s14 * 3 % s14 != 0 ? StringDecoder.decode(87, "") : ""));
                        }
                    }
                }
                return;
            }
            case 2: {
                String requestUrl = webResourceRequest.getUrl().toString();
                int i = StringDecoder.seed();
                // Kind 2 mirrors kind 1, using StringDecoder strings as the three excluded
                // substrings.
                if (!requestUrl.contains(StringDecoder.decode(-5, i * 3 % i != 0 ? StringDecoder.decode(89, "") : ""))) {
                    String requestUrl2 = webResourceRequest.getUrl().toString();
                    int i1 = StringDecoder.seed();
                    if (!requestUrl2.contains(StringDecoder.decode(3, i1 * 3 % i1 != 0 ? StringDecoder.decode(103, "") : ""))) {
                        String requestUrl3 = webResourceRequest.getUrl().toString();
                        int i2 = StringDecoder.seed();
                        if (!requestUrl3.contains(StringDecoder.decode(-23, i2 * 5 % i2 != 0 ? b_2.t(10, "") : ""))) {
                            ZalneTorWebController zalneTorWebController = (ZalneTorWebController) this.target;
                            int i4 = StringDecoder.seed();
                            StringDecoder.decode(150, i4 * 2 % i4 == 0 ? "" : b_2.t(91, ""));
                            webResourceRequest.getUrl().toString();
                            int i5 = StringDecoder.seed();
                            StringDecoder.decode(127, i5 * 3 % i5 != 0 ? StringDecoder.decode(17, "") : "");
                            webResourceResponse.getStatusCode();
                            int i6 = StringDecoder.seed();
                            // Reports the failing URL and status code to b_2.w and a Throwable to
                            // b_2.p, in the same order as kind 1.
                            b_2.w(StringDecoder.decode(1311, i6 * 2 % i6 == 0 ? "" : b_2.t(100, "")), webResourceRequest.getUrl().toString());
                            int i7 = StringDecoder.seed();
                            b_2.w(StringDecoder.decode(-85, i7 * 5 % i7 == 0 ? "" : b_2.t(121, "")), "" + webResourceResponse.getStatusCode());
                            int i8 = StringDecoder.seed();
                            b_2.p(new Throwable(StringDecoder.decode(4, i8 * 2 % i8 != 0 ? b_2.t(48, "") : "")));
                            // After the controller's failure handling and the reload,
                            // placeholderView is hidden without a null check.
                            ZalneTorWebController.handleLoadFailure(zalneTorWebController);
                            WebView controllerWebView = zalneTorWebController.webView;
                            int i9 = StringDecoder.seed();
                            controllerWebView.loadUrl(StringDecoder.decode(154, i9 * 3 % i9 != 0 ? b_2.t(2, "") : ""));
                            zalneTorWebController.placeholderView.setVisibility(View.GONE);
                        }
                    }
                }
                return;
            }
            default: {
                super.onReceivedHttpError(webView, webResourceRequest, webResourceResponse);
                String requestUrl = webResourceRequest.getUrl().toString();
                int s1 = b_2.s();
                // Same rule as kind 0, but the progress dialog belongs to the activity of a
                // WebPageDialogFragment.
                if (!requestUrl.contains(b_2.t(33, s1 * 5 % s1 == 0 ? "" : StringDecoder.decode(31, "")))) {
                    ((PelteToActivity) ((WebPageDialogFragment) this.target).getActivity()).dismissProgressDialog();
                }
                return;
            }
        }
    }

    @Override
    public boolean shouldOverrideUrlLoading(WebView webView, String url) {
        // Kinds 0 and 3 load every requested URL in the same WebView and return true, cancelling
        // the original navigation so no link is handed to another app; other kinds defer to
        // SecureWebViewClient.
        switch (this.kind) {
            case 0:
                webView.loadUrl(url);
                return true;
            case 3:
                webView.loadUrl(url);
                return true;
            default:
                return super.shouldOverrideUrlLoading(webView, url);
        }
    }

    @Override
    public void onReceivedError(WebView webView, int errorCode, String description, String failingUrl) {
        // Kinds 1 and 2 use this overload for a one-shot recovery; all kinds still reach the base
        // handler afterwards.
        switch (this.kind) {
            case 1:
                DrawerHolder drawerHolder = (DrawerHolder) this.target;
                int i4 = StringDecoder.seed();
                StringDecoder.decode(47, i4 * 5 % i4 == 0 ? "" : StringDecoder.decode(100, ""));
                int i5 = StringDecoder.seed();
                StringDecoder.decode(85, i5 * 5 % i5 == 0 ? "" : StringDecoder.decode(56, ""));
                // errorHandled makes recovery one-shot: the first error sets it, loads a fallback
                // URL into the reporting view, hides loadingView and posts retryTask to the
                // holder's Handler 2000 ms later; while the flag stays true, later errors only
                // reach the base handler.
                if (!drawerHolder.errorHandled) {
                    drawerHolder.errorHandled = true;
                    int i = StringDecoder.seed();
                    webView.loadUrl(StringDecoder.decode(-26, i * 4 % i != 0 ? b_2.t(78, "") : ""));
                    if (drawerHolder.loadingView != null) drawerHolder.loadingView.setVisibility(View.GONE);
                    ((Handler) drawerHolder.handler).postDelayed((WebNavTask) drawerHolder.retryTask, 2000L);
                }
                // The base handler runs on every error, whether or not recovery ran above.
                super.onReceivedError(webView, errorCode, description, failingUrl);
                return;
            case 2:
                ZalneTorWebController zalneTorWebController = (ZalneTorWebController) this.target;
                int i2 = StringDecoder.seed();
                StringDecoder.decode(118, i2 * 3 % i2 != 0 ? StringDecoder.decode(39, "") : "");
                int i3 = StringDecoder.seed();
                StringDecoder.decode(-48, i3 * 3 % i3 != 0 ? StringDecoder.decode(60, "") : "");
                // Same one-shot guard as kind 1, using the controller's finished flag, mainHandler
                // and retryRunnable; placeholderView is again hidden without a null check.
                if (!zalneTorWebController.finished) {
                    zalneTorWebController.finished = true;
                    int i22 = StringDecoder.seed();
                    webView.loadUrl(StringDecoder.decode(6, i22 * 4 % i22 != 0 ? StringDecoder.decode(40, "") : ""));
                    zalneTorWebController.placeholderView.setVisibility(View.GONE);
                    zalneTorWebController.mainHandler.postDelayed(zalneTorWebController.retryRunnable, 2000L);
                }
                super.onReceivedError(webView, errorCode, description, failingUrl);
                return;
            default:
                super.onReceivedError(webView, errorCode, description, failingUrl);
                return;
        }
    }

    @Override
    public void onReceivedError(WebView webView, WebResourceRequest webResourceRequest, WebResourceError webResourceError) {
        // Kind 0 reacts to errors by their description text; kind 3 and every other kind leave the
        // outcome to the base handler.
        switch (this.kind) {
            case 0: {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                int i = b_2.s();
                b_2.t(5, i * 2 % i == 0 ? "" : StringDecoder.decode(33, ""));
                int i3 = b_2.s();
                b_2.t(3843, i3 * 5 % i3 == 0 ? "" : StringDecoder.decode(119, ""));
                Objects.toString(webResourceError.getDescription());
                String description = webResourceError.getDescription().toString();
                int i6 = b_2.s();
                // Only a description containing the b_2.t substring triggers the alert; its
                // message and button label are string resources read through the fragment, and the
                // button's listener is a DialogClickListener built with this client and 6.
                if (description.contains(b_2.t(3, i6 * 2 % i6 == 0 ? "" : b_2.t(97, "")))) {
                    AlertDialog alertDialog = new AlertDialog.Builder(webView.getContext()).setMessage(((AssetDialogFragment) this.target).getString(2131821632)).setPositiveButton(((AssetDialogFragment) this.target).getString(2131821630), new DialogClickListener(this, 6)).create();
                    // With cancelable off, back presses and outside touches cannot dismiss the
                    // alert, so it closes only through its button.
                    alertDialog.setCancelable(false);
                    alertDialog.show();
                    // The reload targets the fragment's own webView field, which need not be the
                    // view that reported the error.
                    VideoEnabledWebView videoEnabledWebView = ((AssetDialogFragment) this.target).webView;
                    int i5 = b_2.s();
                    videoEnabledWebView.loadUrl(b_2.t(68, i5 * 4 % i5 == 0 ? "" : b_2.t(83, "")));
                    return;
                }
                return;
            }
            case 3: {
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                int i6 = b_2.s();
                b_2.t(5, i6 * 4 % i6 != 0 ? StringDecoder.decode(81, "") : "");
                int i7 = b_2.s();
                b_2.t(2365, i7 * 2 % i7 == 0 ? "" : b_2.t(117, ""));
                Objects.toString(webResourceError.getDescription());
                return;
            }
            default:
                super.onReceivedError(webView, webResourceRequest, webResourceError);
                return;
        }
    }
}
